/*
 * Carries a nullable path, folder and name, and lets them pass through an Android Parcel in a
 * fixed field order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class Upload(var path: String?, var folder: String?, var name: String?) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeString(folder)
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Upload> {
        override fun createFromParcel(parcel: Parcel): Upload {
            // Reads the three strings in the same order writeToParcel writes them, so reordering
            // either side silently swaps the fields.
            return Upload(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Upload?> {
            return arrayOfNulls(size)
        }
    }
}
