/*
 * Holds average, sum, minimum and maximum blood-oxygen values, each optional, and lets them travel
 * inside a Parcel. writeToParcel emits four flag-value pairs in declaration order, and
 * createFromParcel reads them back in that same order. Reordering the fields in only one of the
 * two methods would shift every value.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

//血氧
data class BloodOxygenAnalyze(
    val avgBloodOxygen: Int?,
    val sumBloodOxygen: Int?,
    val minBloodOxygen: Int?,
    val maxBloodOxygen: Int?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<BloodOxygenAnalyze> {
        /**
         * A flag of 0 yields null without a second read, matching the single 0 that is written for
         * a missing value.
         */
        override fun createFromParcel(parcel: Parcel): BloodOxygenAnalyze {
            return BloodOxygenAnalyze(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BloodOxygenAnalyze?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Smart casts let the checked vals be written without !!; for instance, minBloodOxygen =
        // 92 writes 1 then 92.
        if (avgBloodOxygen == null) {
            parcel.writeInt(0x0)
        } else {
            parcel.writeInt(0x1)
            parcel.writeInt(avgBloodOxygen)
        }
        if (sumBloodOxygen == null) {
            parcel.writeInt(0x0)
        } else {
            parcel.writeInt(0x1)
            parcel.writeInt(sumBloodOxygen)
        }
        if (minBloodOxygen == null) {
            parcel.writeInt(0x0)
        } else {
            parcel.writeInt(0x1)
            parcel.writeInt(minBloodOxygen)
        }
        if (maxBloodOxygen == null) {
            parcel.writeInt(0x0)
        } else {
            parcel.writeInt(0x1)
            parcel.writeInt(maxBloodOxygen)
        }
    }}
