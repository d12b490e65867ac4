/*
 * Wraps the AddMember entries so that they are sent together in one request.
 */
package com.mellalia.basiclibrary.api.bean

data class AddMemberReq(
    val memberList:List<AddMember>
)
