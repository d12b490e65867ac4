/*
 * Schedules broadcast alarms through AlarmManager that wake the device and may fire while idle,
 * either after a delay on the elapsed-realtime clock or at an absolute wall-clock time. Each alarm
 * wraps the given intent in an immutable broadcast PendingIntent keyed by its request code.
 * Scheduling again with the same code and a matching intent updates the extras and replaces the
 * earlier alarm. addPing builds the app's ping intent and sends it through the delay path.
 */
package com.mellalia.basiclibrary.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

import androidx.core.app.AlarmManagerCompat

import com.mellalia.basiclibrary._logd
import com.mellalia.basiclibrary.constant.AppConst

import kotlin.jvm.JvmStatic

object AlarmTaskUtil {
    const val REQUEST_CODE_PING = 8000
    const val DATA_CODE_PING = 8000


    @JvmStatic
    fun addAlarmElapsed(context: Context, requestCode: Int, intent: Intent, delayTime: Long, exact: Boolean = true) {
        // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes; a
        // delayTime of 60000 fires one minute from now.
        val triggerTime = SystemClock.elapsedRealtime() + delayTime
        // If the service is not an AlarmManager, nothing is scheduled and no error is raised.
        val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        manager?.let {
            val operation = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (exact) {
                AlarmManagerCompat.setExactAndAllowWhileIdle(manager, AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, operation)
            } else {
                AlarmManagerCompat.setAndAllowWhileIdle(manager, AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, operation)
            }
        }
    }


    /**
     * time is absolute milliseconds since the epoch on the RTC clock, so changing the device clock
     * moves when the alarm fires.
     */
    @JvmStatic
    fun addAlarmWakeup(context: Context, requestCode: Int, intent: Intent, time: Long, exact: Boolean = true) {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        manager?.let {
            val operation = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            if (exact) {
                AlarmManagerCompat.setExactAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, time, operation)
            } else {
                AlarmManagerCompat.setAndAllowWhileIdle(manager, AlarmManager.RTC_WAKEUP, time, operation)
            }
        }
    }


    fun addPing(nextTime: Long, hasNext: Boolean) {
        // Without an application context the ping is skipped silently.
        val application = AppConst.application ?: return
        val intent = Intent("con.iwith.family.action.TimerTaskReceiver")
        // Limiting the intent to this package makes the broadcast explicit, so only this app's
        // receivers get it.
        intent.setPackage(application.packageName)
        intent.putExtra("code", DATA_CODE_PING)
        intent.putExtra("hasNext", hasNext)
        // nextTime is a delay from now, not a point in time. The fixed REQUEST_CODE_PING means
        // each call replaces any ping still pending.
        addAlarmElapsed(
            context = application,
            requestCode = REQUEST_CODE_PING,
            intent = intent,
            delayTime = nextTime,
            exact = true
        )
        "addPing($nextTime,$hasNext)"._logd(javaClass.simpleName)
    }
}
