/*
 * Supplies a device client id that is built from PushInstallation, cached in memory and persisted
 * in a private SharedPreferences file. getClientId checks memory first, then the file, and only
 * creates and saves a new id when none is found or the found one does not end with the requested
 * tag. The method is synchronized, so concurrent callers share one id.
 */
package com.mellalia.push.util

import android.content.Context
import android.text.TextUtils

import com.mellalia.util._IMLogd

object DeviceUtil {

    private var clientId: String? = null
    /**
     * @param tag 追加在clientId末尾的标识
     */
    @Synchronized
    fun getClientId(context: Context, tag: String? = null): String {
        // 如果内存中未创建clientId，则查找SharedPreferences
        var cid: String? = clientId
        if (TextUtils.isEmpty(cid)) {
            cid = getSpClientId(context)
        }
        // 如果SharedPreferences中还未创建clientId，或与tag不匹配，则创建
        if (TextUtils.isEmpty(cid)||(!TextUtils.isEmpty(tag)&&!(cid!!.endsWith("_$tag")))) {
            cid = createClientId(context, tag)
            clientId = cid
            // 保存到SharedPreferences文件中
            saveClientId(context, cid)
            _IMLogd("clientId=$clientId", "DeviceUtil")
        } else {
            clientId = cid
        }
        return clientId!!
    }

    private fun createClientId(context: Context, tag:String? = null): String {
        // Only a non-empty tag adds the "_" separator; otherwise the id is the installation id
        // alone.
        return if (!TextUtils.isEmpty(tag)) {
            "${PushInstallation().id(context)}_$tag"
        }else{
            "${PushInstallation().id(context)}${tag ?: ""}"
        }
    }

    private const val KEY_CLIENT_ID = "key_client_id"

    private const val SP_CLIENT_CACHE_FILE = "SP_CLIENT_CACHE_FILE"

    /**
     * shared preferences,GET CLIENT ID
     */
    private fun getSpClientId(context: Context): String? {
        return context.getSharedPreferences(SP_CLIENT_CACHE_FILE, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, "")
    }

    /**
     * shared preferences
     */
    private fun saveClientId(context: Context, clientId: String) {
        context.getSharedPreferences(SP_CLIENT_CACHE_FILE, Context.MODE_PRIVATE).edit().putString(KEY_CLIENT_ID, clientId).apply()
    }

}
