package com.zalnolio.a2a.lib.sdk;

import com.zalnolio.a2a.sdk.base.DesktopService;
import com.zalnolio.a2a.sdk.base.DesktopView;
import com.zalnolio.a2a.sdk.base.UserAuthInterface;
import com.zalnolio.a2a.sdk.base.UserData;
import com.zalnolio.framework.graphic.constants.KeyEventCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans the single listener slot of DesktopService out to any number of registered listeners. Until
 * a non-null service is set, every command is a no-op, state checks return false and the quality
 * getter returns null.
 */
public class DesktopServiceDecorator {

	private DesktopService desktopService;

	/**
	 * Guarded by its own monitor. Duplicates are allowed and are notified once per registration,
	 * and one remove drops a single occurrence.
	 */
	private ArrayList<DesktopService.DesktopListener> listeners = new ArrayList<DesktopService.DesktopListener>();

	public void registerDesktopListener(DesktopService.DesktopListener l) {
		synchronized (listeners) {
			listeners.add(l);
		}
	}

	public void unRegisterDesktopListener(DesktopService.DesktopListener l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}

	public void setDesktopService(DesktopService service) {
		// Null is ignored, so the service set earlier and its forwarding listener remain in place.
		if (service == null) {
			return;
		}
		this.desktopService = service;
		// Overwrites any listener the service already had with one that forwards each event to a
		// snapshot of the registered listeners.
		this.desktopService.setDesktopListener(new DefDesktopListener() {
			@Override
			public void onRequestAuth(UserData user, DesktopService.DesktopRequestMode mode) {
				onDesktopRequestAuth(user, mode);
			}

			@Override
			public void onForceRequest(UserData user, DesktopService.DesktopRequestMode mode) {
				onDesktopForceRequest(user, mode);
			}

			@Override
			public void onRespondTimeout() {
				onDesktopRespondTimeout();
			}

			@Override
			public void onRequestSuccess(DesktopService.DesktopListener.DesktopEventMode mode) {
				onDesktopRequestSuccess(mode);
			}

			@Override
			public void onRequestFailed(DesktopService.DesktopListener.DesktopRequestFailed reason) {
				onDesktopRequestFailed(reason);
			}

			@Override
			public void onExit() {
				onDesktopExit();
			}

			@Override
			public void onDisconnected() {
				onDesktopDisconnected();
			}
		});
	}

	public void setUserAuthInterface(UserAuthInterface inerface) {
		if (desktopService == null) {
			return;
		}
		this.desktopService.setUserAuthInterface(inerface);
	}

	public void startRequest(String userId, DesktopService.DesktopRequestMode mode,
			boolean force) {
		if (desktopService == null) {
			return;
		}

		desktopService.startRequest(userId, mode, force);
	}

	public void stopRequest() {
		if (desktopService == null) {
			return;
		}
		desktopService.stopRequest();
	}

	/**
	 * Only the service is released. Registered listeners are kept, and the decorator keeps its
	 * reference to the released service.
	 */
	public void release() {
		if (desktopService == null) {
			return;
		}
		desktopService.release();
	}

	public boolean isStart() {
		return desktopService == null ? false : desktopService.isStart();
	}

	public boolean isIdle() {
		// With no service this answers false, so isIdle and isStart are both false before a
		// service is set.
		return desktopService == null ? false : desktopService.isIdle();
	}

	public boolean isConnecting() {
		return desktopService == null ? false : desktopService.isConnecting();
	}

	public boolean isInService() {
		return desktopService == null ? false : desktopService.isInService();
	}

	public void acceptRequest() {
		if (desktopService == null) {
			return;
		}
		desktopService.acceptRequest();
	}

	public void rejectRequest() {
		if (desktopService == null) {
			return;
		}
		desktopService.rejectRequest();
	}

	public void pauseLocalDesktop() {
		if (desktopService == null) {
			return;
		}
		this.desktopService.pauseLocalDesktop();
	}

	public void resumeLocalDesktop() {
		if (desktopService == null) {
			return;
		}
		this.desktopService.resumeLocalDesktop();
	}

	public boolean localDesktopPaused() {
		return desktopService == null ? false : this.desktopService
				.localDesktopPaused();
	}

	public DesktopService.DesktopQualityLevel getLocalDesktopQuality() {
		return desktopService == null ? null : this.desktopService
				.getLocalDesktopQuality();
	}

	public void setLocalDesktopQuality(DesktopService.DesktopQualityLevel quality) {
		if (desktopService == null) {
			return;
		}
		this.desktopService.setLocalDesktopQuality(quality);
	}

