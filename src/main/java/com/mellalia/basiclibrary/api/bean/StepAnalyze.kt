/*
 * Carries four optional step statistics through a Parcel. Each nullable Int is written as a flag
 * of 1 plus the value, or as 0 alone when it is null.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class StepAnalyze(val minStep: Int?, val avgStep: Int?, val sumStep: Int?, val maxStep: Int?):Parcelable {
    /**
     * Flags are read left to right in the order min, avg, sum, max, matching writeToParcel. A
     * non-zero flag makes the next int the value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else  parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt()) {
    }

    /**
     * With minStep 10, avgStep null, sumStep 300 and maxStep null, this writes 1, 10, 0, 1, 300,
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        minStep?.let {
            parcel.writeInt(1)
            parcel.writeInt(minStep)
        }?:run{
            parcel.writeInt(0)
        }
        avgStep?.let {
            parcel.writeInt(1)
            parcel.writeInt(avgStep)
        }?:run{
            parcel.writeInt(0)
        }
        sumStep?.let {
            parcel.writeInt(1)
            parcel.writeInt(sumStep)
        }?:run{
            parcel.writeInt(0)
        }
        maxStep?.let {
            parcel.writeInt(1)
            parcel.writeInt(maxStep)
        }?:run{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StepAnalyze> {
        override fun createFromParcel(parcel: Parcel): StepAnalyze {
            return StepAnalyze(parcel)
        }

        override fun newArray(size: Int): Array<StepAnalyze?> {
            return arrayOfNulls(size)
        }
    }

}
