/*
 * Holds four nullable Int fields in an Android Parcel using the same layout as HrrestAnalyze. Each
 * field is written as 1 followed by its value, or as a lone 0 when it is null.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

 data class HrrestAnalyzeList(
    val avgHrrest: Int?,
    val minHrrest: Int?,
    val maxHrrest: Int?,
    val sumHrrest: Int?
) : Parcelable {
    /**
     * Fields are read as flag and value in declaration order. For example, a parcel holding
     * 1,70,0,1,90,0 yields avg 70, min null, max 90 and sum null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt()
    )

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

    companion object CREATOR : Parcelable.Creator<HrrestAnalyzeList> {
        override fun createFromParcel(parcel: Parcel): HrrestAnalyzeList {
            return HrrestAnalyzeList(parcel)
        }

        override fun newArray(size: Int): Array<HrrestAnalyzeList?> {
            return arrayOfNulls(size)
        }
    }
}
