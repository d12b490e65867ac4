/*
 * Logs every activity lifecycle event of the app as "event:ActivityClassName" under one tag. init
 * registers a single anonymous callback on the given App. Each call adds another callback, so
 * calling it twice would log every event twice.
 */
package com.mellalia.family

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.mellalia.basiclibrary._logd

object AppLifeManager {
    /**
     * Resolves to the object's simple class name.
     */
    internal val TAG = this.javaClass.simpleName
    fun init(app: App) = app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        // Expression bodies return whatever _logd returns, so _logd must return Unit to fit these
        // overrides.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = "onActivityCreated:${activity.javaClass.simpleName}".let { _logd(it, TAG) }

        override fun onActivityStarted(activity: Activity) = "onActivityStarted:${activity.javaClass.simpleName}".let { _logd(it, TAG) }

        override fun onActivityResumed(activity: Activity) = "onActivityResumed:${activity.javaClass.simpleName}".let { _logd(it, TAG) }

        override fun onActivityPaused(activity: Activity) = "onActivityPaused:${activity.javaClass.simpleName}".let { _logd(it, TAG) }

        override fun onActivityStopped(activity: Activity) = "onActivityStopped:${activity.javaClass.simpleName}".let { _logd(it, TAG) }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = "onActivitySaveInstanceState:${activity.javaClass.simpleName}".let { _logd(it, TAG) }

        override fun onActivityDestroyed(activity: Activity) = "onActivityDestroyed:${activity.javaClass.simpleName}".let { _logd(it, TAG) }

    })
}
