package org.eclipse.paho.android.service;

import android.os.Bundle;

import org.eclipse.paho.android.service.ext.MqttAsyncClient2;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * One MQTT connection inside MqttService: an MqttAsyncClient2 (made on the first connect, with an
 * AlarmPingSender) whose results and messages are sent back to the MqttAndroidClient through
 * MqttService.callbackToActivity. A message counts as delivered (and is acknowledged) once it has
 * been handed on.
 */
public class MqttConnection implements MqttCallback {
	private static final String TAG = "MqttConnection";
	private final MqttService service;
	private final String serverURI;
	private final String clientId;
	private final MqttClientPersistence persistence;
	private final String clientHandle;
	private volatile MqttAsyncClient2 client;
	private DisconnectedBufferOptions bufferOpts;

	MqttConnection(MqttService service, String serverURI, String clientId, MqttClientPersistence persistence, String clientHandle) {
		this.service = service;
		this.serverURI = serverURI;
		this.clientId = clientId;
		this.persistence = persistence;
		this.clientHandle = clientHandle;
	}

	/** Null until the first connect. */
	public MqttAsyncClient2 getMqttAsyncClient() {
		return client;
	}

	IMqttToken connect(MqttConnectOptions options, String activityToken) {
		service.traceDebug(TAG, "connect " + serverURI + " as " + clientId);
		IMqttActionListener listener = replyTo(MqttService.ACTION_CONNECT, activityToken);
		try {
			if (client == null) {
				MqttAsyncClient2 c = new MqttAsyncClient2(serverURI, clientId, persistence, new AlarmPingSender());
				c.setCallback(this);
				if (bufferOpts != null) {
					c.setBufferOpts(bufferOpts);
				}
				client = c;
			}
			return client.connect(options, null, listener);
		} catch (Exception e) {
			listener.onFailure(null, e);
			return null;
		}
	}

	IMqttToken disconnect(long quiesceTimeout, String activityToken) {
		IMqttActionListener listener = replyTo(MqttService.ACTION_DISCONNECT, activityToken);
		try {
			if (client == null) {
				throw new IllegalStateException("not connected");
			}
			return client.disconnect(quiesceTimeout, null, listener);
		} catch (Exception e) {
			listener.onFailure(null, e);
			return null;
		}
	}

	IMqttToken subscribe(String topic, int qos, String activityToken) {
		IMqttActionListener listener = replyTo(MqttService.ACTION_SUBSCRIBE, activityToken);
		try {
			return client.subscribe(topic, qos, null, listener);
		} catch (Exception e) {
			listener.onFailure(null, e);
			return null;
		}
	}

	IMqttToken unsubscribe(String topic, String activityToken) {
		IMqttActionListener listener = replyTo(MqttService.ACTION_UNSUBSCRIBE, activityToken);
		try {
			return client.unsubscribe(topic, null, listener);
		} catch (Exception e) {
			listener.onFailure(null, e);
			return null;
		}
	}

	boolean isConnected() {
		MqttAsyncClient2 c = client;
		return c != null && c.isConnected();
	}

	void setBufferOpts(DisconnectedBufferOptions options) {
		bufferOpts = options;
		if (client != null) {
			client.setBufferOpts(options);
		}
	}

	/** Drops the connection for good (the service is going away). */
	void close() {
		MqttAsyncClient2 c = client;
		client = null;
		if (c != null) {
			try {
				if (c.isConnected()) {
					c.disconnectForcibly(0, 1000);
				}
				c.close();
			} catch (Exception e) {
				service.traceException(TAG, "close", e);
			}
		}
	}

	private IMqttActionListener replyTo(final String action, final String activityToken) {
		return new IMqttActionListener() {
			@Override
			public void onSuccess(IMqttToken asyncActionToken) {
				service.callbackToActivity(clientHandle, true, result(action, activityToken, null));
			}

			@Override
			public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
				service.traceError(TAG, action + " failed: " + exception);
				service.callbackToActivity(clientHandle, false, result(action, activityToken, exception));
			}
		};
	}

	private static Bundle result(String action, String activityToken, Throwable exception) {
		Bundle data = new Bundle();
		data.putString(MqttService.KEY_ACTION, action);
		data.putString(MqttService.KEY_TOKEN, activityToken);
		data.putSerializable(MqttService.KEY_EXCEPTION, exception);
		return data;
	}

	@Override
	public void connectionLost(Throwable cause) {
		service.traceDebug(TAG, "connection lost: " + cause);
		service.callbackToActivity(clientHandle, true, result(MqttService.ACTION_CONNECTION_LOST, null, cause));
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) {
		service.traceDebug(TAG, "message arrived on " + topic);
		Bundle data = result(MqttService.ACTION_MESSAGE_ARRIVED, null, null);
		data.putString(MqttService.KEY_TOPIC, topic);
		data.putByteArray(MqttService.KEY_PAYLOAD, message.getPayload());
		data.putInt(MqttService.KEY_QOS, message.getQos());
		data.putBoolean(MqttService.KEY_RETAINED, message.isRetained());
		data.putBoolean(MqttService.KEY_DUPLICATE, message.isDuplicate());
		data.putInt(MqttService.KEY_MESSAGE_ID, message.getId());
		service.callbackToActivity(clientHandle, true, data);
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		// The app publishes nothing.
	}
}
