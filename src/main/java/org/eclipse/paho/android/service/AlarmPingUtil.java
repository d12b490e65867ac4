/*
 * Schedules the next keep-alive ping for a client id. When AlarmPingManager has alarms turned off,
 * the delay goes to its OnPingListener instead. Otherwise an exact wake-up alarm is set, which
 * later delivers AlarmPingReceiver.ACTION_PING with the client id to this app.
 */
package org.eclipse.paho.android.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.mellalia.push.PushManager;
import com.mellalia.push.noalarm.AlarmPingManager;
import com.mellalia.push.noalarm.OnPingListener;
import com.mellalia.util.PushLogUtil;

public class AlarmPingUtil {
    private static final String TAG = "AlarmPingUtil";
    /**
     * The request code is fixed, and the action and package are the same on every call, so every
     * call yields the same PendingIntent. A new alarm therefore replaces the pending one,
     * FLAG_UPDATE_CURRENT swaps in the latest client id, and only one ping alarm is outstanding at
     * a time.
     */
    private static final int REQUEST_CODE = 20210508;

    public static void addAlarm(Long nextPingDelay, String clientId) {
        if (!AlarmPingManager.INSTANCE.getAlarmOpen()) {
            OnPingListener pingListener = AlarmPingManager.INSTANCE.getOnPingListener();
            // With alarms off and no listener registered, this ping is not scheduled at all.
            if (pingListener != null) {
                pingListener.addPing(nextPingDelay);
            }
            return;
        }
        Context context = PushManager.INSTANCE.getContext();
        // Uses time since boot, which counts deep sleep and ignores clock changes; e.g.
        // elapsedRealtime 100000 with a delay of 30000 fires at 130000.
        long triggerAtMillis = SystemClock.elapsedRealtime() + nextPingDelay;
        PushLogUtil.INSTANCE.d(TAG, "set next ping at " + nextPingDelay + "ms  later::" + clientId);
        AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(AlarmPingReceiver.ACTION_PING);
        // 限定投递给本应用，同时投递给已停止的应用
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra(AlarmPingReceiver.KET_CLIENT_ID, clientId);
        try {
            int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingFlags |= PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, pendingFlags);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 在Android M及以上，允许在空闲状态下精确触发
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // 在Android 4.4或更高版本上，使用精确的唤醒方法
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
            } else {
                // 其他版本上，需使用普通的唤醒方法
                alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis, pendingIntent);
            }
            PushLogUtil.INSTANCE.d(TAG, "添加闹钟完成");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
