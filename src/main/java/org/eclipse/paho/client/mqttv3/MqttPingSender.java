package org.eclipse.paho.client.mqttv3;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;

/**
 * Own copy of the served mqttv3 1.2.5 interface (same four members, which the jar's classes call),
 * plus checkPing(): the app's alarm (AlarmPingReceiver, push.noalarm.AlarmPingManager) asks the
 * client's ping sender to send a ping now if the keep-alive is due. This file takes the place of
 * the jar's MqttPingSender on the class path.
 */
public interface MqttPingSender {
	/** The comms whose ClientState this sender pings for. */
	void init(ClientComms comms);

	/** The connection is up: start pinging. */
	void start();

	/** The connection is down: stop pinging. */
	void stop();

	/** Ping again after delayInMilliseconds. */
	void schedule(long delayInMilliseconds);

	/** Send a ping now if the keep-alive interval has passed without traffic. */
	void checkPing();
}
