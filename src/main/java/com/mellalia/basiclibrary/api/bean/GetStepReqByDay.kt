/*
 * Pairs a day string with a user id, and both fields are non-null.
 */
package com.mellalia.basiclibrary.api.bean

data class GetStepReqByDay(
    val day: String,
    val uid: Int
)
