/*
 * Immutable photo record holding album, dates, deletion flag, memory, mode and osskey values.
 */
package com.mellalia.basiclibrary.api.bean

data class FamilyPhoto(
    val albumId: String,
    val createDate: String,
    val delDate: String,
    val id: Int,
    val isDel: Int,
    val memory: Long,
    val mode: Int,
    val osskey: String,
    val updateDate: String
)
