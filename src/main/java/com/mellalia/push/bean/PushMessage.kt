/*
 * Models one push message that Gson fills from JSON and that Android can pass between components
 * as a Parcelable. The parcel constructor and writeToParcel must handle the same six fields in the
 * same order, or every later field is read from the wrong slot. messageId goes through writeValue
 * and readValue so that a null survives the round trip, while time is written as a plain long.
 * CREATOR rebuilds each instance through the parcel constructor.
 */
package com.mellalia.push.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.mellalia.push.util.json.RawStringJsonAdapter

class PushMessage() : Parcelable {
    var app: String? = null
    var senderId: String? = null
    var cmd: String? = null
    var time: Long = 0
    var messageId: Long? = null
    /**
     * Gson hands this field to RawStringJsonAdapter instead of its default string handling.
     */
    @JsonAdapter(RawStringJsonAdapter::class)
    var data: String? = null

    constructor(parcel: Parcel) : this() {
        app = parcel.readString()
        senderId = parcel.readString()
        cmd = parcel.readString()
        time = parcel.readLong()
        // The safe cast yields null when the parcel held a null value.
        messageId = parcel.readValue(Long::class.java.classLoader) as? Long
        data = parcel.readString()
    }

    /**
     * messageId is left out of this text.
     */
    override fun toString(): String {
        return "Message(app=$app, senderId=$senderId, cmd=$cmd, time=$time, data=$data)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(app)
        parcel.writeString(senderId)
        parcel.writeString(cmd)
        parcel.writeLong(time)
        parcel.writeValue(messageId)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            return PushMessage(parcel)
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }
}
