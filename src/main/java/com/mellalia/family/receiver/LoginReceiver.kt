/*
 * Listens for the local login-changed broadcast and keeps push in step with the account state. A
 * logged-in user starts or updates push, and a logged-out state disconnects it. A null context is
 * ignored.
 */
package com.mellalia.family.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.util.AccountUtil
import com.mellalia.family.push.PushUtil

/**
 * describe: 登录变化接收器
 *
 */
class LoginReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            if (AccountUtil.isLogined()) {
                _logd("用户登录${AccountUtil.getUid()}", javaClass.simpleName)
                PushUtil.startOrUpdatePush(context)
            } else {
                _logd("用户已退出", javaClass.simpleName)
                PushUtil.disConnect()
            }
        }
    }

    companion object {

        /**
         * Each call registers a new receiver instance, so calling it twice makes every broadcast
         * handled twice.
         */
        fun register(context: Context) {
            val filter = IntentFilter("com.mellalia.family.action.LOGIN_CHANGED")
            LocalBroadcastManager.getInstance(context).registerReceiver(LoginReceiver(), filter)
        }
    }
}
