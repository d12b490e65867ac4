/*
 * Holds the fields of a reminder update and lets it travel through an Android Parcel:
 * writeToParcel writes all eight fields in declaration order, and CREATOR reads them back into a
 * new instance.
 */
package com.mellalia.basiclibrary.api.req

import android.os.Parcel
import android.os.Parcelable

data class UpdateRemindReq(
    val id: String,
    var remindUid:String,
    var remindTime:String,
    var content:String,
    val remindName:String? = null,
    var days:String? = null,
    var contentRemark:String? = null,
    var open:Int=1
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel, and the three nullable
     * strings may be written as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(remindUid)
        parcel.writeString(remindTime)
        parcel.writeString(content)
        parcel.writeString(remindName)
        parcel.writeString(days)
        parcel.writeString(contentRemark)
        parcel.writeInt(open)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateRemindReq> = object : Parcelable.Creator<UpdateRemindReq> {
            override fun createFromParcel(parcel: Parcel): UpdateRemindReq {
                // The first four reads use !!, so a parcel holding null in any of them throws
                // NullPointerException instead of building a request.
                return UpdateRemindReq(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt())
            }

            override fun newArray(size: Int): Array<UpdateRemindReq?> {
                return arrayOfNulls(size)
            }
        }
    }
}
