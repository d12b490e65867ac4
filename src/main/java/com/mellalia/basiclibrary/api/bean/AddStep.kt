/*
 * Carries a step-count record across Android components by flattening it into a Parcel and
 * rebuilding it through the CREATOR companion. writeToParcel and createFromParcel must touch the
 * fields in the same order: gmtCreated, gmtUpdated, id, uploadTime, step, stepDate, total, uid.
 * Strings are written directly, while each nullable Int is preceded by a presence flag.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class AddStep (
    val gmtCreated:String,
 var gmtUpdated:String?,
 var id:Int?,
 var uploadTime:String?,
 var step:Int?,
 var stepDate:String?,
var total: Int?,
var uid: Int?
    ):Parcelable{
        companion object CREATOR : Parcelable.Creator<AddStep> {
            /**
             * Relies on the exact field order of writeToParcel; the !! on the first string throws
             * if gmtCreated came back as null.
             */
            override fun createFromParcel(parcel: Parcel): AddStep {
                // nullable ints are preceded by a presence flag
                return AddStep(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AddStep?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(gmtCreated)
            parcel.writeString(gmtUpdated)
            // For example, id = 5 writes 1 then 5, while a null id writes only 0, so the reader
            // never consumes a value slot for it.
            if (id == null) {
                parcel.writeInt(0x0)
            } else {
                parcel.writeInt(0x1)
                parcel.writeInt(id!!)
            }
            parcel.writeString(uploadTime)
            if (step == null) {
                parcel.writeInt(0x0)
            } else {
                parcel.writeInt(0x1)
                parcel.writeInt(step!!)
            }
            parcel.writeString(stepDate)
            if (total == null) {
                parcel.writeInt(0x0)
            } else {
                parcel.writeInt(0x1)
                parcel.writeInt(total!!)
            }
            if (uid == null) {
                parcel.writeInt(0x0)
            } else {
                parcel.writeInt(0x1)
                parcel.writeInt(uid!!)
            }
        }
    }
