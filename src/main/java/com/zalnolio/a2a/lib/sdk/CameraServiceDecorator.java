package com.zalnolio.a2a.lib.sdk;

import com.zalnolio.a2a.sdk.base.CameraService;
import com.zalnolio.a2a.sdk.base.CameraView;
import com.zalnolio.a2a.sdk.base.UserAuthInterface;
import com.zalnolio.a2a.sdk.base.UserData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans the single listener slot of CameraService out to any number of registered listeners. Until
 * a non-null service is set, commands do nothing, state checks return false and getters return
 * null.
 */
public class CameraServiceDecorator {
	private CameraService cameraService;

	/**
	 * Guarded by its own monitor. A listener added twice is notified twice, and one remove drops
	 * only one occurrence.
	 */
	private ArrayList<CameraService.CameraListener> listeners = new ArrayList<CameraService.CameraListener>();

	public void registerCameraListener(CameraService.CameraListener l) {
		synchronized (listeners) {
			listeners.add(l);
		}
	}

	public void unRegisterCameraListener(CameraService.CameraListener l) {
		synchronized (listeners) {
			listeners.remove(l);
		}
	}

	public void setCameraService(CameraService service) {
		// Null is ignored, so any service set earlier keeps its place along with its forwarding
		// listener.
		if (service == null) {
			return;
		}
		this.cameraService = service;
		// Overwrites whatever listener the service held with one that forwards each event to a
		// snapshot of the registered listeners.
		this.cameraService.setCameraListener(new DefCameraListener() {
			@Override
			public void onRequestAuth(UserData user, CameraService.CameraServiceMode mode) {
				onCameraRequestAuth(user, mode);
			}

			@Override
			public void onForceRequest(UserData user, CameraService.CameraServiceMode mode) {
				onCameraForceRequest(user, mode);
			}

			@Override
			public void onRespondTimeout() {
				onCameraRespondTimeout();
			}

			@Override
			public void onRequestSuccess() {
				onCameraRequestSuccess();
			}

			@Override
			public void onRequestFailed(CameraService.CameraListener.CameraRequestFailed reason) {
				onCameraRequestFailed(reason);
			}

			@Override
			public void onExit() {
				onCameraExit();
			}

			@Override
			public void onDisconnected() {
				onCameraDisconnected();
			}
		});
	}

	public void setUserAuthInterface(UserAuthInterface inerface) {
		if (cameraService == null) {
			return;
		}
		this.cameraService.setUserAuthInterface(inerface);
	}

	public void startRequest(String userId, CameraService.CameraServiceMode mode, boolean force) {
		if (cameraService == null) {
			return;
		}

		cameraService.startRequest(userId, mode, force);
	}

	public void stopRequest() {
		if (cameraService == null) {
			return;
		}
		cameraService.stopRequest();
	}

	public void release() {
		if (cameraService == null) {
			return;
		}
		cameraService.release();
		// Listeners are cleared only when a service was set. With no service, release returns
		// early and they stay registered.
		synchronized (listeners) {
			listeners.clear();
		}
	}

	public boolean isStart() {
		// With no service, every state check answers false, so isIdle is false too before a
		// service is set.
		return cameraService == null ? false : cameraService.isStart();
	}

	public boolean isIdle() {
		return cameraService == null ? false : cameraService.isIdle();
	}

	public boolean isConnecting() {
		return cameraService == null ? false : cameraService.isConnecting();
	}

	public boolean isInService() {
		return cameraService == null ? false : cameraService.isInService();
	}

	public CameraService.CameraServiceMode getCameraServiceMode() {
		return cameraService == null ? null : cameraService.getCameraServiceMode();
	}

	public void acceptRequest() {
		if (cameraService == null) {
			return;
		}
		cameraService.acceptRequest();
	}

	public void rejectRequest() {
		if (cameraService == null) {
			return;
		}
		cameraService.rejectRequest();
	}

	public void pauseLocalCamera() {
		if (cameraService == null) {
			return;
		}
		this.cameraService.pauseLocalCamera();
	}

	public void resumeLocalCamera() {
		if (cameraService == null) {
			return;
		}
		this.cameraService.resumeLocalCamera();
	}

	public boolean localCameraPaused() {
		return cameraService == null ? false : this.cameraService
				.localCameraPaused();
	}

	public CameraService.CameraQualityLevel getLocalCameraQuality() {
		return cameraService == null ? null : this.cameraService
				.getLocalCameraQuality();
	}

