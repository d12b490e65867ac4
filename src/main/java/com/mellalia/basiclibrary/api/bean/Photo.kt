/*
 * Holds an id, user, uploads, text, timestamps, names, praise, comments and a selection flag, and
 * round-trips them through an Android Parcel. writeToParcel and the Parcel constructor must handle
 * the fields in the same order. Nested values go through their own writeToParcel and
 * CREATOR.createFromParcel, and each nullable value that Parcel cannot mark as null by itself is
 * preceded by a 0/1 presence flag.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class Photo(
    val id: Int?,
    val user: UserInfo?,
    val photoList: ArrayList<Upload>?,
    val message: String?,
    val gmtCreated: String?,
    val gmtUpdated: String?,
    val pubTime: PubTime?,
    val remindNames: List<String>?,
    var praiseNameListStr: Praise?,
    var commentsList: ArrayList<Comment>?,
    var isSelected: Boolean?,
) : Parcelable {
    /**
     * Each list reads its flag, then a size, then that many items; the until range reads the size
     * only once, before looping.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else arrayListOf<Upload>().apply { for(i in 0 until parcel.readInt()) add(Upload.CREATOR.createFromParcel(parcel)) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else PubTime.CREATOR.createFromParcel(parcel),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else Praise.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else arrayListOf<Comment>().apply { for(i in 0 until parcel.readInt()) add(Comment.CREATOR.createFromParcel(parcel)) },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(id) }
        if (user == null) parcel.writeInt(0) else { parcel.writeInt(1); user.writeToParcel(parcel, flags) }
        // A list is written as flag, size, then items: two uploads give 1, 2, then each upload's
        // own data.
        if (photoList == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(photoList.size); for (item in photoList) item.writeToParcel(parcel, flags) }
        parcel.writeString(message)
        parcel.writeString(gmtCreated)
        parcel.writeString(gmtUpdated)
        if (pubTime == null) parcel.writeInt(0) else { parcel.writeInt(1); pubTime.writeToParcel(parcel, flags) }
        parcel.writeStringList(remindNames)
        // These three properties are var, so Kotlin cannot smart-cast them after the null check,
        // and !! is used instead.
        if (praiseNameListStr == null) parcel.writeInt(0) else { parcel.writeInt(1); praiseNameListStr!!.writeToParcel(parcel, flags) }
        if (commentsList == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(commentsList!!.size); for (item in commentsList!!) item.writeToParcel(parcel, flags) }
        if (isSelected == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if(isSelected!!) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            return Photo(parcel)
        }

        override fun newArray(size: Int): Array<Photo?> {
            return arrayOfNulls(size)
        }
    }
}
