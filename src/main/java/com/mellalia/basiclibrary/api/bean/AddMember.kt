/*
 * One member to add, keyed by phone, where remarkName may be omitted.
 */
package com.mellalia.basiclibrary.api.bean

data class AddMember(
    val phone:String,
    val remarkName:String = "",
    val type:Int,
    val remarkHeadPic:String?
)
