/*
 * Carries four optional pressure statistics through a Parcel. Each nullable Int is written as a
 * presence flag, followed by the value only when one is present.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SsPressAnalyze(val maxssPress: Int?, val avgssPress: Int?, val minssPress: Int?, val sumssPress: Int?):Parcelable {
    /**
     * Each field reads a flag first. A flag of 0 means null, and any other flag triggers a second
     * read for the value, so this order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else  parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt()) {
    }

    companion object CREATOR : Parcelable.Creator<SsPressAnalyze> {
        override fun createFromParcel(parcel: Parcel): SsPressAnalyze {
            return SsPressAnalyze(parcel)
        }

        override fun newArray(size: Int): Array<SsPressAnalyze?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With only maxssPress = 120 set, this writes 1, 120, 0, 0, 0, and the reader turns that back
     * into 120 and three nulls.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        maxssPress?.let {
            parcel.writeInt(1)
            parcel.writeInt(maxssPress)
        }?:run{
            parcel.writeInt(0)
        }
        avgssPress?.let {
            parcel.writeInt(1)
            parcel.writeInt(avgssPress)
        }?:run{
            parcel.writeInt(0)
        }
        minssPress?.let {
            parcel.writeInt(1)
            parcel.writeInt(minssPress)
        }?:run{
            parcel.writeInt(0)
        }
        sumssPress?.let {
            parcel.writeInt(1)
            parcel.writeInt(sumssPress)
        }?:run{
            parcel.writeInt(0)
        }
    }
}
