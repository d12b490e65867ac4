/*
 * Pairs a nullable Long uid with a nullable today string.
 */
package com.mellalia.basiclibrary.api.bean

data class GetPathByDayReq(
    val uid: Long?,
    val today: String?
)
