/*
 * Parcels four nullable integer readings with a presence marker for each. writeToParcel writes 0
 * for null, or 1 followed by the value. createFromParcel reads the marker and then the value in
 * the same max, avg, min, sum order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SzPressAnalyze(
    val maxszPress: Int?,
    val avgszPress: Int?,
    val minszPress: Int?,
    val sumszPress: Int?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SzPressAnalyze> {
        override fun createFromParcel(parcel: Parcel): SzPressAnalyze {
            // Each field takes one marker int and, only when the marker is non-zero, one value
            // int. For example, max=5 with avg=null writes 1,5,0 and reads back 5 then null. The
            // argument order fixes the read order.
            return SzPressAnalyze(
                maxszPress = if (parcel.readInt() == 0) null else parcel.readInt(),
                avgszPress = if (parcel.readInt() == 0) null else parcel.readInt(),
                minszPress = if (parcel.readInt() == 0) null else parcel.readInt(),
                sumszPress = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SzPressAnalyze?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel exactly, or later fields read the wrong ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        maxszPress.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        avgszPress.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        minszPress.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }

        sumszPress.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
    }
}
