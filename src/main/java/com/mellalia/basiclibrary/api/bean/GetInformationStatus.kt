/*
 * Holds two Int flag fields, each paired with a Long time value.
 */
package com.mellalia.basiclibrary.api.bean

data class GetInformationStatus(
    val falg_album: Int,
    val time_album: Long,
    val falg_day: Int,
    val time_day: Long

)
