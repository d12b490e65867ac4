/*
 * Task status record that can travel through a Parcel. The no-argument constructor sets the
 * defaults shown. The Parcel constructor then overwrites every field, reading in the same order
 * that writeToParcel writes.
 */
package com.mellalia.synccontacts.bean

import android.os.Parcel
import android.os.Parcelable

class TaskStatusCacheBean() : Parcelable {
    var taskId: Long = 0
    var saveTime: Long = 0
    var status: Int = 2
    var hasUpload: Boolean = false
    var hasRead: Int = 0
    var errorCode: Int = 5

    /**
     * The read order must match writeToParcel exactly: two longs, an int, a byte for the flag,
     * then two ints.
     */
    constructor(parcel: Parcel) : this() {
        taskId = parcel.readLong()
        saveTime = parcel.readLong()
        status = parcel.readInt()
        hasUpload = parcel.readByte() != 0.toByte()
        hasRead = parcel.readInt()
        errorCode = parcel.readInt()
    }

    /**
     * hasUpload is written as 1 or 0 because Parcel is given a byte here rather than a boolean.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(taskId)
        parcel.writeLong(saveTime)
        parcel.writeInt(status)
        parcel.writeByte(if (hasUpload) 1 else 0)
        parcel.writeInt(hasRead)
        parcel.writeInt(errorCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaskStatusCacheBean> {
        override fun createFromParcel(parcel: Parcel): TaskStatusCacheBean {
            return TaskStatusCacheBean(parcel)
        }

        override fun newArray(size: Int): Array<TaskStatusCacheBean?> {
            return arrayOfNulls(size)
        }
    }


}
