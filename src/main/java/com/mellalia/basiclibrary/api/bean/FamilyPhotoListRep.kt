/*
 * Photo list entry; its last three Boolean flags are var, so they can change on an existing
 * instance.
 */
package com.mellalia.basiclibrary.api.bean

data class FamilyPhotoListRep(
    val albumId: Int,
    val createDate: String,
    val delDate: String,
    val id: Int,
    val isDel: Int,
    val memory: Int,
    val mode: Int,
    val osskey: String,
    val updateDate: String,
    val remarkName: String ,
    var isChecked : Boolean ,
    var isCanCheck: Boolean ,
    var isDelModel : Boolean ,
)
