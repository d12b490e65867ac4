/*
 * Carries an avatar's folder, name and path, and lets Android pass it between components as a
 * Parcelable.
 */
package com.mellalia.basiclibrary.api.resp

import android.os.Parcel
import android.os.Parcelable

/**
 * 性质: 头像
 */
data class HeadPicResp(
        val folder: String?,
        val name: String?,
        val path: String?
) : Parcelable {

    /**
     * Writes the three strings in a fixed order, and createFromParcel must read them back in that
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folder)
        parcel.writeString(name)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeadPicResp> {
        /**
         * Reads folder, name and path in the order they were written; a null that was written
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): HeadPicResp {
            return HeadPicResp(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<HeadPicResp?> {
            return arrayOfNulls(size)
        }
    }
}
