/*
 * Makes scene, target, wifi, tag, flag and id settings passable through an Android Parcel.
 * writeToParcel and createFromParcel must handle the same fields in the same order, because Parcel
 * data holds no field names.
 */
package com.mellalia.basiclibrary.api.req

import android.os.Parcel
import android.os.Parcelable

data class HomePro(
    var scene:String="",//场景
    var target:Long=0L,//场景id
    var wifi:String="",//wifi
    var tag:String="",//标签
    var remindFlag:Boolean=true,//是否开启提醒
    var open: Boolean=true,
    var id: Int?=null,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scene)
        parcel.writeLong(target)
        parcel.writeString(wifi)
        parcel.writeString(tag)
        parcel.writeInt(if (remindFlag) 1 else 0)
        parcel.writeInt(if(open) 1 else 0)
        // nullable id: presence flag followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomePro> {
        override fun createFromParcel(parcel: Parcel): HomePro {
            return parcel.run {
                // Reads in write order: each boolean is true for any nonzero int, and the id flag
                // decides whether a second int is read, so a null id comes back as null.
                HomePro(readString()!!,readLong(),readString()!!,readString()!!,readInt()!=0,readInt()!=0,if (readInt()==0) null else readInt())
            }
        }

        override fun newArray(size: Int): Array<HomePro?> {
            return arrayOfNulls(size)
        }
    }

}
