/*
 * A request carrying a phone number and an optional nullable userType.
 */
package com.mellalia.basiclibrary.api.req

data class SmsCodeReq(val phone:String,val userType:Int?=null)
