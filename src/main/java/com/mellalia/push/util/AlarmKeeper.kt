package com.mellalia.push.util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.mellalia.util._IMLogd

object AlarmKeeper {
    // 闹钟的请求码
    var CODE_REQUEST = 10001
        private set
    /**
     * 设置下次唤醒的时间
     * @param nextTime 单位秒
     */
    fun keepAliveAtNextTime(context: Context, nextTime: Int) {
        var delaySeconds = nextTime
        val alarmManager = context.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Delays under 60 seconds are raised to 60, so the keep-alive alarm always fires at least
        // a minute out.
        if (delaySeconds < 60) {//至少60s
            _IMLogd("不允许设置小于60s的保活闹钟", javaClass.simpleName)
            delaySeconds = 60
        }
        // Wall-clock trigger time in milliseconds. For example, nextTime 300 fires 300 000 ms
        // after now.
        val triggerAtTime = System.currentTimeMillis() + delaySeconds * 1000
        val intent = Intent(PushIntentUtil.ACTION_PUSH_SERVER)
        intent.setPackage(context.packageName)
        intent.putExtra(PushIntentUtil.KEY_DATA_CMD,PushIntentUtil.CMD_CHECK_CONNECT_ALL)
        // The request code and intent are fixed, so each call replaces the pending alarm instead
        // of adding another.
        // Android 12+ wants the mutability said; nothing fills this intent in later.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val pendingIntent = PendingIntent.getService(context, CODE_REQUEST,intent, flags)
        // On 6.0 and later the alarm may fire during Doze. Older releases fall back to setExact,
        // and before KitKat to an inexact set.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//Android 6.0及以上 设置允许在doze下唤醒
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,triggerAtTime,pendingIntent)
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,triggerAtTime,pendingIntent)
        }else{
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent)
        }
        val msg = "下一次唤醒在" + delaySeconds + "s后"
        _IMLogd(msg, javaClass.simpleName)
    }
}
