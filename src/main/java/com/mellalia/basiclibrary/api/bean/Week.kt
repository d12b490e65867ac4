/*
 * Holds a week's summary: nested health and step objects, four optional counts and ten time
 * strings, and moves it between Android components through a Parcel. Writing and reading must use
 * the same field order. Each nullable field is preceded by an int flag: 0 means null, and 1 means
 * the value follows.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class Week(
    val healthWeek: HealthWeek?,
    val stepWeek: StepWeek?,
    val fraud: Int?,
    val harass: Int?,
    val express: Int?,
    val promote: Int?,
    val maxStepTime: String,
    val minStepTime: String,
    val maxHrrestTime: String,
    val minHrrestTime: String,
    val maxBloodTime: String,
    val minBloodTime: String,
    val maxSsBloodPressTime: String,
    val minSsBloodPressTime: String,
    val maxSzBloodPressTime: String,
    val minSzBloodPressTime: String
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. A flag of 0 yields null without
     * consuming more data. A null string in the parcel throws at the !! assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else HealthWeek.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else StepWeek.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Example: fraud = 3 writes 1 then 3, while a null fraud writes only 0, which tells the reader
     * whether an int follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (healthWeek == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline, so HealthWeek.CREATOR must read exactly
            // what it writes.
            healthWeek.writeToParcel(parcel, flags)
        }
        if (stepWeek == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stepWeek.writeToParcel(parcel, flags)
        }
        if (fraud == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(fraud)
        }
        if (harass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(harass)
        }
        if (express == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(express)
        }
        if (promote == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promote)
        }
        // The strings carry no flags and must stay in the constructor's read order.
        parcel.writeString(maxStepTime)
        parcel.writeString(minStepTime)
        parcel.writeString(maxHrrestTime)
        parcel.writeString(minHrrestTime)
        parcel.writeString(maxBloodTime)
        parcel.writeString(minBloodTime)
        parcel.writeString(maxSsBloodPressTime)
        parcel.writeString(minSsBloodPressTime)
        parcel.writeString(maxSzBloodPressTime)
        parcel.writeString(minSzBloodPressTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week = Week(parcel)
        override fun newArray(size: Int): Array<Week?> = arrayOfNulls(size)
    }
}
