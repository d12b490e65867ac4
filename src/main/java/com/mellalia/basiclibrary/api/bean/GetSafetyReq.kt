/*
 * Holds one nullable phone number, the only field of this safety query value.
 */
package com.mellalia.basiclibrary.api.bean

data class GetSafetyReq(
    /**
     * 自身手机号（父母可同时查询）
     */
    val parentsPhone: String?
)
