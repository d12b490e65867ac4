/*
 * Reports whether the stored sp_last_show_protected_version differs from the running app's
 * versionCode; the check turns false once that key holds the current version.
 */
package com.mellalia.family.util

import com.blankj.utilcode.util.AppUtils
import com.mellalia.basiclibrary._logd
import com.tencent.mmkv.MMKV

object InitUtil {


    @JvmStatic
    fun needShowProtected(): Boolean {
        val lastShowProtVersion = MMKV.defaultMMKV()?.getInt("sp_last_show_protected_version", 0)

        val appVersionCode = AppUtils.getAppVersionCode()

        "needShowProtected:$lastShowProtVersion ; ${appVersionCode}"._logd(javaClass.simpleName)

        return lastShowProtVersion == null || appVersionCode != lastShowProtVersion
    }
}
