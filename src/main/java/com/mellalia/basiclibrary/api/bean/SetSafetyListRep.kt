/*
 * Wraps a list of safety entries and flattens it into a parcel as a count followed by each entry
 * written back to back. The creator reads the count and then that many entries, in the same order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SetSafetyListRep(val entry: List<SetSafetyListEntry>): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(entry.size)
        entry.forEach {
            it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SetSafetyListRep> {
        override fun createFromParcel(parcel: Parcel): SetSafetyListRep {
            // For two entries, the parcel holds 2 and then both entries' fields. A size of 0 or
            // below gives an empty range and so an empty list.
            val size = parcel.readInt()
            val entryData = mutableListOf<SetSafetyListEntry>()
            (0 until size).forEach { _ ->
                val fromParcel = SetSafetyListEntry.CREATOR.createFromParcel(parcel)
                entryData.add(fromParcel)
            }
            return SetSafetyListRep(
                entryData
            )
        }


        override fun newArray(size: Int): Array<SetSafetyListRep?> {
            return arrayOfNulls(size)
        }
    }
}
