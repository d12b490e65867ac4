/*
 * Writes each PhoneData as a contact with its display name and one mobile number. Each contact
 * goes through ContactDataUtil.insertOrUpdateData in turn on the calling thread, and an empty list
 * writes nothing.
 */
package com.mellalia.synccontacts.helper

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds
import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.PhoneData
import com.mellalia.synccontacts.bean.ContactBackupData
import com.mellalia.synccontacts.util.ContactDataUtil

class ContactWriter {

    val TAG = javaClass.simpleName

    /**
     * 添加通讯录联系人的姓名和手机号
     */
    fun addContact(context:Context, phones : List<PhoneData>) {
        for (data in phones) {
            val cContact = ContactBackupData()
            cContact.nameInfo.displayName = data.contactsName
            val baseInfos = cContact.baseInfos
            val info = ContactBackupData.ItemInfo()
            info.mimeType = 1
            info.value = data.contactsPhone
            info.type = CommonDataKinds.Phone.TYPE_MOBILE
            baseInfos.add(info)

            _logd("开始写入：=== $cContact",tag = TAG)
            // Each contact is written before the next one is built, so a throw here stops the rest
            // of the list.
            ContactDataUtil.insertOrUpdateData(context,cContact)
            _logd("写入完成：===${cContact.displayName}",tag = TAG)
        }
    }
}
