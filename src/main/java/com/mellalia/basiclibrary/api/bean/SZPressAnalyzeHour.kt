/*
 * Carries a date string and three optional integers across an Android Parcel, putting a presence
 * flag before each integer so that null values survive the round trip.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SZPressAnalyzeHour(val date: String?, val min: Int?, val avg: Int?, val max: Int?) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<SZPressAnalyzeHour> {
        /**
         * Reads in write order: the date, then for each of min, avg and max a flag where 0 means
         * null, otherwise followed by the value.
         */
        override fun createFromParcel(parcel: Parcel) =
            SZPressAnalyzeHour(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<SZPressAnalyzeHour?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(min)
        }
        if (avg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avg)
        }
        if (max == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max)
        }
    }
}
