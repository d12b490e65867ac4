/*
 * Pairs a user id and a year, both kept as nullable strings.
 */
package com.mellalia.basiclibrary.api.bean

data class GetStepYearReq(
    val uid: String?,
    val year: String?
)
