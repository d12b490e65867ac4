package com.mellalia.basiclibrary.api.resp

/**
 * 性质: 添加被托管人
 */
data class AddResp(
        val userType: Int = 3 // 用户类型
)
