/*
 * Immutable holder of three nullable strings: patch message, download URL and version name.
 */
package com.mellalia.basiclibrary.api.bean

data class QRCodeReq(
    val patchMessage: String?,
    val downloadUrl: String?,
    val versionName: String?
)
