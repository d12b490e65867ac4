/*
 * Pairs an optional list of hourly HrrestItemHoure entries with a required BloodOxygenAnalyze and
 * moves both through a Parcel. The list goes first as a 0/1 null flag, then its size, then each
 * element written by its own writeToParcel. The analyze block follows with no flag because it is
 * non-null.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class BloodOxygenHoure(
    val healthyAnalyze:ArrayList<HrrestItemHoure>?,
    val bloodOxygenAnalyze: BloodOxygenAnalyze
) :Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(healthyAnalyze == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The size tells createFromParcel how many elements to read back, so an empty list
            // writes 1 then 0.
            parcel.writeInt(healthyAnalyze.size)
            healthyAnalyze?.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        bloodOxygenAnalyze.writeToParcel(parcel,flags)
    }
    companion object CREATOR : Parcelable.Creator<BloodOxygenHoure> {
        override fun createFromParcel(parcel: Parcel): BloodOxygenHoure {
            return BloodOxygenHoure(
                if(parcel.readInt() == 0) null
                else parcel.run {
                    val size = readInt()
                    // Reads exactly size elements through HrrestItemHoure.CREATOR, with each one
                    // consuming the data its writer produced.
                    ArrayList<HrrestItemHoure>(size).apply {
                        for (i in 0 until size){
                            add(HrrestItemHoure.CREATOR.createFromParcel(this@run))
                        }
                    }
                },
                BloodOxygenAnalyze.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BloodOxygenHoure?> {
            return arrayOfNulls(size)
        }
    }
}
