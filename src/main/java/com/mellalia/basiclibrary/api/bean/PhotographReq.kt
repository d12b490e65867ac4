/*
 * Carries a page index and a page size as two non-null Long values.
 */
package com.mellalia.basiclibrary.api.bean

data class PhotographReq(val pageIndex: Long, val pageSize: Long)
