/*
 * Carries a total count and an optional list of RemindPeople across a Parcel. writeToParcel writes
 * total as a presence flag plus value, then the list as a flag, its size and each item through the
 * item's own writeToParcel, and CREATOR reads the same sequence back.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class RemindParentsList(
    val total:Int?,
    val rows:List<RemindPeople>?
):Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemindParentsList> {
            override fun createFromParcel(parcel: Parcel): RemindParentsList {
                val total = if (parcel.readInt() == 0) null else parcel.readInt()
                var rows: ArrayList<RemindPeople>? = null
                // A non-zero flag means the list is present, followed by its size and items
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    rows = ArrayList(size)
                    for (i in 0 until size) {
                        // Items are rebuilt through RemindPeople.CREATOR, so its reads must match
                        // what RemindPeople.writeToParcel writes; an empty list round-trips as
                        // flag 1 and size 0, not as null.
                        rows.add(RemindPeople.CREATOR.createFromParcel(parcel))
                    }
                }
                return RemindParentsList(total, rows)
            }
            override fun newArray(size: Int) = arrayOfNulls<RemindParentsList>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
        if (rows == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rows.size)
            for (it in rows) {
                it.writeToParcel(dest, flags)
            }
        }
    }


}
