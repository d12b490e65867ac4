package com.mellalia.basiclibrary.api.bean

/**
 * Immutable holder pairing memory and osskey with an albumId and createDate.
 */
data class FamilyAlbumDelDto(
    val memory: Long,
    val osskey: String,
    val albumId: String,
    val createDate: String
)
