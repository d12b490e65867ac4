package org.eclipse.paho.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service that owns the MQTT connections of the app's MqttAndroidClients (bound by them), one
 * MqttConnection per client handle. Results and arrivals go back to the clients as local
 * broadcasts (CALLBACK_TO_ACTIVITY) and are handled on the main thread.
 */
public class MqttService extends Service {
	static final String CALLBACK_TO_ACTIVITY = "org.eclipse.paho.android.service.callbackToActivity";
	static final String KEY_HANDLE = "clientHandle";
	static final String KEY_ACTION = "action";
	static final String KEY_OK = "ok";
	static final String KEY_TOKEN = "activityToken";
	static final String KEY_EXCEPTION = "exception";
	static final String KEY_TOPIC = "destinationName";
	static final String KEY_PAYLOAD = "payload";
	static final String KEY_QOS = "qos";
	static final String KEY_RETAINED = "retained";
	static final String KEY_DUPLICATE = "duplicate";
	static final String KEY_MESSAGE_ID = "messageId";
	static final String KEY_SEVERITY = "severity";
	static final String KEY_TAG = "tag";
	static final String KEY_MESSAGE = "message";

	static final String ACTION_CONNECT = "connect";
	static final String ACTION_DISCONNECT = "disconnect";
	static final String ACTION_SUBSCRIBE = "subscribe";
	static final String ACTION_UNSUBSCRIBE = "unsubscribe";
	static final String ACTION_MESSAGE_ARRIVED = "messageArrived";
	static final String ACTION_CONNECTION_LOST = "connectionLost";
	static final String ACTION_TRACE = "trace";

	private final Map<String, MqttConnection> connections = new ConcurrentHashMap<>();
	private volatile boolean traceEnabled;
	private volatile String traceCallbackId;

	/** Makes (once) the connection for serverURI + clientId and returns its handle. */
	public String getClient(String serverURI, String clientId, MqttClientPersistence persistence) {
		String handle = serverURI + ":" + clientId;
		connections.computeIfAbsent(handle, h -> new MqttConnection(this, serverURI, clientId, persistence, h));
		return handle;
	}

	public MqttConnection findClient(String clientHandle) {
		return clientHandle == null ? null : connections.get(clientHandle);
	}

	IMqttToken connect(String clientHandle, MqttConnectOptions options, String activityToken) {
		return findClient(clientHandle).connect(options, activityToken);
	}

	IMqttToken disconnect(String clientHandle, long quiesceTimeout, String activityToken) {
		return findClient(clientHandle).disconnect(quiesceTimeout, activityToken);
	}

	IMqttToken subscribe(String clientHandle, String topic, int qos, String activityToken) {
		return findClient(clientHandle).subscribe(topic, qos, activityToken);
	}

	IMqttToken unsubscribe(String clientHandle, String topic, String activityToken) {
		return findClient(clientHandle).unsubscribe(topic, activityToken);
	}

	boolean isConnected(String clientHandle) {
		MqttConnection connection = findClient(clientHandle);
		return connection != null && connection.isConnected();
	}

	void setBufferOpts(String clientHandle, DisconnectedBufferOptions options) {
		MqttConnection connection = findClient(clientHandle);
		if (connection != null) {
			connection.setBufferOpts(options);
		}
	}

	void setTraceEnabled(boolean traceEnabled) {
		this.traceEnabled = traceEnabled;
	}

	void setTraceCallbackId(String traceCallbackId) {
		this.traceCallbackId = traceCallbackId;
	}

	/** Sends a result or an event of the connection clientHandle to its MqttAndroidClient. */
	void callbackToActivity(String clientHandle, boolean ok, Bundle data) {
		Intent intent = new Intent(CALLBACK_TO_ACTIVITY);
		intent.putExtras(data);
		intent.putExtra(KEY_HANDLE, clientHandle);
		intent.putExtra(KEY_OK, ok);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	void traceDebug(String tag, String message) {
		trace("debug", tag, message, null);
	}

	void traceError(String tag, String message) {
		trace("error", tag, message, null);
	}

	void traceException(String tag, String message, Exception e) {
		trace("exception", tag, message, e);
	}

	private void trace(String severity, String tag, String message, Exception e) {
		String id = traceCallbackId;
		if (traceEnabled && id != null) {
			Bundle data = new Bundle();
			data.putString(KEY_ACTION, ACTION_TRACE);
			data.putString(KEY_SEVERITY, severity);
			data.putString(KEY_TAG, tag);
			data.putString(KEY_MESSAGE, message);
			data.putSerializable(KEY_EXCEPTION, e);
			callbackToActivity(id, true, data);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new MqttServiceBinder(this);
	}

	@Override
	public void onDestroy() {
		for (MqttConnection connection : connections.values()) {
			connection.close();
		}
		connections.clear();
		super.onDestroy();
	}

	/** What bindService hands to MqttAndroidClient. */
	public static class MqttServiceBinder extends Binder {
		private final MqttService service;

		MqttServiceBinder(MqttService service) {
			this.service = service;
		}

		public MqttService getService() {
			return service;
		}
	}
}
