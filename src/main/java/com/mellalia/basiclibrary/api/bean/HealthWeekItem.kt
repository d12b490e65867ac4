/*
 * Holds one day's date with an optional minimum and maximum, parcelled as the date string followed
 * by a presence flag and value for each bound; createFromParcel reads them in that same order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthWeekItem (
    // 日期
    val date: String?,

    // 最小值
    val min: Int?,

    // 最大值
    val max: Int?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<HealthWeekItem> {
        override fun createFromParcel(parcel: Parcel): HealthWeekItem {
            return HealthWeekItem(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HealthWeekItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, min null and max 80 writes the date, then 0, then 1 and 80, and reading this
     * back yields min null and max 80.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        if (min == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(min)
        }
        if (max == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(max)
        }
    }
}
