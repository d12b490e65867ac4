/*
 * Packs a praise text and a nullable flag into a Parcel and rebuilds them from it in the same
 * order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class Praise(
    var praise: String?,
    val praiseMe: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(praise)
        // Null is written as a single 0. Otherwise a 1 is written, then the flag as 1 or 0, so
        // true writes 1,1.
        if (praiseMe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (praiseMe) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Praise> {
        override fun createFromParcel(parcel: Parcel): Praise {
            // Fields are read in write order, and the second readInt runs only when the presence
            // int is nonzero.
            return Praise(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<Praise?> {
            return arrayOfNulls(size)
        }
    }
}
