/*
 * Carries one received MQTT message through an Intent as a Parcelable: its id, retained and
 * duplicate flags, and its payload decoded as text. writeToParcel and the Parcel constructor must
 * use the same field order: the int id, then the two flag bytes, then the string.
 */
package com.mellalia.im.core.client.message

import android.os.Parcel
import android.os.Parcelable

class ImMessage() : Parcelable {
    var id: Int = 0
    var retained: Boolean = false
    var dup: Boolean = false
    var message: String? = null

    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        // Any non-zero byte reads as true, and writeToParcel only ever writes 1 or 0.
        retained = parcel.readByte() != 0.toByte()
        dup = parcel.readByte() != 0.toByte()
        message = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeByte(if (retained) 1 else 0)
        parcel.writeByte(if (dup) 1 else 0)
        parcel.writeString(message)
    }

    override fun toString(): String {
        return "ImMessage(id=$id, retained=$retained, dup=$dup, message=$message)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable mechanism finds it when rebuilding ImMessage from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ImMessage> {
        override fun createFromParcel(parcel: Parcel): ImMessage {
            return ImMessage(parcel)
        }

        override fun newArray(size: Int): Array<ImMessage?> {
            return arrayOfNulls(size)
        }
    }
}
