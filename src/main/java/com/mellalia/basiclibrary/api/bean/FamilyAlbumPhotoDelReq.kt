/*
 * Wraps several ids in one list so a single request can carry them all.
 */
package com.mellalia.basiclibrary.api.bean

data class FamilyAlbumPhotoDelReq(
    val ids:List<String>
)
