package com.mellalia.basiclibrary.api.req

/**
 * "type": 登录类型
 * "os": 设备类型
 * "token": 授权token
 */
data class OauthLoginReq(val type:Int, val token:String, val auth:String = "", val os:String = "Android")
