package com.mellalia.synccontacts.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process

/**
 * MIUI 的"后台弹出界面"权限
 */
object XiaoMiBkWindowPermissionUtil {
    /** MIUI's app-op for starting activities from the background */
    private const val OP_BACKGROUND_START_ACTIVITY = 10021

    /**
     * True when MIUI allows this app to open windows from the background; false on other phones.
     */
    @JvmStatic
    fun isAllowedBkWindow(context: Context): Boolean {
        if (!"Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)) return false
        return try {
            val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val check = AppOpsManager::class.java.getMethod(
                "checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java
            )
            check.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.packageName) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
