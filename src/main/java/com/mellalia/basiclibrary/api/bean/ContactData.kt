/*
 * Holds a single contact's id, name and phone. It has a no-argument constructor and mutable
 * fields, so it can be filled in after creation. It serializes id, then name, then phone, and the
 * Parcel constructor reads them back in that same order.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

class ContactData() : Parcelable {
    var id: Int = 0
    var contactsName: String? = null
    var contactsPhone: String? = null

    constructor(parcel: Parcel) : this() {
        // id is a non-null Int with default 0, so it needs no presence flag.
        id = parcel.readInt()
        contactsName = parcel.readString()
        contactsPhone = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(contactsName)
        parcel.writeString(contactsPhone)
    }

    override fun toString(): String {
        return "ContactData(id=$id, contactsName=$contactsName, contactsPhone=$contactsPhone)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactData> {
        override fun createFromParcel(parcel: Parcel): ContactData {
            return ContactData(parcel)
        }

        override fun newArray(size: Int): Array<ContactData?> {
            return arrayOfNulls(size)
        }
    }

}
