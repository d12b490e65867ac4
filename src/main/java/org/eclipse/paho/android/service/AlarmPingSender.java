package org.eclipse.paho.android.service;

import com.mellalia.push.noalarm.AlarmPingManager;
import com.mellalia.push.noalarm.OnPingListener;

import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.ClientComms;

/**
 * The ping sender of every MqttConnection. Each next ping goes to AlarmPingUtil (an alarm to
 * AlarmPingReceiver, or AlarmPingManager.onPingListener when alarms are off); when it fires,
 * checkPing() lets the client send the ping if the keep-alive is due. start()/stop() tell
 * AlarmPingManager.onPingListener that the connection went up or down.
 */
class AlarmPingSender implements MqttPingSender {
	private ClientComms comms;

	@Override
	public void init(ClientComms comms) {
		this.comms = comms;
	}

	@Override
	public void start() {
		schedule(comms.getKeepAlive());
		OnPingListener listener = AlarmPingManager.INSTANCE.getOnPingListener();
		if (listener != null) {
			listener.start();
		}
	}

	@Override
	public void stop() {
		OnPingListener listener = AlarmPingManager.INSTANCE.getOnPingListener();
		if (listener != null) {
			listener.close();
		}
	}

	@Override
	public void schedule(long delayInMilliseconds) {
		AlarmPingUtil.addAlarm(delayInMilliseconds, comms.getClient().getClientId());
	}

	@Override
	public void checkPing() {
		comms.checkForActivity();
	}
}
