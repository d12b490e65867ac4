/*
 * Stores the contact list and the parent record through KVStorage. Reads them back as strings from
 * the default MMKV instance under the same keys and parses them with Gson.
 */
package com.mellalia.synccontacts.ui.activity.send

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.mellalia.basiclibrary.api.bean.RemindPeople
import com.mellalia.basiclibrary.util.GsonExt
import com.mellalia.basiclibrary.util.KVStorage
import com.mellalia.synccontacts.bean.ContactBean
import com.tencent.mmkv.MMKV

object SendDataCache {

    private const val KEY_Contacts = "contacts_list_data"
    private const val KEY_Parent = "parent_data"

    @JvmStatic
    fun saveContacts(contacts: MutableList<ContactBean>) {
        KVStorage.put(KEY_Contacts, contacts)
    }

    @JvmStatic
    fun saveParent(parent: RemindPeople) {
        KVStorage.put(KEY_Parent, parent)
    }

    @JvmStatic
    fun getContacts(): MutableList<ContactBean>? {
        // Both a missing key, which gives the empty default, and a null MMKV instance return null
        // through the isEmpty check.
        val json = MMKV.defaultMMKV()?.getString(KEY_Contacts, "")
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            // The anonymous TypeToken keeps the ContactBean element type, so Gson builds
            // ContactBean items and not generic maps. Malformed JSON is caught and returned as
            // null.
            GsonExt.gson.fromJson<MutableList<ContactBean>>(json!!, object : TypeToken<MutableList<ContactBean>>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getParent(): RemindPeople? {
        val json = MMKV.defaultMMKV()?.getString(KEY_Parent, "")
        if (TextUtils.isEmpty(json)) {
            return null
        }
        return try {
            // Uses the same fallback as getContacts: empty or unparsable data gives null.
            GsonExt.gson.fromJson<RemindPeople>(json!!, object : TypeToken<RemindPeople>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


}