	public void setRemoteDesktopQuality(DesktopService.DesktopQualityLevel quality) {
		if (desktopService == null) {
			return;
		}
		this.desktopService.setRemoteDesktopQuality(quality);
	}

	public void toggleGraffiti(boolean enable, DesktopService.GraffitiOperationCallback c) {
		if (desktopService == null) {
			return;
		}
		this.desktopService.toggleGraffiti(enable, c);
	}

	public void setGraffitiProperties(DesktopService.IGraffitiProperties properties) {
		if (desktopService == null) {
			return;
		}
		this.desktopService.setGraffitiProperties(properties);
	}

	public void setDesktopView(DesktopView view) {
		if (desktopService == null) {
			return;
		}
		this.desktopService.setDesktopView(view);
	}

	public void keyEvent(KeyEventCode code) {
		if (desktopService == null) {
			return;
		}
		desktopService.keyEvent(code);
	}

	public void setGraphicStatusCallback(DesktopService.GraphicStatusCallback c) {
		if (desktopService == null) {
			return;
		}
		desktopService.setGraphicStatusCallback(c);
	}

	/**
	 * The copy is taken under the lock so callbacks may register or unregister listeners without a
	 * ConcurrentModificationException. It returns null when the list is empty, which the
	 * dispatchers check for.
	 */
	private List<DesktopService.DesktopListener> copyDesktopListener() {
		List<DesktopService.DesktopListener> newSet = null;
		synchronized (listeners) {
			if (listeners.size() > 0) {
				newSet = (List<DesktopService.DesktopListener>) listeners.clone();
			}
		}
		return newSet;
	}

	/**
	 * Dispatch runs over the snapshot without holding the lock, so a listener removed meanwhile
	 * still gets this event.
	 */
	protected void onDesktopDisconnected() {
		List<DesktopService.DesktopListener> newSet = this.copyDesktopListener();
		if (newSet != null) {
			for (DesktopService.DesktopListener l : newSet) {
				l.onDisconnected();
			}
		}
	}

	protected void onDesktopExit() {
		List<DesktopService.DesktopListener> newSet = this.copyDesktopListener();
		if (newSet != null) {
			for (DesktopService.DesktopListener l : newSet) {
				l.onExit();
			}
		}
	}

	protected void onDesktopRequestFailed(DesktopService.DesktopListener.DesktopRequestFailed reason) {
		List<DesktopService.DesktopListener> newSet = this.copyDesktopListener();
		if (newSet != null) {
			for (DesktopService.DesktopListener l : newSet) {
				l.onRequestFailed(reason);
			}
		}
	}

	protected void onDesktopRequestSuccess(DesktopService.DesktopListener.DesktopEventMode mode) {
		List<DesktopService.DesktopListener> newSet = this.copyDesktopListener();
		if (newSet != null) {
			for (DesktopService.DesktopListener l : newSet) {
				l.onRequestSuccess(mode);
			}
		}
	}

	protected void onDesktopRespondTimeout() {
		List<DesktopService.DesktopListener> newSet = this.copyDesktopListener();
		if (newSet != null) {
			for (DesktopService.DesktopListener l : newSet) {
				l.onRespondTimeout();
			}
		}
	}

	protected void onDesktopForceRequest(UserData user, DesktopService.DesktopRequestMode mode) {
		List<DesktopService.DesktopListener> newSet = this.copyDesktopListener();
		if (newSet != null) {
			for (DesktopService.DesktopListener l : newSet) {
				l.onForceRequest(user, mode);
			}
		}
	}

	protected void onDesktopRequestAuth(UserData user, DesktopService.DesktopRequestMode mode) {
		List<DesktopService.DesktopListener> newSet = this.copyDesktopListener();
		if (newSet != null) {
			for (DesktopService.DesktopListener l : newSet) {
				l.onRequestAuth(user, mode);
			}
		}
	}

	/**
	 * No-op base implementation, so subclasses override only the events they need.
	 */
	public static class DefDesktopListener implements DesktopService.DesktopListener {

		@Override
		public void onRequestAuth(UserData user, DesktopService.DesktopRequestMode mode) {
		}

		@Override
		public void onForceRequest(UserData user, DesktopService.DesktopRequestMode mode) {
		}

		@Override
		public void onRespondTimeout() {
		}

		@Override
		public void onRequestSuccess(DesktopService.DesktopListener.DesktopEventMode mode) {
		}

		@Override
		public void onRequestFailed(DesktopService.DesktopListener.DesktopRequestFailed reason) {
		}

		@Override
		public void onExit() {
		}

		@Override
		public void onDisconnected() {
		}
	}
}
