/*
 * Holds one dated entry with nullable min, avg and max integers. It is sent through a Parcel as a
 * string followed by three presence-tagged ints.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class PressAnalyzeYearItem(
    val date: String?,
    val min: Int?,
    val avg: Int?,
    val max: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // Each nullable Int is written as a presence int and then its value. A min of 7 writes
        // 1,7, while null writes only 0, so the parcel length varies.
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

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PressAnalyzeYearItem> {
        override fun createFromParcel(parcel: Parcel): PressAnalyzeYearItem {
            // Arguments are evaluated left to right, matching the write order of date, min, avg,
            // max. Reordering either side misaligns every later field.
            return PressAnalyzeYearItem(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<PressAnalyzeYearItem?> {
            return arrayOfNulls(size)
        }
    }
}
