/*
 * Holds a safety record of two phone numbers, a position text, longitude, latitude and a scope,
 * and makes it Parcelable by writing those six fields to a Parcel and rebuilding them through
 * CREATOR in the same fixed order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class GetSafetyRep(
    var parentsPhone: String,
    var filialPhone: String,
    var position: String,
    var longitude: Double,
    var latitude: Double,
    var scope: Long
) : Parcelable {
    /**
     * A Parcel keeps no field names, so this write order must match the reads in createFromParcel
     * exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentsPhone)
        parcel.writeString(filialPhone)
        parcel.writeString(position)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeLong(scope)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetSafetyRep> = object : Parcelable.Creator<GetSafetyRep> {
            // The !! assertions throw if any string read back is null, so no instance is built
            // from such a parcel.
            override fun createFromParcel(parcel: Parcel) = GetSafetyRep(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readLong()
            )

            override fun newArray(size: Int): Array<GetSafetyRep?> = arrayOfNulls(size)
        }
    }

}
