/*
 * Holds one account entry (user, remark names, phone, avatar, relation, selection flag) and
 * carries it between Android components through a Parcel. The secondary constructor and
 * writeToParcel must handle the fields in the same order. Each nullable Long or nested object is
 * preceded by an int flag: 0 means null and 1 means a value follows. defaultName and getMRelation
 * build display text from the stored fields.
 */
package com.mellalia.basiclibrary.api.resp

import android.os.Parcel
import android.os.Parcelable

import com.mellalia.basiclibrary.api.bean.Upload
import com.mellalia.basiclibrary.api.bean.UserInfo

data class RemindParentsAccountsResp(
    val id: Long?,                 // id
    val uid: Long?,                // uid
    var user: UserInfo?,              // user 对象
    val remarkHeadPic: String?,    // 备注 头像
    val remarkName: String?,       // 备注 名称
    var remarkNameB: String?,       // 备注 名称
    val phone: String?,            // 手机号
    var headPic: Upload?,             // 头像
    val relation: String?,         // 关系
    var isChecked: Boolean = false  // 是否选中
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one side without
     * the other shifts every later read. isChecked comes back true for any nonzero int.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else UserInfo.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else Upload.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    fun defaultName(): String {
        // Blank counts as missing, so remarkName "  " falls through to user's defaultName, and
        // gives "" when user is null.
        return if (remarkName.isNullOrBlank()) {
            user?.defaultName() ?: ""
        } else {
            remarkName
        }
    }

    fun getMRelation(): String {
        // Wraps relation for display, e.g. "mother" becomes "(mother)"; null or blank gives "".
        return if (relation.isNullOrBlank()) "" else "($relation)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag int lets the reader know whether a Long or object follows.
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (uid == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(uid)
        }
        if (user == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            user?.writeToParcel(parcel, flags)
        }
        // writeString accepts null itself, so these Strings need no flag.
        parcel.writeString(remarkHeadPic)
        parcel.writeString(remarkName)
        parcel.writeString(remarkNameB)
        parcel.writeString(phone)
        if (headPic == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            headPic?.writeToParcel(parcel, flags)
        }
        parcel.writeString(relation)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemindParentsAccountsResp> {
        override fun createFromParcel(parcel: Parcel): RemindParentsAccountsResp {
            return RemindParentsAccountsResp(parcel)
        }

        override fun newArray(size: Int): Array<RemindParentsAccountsResp?> {
            return arrayOfNulls(size)
        }
    }
}
