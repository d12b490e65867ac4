/*
 * Packs a record into an Android Parcel and rebuilds it through CREATOR. The fields are one
 * non-null step count, three optional longs and three optional strings. Because step is a plain
 * Long with a default of 0, it is written without a presence flag, and the reader must match that
 * exactly. The order is time, timestamp flag and value, step, stepLastTimed, heart flag and value,
 * oxygen flag and value, bloodLastTimed.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class HealthEntity(
    var time: String?,
    var timestamp: Long?,
    var step: Long = 0,
    var stepLastTimed: String?,
    var heart: Long?,
    var oxygen: Long?,
    var bloodLastTimed: String?
    ) : Parcelable {

    // Nullable longs are written as a presence flag (0 = null, 1 = value) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        val timestamp = this.timestamp
        if (timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timestamp)
        }
        // This writes the raw long with no flag. Adding a flag here without changing
        // createFromParcel would shift every later read.
        parcel.writeLong(step)
        parcel.writeString(stepLastTimed)
        val heart = this.heart
        if (heart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(heart)
        }
        val oxygen = this.oxygen
        if (oxygen == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(oxygen)
        }
        parcel.writeString(bloodLastTimed)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthEntity> {
        override fun createFromParcel(parcel: Parcel): HealthEntity {
            // A flag of 0 skips the readLong. For example, a null timestamp uses up only the int
            // 0, so the next read is step. Every string field is nullable, so a null string read
            // here is passed through unchanged.
            return HealthEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<HealthEntity?> {
            return arrayOfNulls(size)
        }
    }
}
