/*
 * Location record with coordinates and accuracy kept as strings; Parcelize generates its
 * Parcelable code from constructor properties.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationPath(
    val id: Long,
    val mobileId: Long,
    val longitude: String,
    val latitude: String,
    val poi: String,
    val time: String,
    val accuracy: String,
    val location: String
): Parcelable
