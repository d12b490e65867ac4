/*
 * Holds optional location, area and switch settings and flattens them into an Android Parcel so
 * the object can be passed between components, with CREATOR rebuilding it on the other side. Every
 * nullable field except the two strings is written as an int presence flag (0 for null, 1 for
 * present), followed by the value only when it is present. createFromParcel must read fields in
 * exactly the order writeToParcel writes them: level, parentUid, latitude, longitude, address,
 * scope, areaName, id, open, receiveMsg.
 */
package com.mellalia.basiclibrary.api.req

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter defaults to null, and their positional order is the order createFromParcel
 * relies on.
 */
data class OutProBean(var level:Int?=null,var parentUid:Long?=null,var latitude:Double?=null,var longitude:Double?=null,var address:String?=null,var scope:Int?=null,var areaName:String?=null,var id:Int?=null,var open:Boolean?=null,var receiveMsg:Boolean?=null):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (level == null) {
            // A null field writes only the 0 flag, with no value after it.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level!!)
        }

        if (parentUid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(parentUid!!)
        }

        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude!!)
        }

        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude!!)
        }

        // writeString encodes null itself, so address and areaName need no presence flag.
        parcel.writeString(address)
        if (scope == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scope!!)
        }
        parcel.writeString(areaName)
        if(id==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }

        if(open==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // A Boolean is written as int 1 or 0, so open=false writes 1 then 0.
            parcel.writeInt(if(open!!)1 else 0)
        }
        if(receiveMsg==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(if(receiveMsg!!)1 else 0)
        }

    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OutProBean> {
            override fun createFromParcel(parcel: Parcel): OutProBean {
                // Arguments evaluate left to right, so each flag read is immediately followed by
                // its value read: a null level consumes only one int, and the next readInt is
                // parentUid's flag.
                return OutProBean(if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    },if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readDouble()
                    },parcel.readString(),if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },parcel.readString(),if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Any nonzero stored int reads back as true.
                        parcel.readInt()!=0
                    },if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()!=0
                    })
            }

            override fun newArray(size: Int): Array<OutProBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
