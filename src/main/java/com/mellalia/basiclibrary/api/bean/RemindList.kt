package com.mellalia.basiclibrary.api.bean

//提醒列表对象
data class RemindList(
    val total: Int?,
    val rows: List<RemindItem>?
)
