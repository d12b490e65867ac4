/*
 * Holds two nullable Ints and parcels each as a presence flag, 0 for null or 1 followed by the
 * value, which the Parcel constructor reads back in the order writeToParcel writes.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 手机陌生电话拦截设置
 */
data class PhoneIntercept(
    val count: Int?,
    val type:Int?
    ):Parcelable
{
    // Kotlin evaluates arguments left to right, so reads follow write order: count=3, type=null
    // writes 1, 3, 0 and reads back 3 then null.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt()==0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count==null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(count) }
        if (type==null) parcel.writeInt(0) else { parcel.writeInt(1);parcel.writeInt(type) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhoneIntercept> {
        override fun createFromParcel(parcel: Parcel): PhoneIntercept {
            return PhoneIntercept(parcel)
        }

        override fun newArray(size: Int): Array<PhoneIntercept?> {
            return arrayOfNulls(size)
        }
    }
}
