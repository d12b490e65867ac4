/*
 * Requests one page of an album's photos; pageSize is 20 unless the caller passes another value.
 */
package com.mellalia.basiclibrary.api.bean

data class FamilyAlbumPhotoByAlbumIdReq(
    val pid:String,
    val albumId:String,
    val offset:Int,
    val pageSize:Int = 20
)
