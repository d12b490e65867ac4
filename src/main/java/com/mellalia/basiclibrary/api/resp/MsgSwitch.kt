/*
 * Holds two mutable integer switch values, notice and syncNotice.
 */
package com.mellalia.basiclibrary.api.resp

data class MsgSwitch(var notice : Int, var syncNotice: Int)
