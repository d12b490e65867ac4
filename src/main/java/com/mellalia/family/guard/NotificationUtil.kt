package com.mellalia.family.guard

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.mellalia.family.R
import com.mellalia.family.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NotificationUtil {

    private const val GUARD_SERVICE_NOTIFICATION_CHANNEL_ID = "guard"
    private const val GUARD_SERVICE_NOTIFICATION_CHANNEL_NAME = "守护服务"
    /**
     * Must stay different from the id 272 used for home alerts, so an alert never replaces the
     * ongoing foreground notification.
     */
    const val GUARD_SERVICE_NOTIFICATION = 256

    private const val NOTIFICATION_CHANNEL_ID = "family_notification"
    private const val NOTIFICATION_CHANNEL_NAME = "普通通知"

    fun createGuardNotification(context: Context): Notification {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; re-creating an existing id keeps the user's
        // settings, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                GUARD_SERVICE_NOTIFICATION_CHANNEL_ID,
                GUARD_SERVICE_NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(context, GUARD_SERVICE_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
        .setWhen(System.currentTimeMillis())
            .setContentTitle("好儿女守护服务")
            .setContentText("正在守护您的安全")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .build()

        return notification
    }

    fun showHomeProNotification(context: Context, msgText:String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(channel)
        }
        val intent = Intent(context, MainActivity::class.java)
        // If MainActivity is already on top it is reused rather than stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notification =  NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setWhen(System.currentTimeMillis())
        .setContentText("好儿女")
            .setContentIntent(pendingIntent)
            .setCustomContentView(getNotificationBigView(context,msgText))
            .setCustomBigContentView(getNotificationBigView(context,msgText))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setDefaults(Notification.DEFAULT_ALL)
        .setAutoCancel(true)
        .build()
        // A fixed id means each new alert replaces the previous one instead of stacking.
        notificationManager.notify(
            272,
            notification
        )
    }
    private fun getNotificationBigView(context:Context,msgText: String): RemoteViews {
        val remoteView =
            RemoteViews(context.packageName, R.layout.notifyication_big_view)
        remoteView.setTextViewText(R.id.content,msgText)
        // Shows the build time in the device locale, for example "08:05".
        remoteView.setTextViewText(R.id.time,SimpleDateFormat("HH:mm",Locale.getDefault()).format(Date()))

        return remoteView
    }
}
