/*
 * Holds one entry's date with its min, avg and max values and parcels them. The date string goes
 * first, then each nullable Int as a presence flag plus its value. createFromParcel reads them
 * back in the same order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SSPressAnalyzeHour(
        val date: String?,
        val min: Int?,
        val avg: Int?,
        val max: Int?
): Parcelable {
    companion object CREATOR : Parcelable.Creator<SSPressAnalyzeHour> {
        override fun createFromParcel(parcel: Parcel): SSPressAnalyzeHour {
            return SSPressAnalyzeHour(
                    parcel.readString(),
                    if(parcel.readInt()==0) null else parcel.readInt() ,
                    if(parcel.readInt()==0) null else parcel.readInt() ,
                    if(parcel.readInt()==0) null else parcel.readInt()

            )
        }

        override fun newArray(size: Int): Array<SSPressAnalyzeHour?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, min = null, avg = 40, max = 70 writes the date, then 0, 1, 40, 1, 70. The
     * reader takes the 0 as a null min, then reads 40 and 70 after their flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        if(min == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(min)
        }

        if(avg == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(avg)
        }

        if(max == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(max)
        }
    }
}
