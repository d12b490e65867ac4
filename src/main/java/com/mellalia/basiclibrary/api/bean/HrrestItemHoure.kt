/*
 * Holds one resting heart rate reading (date, time and nullable min, max and avg) and makes it an
 * Android Parcelable. writeToParcel writes the two strings first. Each nullable Int then gets a
 * presence flag, followed by the value only when present. CREATOR.createFromParcel reads in
 * exactly that order, so any field change must be made on both sides.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 静息心率数据
 */
data class HrrestItemHoure(
    val date: String?,
    val time: String?,
    val min: Int?,
    val max: Int?,
    val avg: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(time)
        // Encodes null as a lone 0 and a value as 1 then the value, so min=null writes [0] while
        // min=72 writes [1, 72].
        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(min)
        }
        if (max == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(max)
        }
        if (avg == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(avg)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HrrestItemHoure> {
        override fun createFromParcel(parcel: Parcel): HrrestItemHoure {
            // Constructor arguments evaluate left to right, matching the write order. A flag of 0
            // yields null without reading a value, which keeps the following fields aligned.
            return HrrestItemHoure(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<HrrestItemHoure?> {
            return arrayOfNulls(size)
        }
    }
}
