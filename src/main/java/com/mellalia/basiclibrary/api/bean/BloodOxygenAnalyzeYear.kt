/*
 * Holds four nullable yearly blood-oxygen statistics (average, sum, maximum, minimum) and moves
 * them through an Android Parcel. writeToParcel writes each field in declaration order as a
 * presence flag: 0 for null, or 1 followed by the value. CREATOR.createFromParcel reads the same
 * flags in the same order to rebuild the object, so the two methods must always change together.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class BloodOxygenAnalyzeYear(
    val avgBloodOxygen: Int?,
    val sumBloodOxygen: Int?,
    val maxBloodOxygen: Int?,
    val minBloodOxygen: Int?
) : Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: avgBloodOxygen 97 writes 1 then 97, while null writes only 0, so a null field
        // takes one int and a present field takes two.
        if (avgBloodOxygen == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(avgBloodOxygen)
        }
        if (sumBloodOxygen == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(sumBloodOxygen)
        }
        if (maxBloodOxygen == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(maxBloodOxygen)
        }
        if (minBloodOxygen == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(minBloodOxygen)
        }
    }

    companion object CREATOR : Parcelable.Creator<BloodOxygenAnalyzeYear> {
        override fun createFromParcel(parcel: Parcel): BloodOxygenAnalyzeYear {
            // Arguments run left to right, so each flag is read first and its value is read only
            // when the flag is non-zero; reordering them would misread every later field.
            return BloodOxygenAnalyzeYear(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BloodOxygenAnalyzeYear?> {
            return arrayOfNulls(size)
        }
    }

}
