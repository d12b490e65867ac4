/*
 * Holds a login response and lets it pass between Android components as a Parcelable. The private
 * parcel constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR
 * hands each parcel to that constructor. Any field that is added or moved must change on both
 * sides together.
 */
package com.mellalia.basiclibrary.api.resp

import android.os.Parcel
import android.os.Parcelable

data class LoginResp(
    val zalnolioId: String,//小小互助组ID
    val first: Int,//是否是第一次登陆 0 非第一次，1第一次
    val login: String,//登陆后的验证信息
    val message: String,//服务器返回消息
    val status: Int,//错误码，非0表示异常
    val uid: Long,//用户ID
    val userType: Int?//用户类型 0：代表普通家长 1：代表陪跑员
) : Parcelable {
    /**
     * The three string fields use !!, so a parcel holding null in any of them throws a
     * NullPointerException on read.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readLong(),
        // 0 标记为空，否则紧跟实际值
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zalnolioId)
        parcel.writeInt(first)
        parcel.writeString(login)
        parcel.writeString(message)
        parcel.writeInt(status)
        parcel.writeLong(uid)
        // userType is written as a flag int and then its value: null writes only 0, while 1 writes
        // 1 then 1, which is what the reader's zero check expects.
        if (userType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginResp> {
        override fun createFromParcel(parcel: Parcel): LoginResp {
            return LoginResp(parcel)
        }

        override fun newArray(size: Int): Array<LoginResp?> {
            return arrayOfNulls(size)
        }
    }

}
