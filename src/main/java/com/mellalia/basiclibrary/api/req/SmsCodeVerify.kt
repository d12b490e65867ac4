/*
 * A request pairing a phone number with the code to check.
 */
package com.mellalia.basiclibrary.api.req

data class SmsCodeVerify(val phone:String,val code:String)
