/*
 * Starts the app's own push service with an ACTION_PUSH_SERVER intent limited to this package,
 * optionally adding a command code and a client id. Each start call catches and prints any
 * exception, so callers never see a failed start.
 */
package com.mellalia.push.util

import android.content.Context
import android.content.Intent

object PushIntentUtil {
    const val ACTION_PUSH_SERVER = "com.toro.push.mqtt"

    /**
     * Command values sent under KEY_DATA_CMD: checkConnect sends 101 together with a client id,
     * and checkAllConnect sends 102 without one.
     */
    const val CMD_CHECK_CONNECT = 101
    const val CMD_CHECK_CONNECT_ALL = 102
    /**
     * 通知请求操作指令
     */
    const val KEY_DATA_CMD = "cmd"
    /**
     * [KEY_DATA_CMD]==[CMD_CHECK_CONNECT],
     * 需要校验连接的client的id
     */
    const val KEY_DATA_ID_CLIENT = "client_id"

    /**
     * 启动通知推送服务
     */
    fun startPushService(context: Context) {
        try {
            // No extras are added, so the service receives no command.
            context.applicationContext.startService(Intent(ACTION_PUSH_SERVER).apply {setPackage(context.packageName) })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun checkConnect(context: Context,clientId:String) {
        try {
            context.applicationContext.startService(Intent(ACTION_PUSH_SERVER).apply {
                setPackage(context.packageName)
                putExtra(KEY_DATA_CMD,CMD_CHECK_CONNECT)
                putExtra(KEY_DATA_ID_CLIENT,clientId)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun checkAllConnect(context: Context) {
        try {
            context.applicationContext.startService(Intent(ACTION_PUSH_SERVER).apply {
                setPackage(context.packageName)
                putExtra(KEY_DATA_CMD,CMD_CHECK_CONNECT_ALL)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
