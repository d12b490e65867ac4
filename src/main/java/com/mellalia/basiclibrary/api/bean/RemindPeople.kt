/*
 * Holds one person's record (ids, remark fields, phone and an optional HeadPic) and moves it
 * across Android Parcels. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel must read them back in exactly that order. Each nullable number and
 * headPic is preceded by an int flag, 0 for null and 1 for present, so writer and reader must
 * agree on every flag.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class RemindPeople(
    val id: Long?,
    val uid: Long?,
    var user: String?,
    var type: String?,
    val isMsg: Int?,
    val remarkHeadPic: String?,
    val remarkName: String?,
    var remarkNameB: String?,
    val status: String?,
    val phone: String?,
    var headPic:HeadPic?,
    var name: String?
) :Parcelable{
    companion object CREATOR : Parcelable.Creator<RemindPeople> {
        override fun createFromParcel(parcel: Parcel): RemindPeople {
            return RemindPeople(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else HeadPic.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RemindPeople?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag int goes before each nullable Long so the reader can tell null from zero. For
        // example, id = 5 writes 1 then 5, while id = null writes only 0.
        if (id == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (uid == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        parcel.writeString(user)
        parcel.writeString(type)
        if (isMsg == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(isMsg)
        }
        parcel.writeString(remarkHeadPic)
        parcel.writeString(remarkName)
        parcel.writeString(remarkNameB)
        parcel.writeString(status)
        parcel.writeString(phone)
        // headPic is written inline after a 1 flag. Reading back depends on HeadPic.CREATOR
        // consuming exactly what HeadPic.writeToParcel wrote, or name is read from the wrong
        // position.
        if (headPic == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            headPic!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
    }

    /**
     * Returns the first non-null of remarkName, name and phone. An empty string counts as present,
     * and all three null gives "".
     */
    val showName: String
        get() = remarkName ?: name ?: phone ?: ""

}
