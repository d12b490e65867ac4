/*
 * Carries four nullable Int values through an Android Parcel. Each value is written as a flag int
 * and, only when it is present, the value itself. A fully populated instance therefore takes eight
 * ints, and an all-null one takes four.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class HrrestAnalyze(
    val avgHrrest: Int?,
    val minHrrest: Int?,
    val maxHrrest: Int?,
    val sumHrrest: Int?
) : Parcelable {
    /**
     * Each argument reads a flag first, and reads the value int only when the flag is non-zero,
     * which keeps the read position in step with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt()) {
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        avgHrrest?.let {
            parcel.writeInt(1)
            parcel.writeInt(avgHrrest)
        }?:parcel.writeInt(0)

        minHrrest?.let {
            parcel.writeInt(1)
            parcel.writeInt(minHrrest)
        }?:parcel.writeInt(0)

        maxHrrest?.let {
            parcel.writeInt(1)
            parcel.writeInt(maxHrrest)
        }?:parcel.writeInt(0)

        sumHrrest?.let {
            parcel.writeInt(1)
            parcel.writeInt(sumHrrest)
        }?:parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HrrestAnalyze> {
        override fun createFromParcel(parcel: Parcel): HrrestAnalyze {
            return HrrestAnalyze(parcel)
        }

        override fun newArray(size: Int): Array<HrrestAnalyze?> {
            return arrayOfNulls(size)
        }
    }
}
