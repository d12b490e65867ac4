/*
 * Holds a page index and page size for a paged request.
 */
package com.mellalia.basiclibrary.api.req

data class MemberReq(
    val pageIndex: Long,
    val pageSize: Long,
)
