package com.mellalia.basiclibrary.api.bean

/**
 * Immutable holder listing ids together with a single albumUid.
 */
data class FamilyAlbumDelReq(
    val ids: List<String>,
    val albumUid: String
)
