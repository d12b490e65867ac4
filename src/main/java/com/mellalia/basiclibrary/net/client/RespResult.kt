package com.mellalia.basiclibrary.net.client

/**
http 业务请求结果
 *
 */
class RespResult<T> {
    //响应编码
    val responseCode: String = "-1"
    //响应提示信息
    var message: String? = null
    //是否成功 true-成功；false-失败
    private var status: Boolean = false
    //结果实体data
    val entry: T? = null

    /**
     * 自定义扩展，判断接口业务是否成功
     */
    val isSuccessful: Boolean
        get() = status && "10000" == responseCode

    /**
     * http请求状态码 ，true-成功；false-失败
     */
    val isStatusSuccess: Boolean
        get() = status
}
