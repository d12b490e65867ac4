package com.mellalia.basiclibrary.net

/**
 * 单点登录事件: 112 在另一端登录, 10212 登录过期.
 */
class SSOEvent {
    var code: Int = 0
    var msg: String? = null
}
