/*
 * Paging request of an offset and a page size that defaults to 20.
 */
package com.mellalia.basiclibrary.api.bean

data class PaginationReq(
    val offset: Int,
    val pageSize: Int = 20
)
