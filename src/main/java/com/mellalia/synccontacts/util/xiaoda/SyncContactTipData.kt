/*
 * Carries a contact name, the first phone entry and a contact count between components as a
 * Parcelable.
 */
package com.mellalia.synccontacts.util.xiaoda

import android.os.Parcel
import android.os.Parcelable
import com.mellalia.basiclibrary.api.bean.PhoneData

class SyncContactTipData() : Parcelable {
    var name: String? = null
    var firstData: PhoneData? = null
    var count: Int = 0

    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        firstData = parcel.readParcelable(PhoneData::class.java.classLoader)
        count = parcel.readInt()
    }

    /**
     * Fields are written as name, first data, count, and the parcel constructor must read them
     * back in exactly this order, or values land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(firstData, flags)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static field named CREATOR, so the companion keeps
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<SyncContactTipData> {
        override fun createFromParcel(parcel: Parcel): SyncContactTipData {
            return SyncContactTipData(parcel)
        }

        override fun newArray(size: Int): Array<SyncContactTipData?> {
            return arrayOfNulls(size)
        }
    }
}
