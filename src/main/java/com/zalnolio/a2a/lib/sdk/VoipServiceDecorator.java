/*
 * Wraps an optional VoipService: public calls are forwarded to it, and each listener event it
 * raises is re-broadcast to every registered VoipListener. setVoipService ignores null; otherwise
 * it stores the service and attaches an adapter whose callbacks call the matching protected onVoip
 * method. Those methods copy the listener list under its lock and notify the copies outside it.
 * Until a non-null service is set, commands do nothing and isStart and isMute report false.
 * release empties the listener list before releasing the service.
 */
package com.zalnolio.a2a.lib.sdk;

import com.zalnolio.a2a.sdk.base.UserAuthInterface;
import com.zalnolio.a2a.sdk.base.UserData;
import com.zalnolio.a2a.sdk.base.VoipService;

import java.util.ArrayList;
import java.util.List;

public class VoipServiceDecorator {

	private VoipService voipService;
	private ArrayList<VoipService.VoipListener> listeners = new ArrayList<>();

	/**
	 * Adding the same listener twice makes it fire twice per event; unregistering removes only one
	 * occurrence.
	 */
	public void registerVoipListener(VoipService.VoipListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void unRegisterVoipListener(VoipService.VoipListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void setVoipService(VoipService voipService) {
		if (voipService == null) {
			return;
		}
		this.voipService = voipService;
		// The adapter extends DefVoipListener, so any callback not overridden here stays a no-op;
		// each override forwards to a protected onVoip method that a subclass may override to
		// change dispatch.
		voipService.setVoiceListener(new DefVoipListener() {
			@Override
			public void onRespondTimeout() {
				VoipServiceDecorator.this.onVoipRespondTimeout();
			}

			@Override
			public void onRequestSuccess() {
				VoipServiceDecorator.this.onVoipRequestSuccess();
			}

			@Override
			public void onRequestFailed(VoipRequestFailed failed) {
				VoipServiceDecorator.this.onVoipRequestFailed(failed);
			}

			@Override
			public void onRequestAuth(UserData data) {
				VoipServiceDecorator.this.onVoipRequestAuth(data);
			}

			@Override
			public void onRemoteClosed() {
				VoipServiceDecorator.this.onVoipRemoteClosed();
			}

			@Override
			public void onForceRequest(UserData data) {
				VoipServiceDecorator.this.onVoipForceRequest(data);
			}

			@Override
			public void onDisconnected() {
				VoipServiceDecorator.this.onVoipDisconnected();
			}

			@Override
			public void onCompleteClosed() {
				VoipServiceDecorator.this.onVoipCompleteClosed();
			}
		});
	}

	/**
	 * Has effect only after setVoipService; an auth interface passed before that is dropped, not
	 * kept for later.
	 */
	public void setUserAuthInterface(UserAuthInterface userAuthInterface) {
		if (voipService == null) {
			return;
		}
		voipService.setUserAuthInterface(userAuthInterface);
	}

	public void startVoip(String userid, boolean mute) {
		if (voipService == null) {
			return;
		}
		voipService.startVoip(userid, mute);
	}

	public void stopVoip() {
		if (voipService == null) {
			return;
		}
		voipService.stopVoip();
	}

	/**
	 * False both when no service is set and when the service reports it has not started.
	 */
	public boolean isStart() {
		if (voipService == null) {
			return false;
		}
		return voipService.isStart();
	}

	public boolean isMute() {
		if (voipService == null) {
			return false;
		}
		return voipService.isMute();
	}

	public void setMute(boolean yes) {
		if (voipService == null) {
			return;
		}
		voipService.setMute(yes);
	}

	public void acceptRequest() {
		if (voipService == null) {
			return;
		}
		voipService.acceptRequest();
	}

	public void rejectRequest() {
		if (voipService == null) {
			return;
		}
		voipService.rejectRequest();
	}

	public void release() {
		if (voipService == null) {
			return;
		}
		// Clearing comes before voipService.release(), so any event dispatched after this point
		// finds no listeners; with no service set, the early return leaves the list untouched.
		synchronized (listeners) {
			listeners.clear();
		}
		voipService.release();
	}

	/**
	 * The snapshot lets callbacks run unlocked and lets a listener unregister itself mid-dispatch;
	 * null stands for an empty list.
	 */
	private List<VoipService.VoipListener> copyVoipListener() {
		synchronized (listeners) {
			if (listeners.size() > 0) {
				List<VoipService.VoipListener> temp = (List<VoipService.VoipListener>) listeners.clone();
				return temp;
			}
		}
		return null;
	}

	/**
	 * Each dispatch method below follows this pattern: take a snapshot, skip when null, then call
	 * the same-named listener callback in registration order.
	 */
	protected void onVoipRespondTimeout() {
		final List<VoipService.VoipListener> ls = copyVoipListener();
		if (null != ls) {
			for (VoipService.VoipListener l : ls) {
				l.onRespondTimeout();
			}
		}
	}

	protected void onVoipCompleteClosed() {
		final List<VoipService.VoipListener> ls = copyVoipListener();
		if (null != ls) {
			for (VoipService.VoipListener l : ls) {
				l.onCompleteClosed();
			}
		}
	}

	protected void onVoipDisconnected() {
		final List<VoipService.VoipListener> ls = copyVoipListener();
		if (null != ls) {
			for (VoipService.VoipListener l : ls) {
				l.onDisconnected();
			}
		}
	}

	protected void onVoipForceRequest(UserData data) {
		final List<VoipService.VoipListener> ls = copyVoipListener();
		if (null != ls) {
			for (VoipService.VoipListener l : ls) {
				l.onForceRequest(data);
			}
		}
	}

	protected void onVoipRemoteClosed() {
		final List<VoipService.VoipListener> ls = copyVoipListener();
		if (null != ls) {
			for (VoipService.VoipListener l : ls) {
				l.onRemoteClosed();
			}
		}
	}

	protected void onVoipRequestAuth(UserData data) {
		final List<VoipService.VoipListener> ls = copyVoipListener();
		if (null != ls) {
			for (VoipService.VoipListener l : ls) {
				l.onRequestAuth(data);
			}
		}
	}

	protected void onVoipRequestFailed(VoipService.VoipListener.VoipRequestFailed failed) {
		final List<VoipService.VoipListener> ls = copyVoipListener();
		if (null != ls) {
			for (VoipService.VoipListener l : ls) {
				l.onRequestFailed(failed);
			}
		}
	}

	protected void onVoipRequestSuccess() {
		final List<VoipService.VoipListener> ls = copyVoipListener();
		if (null != ls) {
			for (VoipService.VoipListener l : ls) {
				l.onRequestSuccess();
			}
		}
	}

	/**
	 * No-op base for every VoipListener callback, so a subclass overrides only the events it
	 * needs; it also serves as the base of the adapter installed on the service.
	 */
	public static class DefVoipListener implements VoipService.VoipListener {

		@Override
		public void onRespondTimeout() {

		}

		@Override
		public void onRequestSuccess() {

		}

		@Override
		public void onRequestFailed(VoipService.VoipListener.VoipRequestFailed failed) {

		}

		@Override
		public void onRequestAuth(UserData user) {

		}

		@Override
		public void onRemoteClosed() {

		}

		@Override
		public void onForceRequest(UserData ownUser) {

		}

		@Override
		public void onDisconnected() {

		}

		@Override
		public void onCompleteClosed() {

		}
	}
}
