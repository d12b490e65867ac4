/*
 * Pairs an album id with a photo id to name one photo.
 */
package com.mellalia.basiclibrary.api.bean

data class RestorePhotoVo(
    val AlbumId: String,
    val photoId: String
)
