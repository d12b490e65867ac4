/*
 * Carries a page index and a page size, both non-null Long values.
 */
package com.mellalia.basiclibrary.api.bean

data class MemberReq(val pageIndex: Long, val pageSize: Long)
