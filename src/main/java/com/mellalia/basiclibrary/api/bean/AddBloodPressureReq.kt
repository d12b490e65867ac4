package com.mellalia.basiclibrary.api.bean

/**
 * 添加血压
 */
data class AddBloodPressureReq(
    val uploadTime: String,
    var szBloodPress: String?,
    var ssBloodPress: String?,
    var measureDate: String?,
)
