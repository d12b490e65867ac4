/*
 * Immutable request payload carrying a Long puid and a String isMsg.
 */
package com.mellalia.basiclibrary.api.bean

data class IsOpenReq(val puid:Long,val isMsg:String)
