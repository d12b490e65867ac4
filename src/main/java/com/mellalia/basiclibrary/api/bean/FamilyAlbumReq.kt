/*
 * Carries only an album name as the whole body of the request.
 */
package com.mellalia.basiclibrary.api.bean

data class FamilyAlbumReq (
    val albumName: String
)
