/*
 * Carries a date string and three optional integers across an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: date, then min, avg and
 * max.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SSPressAnalyzeYear(val date: String?, val min: Int?, val avg: Int?, val max: Int?):
        Parcelable {
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<SSPressAnalyzeYear> {
            // Each nullable int is read as a flag first; a flag of 0 gives null, and any other
            // flag means the next int holds the value.
            override fun createFromParcel(parcel: Parcel) =
                    SSPressAnalyzeYear(parcel.readString(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt())

            override fun newArray(size: Int): Array<SSPressAnalyzeYear?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // Example: min = null, avg = 7, max = 9 writes 0, 1, 7, 1, 9 after the date.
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
