/*
 * Holds a contact name and phone, both nullable strings, and carries them across an Android
 * Parcel, with CREATOR as the entry Android uses to rebuild instances and arrays.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 联系人（号码）
 */
class PhoneData() : Parcelable {
    var contactsName: String? = null
    var contactsPhone: String? = null

    /**
     * Reads in the same order writeToParcel writes, name then phone; changing either order alone
     * would swap the two fields.
     */
    constructor(parcel: Parcel) : this() {
        contactsName = parcel.readString()
        contactsPhone = parcel.readString()
    }

    override fun toString(): String {
        return "PhoneData(contactsName=$contactsName, contactsPhone=$contactsPhone)"
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactsName)
        parcel.writeString(contactsPhone)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<PhoneData> {
        override fun createFromParcel(parcel: Parcel): PhoneData {
            return PhoneData(parcel)
        }
        override fun newArray(size: Int): Array<PhoneData?> {
            return arrayOfNulls(size)
        }
    }
}
