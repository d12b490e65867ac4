/*
 * Describes an out-of-bounds entry with its coordinates, address, area and flags, and carries it
 * between components as a Parcelable. Reads in the private constructor must mirror the writes in
 * writeToParcel field by field. The helper methods derive display values: headPic parses the
 * stored JSON into an Upload, and cityName and adName split areaName on underscores.
 */
package com.mellalia.basiclibrary.api.resp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.mellalia.basiclibrary.api.bean.Upload

/**
 * 超出项，越界项，出界项
 */
data class OutProEntry(
    val id: Int,
    val parentUid: Long,
    val displayName: String?,
    val childUid: Long,
    var longitude: Double,
    var latitude: Double,
    var address: String,
    var level: Int,
    var scope: Int?,
    var areaName: String?,
    var out: Boolean,
    var open: Boolean,
    var receiveMsg: Boolean,
    val headPic: String?,
    var createdTime: String? = ""
) : Parcelable {
    /**
     * Booleans come back from ints, where any nonzero value is true. Address uses !!, so a null
     * there throws on read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        // 0 标记为空，否则紧跟实际值
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(parentUid)
        parcel.writeString(displayName)
        parcel.writeLong(childUid)
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeString(address)
        parcel.writeInt(level)
        // The local copy lets the mutable scope be smart cast to Int. Null writes 0 alone, while a
        // value of 5 writes 1 then 5.
        val scope = scope
        if (scope == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scope)
        }
        parcel.writeString(areaName)
        parcel.writeInt(if (out) 1 else 0)
        parcel.writeInt(if (open) 1 else 0)
        parcel.writeInt(if (receiveMsg) 1 else 0)
        parcel.writeString(headPic)
        parcel.writeString(createdTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutProEntry> {
        override fun createFromParcel(parcel: Parcel): OutProEntry {
            return OutProEntry(parcel)
        }

        override fun newArray(size: Int): Array<OutProEntry?> {
            return arrayOfNulls(size)
        }
    }


    fun headPic() = GsonBuilder().create().fromJson(headPic, Upload::class.java)

    /**
     * Returns the text before the first underscore: "a_b" gives "a", a name without an underscore
     * comes back whole, and a null areaName gives "".
     */
    fun cityName(): String {
        return areaName?.let {
            it.split("_").let { list ->
                list[0]
            }
        } ?: ""
    }

    /**
     * Only an exact two-part split yields the second part: "a_b" gives "b", while "a", "a_b_c" or
     * a null areaName all give "".
     */
    fun adName(): String {
        areaName?.let {
            it.split("_")?.let { list ->
                if (list.size == 2) {
                    return list[1]
                }
            }
            return ""
        }
        return ""
    }


}
