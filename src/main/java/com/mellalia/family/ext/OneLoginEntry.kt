/*
 * One-click login result: operator code, token and optional Others data.
 */
package com.mellalia.family.ext

data class OneLoginEntry(val operator: Int, val others: Others? = null,val token:String)
