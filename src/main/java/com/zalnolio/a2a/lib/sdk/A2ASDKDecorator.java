package com.zalnolio.a2a.lib.sdk;

import android.content.Context;

import com.zalnolio.a2a.lib.ui.C;
import com.zalnolio.a2a.sdk.A2ASDK;
import com.zalnolio.a2a.sdk.base.StartCallback;
import com.mellalia.a2a.A2aLib;

/**
 * Process-wide facade over A2ASDK. The per-service decorators are created lazily, and they only
 * receive the SDK's live services once start succeeds.
 */
public class A2ASDKDecorator {

	private static A2ASDKDecorator instance;

	private VoipServiceDecorator voipDecorator;

	private DesktopServiceDecorator desktopDecorator;

	private AddOnServiceDecorator addOnDecorator;
	
	private RelayServiceDecorator relayDecorator;

	protected A2ASDKDecorator() {
	}

	public static A2ASDKDecorator getInstance() {
		// The second check inside the lock means two threads racing on first use still end up
		// sharing a single instance.
		if (instance == null) {
			synchronized (A2ASDKDecorator.class) {
				if (instance == null) {
					instance = new A2ASDKDecorator();
				}
			}
		}
		return instance;
	}

	public void init(Context context, String userName, String userPwd,
			String appGuid, boolean isProductEnv) {
		// A null address is passed through unchanged to A2ASDK.
		init(context, userName, userPwd, appGuid, null, isProductEnv);
	}

	public void init(Context context, String userName, String userPwd,
			String appGuid, String address, boolean isProductEnv) {
		A2ASDK.getInstance().init(context, userName, userPwd, appGuid, address,
				isProductEnv);
	}

	public String getSdkVersion() {
		return A2ASDK.getInstance().getSdkVersion();
	}

	public String getAppGuid() {
		return A2ASDK.getInstance().getAppGuid();
	}

	public void start(String userData, String extenNumber, final StartCallback cb) {
		A2aLib.log("start", "id=" + userData);
		// The id is saved before the SDK is started, so it is stored even when start then fails.
		C.saveDesktopId(userData);
		A2ASDK.getInstance().start(userData, extenNumber, new DefStartCallback() {

			@Override
			public void onSuccess() {
				// The decorators may already exist and hold listeners registered before start.
				// Here they are only handed the underlying services, so those listeners stay
				// attached.
				getVoipService().setVoipService(
						A2ASDK.getInstance().getVoipService());
				getDesktopService().setDesktopService(
						A2ASDK.getInstance().getDesktopService());
				getAddOnService().setAddOnService(
						A2ASDK.getInstance().getAddOnService());
				getRelayService().setRelayService(
						A2ASDK.getInstance().getRelayService());
				
				// cb may be null. The services are still wired above and the event is then
				// dropped.
				if (cb != null) {
					cb.onSuccess();
				}
			}

			@Override
			public void onFailed() {
				if (cb != null) {
					cb.onFailed();
				}
			}

			@Override
			public void onDisconnected() {
				if (cb != null) {
					cb.onDisconnected();
				}
			}

			@Override
			public void onAlreadyStart() {
				if (cb != null) {
					cb.onAlreadyStart();
				}
			}

		});
	}

	public void stop() {
		A2ASDK.getInstance().stop();
	}

	/**
	 * The SDK is released first. Decorators never created are skipped, and the add-on decorator is
	 * stopped rather than released.
	 */
	public void release() {
		A2ASDK.getInstance().release();
		if (voipDecorator != null) {
			voipDecorator.release();
		}
		if (desktopDecorator != null) {
			desktopDecorator.release();
		}
		if (addOnDecorator != null) {
			addOnDecorator.stop();
		}
		if (relayDecorator != null) {
			relayDecorator.release();
		}
	}

	public boolean isStart() {
		return A2ASDK.getInstance().isStart();
	}

	/**
	 * Each getter creates its decorator on first use and returns that same object afterwards,
	 * until the field is replaced.
	 */
	public VoipServiceDecorator getVoipService() {
		if (voipDecorator == null) {
			voipDecorator = new VoipServiceDecorator();
		}
		return voipDecorator;
	}

	public DesktopServiceDecorator getDesktopService() {
		if (desktopDecorator == null) {
			desktopDecorator = new DesktopServiceDecorator();
		}
		return desktopDecorator;
	}

	public AddOnServiceDecorator getAddOnService() {
		if (addOnDecorator == null) {
			addOnDecorator = new AddOnServiceDecorator();
		}
		return addOnDecorator;
	}
	
	public RelayServiceDecorator getRelayService() {
		if (relayDecorator == null) {
			relayDecorator = new RelayServiceDecorator();
		}
		return relayDecorator;
	}

	public class DefStartCallback implements StartCallback {

		@Override
		public void onSuccess() {
		}

		@Override
		public void onFailed() {
		}

		@Override
		public void onDisconnected() {
		}

		@Override
		public void onAlreadyStart() {
		}
	}

}
