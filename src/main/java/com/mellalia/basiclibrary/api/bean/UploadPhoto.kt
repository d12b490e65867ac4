/*
 * Holds a nullable total and a nullable list of Photo rows.
 */
package com.mellalia.basiclibrary.api.bean

data class UploadPhoto(
    val total: Int?,
    val rows: List<Photo>?
)
