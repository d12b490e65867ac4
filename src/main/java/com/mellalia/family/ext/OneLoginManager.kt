/*
 * Drives a one-tap login through SubSDK: initialize, fetch an access code, then fetch a login
 * token, with each outcome sent only to the one optional listener. The listener is read when each
 * SDK callback fires, so results go to whichever listener is set at that moment. The token step
 * branches on network type, and successful token text is parsed from JSON before the matching
 * success callback runs.
 */
package com.mellalia.family.ext

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.mellalia.family.BuildConfig
import com.mellalia.family.ui.onelogin.CmOneLoginViewConfig
import com.mellalia.family.ui.onelogin.OneLoginViewConfig
import com.callenex.onelogin.sdk.client.SubSDK

class OneLoginManager {
    private val TAG = "[一键登录]"

    fun log(content: String) {
        Log.e(TAG, "---->>> $content")
    }

    var listener: OnOneLoginListener? = null

    fun setOnOneLoginListener(listener: OnOneLoginListener? = null) {
        this.listener = listener
    }

    fun init(context: Context) {
        SubSDK.setTimeout(5000) // 设置超时时间
        SubSDK.init(
            context,
            BuildConfig.ONE_LOGIN_APP_ID,
            BuildConfig.ONE_LOGIN_APP_KEY
        ) { success, result ->
            log("一键登录，初始化结果：$success , $result")
            if (success) {
                // If no listener is set, the init result is only logged.
                listener?.initSuccess()
            } else {
                listener?.initFailed()
            }
        }
    }

    fun getLoginAccessCode(context: Context) {
        SubSDK.getLoginAccessCode(context) { success, result ->
            log("AccessCode: success: $success ,result: $result")
            if (success) {
                listener?.onLoginAccessCodeSuccess()
            } else {
                listener?.onLoginAccessCodeFailed()
            }
        }
    }

    /**
     * height is passed only to the type-1 config; types 2 and 3 ignore it.
     */
    fun getLoginToken(context: Context, height: Int = -1) {
        // 1: 中国移动, 2/3: 联通/电信, 其他: 不支持
        when (SubSDK.getNetworkType(context)) {
            1 -> {
                SubSDK.getLoginToken(context, CmOneLoginViewConfig.initConfig(context, height).build()) { success, result ->
                    log("中国移动，获取token，是否成功success: $success ,结果：$result")
                    // A reported success with a null or blank result is handled as a failure.
                    if (success && !result.isNullOrBlank()) {
                        parseLoginToken(result, true)
                    } else {
                        // Only this branch detects a cancel, by matching a literal substring of
                        // the raw result text; any other failure goes to onLoginTokenFailed.
                        if (result.contains("\"resultCode\":\"200020\"")) {//用户一键登录取消
                            listener?.onOneLoginCancel()
                        } else {
                            listener?.onLoginTokenFailed()
                        }
                    }
                }
            }

            2, 3 -> {
                SubSDK.getLoginToken(context, OneLoginViewConfig.initXmlConfig(context)) { success, result ->
                    log("联通/电信，获取token，是否成功success: $success ,结果：$result")
                    if (success && !result.isNullOrBlank()) {
                        parseLoginToken(result, false)
                    } else {
                        listener?.onLoginTokenFailed()
                    }
                }
            }

            else -> {
                // Unsupported network types fail without calling the SDK.
                listener?.onLoginTokenFailed()
            }
        }
    }

    private fun parseLoginToken(result: String, cm: Boolean) {
        val oneLoginEntry = GsonUtils.fromJson(result, OneLoginEntry::class.java)
        // Falls back to "-1" when others is absent or gwAuth is null or empty, so callbacks always
        // get a non-empty value.
        val gwAuth = if (oneLoginEntry.others != null && !TextUtils.isEmpty(oneLoginEntry.others.gwAuth)) {
            oneLoginEntry.others.gwAuth //is认证网关的key
        } else {
            "-1"
        }
        if (cm) {
            // cm is true only when called from the type-1 branch.
            listener?.onLoginTokenCMSuccess(oneLoginEntry.token, oneLoginEntry.operator, gwAuth)
        } else {
            listener?.onLoginTokenSuccess(oneLoginEntry.token, oneLoginEntry.operator, gwAuth)
        }
    }
}
