/*
 * Carries a comment with its ids, text, author name and an optional Replyer, and serializes it to
 * a Parcel. Each nullable Int and the Replyer are preceded by a 0/1 presence flag. The two strings
 * go through writeString and readString, which handle null themselves. The constructor reads in
 * exactly the order writeToParcel writes.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class Comment(
    val id: Int?,
    val uid: Int?,
    val comments: String?,
    val uname: String?,
    val user: Replyer?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // Example: id = 5 was written as 1 then 5, and a null id as just 0.
            parcel.readInt()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Relies on Replyer's createFromParcel consuming exactly what user.writeToParcel
            // wrote.
            Replyer.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (uid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(uid)
        }
        parcel.writeString(comments)
        parcel.writeString(uname)
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
