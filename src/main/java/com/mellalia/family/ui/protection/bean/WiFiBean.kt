/*
 * Carries one Wi-Fi network entry as a Parcelable: its ssid, a signal level, a lock flag that
 * defaults to true and a selection flag. Both flags are written as 1 or 0, in the order the
 * creator reads them back.
 */
package com.mellalia.family.ui.protection.bean

import android.os.Parcel
import android.os.Parcelable

data class WiFiBean(
    val ssid: String,
    val level: Int,
    val lock: Boolean = true,
    var isSelected: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ssid)
        parcel.writeInt(level)
        parcel.writeInt(if (lock) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WiFiBean> {
        override fun createFromParcel(parcel: Parcel): WiFiBean {
            // Any non-zero int reads back as true. ssid is asserted non-null, so a parcel with a
            // null name throws.
            return WiFiBean(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WiFiBean?> {
            return arrayOfNulls(size)
        }
    }
}
