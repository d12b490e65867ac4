/*
 * Packs four nullable values into an Android Parcel and rebuilds them from one. Each field is
 * written as an int flag, 1 when present and 0 when null, followed by its data, and each list also
 * writes its size before its elements. The constructor reads the same fields in the same order, so
 * a change to either side must be mirrored on the other.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthyYear(
    val bloodOxygenAnalyzeYear: BloodOxygenAnalyzeYear?,
    val hrrestAnalyzeList: HrrestAnalyzeList?,
    val bloodOxygenYearList: ArrayList<BloodOxygenYearList>?,
    val hrrestYearList: ArrayList<BloodOxygenYearList>?
) : Parcelable {
    /**
     * Each readInt() here consumes a presence flag, and the nested value is read only when that
     * flag is non-zero.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BloodOxygenAnalyzeYear.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else HrrestAnalyzeList.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
            // A list flagged present with size 0 comes back as an empty list, not as null.
            arrayListOf<BloodOxygenYearList>().apply {
                repeat(parcel.readInt()) {
                    add(BloodOxygenYearList.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else {
            arrayListOf<BloodOxygenYearList>().apply {
                repeat(parcel.readInt()) {
                    add(BloodOxygenYearList.CREATOR.createFromParcel(parcel))
                }
            }
        })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bloodOxygenAnalyzeYear?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        hrrestAnalyzeList?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        bloodOxygenYearList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        hrrestYearList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HealthyYear> {
            override fun createFromParcel(parcel: Parcel): HealthyYear {
                return HealthyYear(parcel)
            }

            override fun newArray(size: Int): Array<HealthyYear?> {
                return arrayOfNulls(size)
            }
        }
    }
}
