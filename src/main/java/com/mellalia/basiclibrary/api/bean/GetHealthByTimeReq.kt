/*
 * Immutable value holding an Int uid with non-null start and stop time strings.
 */
package com.mellalia.basiclibrary.api.bean

data class GetHealthByTimeReq(
    val uid: Int,
    val startTime : String,
    val stopTime    : String
)
