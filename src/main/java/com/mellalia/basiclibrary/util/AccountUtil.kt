/*
 * Keeps the signed-in account in the default MMKV store. saveLoginInfo stores the whole login
 * response and also splits it into separate token, desktop id, uid and user type keys, and the
 * getters read those keys back, turning empty strings into null. notifyLoginChanged belongs after
 * a login change: it sends a local broadcast, compares the stored uid with the last recorded one,
 * and on a switch records the new uid, clears the remote record database and tells the registered
 * listener. Notify holds two on/off switches stored as 1 or 0.
 */
package com.mellalia.basiclibrary.util

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.api.bean.UserInfo
import com.mellalia.basiclibrary.api.resp.LoginResp
import com.mellalia.basiclibrary.constant.AppConst
import com.tencent.mmkv.MMKV

import kotlin.jvm.JvmStatic

/**
 * 账号工具类
 */
object AccountUtil {
    const val TYPE_PARENT = 1
    const val TYPE_CHILD = 2
    /**
     * Gets the previous and the new uid whenever notifyLoginChanged sees a uid that differs from
     * the one it last recorded.
     */
    fun interface OnAccountEventListener {
        fun onUserChanged(lastUid: String?, currentUid: String?)
    }

    const val ACTION_LOGIN_CHANGED = "com.mellalia.family.action.LOGIN_CHANGED"

    var onAccountEventListener: OnAccountEventListener? = null

    @JvmStatic
    fun notifyLoginChanged(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_LOGIN_CHANGED))
        // "-1" comes back when no uid was ever recorded, so the first login after install counts
        // as a user change and reports "-1" as the last uid.
        val lastUid = MMKV.defaultMMKV()?.getString("LAST_LOGIN_UID", "-1")
        val uid = getUid()
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(uid)) {
            if (lastUid != uid) {
                MMKV.defaultMMKV()?.putString("LAST_LOGIN_UID", uid)
                AppConst.remoteRecordDB?.clearAll()
                notifyUserChanged(lastUid!!, uid!!)
            }
        }
    }

    private fun notifyUserChanged(lastUid: String, currentUid: String) {
        onAccountEventListener?.onUserChanged(lastUid, currentUid)
    }

    @JvmStatic
    fun saveLoginInfo(loginInfo: LoginResp?): AccountUtil {
        "login info: ${loginInfo?.uid}"._logd("login")
        // clearLoginInfo calls this with null, so every login key is written from null and the
        // user type becomes -1. Returning this lets the calls be chained.
        MMKV.defaultMMKV()?.encode("KEY_LOGIN_USER_INFO", loginInfo)
        MMKV.defaultMMKV()?.putString("KEY_TOKEN", loginInfo?.login)
        MMKV.defaultMMKV()?.putString("KEY_DESKTOP_ID", loginInfo?.zalnolioId)
        MMKV.defaultMMKV()?.putString("KEY_UID", loginInfo?.uid?.toString())
        MMKV.defaultMMKV()?.putInt("KEY_USER_TYPE", loginInfo?.userType ?: -1)
        return this
    }

    @JvmStatic
    fun clearLoginInfo(): AccountUtil {
        // KEY_USER holds the profile from saveUserInfo, which saveLoginInfo never writes, so it
        // has to be removed separately here.
        MMKV.defaultMMKV()?.removeValueForKey("KEY_USER")
        saveLoginInfo(null)
        return this
    }

    @JvmStatic
    fun updateDesktopId(desktopID: String) {
        MMKV.defaultMMKV()?.putString("KEY_DESKTOP_ID", desktopID)
    }

    @JvmStatic
    fun getDesktopId(): String? {
        return MMKV.defaultMMKV()?.getString("KEY_DESKTOP_ID", "")
    }

    @JvmStatic
    fun getToken(): String? {
        val token = MMKV.defaultMMKV()?.getString("KEY_TOKEN", "")
        // An absent token reads as the empty default and is returned as null, so callers only need
        // a null check.
        return if (TextUtils.isEmpty(token)) null else token
    }

    @JvmStatic
    fun getUid(): String? {
        val uid = MMKV.defaultMMKV()?.getString("KEY_UID", "")
        return if (TextUtils.isEmpty(uid)) null else uid
    }

    @JvmStatic
    fun getUserType(): Int? {
        // Gives -1 when no type is stored, and null only when defaultMMKV() yields no store.
        return MMKV.defaultMMKV()?.getInt("KEY_USER_TYPE", -1)
    }

    @JvmStatic
    fun isParent(): Boolean {
        // 1 is TYPE_PARENT. A missing type (-1), TYPE_CHILD or null all count as not parent.
        return getUserType() == 1
    }

    @JvmStatic
    fun isLogined(): Boolean {
        return !TextUtils.isEmpty(getToken())
    }


    @JvmStatic
    fun getLoginInfo(): LoginResp? {
        return MMKV.defaultMMKV()?.decodeParcelable("KEY_LOGIN_USER_INFO", LoginResp::class.java)
    }

    @JvmStatic
    fun saveUserInfo(userInfo: UserInfo) {
        MMKV.defaultMMKV()?.encode("KEY_USER", userInfo)
    }

    @JvmStatic
    fun getUserInfo(): UserInfo? {
        return MMKV.defaultMMKV()?.decodeParcelable("KEY_USER", UserInfo::class.java)
    }

    @JvmStatic
    fun setUserPhone(phone: String?) {
        MMKV.defaultMMKV()?.putString("KEY_USER_PHONE", phone)
    }

    @JvmStatic
    fun getUserPhone(): String? {
        return MMKV.defaultMMKV()?.getString("KEY_USER_PHONE", null)
    }


    object Notify {
        @JvmStatic
        fun isSyncContactOpen(): Boolean {
            // Both switches default to on: a missing key reads as 1, and an absent store falls
            // back to 1.
            val value = MMKV.defaultMMKV()?.getInt("KEY_NOTIFY_SYNC_CONTACT_MESSAGE", 1) ?: 1
            return value == 1
        }

        @JvmStatic
        fun setSyncContactOpen(open: Boolean) {
            MMKV.defaultMMKV()?.putInt("KEY_NOTIFY_SYNC_CONTACT_MESSAGE", _select(open, 1, 0)!!)
        }

        @JvmStatic
        fun setNotifyOpen(open: Boolean) {
            MMKV.defaultMMKV()?.putInt("KEY_NOTIFY_MESSAGE", _select(open, 1, 0)!!)
        }

        @JvmStatic
        fun isNotifyOpen(): Boolean {
            val value = MMKV.defaultMMKV()?.getInt("KEY_NOTIFY_MESSAGE", 1) ?: 1
            return value == 1
        }
    }

}
