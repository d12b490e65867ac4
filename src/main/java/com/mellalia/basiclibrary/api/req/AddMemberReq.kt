/*
 * Holds phone, remark name and optional relation for adding a member.
 */
package com.mellalia.basiclibrary.api.req

data class AddMemberReq(
    val phone: String,
    val remarkName: String,
    val relation: String? = null,
)
