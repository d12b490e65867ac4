/*
 * Groups a phone, position text, coordinates and a writable Long scope.
 */
package com.mellalia.basiclibrary.api.bean

data class UpdateSafetyReq(
    val parentsPhone: String,
    val position: String,
    val longitude: Double,
    val latitude: Double,
    var scope: Long
)
