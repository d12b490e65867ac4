/*
 * Parcelable wrapper around a single mutable Int isMsg, which is written and read back as one int.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class GetSafetyIsOpenRep(
        var isMsg: Int
): Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(isMsg)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<GetSafetyIsOpenRep> {
                        override fun createFromParcel(parcel: Parcel): GetSafetyIsOpenRep {
                                return GetSafetyIsOpenRep(parcel.readInt())
                        }

                        // Returns an array of nulls of the requested size, for when the framework
                        // builds typed arrays of this class.
                        override fun newArray(size: Int): Array<GetSafetyIsOpenRep?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
