package org.eclipse.paho.android.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * An MQTT client for the app's code: the connection itself lives in MqttService (bound on the first
 * connect); every action returns a token that completes when the service reports back, and
 * messages, lost connections and trace lines reach the callbacks on the main thread.
 */
public class MqttAndroidClient extends BroadcastReceiver {
	/** When arriving messages are acknowledged to the broker: AUTO_ACK once handed on; MANUAL_ACK is taken as AUTO_ACK. */
	public enum Ack {
		AUTO_ACK, MANUAL_ACK
	}

	private static final String SERVICE_NAME = "org.eclipse.paho.android.service.MqttService";

	protected MqttService mqttService;
	protected String clientHandle;

	private final Context myContext;
	private final String serverURI;
	private final String clientId;
	private final MqttClientPersistence persistence;
	private final Map<String, MqttTokenAndroid> tokenMap = new HashMap<>();
	private int tokenNumber;
	private MqttCallback callback;
	private MqttTraceHandler traceCallback;
	private boolean traceEnabled;
	private boolean receiverRegistered;
	private boolean bindRequested;
	private MqttConnectOptions connectOptions;
	private MqttTokenAndroid connectToken;
	private DisconnectedBufferOptions bufferOpts;
	private String disconnectTokenId;

	private final ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			if (binder instanceof MqttService.MqttServiceBinder) {
				mqttService = ((MqttService.MqttServiceBinder) binder).getService();
				doConnect();
			} else {
				bindRequested = false;
				failConnect(new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED,
						new IllegalStateException("MqttService is not bound")));
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mqttService = null;
			bindRequested = false;
		}
	};

	public MqttAndroidClient(Context context, String serverURI, String clientId) {
		this(context, serverURI, clientId, null, Ack.AUTO_ACK);
	}

	public MqttAndroidClient(Context context, String serverURI, String clientId, Ack ackType) {
		this(context, serverURI, clientId, null, ackType);
	}

	public MqttAndroidClient(Context context, String serverURI, String clientId, MqttClientPersistence persistence) {
		this(context, serverURI, clientId, persistence, Ack.AUTO_ACK);
	}

	public MqttAndroidClient(Context context, String serverURI, String clientId, MqttClientPersistence persistence, Ack ackType) {
		this.myContext = context;
		this.serverURI = serverURI;
		this.clientId = clientId;
		this.persistence = persistence;
	}

	public String getClientId() {
		return clientId;
	}

	public String getServerURI() {
		return serverURI;
	}

	public boolean isConnected() {
		return clientHandle != null && mqttService != null && mqttService.isConnected(clientHandle);
	}

	/** The MQTT client that does the work in the service; null before the first connect. */
	IMqttAsyncClient getAsyncClient() {
		MqttConnection connection = mqttService != null ? mqttService.findClient(clientHandle) : null;
		return connection != null ? connection.getMqttAsyncClient() : null;
	}

	public IMqttToken connect(MqttConnectOptions options, Object userContext, IMqttActionListener callback) {
		MqttTokenAndroid token = new MqttTokenAndroid(this, userContext, callback);
		// A connect after a disconnect keeps the receiver and binding that the disconnect would release.
		disconnectTokenId = null;
		connectOptions = options;
		connectToken = token;
		registerReceiver();
		if (mqttService != null) {
			doConnect();
		} else if (!bindRequested) {
			bindRequested = true;
			Intent intent = new Intent();
			intent.setClassName(myContext, SERVICE_NAME);
			if (!myContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
				bindRequested = false;
				failConnect(new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED,
						new IllegalStateException("MqttService can not be bound")));
			}
		}
		return token;
	}

	private void doConnect() {
		MqttTokenAndroid token = connectToken;
		if (token == null) {
			return;
		}
		connectToken = null;
		if (clientHandle == null) {
			clientHandle = mqttService.getClient(serverURI, clientId, persistence);
		}
		mqttService.setTraceEnabled(traceEnabled);
		mqttService.setTraceCallbackId(clientHandle);
		if (bufferOpts != null) {
			mqttService.setBufferOpts(clientHandle, bufferOpts);
		}
		token.setDelegate(mqttService.connect(clientHandle, connectOptions, storeToken(token)));
	}

	private void failConnect(Exception e) {
		MqttTokenAndroid token = connectToken;
		connectToken = null;
		if (token != null) {
			token.notifyFailure(e);
		}
	}

	public IMqttToken disconnect(long quiesceTimeout, Object userContext, IMqttActionListener callback) {
		MqttTokenAndroid token = new MqttTokenAndroid(this, userContext, callback);
		if (mqttService == null || clientHandle == null) {
			token.notifyFailure(new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED));
			return token;
		}
		String id = storeToken(token);
		disconnectTokenId = id;
		token.setDelegate(mqttService.disconnect(clientHandle, quiesceTimeout, id));
		return token;
	}

	public IMqttToken subscribe(String topic, int qos, Object userContext, IMqttActionListener callback) {
		MqttTokenAndroid token = new MqttTokenAndroid(this, userContext, callback, topic);
		if (mqttService == null || clientHandle == null) {
			token.notifyFailure(new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED));
			return token;
		}
		token.setDelegate(mqttService.subscribe(clientHandle, topic, qos, storeToken(token)));
		return token;
	}

	public IMqttToken unsubscribe(String topic, Object userContext, IMqttActionListener callback) {
		MqttTokenAndroid token = new MqttTokenAndroid(this, userContext, callback, topic);
		if (mqttService == null || clientHandle == null) {
			token.notifyFailure(new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED));
			return token;
		}
		token.setDelegate(mqttService.unsubscribe(clientHandle, topic, storeToken(token)));
		return token;
	}

	public void setCallback(MqttCallback callback) {
		this.callback = callback;
	}

	public void setTraceCallback(MqttTraceHandler traceCallback) {
		this.traceCallback = traceCallback;
	}

	public void setTraceEnabled(boolean traceEnabled) {
		this.traceEnabled = traceEnabled;
		if (mqttService != null) {
			mqttService.setTraceEnabled(traceEnabled);
		}
	}

	public void setBufferOpts(DisconnectedBufferOptions bufferOpts) {
		this.bufferOpts = bufferOpts;
		if (mqttService != null && clientHandle != null) {
			mqttService.setBufferOpts(clientHandle, bufferOpts);
		}
	}

	private void registerReceiver() {
		if (!receiverRegistered) {
			LocalBroadcastManager.getInstance(myContext).registerReceiver(this, new IntentFilter(MqttService.CALLBACK_TO_ACTIVITY));
			receiverRegistered = true;
		}
	}

	private void releaseResources() {
		if (receiverRegistered) {
			LocalBroadcastManager.getInstance(myContext).unregisterReceiver(this);
			receiverRegistered = false;
		}
		if (bindRequested) {
			myContext.unbindService(serviceConnection);
			bindRequested = false;
		}
		mqttService = null;
		clientHandle = null;
	}

	private synchronized String storeToken(MqttTokenAndroid token) {
		String id = Integer.toString(++tokenNumber);
		tokenMap.put(id, token);
		return id;
	}

	private synchronized MqttTokenAndroid removeToken(String id) {
		return id == null ? null : tokenMap.remove(id);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle data = intent.getExtras();
		if (data == null || clientHandle == null || !clientHandle.equals(data.getString(MqttService.KEY_HANDLE))) {
			return;
		}
		String action = data.getString(MqttService.KEY_ACTION);
		Throwable exception = (Throwable) data.getSerializable(MqttService.KEY_EXCEPTION);
		if (MqttService.ACTION_MESSAGE_ARRIVED.equals(action)) {
			messageArrived(data);
		} else if (MqttService.ACTION_CONNECTION_LOST.equals(action)) {
			if (callback != null) {
				callback.connectionLost(exception);
			}
		} else if (MqttService.ACTION_TRACE.equals(action)) {
			trace(data, exception);
		} else {
			String tokenId = data.getString(MqttService.KEY_TOKEN);
			MqttTokenAndroid token = removeToken(tokenId);
			if (token != null) {
				if (data.getBoolean(MqttService.KEY_OK)) {
					token.notifyComplete();
				} else {
					token.notifyFailure(exception);
				}
			}
			if (tokenId != null && tokenId.equals(disconnectTokenId)) {
				disconnectTokenId = null;
				if (data.getBoolean(MqttService.KEY_OK) && connectToken == null) {
					releaseResources();
				}
			}
		}
	}

	private void messageArrived(Bundle data) {
		if (callback == null) {
			return;
		}
		final boolean duplicate = data.getBoolean(MqttService.KEY_DUPLICATE);
		MqttMessage message = new MqttMessage(data.getByteArray(MqttService.KEY_PAYLOAD)) {
			{
				setDuplicate(duplicate);
			}
		};
		message.setQos(data.getInt(MqttService.KEY_QOS));
		message.setRetained(data.getBoolean(MqttService.KEY_RETAINED));
		message.setId(data.getInt(MqttService.KEY_MESSAGE_ID));
		try {
			callback.messageArrived(data.getString(MqttService.KEY_TOPIC), message);
		} catch (Exception e) {
			if (traceCallback != null) {
				traceCallback.traceException("MqttAndroidClient", "messageArrived", e);
			}
		}
	}

	private void trace(Bundle data, Throwable exception) {
		MqttTraceHandler handler = traceCallback;
		if (handler == null) {
			return;
		}
		String severity = data.getString(MqttService.KEY_SEVERITY);
		String tag = String.valueOf(data.getString(MqttService.KEY_TAG));
		String message = String.valueOf(data.getString(MqttService.KEY_MESSAGE));
		if ("exception".equals(severity)) {
			handler.traceException(tag, message, exception instanceof Exception ? (Exception) exception : new Exception(exception));
		} else if ("error".equals(severity)) {
			handler.traceError(tag, message);
		} else {
			handler.traceDebug(tag, message);
		}
	}
}
