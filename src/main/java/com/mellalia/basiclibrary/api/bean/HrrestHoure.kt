/*
 * Parcels a nullable list of HrrestItemHoure items together with a required HrrestAnalyze. The
 * list goes first as a presence flag, its size and then each element. The HrrestAnalyze follows
 * with no flag of its own, because that field cannot be null.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class HrrestHoure(
    val healthyAnalyze: ArrayList<HrrestItemHoure>?,
    val hrrestAnalyze: HrrestAnalyze
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else{
            arrayListOf<HrrestItemHoure>().apply {
                repeat(parcel.readInt()) {
                    add(HrrestItemHoure.CREATOR.createFromParcel(parcel))
                }
            }
        },
        HrrestAnalyze.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        healthyAnalyze?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (i in it) {
                i.writeToParcel(parcel, flags)
            }
        }?:parcel.writeInt(0)
        hrrestAnalyze.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HrrestHoure> {
        override fun createFromParcel(parcel: Parcel): HrrestHoure {
            return HrrestHoure(parcel)
        }

        override fun newArray(size: Int): Array<HrrestHoure?> {
            return arrayOfNulls(size)
        }
    }
}
