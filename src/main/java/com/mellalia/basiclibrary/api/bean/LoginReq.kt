package com.mellalia.basiclibrary.api.bean

/**
 * 登录请求
 * @param userType 用户类型 1：老人用户，2：监护人用户
 * @param phone 手机号码（用户账号）
 * @param password 密码
 * @param captcha 验证码
 */
data class LoginReq(
    val phone:String,
    val password:String,
    val captcha:String,
    val userType:Int = 1,
    val sn:String
)
