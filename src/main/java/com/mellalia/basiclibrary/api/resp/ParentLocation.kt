/*
 * Holds a parent's coordinates and address as a Parcelable. Longitude, latitude and address are
 * read back in the order they are written, and CREATOR builds each instance from a parcel. A null
 * address in the parcel throws on read because of !!.
 */
package com.mellalia.basiclibrary.api.resp

import android.os.Parcel
import android.os.Parcelable

data class ParentLocation(
    val longitude: Double, val latitude: Double, val address: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readDouble(), parcel.readDouble(), parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParentLocation> {
        override fun createFromParcel(parcel: Parcel): ParentLocation {
            return ParentLocation(parcel)
        }

        override fun newArray(size: Int): Array<ParentLocation?> {
            return arrayOfNulls(size)
        }
    }

}
