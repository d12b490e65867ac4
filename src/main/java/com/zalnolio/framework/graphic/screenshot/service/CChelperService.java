/*
 * Starts and stops a remote-assistance session through string actions sent to onStartCommand. The
 * start action can promote the service to the foreground with a notification, and it registers
 * this instance with RemoteServiceManager. The remote-stop action only unregisters the instance,
 * while the stop-service action ends the service. onDestroy unregisters and leaves the foreground,
 * so the manager's reference is cleared when the service dies.
 */
package com.zalnolio.framework.graphic.screenshot.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.zalnolio.framework.utils.LogUtil;

public class CChelperService extends Service {
    /**
     * Derived from the class's identity hash, so the notification id and the action suffixes below
     * stay fixed only within one process run. Senders should build intents from these constants
     * rather than from literal strings.
     */
    private static final int ONGOING_NOTIFICATION = CChelperService.class.hashCode();

    private static final String CHANNEL_NAME = "远程协助服务";
    private static final String CHANNEL_ID = CChelperService.class.getSimpleName() + "_family";

    public static final String ACTION_START_REMOTESERVICE = "action_start_remoteService_"
            + CChelperService.class.hashCode();
    public static final String ACTION_STOP_REMOTESERVICE = "action_stop_remoteService_"
            + CChelperService.class.hashCode();
    public static final String ACTION_STOP_SERVICE = "action_stop_Service_"
            + CChelperService.class.hashCode();

    /**
     * Set from the start intent's extra, and it decides whether stopForeground runs on teardown.
     */
    boolean isForeground = false;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.D("------CChelperService onCreate");
        if (isForeground) {
            stopForeground(true);
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.D("------onDestroy");
        RemoteServiceManager.getInstance().setService(null);
        if (isForeground) {
            stopForeground(true);
        }
        isForeground = false;
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtil.D("-----onstart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.D("onStartCommand ");
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                handleCommand(action, intent);
            }
        }
        // The base implementation also calls onStart, which is why the onStart log follows each
        // command. It also supplies the default restart mode.
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleCommand(String action, Intent intent) {
        LogUtil.D(" handleCommand " + action);
        if (ACTION_START_REMOTESERVICE.equals(action)) {
            // A second start is ignored while the manager already reports a running service, so
            // the foreground flag and notification from the first start stay in place.
            if (RemoteServiceManager.getInstance().isServiceRunning()) {
                return;
            }

            // Defaults to true, so callers must pass false explicitly to keep the service in the
            // background.
            isForeground = intent.getBooleanExtra("isForeground", true);
            if (isForeground) {
                Log.d("CCHelperService", "开启前台服务");
                startForgroundService();
            }

            RemoteServiceManager.getInstance().setService(this);
        } else if (ACTION_STOP_REMOTESERVICE.equals(action)) {
            // The service keeps running; only ACTION_STOP_SERVICE stops it, and onDestroy then
            // clears the manager again.
            RemoteServiceManager.getInstance().setService(null);
        } else if (ACTION_STOP_SERVICE.equals(action)) {
            stopSelf();
        }
    }

    private void startForgroundService() {
        Notification notification;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8.0 and later need a notification channel before posting. Creating a channel
        // with an existing id only updates it, so repeating this on each start adds no new
        // channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = CHANNEL_ID;
            NotificationChannel channel = new NotificationChannel(channelId,
                    CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);

            Notification.Builder builder = new Notification.Builder(this, channelId)
                    .setContentTitle("远程协助")
                    .setContentText("正在进行远程协助");
            notification = builder.build();
            startForeground(ONGOING_NOTIFICATION, notification);
        } else {
                notification = new Notification.Builder(this)
                        .setContentTitle("远程协助")
                        .setContentText("正在进行远程协助")
                        .build();
                 startForeground(ONGOING_NOTIFICATION, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients reach the service only through start intents.
        return null;
    }

}
