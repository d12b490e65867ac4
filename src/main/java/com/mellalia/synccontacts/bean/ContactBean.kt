/*
 * Contact entry for a selectable, letter-indexed list. It supplies the section letter and the
 * pinyin that SelectData asks for, and computes both lazily from name on first access. It also
 * flattens itself into a Parcel field by field and rebuilds itself from one in the same order.
 */
package com.mellalia.synccontacts.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.mellalia.basiclibrary.util.PinyinUtil
import com.mellalia.basiclibrary.widget.selectindex.decoration.SelectData
import java.util.Locale

/**
 *说明：联系人实体
 */

class ContactBean(): Parcelable, SelectData {

    var id: String? = null                  //id
    var name: String? = null                //名称
    var phones: List<String>? = null        //电话
    var isSelected = false                  //是否选择
    private var indexPinyin: String? = null //索引
    private var pinyin: String? = null      //拼音


    /**
     * Reading this property triggers initPin, and initPin always leaves indexPinyin non-null, so
     * the "#" fallback here is only defensive.
     */
    override val section: String
        get() {
            initPin()
            return if (indexPinyin != null) indexPinyin!! else "#"
        }


    override val pingyin: String
        get() {
            initPin()
            return if (pinyin != null) pinyin!! else ""
        }

    /**
     * Runs once per instance, because any later call returns early once indexPinyin is set; a name
     * assigned after the first read is therefore not re-indexed. A blank name, or a conversion
     * that yields an empty string, leaves pinyin null and the section "#".
     */
    private fun initPin() {
        if (indexPinyin != null) return
        if (!TextUtils.isEmpty(name)) {
            pinyin = PinyinUtil[name!!]
            if (pinyin != null && pinyin!!.isNotEmpty()) {
                // Takes the first character of the converted text and upper-cases it, so a pinyin
                // beginning with "z" gives section "Z".
                indexPinyin = pinyin!!.substring(0, 1).uppercase(Locale.getDefault())
                return
            }
        }
        indexPinyin = "#"
    }

    override fun toString(): String {
        return "ContactBean(id=$id, name=$name, phones=$phones, isSelected=$isSelected, indexPinyin=$indexPinyin, pinyin=$pinyin)"
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; any change to one method
     * must be mirrored in the other. The cached index and pinyin are restored too, so the copy
     * does not recompute them.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        name = parcel.readString()
        phones = parcel.createStringArrayList()
        // The boolean travels as a single byte, and any non-zero value reads back as true.
        isSelected = parcel.readByte() != 0.toByte()
        indexPinyin = parcel.readString()
        pinyin = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeStringList(phones)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeString(indexPinyin)
        parcel.writeString(pinyin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContactBean> {
        override fun createFromParcel(parcel: Parcel): ContactBean {
            return ContactBean(parcel)
        }

        override fun newArray(size: Int): Array<ContactBean?> {
            return arrayOfNulls(size)
        }
    }


}
