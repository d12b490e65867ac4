/*
 * Describes a task with a name, two uid strings, a list of PhoneData and two Long times,
 * serialized field by field to a Parcel. The constructor mirrors writeToParcel's order: four
 * strings, the typed list, then createTime and invalidTime. Changing the order on one side only
 * breaks reading.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

class ContactTask() : Parcelable {
    var id: String? = null
    var name: String? = null
    var uidA: String? = null
    var uidB: String? = null
    var contactsList: List<PhoneData>? = null
    var createTime: Long = 0
    var invalidTime: Long = 0

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        uidA = parcel.readString()
        uidB = parcel.readString()
        // PhoneData's companion serves as the Creator. A null list is written as -1 and read back
        // as null.
        contactsList = parcel.createTypedArrayList(PhoneData)
        // Both Longs default to 0 and carry no null flag.
        createTime = parcel.readLong()
        invalidTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(uidA)
        parcel.writeString(uidB)
        parcel.writeTypedList(contactsList)
        parcel.writeLong(createTime)
        parcel.writeLong(invalidTime)
    }

    override fun toString(): String {
        return "ContactTask(id=$id, name=$name, uidA=$uidA, uidB=$uidB, contactsList=$contactsList, createTime=$createTime, invalidTime=$invalidTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactTask> {
        override fun createFromParcel(parcel: Parcel): ContactTask {
            return ContactTask(parcel)
        }

        override fun newArray(size: Int): Array<ContactTask?> {
            return arrayOfNulls(size)
        }
    }

}
