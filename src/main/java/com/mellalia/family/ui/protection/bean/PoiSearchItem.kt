/*
 * Holds one place search result, made up of a title, province, city and district names, a
 * street-level snippet and a LatLonPoint coordinate, and lets it pass between Android components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because the parcel is read back by position.
 */
package com.mellalia.family.ui.protection.bean

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.services.core.LatLonPoint

data class PoiSearchItem(
    var title: String,//标题
    val provinceName: String,//省（自治区）名称
    val cityName: String,//城市名称
    val adName: String,//区(县)名称
    val snippet: String,//详细地址
    val latLonPoint: LatLonPoint,//经纬度
    var address: String? = null,
    var isLocation: Boolean = false
) : Parcelable {
    fun address(): String {
        // A stored address is used when present. Otherwise the four parts are joined with no
        // separator, so "P", "C", "D", "S" gives "PCDS".
        return address ?: provinceName + cityName + adName + snippet
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(provinceName)
        parcel.writeString(cityName)
        parcel.writeString(adName)
        parcel.writeString(snippet)
        parcel.writeParcelable(latLonPoint, flags)
        parcel.writeString(address)
        // The flag is written as 1 or 0. On reading, any non-zero value becomes true.
        parcel.writeInt(if (isLocation) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PoiSearchItem> {
        override fun createFromParcel(parcel: Parcel): PoiSearchItem {
            // The first five strings and the coordinate are asserted non-null, so a parcel missing
            // any of them throws here. Only address may come back null.
            return PoiSearchItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(PoiSearchItem::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PoiSearchItem?> {
            return arrayOfNulls(size)
        }
    }
}
