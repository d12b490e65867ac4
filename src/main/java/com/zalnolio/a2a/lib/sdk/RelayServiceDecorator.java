/*
 * Fans out relay events from one RelayService to any number of registered listeners, and forwards
 * outgoing custom data to that service. setRelayService attaches a single adapter whose callbacks
 * route to the protected dispatch methods. Each dispatch method copies the listener list under its
 * lock and notifies the copies outside it. Sending and releasing do nothing until a service has
 * been set.
 */
package com.zalnolio.a2a.lib.sdk;

import com.zalnolio.a2a.sdk.base.RelayService;

import java.util.ArrayList;
import java.util.List;

public class RelayServiceDecorator {

	private RelayService relayService;
	private ArrayList<RelayService.RelayListener> listeners = new ArrayList<>();

	public void setRelayService(RelayService relayService) {
		this.relayService = relayService;
		// Only this adapter is attached to the service, so registered listeners hear events solely
		// through the dispatch methods below; a null argument throws here.
		relayService.setRelayListener(new DefRelayListener() {
			@Override
			public void onReceiveCustomData(String data) {
				receiveCustomData(data);
			}

			@Override
			public void onSendCustomDataTimeout(String requestId) {
				sendCustomDataTimeout(requestId);
			}

			@Override
			public void onUserOffline() {
				userOffline();
			}
		});
	}

	public void registerRelayListener(RelayService.RelayListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void unRegisterRelayListener(RelayService.RelayListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void sendRelayCustomData(String data, String requestId) {
		if (relayService != null) {
			relayService.sendRelayCustomData(data, requestId);
		}
	}

	public void release() {
		if (relayService == null) {
			return;
		}
		relayService.release();
	}

	/**
	 * Returns null rather than an empty list when nobody is registered, which is why every caller
	 * checks for null.
	 */
	private List<RelayService.RelayListener> copyPassListener() {
		synchronized (listeners) {
			if (listeners.size() > 0) {
				// The clone is a snapshot, so callbacks run without the lock held and a listener
				// may unregister itself mid-dispatch without disturbing the loop.
				List<RelayService.RelayListener> temp = (List<RelayService.RelayListener>) listeners.clone();
				return temp;
			}
		}
		return null;
	}

	protected void receiveCustomData(String data) {
		final List<RelayService.RelayListener> ls = copyPassListener();
		if (null != ls) {
			for (RelayService.RelayListener l : ls) {
				l.onReceiveCustomData(data);
			}
		}
	}

	protected void sendCustomDataTimeout(String requestId) {
		final List<RelayService.RelayListener> ls = copyPassListener();
		if (null != ls) {
			for (RelayService.RelayListener l : ls) {
				l.onSendCustomDataTimeout(requestId);
			}
		}
	}

	protected void userOffline() {
		final List<RelayService.RelayListener> ls = copyPassListener();
		if (null != ls) {
			for (RelayService.RelayListener l : ls) {
				l.onUserOffline();
			}
		}
	}

	/**
	 * Empty callbacks let the adapter above override only the events it forwards.
	 */
	public static class DefRelayListener implements RelayService.RelayListener {

		@Override
		public void onReceiveCustomData(String data) {

		}

		@Override
		public void onSendCustomDataTimeout(String requestId) {

		}

		@Override
		public void onUserOffline() {

		}
	}
}
