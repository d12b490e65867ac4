/*
 * Carries a replier's id, uid and name through Parcels. Each nullable Int is written as a 0 flag,
 * or as a 1 flag followed by the value. createFromParcel reads each flag and value in the same
 * order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class Replyer(
    val id: Int?,
    val uid: Int?,
    val uname: String?
) :Parcelable
{
    companion object CREATOR : Parcelable.Creator<Replyer> {
        override fun createFromParcel(parcel: Parcel): Replyer {
            return Replyer(
               if(parcel.readInt()==0) null else parcel.readInt(),
               if(parcel.readInt()==0) null else parcel.readInt(),
               parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Replyer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order id, uid, uname must match the reads in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }

        if(uid == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(uid)
        }

        parcel.writeString(uname)
    }
}
