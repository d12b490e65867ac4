/*
 * Holds one reminder record and lets it travel between Android components through a Parcel.
 * writeToParcel writes the fields in declaration order and CREATOR reads them back in that same
 * order, so both sides must change together: adding, removing or reordering a field on one side
 * alone shifts every later read. Each nullable number or boolean is written as a presence flag, 1
 * then the value or 0 alone, while strings go through writeString, which carries null itself.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

//单条提醒你
data class RemindItem(
    val id: Long?,
    val remindUid: Int?,
    var remindTime: String?,
    var content: String?,
    val status: Int?, val deleted: Boolean?,
    val creator: Int?,
    var modifier: String?,
    val gmtCreated: String?,
    val gmtUpdated: String?,
    val remarkName: String?,
    var statusText: String?,
    var dateStr: String?
) : Parcelable
{
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable framework looks
         * up by that name when rebuilding the object.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<RemindItem> {
            // Nullable numbers and booleans are preceded by a presence flag (0 = null)
            override fun createFromParcel(parcel: Parcel) = RemindItem(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<RemindItem>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (remindUid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remindUid)
        }
        dest.writeString(remindTime)
        dest.writeString(content)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        // deleted takes two ints when present: the flag, then 1 for true or 0 for false, so false
        // is written as 1 followed by 0.
        if (deleted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (deleted) 1 else 0)
        }
        if (creator == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(creator)
        }
        dest.writeString(modifier)
        dest.writeString(gmtCreated)
        dest.writeString(gmtUpdated)
        dest.writeString(remarkName)
        dest.writeString(statusText)
        dest.writeString(dateStr)
    }

}
