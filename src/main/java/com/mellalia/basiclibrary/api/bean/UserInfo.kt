/*
 * Carries a user's profile and passes it between Android components as a Parcelable. writeToParcel
 * writes every field in one fixed order, and CREATOR reads them back in exactly that order.
 * Nullable numbers and the photo are written as a 0/1 presence int, followed by the value only
 * when it is present. The writer and the reader must therefore be changed together. defaultName
 * and name pick a display label from the nickname, real name and phone.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class UserInfo(
    val gmtCreated: String?,
    val gmtUpdated: String?,
    val uid: Long?,
    var phone: String?,
    /**
     * 用户真实姓名
     */
    var name: String?,
    var nickName: String?,
    /**
     * 性别 0：未知 1：男 2:女
     */
    var gender: Int?,
    var birthday: String?,
    /**
     * 用户头像
     */
    var headPhoto: Upload?,
    /**
     * 用户类型：1、志愿者用户  2、老人用户 3、子女用户 4、工作人员用户
     */
    var userType: Int?,
    /**
     * 身高(cm)
     */
    var height: Int?,
    /**
     * 体重(kg)
     */
    var weight: Double?,
    /**
     * 血型
     */
    var bloodType: String?,
    /**
     * 辅助检查 格式 N1|N2
     */
    val assist: String?,
    /**
     * 服务城市
     */
    var cityName: String?,
    var cityCode: String?,
    var provinceName: String?,
    var provinceCode: String?,
    var captcha: String?,
    /**
     * 放心守护天数
     */
    var protectionDay: Int
) : Parcelable {

    /**
     * Nick name, falling back to the real name and then the phone number when empty.
     */
    fun defaultName(): String {
        // TextUtils.isEmpty treats both null and "" as empty. So with nickName "" and name null,
        // the result falls through to phone.
        var result = nickName
        if (TextUtils.isEmpty(result)) {
            result = name
        }
        if (TextUtils.isEmpty(result)) {
            result = phone
        }
        // A null result becomes "", but an empty string left by phone is returned as it is.
        return result ?: ""
    }

    /**
     * Nick name, falling back to the real name when empty.
     */
    fun name(): String {
        var result = nickName
        if (TextUtils.isEmpty(result)) {
            result = name
        }
        // Unlike defaultName, this never falls back to phone.
        return result ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            // Arguments follow the constructor order and mirror writeToParcel step by step. For
            // example, when uid was null the flag reads 0 and readLong is skipped, so the next
            // readString gets phone.
            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else Upload.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readDouble(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<UserInfo?> {
                // Slots start as null, as the Creator contract allows.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No special contents, such as file descriptors, are flagged.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(gmtCreated)
        writeString(gmtUpdated)
        // A 0 flag alone marks null. A 1 flag is followed by the value.
        if (uid == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(uid)
        }
        writeString(phone)
        writeString(name)
        writeString(nickName)
        if (gender == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(gender!!)
        }
        writeString(birthday)
        if (headPhoto == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The photo is written inline with the same flags, so the reader's Upload.CREATOR
            // depends on this position.
            headPhoto!!.writeToParcel(this, flags)
        }
        if (userType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userType!!)
        }
        if (height == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(height!!)
        }
        if (weight == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(weight!!)
        }
        writeString(bloodType)
        writeString(assist)
        writeString(cityName)
        writeString(cityCode)
        writeString(provinceName)
        writeString(provinceCode)
        writeString(captcha)
        // This is written last and unflagged, matching the final readInt in createFromParcel.
        writeInt(protectionDay)
    }
}
