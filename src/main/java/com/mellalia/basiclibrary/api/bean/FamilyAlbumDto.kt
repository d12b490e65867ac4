/*
 * Carries one album record and its photos; only the four Boolean flags are var, so only they can
 * change after construction.
 */
package com.mellalia.basiclibrary.api.bean

data class FamilyAlbumDto (
    val albumName:String,
    val albumUid:String,
    val createDate:String,
    val createName:String,
    val delDate:String,
    val familyPhoto: List<FamilyPhoto>,
    val id:String,
    val isDel:Int,
    val updateDate:String,
    var isChecked:Boolean,
    var isCanCheck:Boolean,
    var isDelModel:Boolean,
    var isAlbumDel:Boolean,
)
