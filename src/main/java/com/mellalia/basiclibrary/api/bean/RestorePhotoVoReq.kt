/*
 * Wraps a list of photo references; the list property itself is reassignable.
 */
package com.mellalia.basiclibrary.api.bean

data class RestorePhotoVoReq(
    var restorePhotoVo: MutableList<RestorePhotoVo>
)
