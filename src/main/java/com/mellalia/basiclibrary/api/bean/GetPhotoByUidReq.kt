/*
 * Carries a Long uid together with a Long page index and page size.
 */
package com.mellalia.basiclibrary.api.bean

data class GetPhotoByUidReq(
    val uid: Long,
    val pageIndex: Long,
    val pageSize: Long

)
