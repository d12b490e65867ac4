/*
 * Carries isMsg, puid, uid and phone across an Android Parcel; writeToParcel and createFromParcel
 * share the fixed order string, int, int, string.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SetSafetyIsOpenRep(var isMsg: String, var puid: Int, var uid: Int, var phone: String):
        Parcelable {

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<SetSafetyIsOpenRep> {
            // The !! on each readString throws NullPointerException if the parcel holds null at
            // that position, because both string fields are non-null.
            override fun createFromParcel(parcel: Parcel) =
                    SetSafetyIsOpenRep(
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString()!!)

            override fun newArray(size: Int): Array<SetSafetyIsOpenRep?> {
                return arrayOfNulls(size)
            }

        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isMsg)
        parcel.writeInt(puid)
        parcel.writeInt(uid)
        parcel.writeString(phone)
    }
}
