/*
 * Handles the alarm broadcast that drives MQTT keep-alive pings. onReceive may take a partial wake
 * lock, then follows the intent's client id through ImManager to that client's ping sender and
 * asks it to check the ping. It falls back to PushManager.keepLive when any link in that chain is
 * missing. The lock is released at the end of onReceive, and its 60-second timeout frees it if
 * release is never reached.
 */
package org.eclipse.paho.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.mellalia.im.ImManager;
import com.mellalia.im.core.client.ImClient;
import com.mellalia.push.PushManager;
import com.mellalia.push.noalarm.AlarmPingManager;
import com.mellalia.util.PushLogUtil;

import org.eclipse.paho.android.service.ext.MqttAndroidClient2;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.android.service.ext.ClientComms2;

public class AlarmPingReceiver extends BroadcastReceiver {

	public static final String ACTION_PING = "org.eclipse.paho.android.service.pingreceiver";
	public static final String KET_CLIENT_ID = "clientId";
	private PowerManager.WakeLock wakelock;


	/**
	 * Does nothing when AlarmPingManager needs no wake lock or when one is already stored.
	 */
	private void acquireWakeLock(Context context) {
		if (AlarmPingManager.INSTANCE.getNeedWakeLock()) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			if (wakelock == null) {
				wakelock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"AlarmPingReceiver");
				//可以保持60S
				wakelock.acquire(60 * 1000);
			}
		}
	}

	private void releaseWakeLock() {
		if (wakelock != null && wakelock.isHeld()) {
			wakelock.release();
		}
		wakelock = null;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		acquireWakeLock(context);
		String clientId = intent.getStringExtra(KET_CLIENT_ID);
		PushLogUtil.INSTANCE.d("AlarmPingReceiver","check ping "+clientId);
		// A missing or empty client id is treated like a failed check, so keepLive still runs.
		if (!TextUtils.isEmpty(clientId) && checkPing(clientId)){
			PushLogUtil.INSTANCE.d("AlarmPingReceiver","check ping ok");
		}else {
			PushLogUtil.INSTANCE.d("AlarmPingReceiver","check ping failed, run  keepAlive");
			PushManager.INSTANCE.keepLive(context.getApplicationContext());
		}
		releaseWakeLock();
	}

	/**
	 * Returns true only when every object from the client down to its ping sender exists and
	 * checkPing was called; it returns false at the first null.
	 */
	public boolean checkPing(String clientId) {
		ImClient iClient = ImManager.INSTANCE.getClient(clientId);
		if (iClient != null) {
			MqttAndroidClient2 client = iClient.getClient();
			if (client != null) {
				ClientComms2 clientComms = client.getClientComms();
				if (clientComms != null) {
					MqttPingSender sender = clientComms.getPingSender();
					if (sender != null) {
						sender.checkPing();
						return true;
					}
				}
			}
		}
		return false;
	}
}
