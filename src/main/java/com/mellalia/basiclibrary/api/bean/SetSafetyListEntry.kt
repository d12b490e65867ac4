/*
 * Makes a safety-list entry parcelable by writing and reading its twelve fields in one fixed
 * sequence, with the head picture first. The parcel constructor and writeToParcel must keep the
 * same order, because a Parcel stores values without field names.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class SetSafetyListEntry(val headPic: HeadPic, val outofrange: String,val parentsPhone: String, val pid: Int, val uname: String,val position: String,val longitude:Double,val latitude:Double,val parentsLongitude:Double,val parentsLatitude:Double,val scope:Double,val location:String): Parcelable{
    /**
     * Kotlin evaluates these arguments left to right, so each read takes the next value the writer
     * stored. A null string read here throws at its !! check.
     */
    constructor(parcel: Parcel) : this(
        HeadPic.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!
    ) {
    }

    companion object CREATOR : Parcelable.Creator<SetSafetyListEntry> {
        override fun createFromParcel(parcel: Parcel): SetSafetyListEntry {
            return SetSafetyListEntry(parcel)
        }

        override fun newArray(size: Int): Array<SetSafetyListEntry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors the parcel constructor step for step, so a new field must be added to both at the
     * same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        headPic.writeToParcel(parcel, flags)
        parcel.writeString(outofrange)
        parcel.writeString(parentsPhone)
        parcel.writeInt(pid)
        parcel.writeString(uname)
        parcel.writeString(position)

        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeDouble(parentsLongitude)
        parcel.writeDouble(parentsLatitude)
        parcel.writeDouble(scope)
        parcel.writeString(location)


    }
}
