/*
 * Models a member record that wraps a UserInfo, with helpers that pick the display name and map
 * the status code. It can also be passed between Android components as a Parcelable. Name helpers
 * fall back from remarkName to user.name to user.phone, and finally to "". writeToParcel and
 * CREATOR.createFromParcel must stay in lockstep, including the nested UserInfo, which is written
 * inline and read back by UserInfo.CREATOR.
 */
package com.mellalia.basiclibrary.api.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

data class Member(
    val id: Long,
    var remarkName: String?,
    var relation: String?,
    val status: Int,
    val user: UserInfo,
    // 前端自用字段
    var isSelected: Boolean?,
    val remarkNameB: String?,   // 对方给我的备注名
    var remindFlag: Boolean?,
    var remindPoint: Boolean,
    var remarkHeadPic: String?,
    var tips: Boolean?,
) : Parcelable, MultiItemEntity {

    val uid: String
        get() = user.uid.toString()

    /**
     * 1、老人 2 监护人
     */
    val type: Int
        get() = user.userType ?: 3

    /**
     * 优先获取对方给我的备注，其次获取真名
     */
    fun getRemarkNameBOrMyName(): String {
        // TextUtils.isEmpty is true for both null and "", so the !! is reached only for a
        // non-empty remarkNameB; otherwise the result comes from name().
        return if (!TextUtils.isEmpty(remarkNameB)) {
            remarkNameB!!
        } else {
            name()
        }
    }

    fun memberType(): MemberType {
        // Only codes 0 to 4 have a meaning here; any other status, such as -1 or 5, maps to
        // UNKNOWN.
        return when (status) {
            0 -> MemberType.NORMAL
            1 -> MemberType.WAIT_AFFIRM
            2 -> MemberType.WAIT_ACCEPT
            3 -> MemberType.REFUSED
            4 -> MemberType.SELF_REFUSED
            else -> MemberType.UNKNOWN
        }
    }

    /**
     * 优先获取备注名、其次是名字、最后是手机号
     */
    fun name(): String {
        // Example: with remarkName "", user.name null and user.phone "123", the result is "123";
        // if all three are empty, it is "".
        return if (!TextUtils.isEmpty(remarkName)) {
            remarkName!!
        } else if (!TextUtils.isEmpty(user.name)) {
            user.name!!
        } else if (!TextUtils.isEmpty(user.phone)) {
            user.phone!!
        } else {
            ""
        }
    }

    /**
     * 优先获取备注名、其次是名字、最后是手机号
     */
    fun nameInFamilyList(): String {
        return if (!TextUtils.isEmpty(remarkName)) {
            remarkName!!
        } else if (!TextUtils.isEmpty(user.name)) {
            user.name!!
        } else if (!TextUtils.isEmpty(user.phone)) {
            // replaceRange with 3..6 is inclusive, replacing four characters, so "13812345678"
            // becomes "138****5678". Phones of any other length are shown unmasked.
            if (user.phone!!.length == 11) {//手机号码是11位的显示****
                user.phone!!.replaceRange(3..6, "****")
            } else {
                user.phone!!
            }
        } else {
            ""
        }
    }

    /**
     * 判断优先显示的名称是不是手机号
     */
    fun isNameShowPhone(): Boolean {

        // Returns true whenever both remarkName and user.name are empty, even when the phone is
        // empty too and the shown name is "".
        return if (!TextUtils.isEmpty(remarkName)) {
            false
        } else if (!TextUtils.isEmpty(user.name)) {
            false
        } else if (!TextUtils.isEmpty(user.phone)) {
            true
        } else {
            true
        }
    }

    fun formatRelation(): String {
        // isNullOrBlank also treats whitespace-only text as absent; a relation of "Dad" gives
        // "(Dad)".
        return if (relation.isNullOrBlank()) {
            ""
        } else {
            "($relation)"
        }
    }

    /**
     * Constant, so every Member uses the same view type in a multi-item list adapter.
     */
    override val itemType: Int
        get() = 1

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(remarkName)
        parcel.writeString(relation)
        parcel.writeInt(status)
        user.writeToParcel(parcel, flags)
        // A nullable Boolean becomes a flag plus 1/0: null writes [0], true writes [1, 1] and
        // false writes [1, 0].
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
        parcel.writeString(remarkNameB)
        if (remindFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (remindFlag!!) 1 else 0)
        }
        // remindPoint is non-null, so it is a single 1/0 with no presence flag.
        parcel.writeInt(if (remindPoint) 1 else 0)
        parcel.writeString(remarkHeadPic)
        if (tips==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (tips!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Member> {
        override fun createFromParcel(parcel: Parcel): Member {
            // Reads follow writeToParcel's order exactly. UserInfo.CREATOR must consume exactly
            // what user.writeToParcel wrote, or every later field is misread.
            return Member(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                UserInfo.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            )
        }

        override fun newArray(size: Int): Array<Member?> {
            return arrayOfNulls(size)
        }
    }

}
