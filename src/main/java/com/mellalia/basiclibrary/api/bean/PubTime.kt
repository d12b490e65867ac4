/*
 * Sends a pair of nullable ints, data and unit, through a Parcel. Each is written as a presence
 * flag, optionally followed by its value.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class PubTime(
    val data: Int?,
    val unit: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes 0 alone, while data 3 writes 1 then 3, so createFromParcel reads the second
        // int only after a nonzero flag.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(data)
        }
        if (unit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unit)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PubTime> {
        override fun createFromParcel(parcel: Parcel): PubTime {
            // Reads data before unit, the same order that writeToParcel uses.
            return PubTime(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<PubTime?> {
            return arrayOfNulls(size)
        }
    }
}
