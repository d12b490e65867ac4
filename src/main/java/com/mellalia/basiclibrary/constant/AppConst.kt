package com.mellalia.basiclibrary.constant

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.tencent.mmkv.MMKV

/**
 * 全局常量: the application, its caches and switches.
 */
object AppConst {
    var application: Application? = null

    /** 页面临时缓存 */
    val cacheSp: SPUtils by lazy { SPUtils.getInstance("cache_sp") }

    /** 未接听的远程协助记录 */
    @JvmStatic
    val remoteRecordDB: MMKV? by lazy { MMKV.mmkvWithID("remote_record") }

    private var startedActivities = 0

    fun init(app: Application) {
        application = app
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** 日志开关，关于页面连点五次切换 */
    fun isLogOn() = MMKV.defaultMMKV()?.getBoolean("log_switch", false) ?: false

    fun isDebug() = (application?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun appIsOnForground() = startedActivities > 0
}
