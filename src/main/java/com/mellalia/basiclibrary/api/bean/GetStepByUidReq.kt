package com.mellalia.basiclibrary.api.bean

/**
 * The time bounds are plain strings, with no format or order checked here.
 */
data class GetStepByUidReq(
    val uid: Int?,//用户id
    val startTime: String?,//开始时间
    val stopTime: String?//结束时间
)
