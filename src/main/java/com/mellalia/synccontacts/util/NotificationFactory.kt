package com.mellalia.synccontacts.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.mellalia.synccontacts.R

/**
 * 同步联系人的通知：点击进入主界面并检查同步联系人
 */
class NotificationFactory(context: Context, private var manager: NotificationManager?) {
    private var context: Context? = context.applicationContext

    companion object {
        private const val CHANNEL_ID = "sync_contact"
        private const val NOTIFY_ID = 0x5C01

        /** MainActivity.checkAction 读取的动作 */
        const val ACTION_CHECK_SYNC_CONTACT = "com.mellalia.family.action.ACTION_CHECK_SYNC_CONTACT"
    }

    fun show(title: String, content: String) {
        val ctx = context ?: return
        val nm = manager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(NotificationChannel(CHANNEL_ID, "同步联系人", NotificationManager.IMPORTANCE_HIGH))
        }
        // MainActivity is named by class name, as SingleSelectContactActivity names the app's screens.
        val intent = Intent(ACTION_CHECK_SYNC_CONTACT)
            .setComponent(ComponentName(ctx, "com.mellalia.family.ui.MainActivity"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        val notification = NotificationCompat.Builder(ctx, CHANNEL_ID)
            .setSmallIcon(R.drawable.sc_ic_notification)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(ctx, NOTIFY_ID, intent, flags))
            .build()
        nm.notify(NOTIFY_ID, notification)
    }

    fun cancelNotify() {
        manager?.cancel(NOTIFY_ID)
    }

    /**
     * Lets go of the context and manager; a notification already shown stays.
     */
    fun clear() {
        context = null
        manager = null
    }
}
