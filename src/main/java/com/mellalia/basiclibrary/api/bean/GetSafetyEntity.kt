/*
 * Mutable data class with three strings, two doubles, a Long and an Int that can travel in an
 * Android Parcel. A Parcel is read back in sequence without field names, so writeToParcel and
 * CREATOR.createFromParcel must keep exactly the same field order and types.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class GetSafetyEntity(
        var parentsPhone: String,
        var filialPhone: String,
        var position: String,
        var longitude: Double,
        var latitude: Double,
        var scope: Long,
        var isMsg: Int
): Parcelable {

        /**
         * Writes the fields in constructor order, and any reordered or added field must be
         * mirrored in createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(parentsPhone)
                parcel.writeString(filialPhone)
                parcel.writeString(position)
                parcel.writeDouble(longitude)
                parcel.writeDouble(latitude)
                parcel.writeLong(scope)
                parcel.writeInt(isMsg)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<GetSafetyEntity> {
                        override fun createFromParcel(parcel: Parcel): GetSafetyEntity {
                                // readString can return null, and each !! turns that into a
                                // NullPointerException instead of a null in a non-null property.
                                return GetSafetyEntity(
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readString()!!,
                                        parcel.readDouble(),
                                        parcel.readDouble(),
                                        parcel.readLong(),
                                        parcel.readInt()
                                )
                        }

                        override fun newArray(size: Int): Array<GetSafetyEntity?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