	public void setLocalCameraQuality(CameraService.CameraQualityLevel quality) {
		if (cameraService == null) {
			return;
		}
		this.cameraService.setLocalCameraQuality(quality);
	}

	public void setRemoteCameraQuality(CameraService.CameraQualityLevel quality) {
		if (cameraService == null) {
			return;
		}
		this.cameraService.setRemoteCameraQuality(quality);
	}

	public void toggleLocalCamera(CameraService.ToggleCameraCallback c) {
		if (cameraService == null) {
			return;
		}
		this.cameraService.toggleLocalCamera(c);
	}

	public void toggelRemoteCamera() {
		if (cameraService == null) {
			return;
		}
		this.cameraService.toggelRemoteCamera();
	}

	public void setLocalCameraView(CameraView view) {
		if (cameraService == null) {
			return;
		}
		this.cameraService.setLocalCameraView(view);
	}

	public void setRemoteCameraView(CameraView view) {
		if (cameraService == null) {
			return;
		}
		this.cameraService.setRemoteCameraView(view);
	}

	/**
	 * The copy is taken under the lock so listeners can register or unregister from inside a
	 * callback without a ConcurrentModificationException. It returns null rather than an empty
	 * list when nobody is registered.
	 */
	private List<CameraService.CameraListener> copyCameraListener() {
		List<CameraService.CameraListener> newSet = null;
		synchronized (listeners) {
			if (listeners.size() > 0) {
				newSet = (List<CameraService.CameraListener>) listeners.clone();
			}
		}
		return newSet;
	}

	/**
	 * Each dispatcher iterates the snapshot outside the lock. A listener removed during dispatch
	 * still receives the current event, and one added then waits for the next.
	 */
	protected void onCameraDisconnected() {
		List<CameraService.CameraListener> newSet = this.copyCameraListener();
		if (newSet != null) {
			for (CameraService.CameraListener l : newSet) {
				l.onDisconnected();
			}
		}
	}

	protected void onCameraExit() {
		List<CameraService.CameraListener> newSet = this.copyCameraListener();
		if (newSet != null) {
			for (CameraService.CameraListener l : newSet) {
				l.onExit();
			}
		}
	}

	protected void onCameraRequestFailed(CameraService.CameraListener.CameraRequestFailed reason) {
		List<CameraService.CameraListener> newSet = this.copyCameraListener();
		if (newSet != null) {
			for (CameraService.CameraListener l : newSet) {
				l.onRequestFailed(reason);
			}
		}
	}

	protected void onCameraRequestSuccess() {
		List<CameraService.CameraListener> newSet = this.copyCameraListener();
		if (newSet != null) {
			for (CameraService.CameraListener l : newSet) {
				l.onRequestSuccess();
			}
		}
	}

	protected void onCameraRespondTimeout() {
		List<CameraService.CameraListener> newSet = this.copyCameraListener();
		if (newSet != null) {
			for (CameraService.CameraListener l : newSet) {
				l.onRespondTimeout();
			}
		}
	}

	protected void onCameraForceRequest(UserData user, CameraService.CameraServiceMode mode) {
		List<CameraService.CameraListener> newSet = this.copyCameraListener();
		if (newSet != null) {
			for (CameraService.CameraListener l : newSet) {
				l.onForceRequest(user, mode);
			}
		}
	}

	protected void onCameraRequestAuth(UserData user, CameraService.CameraServiceMode mode) {
		List<CameraService.CameraListener> newSet = this.copyCameraListener();
		if (newSet != null) {
			for (CameraService.CameraListener l : newSet) {
				l.onRequestAuth(user, mode);
			}
		}
	}

	/**
	 * No-op base implementation, so subclasses override only the events they care about.
	 */
	public static class DefCameraListener implements CameraService.CameraListener {
		@Override
		public void onRequestAuth(UserData user, CameraService.CameraServiceMode mode) {
		}

		@Override
		public void onForceRequest(UserData user, CameraService.CameraServiceMode mode) {
		}

		@Override
		public void onRespondTimeout() {
		}

		@Override
		public void onRequestSuccess() {
		}

		@Override
		public void onRequestFailed(CameraService.CameraListener.CameraRequestFailed reason) {
		}

		@Override
		public void onExit() {
		}

		@Override
		public void onDisconnected() {
		}

	}
}
