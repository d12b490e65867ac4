/*
 * Packs a record of one required string, three optional longs and two optional strings into an
 * Android Parcel, and rebuilds it through the CREATOR companion. The parcel stores no field names,
 * so writeToParcel and createFromParcel must keep the same order: today, step flag and value,
 * stepDate, hrrest flag and value, bloodOxygen flag and value, measureDate.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class Health(
    val today: String,
    var step: Long?,
    var stepDate: String?,
    var hrrest: Long?,
    var bloodOxygen: Long?,
    var measureDate: String?
) : Parcelable {

    // Nullable longs are written as a presence flag (0 = null, 1 = value) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(today)
        // Copying the var property into a local lets the compiler smart-cast it to Long for
        // writeLong, because the property could be reassigned between the check and the write.
        val step = this.step
        if (step == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(step)
        }
        parcel.writeString(stepDate)
        val hrrest = this.hrrest
        if (hrrest == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(hrrest)
        }
        val bloodOxygen = this.bloodOxygen
        if (bloodOxygen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(bloodOxygen)
        }
        parcel.writeString(measureDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Health> {
        override fun createFromParcel(parcel: Parcel): Health {
            // Kotlin evaluates arguments left to right, so each flag is read just before its
            // value. Because of the !!, a parcel whose first string is null throws a
            // NullPointerException.
            return Health(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<Health?> {
            return arrayOfNulls(size)
        }
    }
}
