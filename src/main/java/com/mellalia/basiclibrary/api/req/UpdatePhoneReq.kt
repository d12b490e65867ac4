/*
 * A request with a new phone and captcha, both allowed null.
 */
package com.mellalia.basiclibrary.api.req

data class UpdatePhoneReq(val phone:String?,val captcha:String?)
