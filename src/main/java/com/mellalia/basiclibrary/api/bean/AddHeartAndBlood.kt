/*
 * Holds one record of measurement values and their timestamps and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in constructor order, and CREATOR
 * reads them back in exactly that order, so the two must always be changed together. Each nullable
 * Int is written as a presence flag (1 or 0), followed by the value only when the flag is 1.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable

data class AddHeartAndBlood(
    private val gmtCreated: String,
    var gmtUpdated: String?,
    var id: Int?,
    var uploadTime: String?,
    var hrrest: Int?,
    var bloodOxygen: Int?,
    var measureDate: String?,
    var szBloodPress: Int?,
    var ssBloodPress: Int?,
    var pressMeasureDate: String?,
    var uid: Int?
) : Parcelable {

    /**
     * gmtCreated is private, so this getter is its only way out; because it is non-null,
     * createFromParcel asserts the first string read with !!.
     */
    fun getGmtCreated():String = this.gmtCreated


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(gmtCreated)
        writeString(gmtUpdated)
        // For example, id = 5 writes the ints 1 and 5, while a null id writes only 0, which is the
        // layout the reader expects.
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(uploadTime)

        hrrest?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        bloodOxygen?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(measureDate)
        szBloodPress?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        ssBloodPress?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        writeString(pressMeasureDate)

        uid?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddHeartAndBlood> {
            override fun createFromParcel(source: Parcel): AddHeartAndBlood = with(source) {
                // The arguments follow constructor order, matching the write order; each
                // if-expression reads the flag first and reads a second int only when the flag is
                // non-zero.
                AddHeartAndBlood(
                    readString()!!,
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    if (readInt() == 0) null else readInt()
                )
            }

            override fun newArray(size: Int): Array<AddHeartAndBlood?> = arrayOfNulls(size)
        }
    }
}
