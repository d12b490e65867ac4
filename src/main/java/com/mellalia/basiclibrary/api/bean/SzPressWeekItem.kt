/*
 * Parcels one dated average. It writes the date string first, then the nullable average as a 0
 * marker, or a 1 followed by the value.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SzPressWeekItem(
    val date: String?,
    val avg: Int?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SzPressWeekItem> {
        override fun createFromParcel(parcel: Parcel): SzPressWeekItem {
            return SzPressWeekItem(
                date = parcel.readString(),
                avg = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SzPressWeekItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        avg.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }
}
