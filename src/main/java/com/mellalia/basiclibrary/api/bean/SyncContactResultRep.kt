/*
 * Carries a contact-sync result across Android parcels. The parcel constructor reads each field in
 * exactly the order writeToParcel writes it, and CREATOR unparcels through that constructor.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

class SyncContactResultRep() : Parcelable {
    var msg: String? = null
    /**
     * Stays -1 unless a caller or a parcel sets it.
     */
    var flag: Int = -1
    var taskId: Long = 0
    var createTime: Long = 0
    var userRelation: RemindPeople? = null
    var contacts: List<ContactData>? = null
    var errorCode: Int? = null

    /**
     * Reads must mirror writeToParcel field by field: reordering either side shifts every later
     * value. A null contacts list written by writeTypedList comes back as null here.
     */
    constructor(parcel: Parcel) : this() {
        msg = parcel.readString()
        flag = parcel.readInt()
        taskId = parcel.readLong()
        createTime = parcel.readLong()
        userRelation = parcel.readParcelable(RemindPeople::class.java.classLoader)
        contacts = parcel.createTypedArrayList(ContactData)
        // readValue restores a boxed value, so an errorCode written as null by writeValue returns
        // as null, not 0.
        errorCode = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        parcel.writeInt(this.flag)
        parcel.writeLong(taskId)
        parcel.writeLong(createTime)
        parcel.writeParcelable(userRelation, flags)
        parcel.writeTypedList(this.contacts)
        parcel.writeValue(errorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SyncContactResultRep> {
        override fun createFromParcel(parcel: Parcel): SyncContactResultRep {
            return SyncContactResultRep(parcel)
        }

        override fun newArray(size: Int): Array<SyncContactResultRep?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "SyncContactResultRep(msg=$msg, flag=$flag, taskId=$taskId, createTime=$createTime, userRelation=$userRelation, contacts=$contacts, errorCode=$errorCode)"
    }

}
