package com.mellalia.synccontacts.util

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract

object IntentUtil {
    /**
     * 打开通讯录
     */
    @JvmStatic
    fun openContactApp(context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, ContactsContract.Contacts.CONTENT_URI)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
