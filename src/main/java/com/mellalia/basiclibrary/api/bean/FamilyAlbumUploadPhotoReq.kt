/*
 * Names a target album, an integer mode and a list of picture entries for one upload.
 */
package com.mellalia.basiclibrary.api.bean

data class FamilyAlbumUploadPhotoReq (
    val albumId: String,
    val mode: Int,
    val pictureMemories: List<PictureMemories>,
)
