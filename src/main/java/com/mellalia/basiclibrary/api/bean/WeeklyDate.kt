/*
 * Carries a nullable start and end date string through a Parcel, written and read in the same
 * order: start, then end.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class WeeklyDate(
   val startDate: String?,
   val endDate: String?
) : Parcelable {
    /**
     * Reads startDate first, then endDate, and either may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeeklyDate> {
        override fun createFromParcel(parcel: Parcel): WeeklyDate {
            return WeeklyDate(parcel)
        }

        override fun newArray(size: Int): Array<WeeklyDate?> {
            return arrayOfNulls(size)
        }
    }
}
