package org.eclipse.paho.android.service;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

/**
 * The token MqttAndroidClient hands out for one action; it completes when MqttService reports the
 * result. What only the MQTT client knows (ids, granted QoS, reply) comes from the client's own
 * token once the service has started the action.
 */
class MqttTokenAndroid implements IMqttToken {
	private final MqttAndroidClient client;
	private final String[] topics;
	private final Object lock = new Object();
	private volatile Object userContext;
	private volatile IMqttActionListener listener;
	private volatile IMqttToken delegate;
	private volatile boolean complete;
	private volatile MqttException exception;

	MqttTokenAndroid(MqttAndroidClient client, Object userContext, IMqttActionListener listener, String... topics) {
		this.client = client;
		this.userContext = userContext;
		this.listener = listener;
		this.topics = topics;
	}

	void setDelegate(IMqttToken delegate) {
		this.delegate = delegate;
	}

	void notifyComplete() {
		synchronized (lock) {
			complete = true;
			lock.notifyAll();
		}
		IMqttActionListener l = listener;
		if (l != null) {
			l.onSuccess(this);
		}
	}

	void notifyFailure(Throwable e) {
		Throwable cause = e != null ? e : new MqttException(MqttException.REASON_CODE_UNEXPECTED_ERROR);
		synchronized (lock) {
			complete = true;
			exception = cause instanceof MqttException ? (MqttException) cause : new MqttException(cause);
			lock.notifyAll();
		}
		IMqttActionListener l = listener;
		if (l != null) {
			l.onFailure(this, cause);
		}
	}

	@Override
	public void waitForCompletion() throws MqttException {
		waitForCompletion(-1);
	}

	@Override
	public void waitForCompletion(long timeout) throws MqttException {
		synchronized (lock) {
			long end = System.currentTimeMillis() + timeout;
			while (!complete) {
				long left = timeout < 0 ? 0 : end - System.currentTimeMillis();
				if (timeout >= 0 && left <= 0) {
					throw new MqttException(MqttException.REASON_CODE_CLIENT_TIMEOUT);
				}
				try {
					lock.wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw new MqttException(e);
				}
			}
			if (exception != null) {
				throw exception;
			}
		}
	}

	@Override
	public boolean isComplete() {
		return complete;
	}

	@Override
	public MqttException getException() {
		return exception;
	}

	@Override
	public void setActionCallback(IMqttActionListener listener) {
		this.listener = listener;
	}

	@Override
	public IMqttActionListener getActionCallback() {
		return listener;
	}

	@Override
	public IMqttAsyncClient getClient() {
		return client.getAsyncClient();
	}

	@Override
	public String[] getTopics() {
		return topics;
	}

	@Override
	public void setUserContext(Object userContext) {
		this.userContext = userContext;
	}

	@Override
	public Object getUserContext() {
		return userContext;
	}

	@Override
	public int getMessageId() {
		IMqttToken d = delegate;
		return d != null ? d.getMessageId() : 0;
	}

	@Override
	public int[] getGrantedQos() {
		IMqttToken d = delegate;
		return d != null ? d.getGrantedQos() : null;
	}

	@Override
	public boolean getSessionPresent() {
		IMqttToken d = delegate;
		return d != null && d.getSessionPresent();
	}

	@Override
	public MqttWireMessage getResponse() {
		IMqttToken d = delegate;
		return d != null ? d.getResponse() : null;
	}
}
