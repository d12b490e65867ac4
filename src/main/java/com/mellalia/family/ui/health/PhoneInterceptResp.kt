/*
 * Carries four integer counts (fraud, harass, express, promote), each defaulting to 0, and
 * implements Parcelable by hand so it can be put into an Intent or Bundle.
 */
package com.mellalia.family.ui.health

import android.os.Parcel
import android.os.Parcelable

data class PhoneInterceptResp(
    var fraud: Int = 0,
    var harass: Int = 0,
    var express: Int = 0,
    var promote: Int = 0
) : Parcelable {

    /**
     * Writes in the same order that createFromParcel reads; changing only one of the two orders
     * would swap the counts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(fraud)
        parcel.writeInt(harass)
        parcel.writeInt(express)
        parcel.writeInt(promote)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneInterceptResp> {
        override fun createFromParcel(parcel: Parcel): PhoneInterceptResp {
            return PhoneInterceptResp(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PhoneInterceptResp?> {
            return arrayOfNulls(size)
        }
    }
}
