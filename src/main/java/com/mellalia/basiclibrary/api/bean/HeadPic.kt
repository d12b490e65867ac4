/*
 * Describes an image file by folder, file name and full path, and makes it Parcelable so it can be
 * passed in a Bundle or Intent, with the three strings written and read back in one fixed order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @param folder 文件夹
 * @param name 文件名
 * @param path 文件全路径
 *
 */
data class HeadPic(val folder: String, val name: String, val path: String) : Parcelable {
    /**
     * All three values are strings, so swapping two writes here would silently swap their values
     * after reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folder)
        parcel.writeString(name)
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeadPic> = object : Parcelable.Creator<HeadPic> {
            // A null string in the parcel makes the !! throw instead of building a HeadPic.
            override fun createFromParcel(parcel: Parcel) =
                HeadPic(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<HeadPic?> = arrayOfNulls(size)
        }
    }
}
