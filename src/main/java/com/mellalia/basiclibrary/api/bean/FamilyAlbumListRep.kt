/*
 * Pairs the album list with a separate list of recently deleted album entries.
 */
package com.mellalia.basiclibrary.api.bean

data class FamilyAlbumListRep (
    val familyAlbumDtos: List<FamilyAlbumDto>,
    val getRecentlyDel: List<FamilyAlbumDelDto>
)
