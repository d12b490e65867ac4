/*
 * Stand-in for the remote-desktop SDK's entry point (com.zalnolio.a2a.sdk.A2ASDK), which is not served by any
 * registry. Only the members the app calls. Instead of the vendor's signalling/relay servers, every instance
 * started in this process is reachable by its account (the desktop id given to start()), so two app instances
 * of one run (getInstance() is this app's; a second phone is another instance) pass relay data, desktop
 * requests and their answers to each other. No screen is captured or streamed: a session is its states and
 * callbacks. All callbacks arrive on the main thread, as the app's screens expect.
 */
package com.zalnolio.a2a.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zalnolio.a2a.sdk.base.AddOnService;
import com.zalnolio.a2a.sdk.base.DesktopService;
import com.zalnolio.a2a.sdk.base.DesktopView;
import com.zalnolio.a2a.sdk.base.RelayService;
import com.zalnolio.a2a.sdk.base.StartCallback;
import com.zalnolio.a2a.sdk.base.UserAuthInterface;
import com.zalnolio.a2a.sdk.base.UserData;
import com.zalnolio.a2a.sdk.base.VoipService;
import com.zalnolio.framework.graphic.constants.KeyEventCode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class A2ASDK {
    /** How long a relay message or a desktop request waits for the other side. */
    public static final long RELAY_TIMEOUT_MS = 10_000, RESPOND_TIMEOUT_MS = 30_000;

    private static final Map<String, A2ASDK> ONLINE = new ConcurrentHashMap<>();
    private static A2ASDK instance;

    private Context context;
    private String userName, appGuid, account;
    private boolean started;
    private final Desktop desktop = new Desktop();
    private final Voip voip = new Voip();
    private final Relay relay = new Relay();
    private final AddOn addOn = new AddOn();

    public static synchronized A2ASDK getInstance() {
        if (instance == null) instance = new A2ASDK();
        return instance;
    }

    public void init(Context context, String userName, String userPwd, String appGuid, String address,
                     boolean isProductEnv) {
        this.context = context.getApplicationContext();
        this.userName = userName;
        this.appGuid = appGuid;
    }

    public String getSdkVersion() {
        return "stand-in";
    }

    public String getAppGuid() {
        return appGuid;
    }

    /** Signs in under the account userData; without init() it fails. */
    public void start(String userData, String extenNumber, StartCallback cb) {
        if (context == null || userData == null || userData.isEmpty()) {
            post(cb::onFailed);
            return;
        }
        if (started && userData.equals(account)) {
            post(cb::onAlreadyStart);
            return;
        }
        stop();
        account = userData;
        started = true;
        ONLINE.put(account, this);
        post(cb::onSuccess);
    }

    /** Signs out: a running session ends for the other side too. */
    public void stop() {
        if (!started) return;
        voip.stopVoip();
        desktop.stopRequest();
        ONLINE.remove(account, this);
        started = false;
    }

    public void release() {
        stop();
    }

    public boolean isStart() {
        return started;
    }

    public VoipService getVoipService() {
        return voip;
    }

    public DesktopService getDesktopService() {
        return desktop;
    }

    public AddOnService getAddOnService() {
        return addOn;
    }

    public RelayService getRelayService() {
        return relay;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void postDelayed(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    private A2ASDK peer(String remote) {
        return started && remote != null && !remote.equals(account) ? ONLINE.get(remote) : null;
    }

    private UserData me() {
        UserData u = new UserData();
        u.accountId = account;
        u.userName = userName;
        u.osType = UserData.OsType.ANDROID;
        return u;
    }

    private class Relay implements RelayService {
        RelayListener listener;

        @Override
        public void sendRelayCustomData(String remoteUserName, String customData) {
            A2ASDK to = peer(remoteUserName);
            if (to == null) {
                post(() -> { if (listener != null) listener.onUserOffline(); });
            } else if (to.relay.listener == null) {
                postDelayed(() -> { if (listener != null) listener.onSendCustomDataTimeout(customData); },
                        RELAY_TIMEOUT_MS);
            } else {
                post(() -> { if (to.relay.listener != null) to.relay.listener.onReceiveCustomData(customData); });
            }
        }

        @Override
        public void setRelayListener(RelayListener listener) {
            this.listener = listener;
        }

        @Override
        public void release() {
            listener = null;
        }
    }

    private enum State { IDLE, CONNECTING, IN_SERVICE }

    private class Desktop implements DesktopService {
        DesktopListener listener;
        UserAuthInterface auth;
        State state = State.IDLE;
        Desktop peer;
        boolean paused, graffiti;
        DesktopView view;
        DesktopQualityLevel localQuality = DesktopQualityLevel.SD_LEVEL;
        GraphicStatusCallback graphicStatus;
        IGraffitiProperties graffitiProperties;

        private void fail(DesktopListener.DesktopRequestFailed reason) {
            DesktopListener l = listener;
            post(() -> { if (l != null) l.onRequestFailed(reason); });
        }

        /** Back to idle on both sides, without callbacks. */
        private Desktop unlink() {
            Desktop p = peer;
            if (p != null) {
                p.peer = null;
                p.state = State.IDLE;
                p.paused = p.graffiti = false;
            }
            peer = null;
            state = State.IDLE;
            paused = graffiti = false;
            return p;
        }

        @Override
        public void setDesktopListener(DesktopListener listener) {
            this.listener = listener;
        }

        @Override
        public void startRequest(String remoteUserId, DesktopRequestMode mode, boolean isAutoAccept) {
            if (!started) { fail(DesktopListener.DesktopRequestFailed.DESKTOP_LOGIN_FAILED); return; }
            if (state != State.IDLE) { fail(DesktopListener.DesktopRequestFailed.DESKTOP_NOT_IDLE); return; }
            if (remoteUserId == null || remoteUserId.equals(account)) {
                fail(DesktopListener.DesktopRequestFailed.DESKTOP_CANNOT_REQUEST_SELF);
                return;
            }
            A2ASDK to = peer(remoteUserId);
            if (to == null) { fail(DesktopListener.DesktopRequestFailed.DESKTOP_REMOTE_USER_OFFLINE); return; }
            Desktop other = to.desktop;
            if (other.state != State.IDLE) { fail(DesktopListener.DesktopRequestFailed.DESKTOP_REMOTE_USER_BUSY); return; }
            UserData from = me();
            if (other.auth != null && !other.auth.onAuthUser(from)) {
                fail(DesktopListener.DesktopRequestFailed.DESKTOP_REMOTE_USER_REJECT);
                return;
            }
            peer = other;
            other.peer = this;
            state = other.state = State.CONNECTING;
            if (isAutoAccept) {
                post(() -> {
                    if (other.listener != null) other.listener.onForceRequest(from, mode);
                    other.acceptRequest();
                });
                return;
            }
            post(() -> { if (other.listener != null) other.listener.onRequestAuth(from, mode); });
            postDelayed(() -> {
                if (peer != other || state != State.CONNECTING) return;
                unlink();
                if (listener != null)
                    listener.onRequestFailed(DesktopListener.DesktopRequestFailed.DESKTOP_REMOTE_USER_RESPOND_TIMEOUT);
                if (other.listener != null) other.listener.onRespondTimeout();
            }, RESPOND_TIMEOUT_MS);
        }

        /** Ends the request or session; the other side gets onExit. */
        @Override
        public void stopRequest() {
            Desktop p = unlink();
            if (p != null) post(() -> { if (p.listener != null) p.listener.onExit(); });
        }

        @Override
        public void acceptRequest() {
            Desktop p = peer;
            if (state != State.CONNECTING || p == null) return;
            state = p.state = State.IN_SERVICE;
            post(() -> {
                if (p.listener != null) p.listener.onRequestSuccess(DesktopListener.DesktopEventMode.APP);
                if (listener != null) listener.onRequestSuccess(DesktopListener.DesktopEventMode.APP);
            });
        }

        @Override
        public void rejectRequest() {
            Desktop p = peer;
            if (state != State.CONNECTING || p == null) return;
            unlink();
            post(() -> {
                if (p.listener != null)
                    p.listener.onRequestFailed(DesktopListener.DesktopRequestFailed.DESKTOP_REMOTE_USER_REJECT);
            });
        }

        @Override
        public void setDesktopView(DesktopView view) {
            this.view = view;
        }

        @Override
        public void pauseLocalDesktop() {
            setPaused(true);
        }

        @Override
        public void resumeLocalDesktop() {
            setPaused(false);
        }

        private void setPaused(boolean p) {
            paused = p;
            Desktop other = peer;
            if (other != null && state == State.IN_SERVICE)
                post(() -> { if (other.graphicStatus != null) other.graphicStatus.onPausedStatus(p); });
        }

        @Override
        public boolean localDesktopPaused() {
            return paused;
        }

        @Override
        public void setLocalDesktopQuality(DesktopQualityLevel level) {
            localQuality = level;
        }

        @Override
        public DesktopQualityLevel getLocalDesktopQuality() {
            return localQuality;
        }

        /** The viewer asks the shared side for a quality. */
        @Override
        public void setRemoteDesktopQuality(DesktopQualityLevel level) {
            if (peer != null) peer.localQuality = level;
        }

        @Override
        public void setGraphicStatusCallback(GraphicStatusCallback callback) {
            graphicStatus = callback;
        }

        @Override
        public void setGraffitiProperties(IGraffitiProperties graffiti) {
            graffitiProperties = graffiti;
        }

        @Override
        public void toggleGraffiti(boolean enabled, GraffitiOperationCallback callback) {
            boolean ok = state == State.IN_SERVICE;
            if (ok) graffiti = enabled;
            if (callback != null) post(() -> callback.onCompleted(false, ok));
        }

        /** The stand-in has no input channel: keys are accepted only in a session and go nowhere. */
        @Override
        public void keyEvent(KeyEventCode key) {
        }

        @Override
        public void setUserAuthInterface(UserAuthInterface authInterface) {
            auth = authInterface;
        }

        @Override
        public boolean isStart() {
            return started;
        }

        @Override
        public boolean isInService() {
            return state == State.IN_SERVICE;
        }

        @Override
        public boolean isIdle() {
            return state == State.IDLE;
        }

        @Override
        public boolean isConnecting() {
            return state == State.CONNECTING;
        }

        @Override
        public void release() {
            stopRequest();
        }
    }

    /** Voice rides on an open desktop session with the same account. */
    private class Voip implements VoipService {
        VoipListener listener;
        UserAuthInterface auth;
        Voip peer;
        boolean mute;

        @Override
        public void setVoiceListener(VoipListener listener) {
            this.listener = listener;
        }

        @Override
        public void startVoip(String remoteUserId, boolean isAutoAccept) {
            A2ASDK to = peer(remoteUserId);
            VoipListener l = listener;
            if (peer != null) {
                post(() -> { if (l != null) l.onRequestFailed(VoipListener.VoipRequestFailed.VOIP_NOT_STOP); });
            } else if (to == null) {
                post(() -> { if (l != null) l.onRequestFailed(VoipListener.VoipRequestFailed.VOIP_REMOTE_USER_OFFLINE); });
            } else if (to.voip.peer != null) {
                post(() -> { if (l != null) l.onRequestFailed(VoipListener.VoipRequestFailed.VOIP_REMOTE_BUSY); });
            } else if (to.voip.auth != null && !to.voip.auth.onAuthUser(me())) {
                post(() -> { if (l != null) l.onRequestFailed(VoipListener.VoipRequestFailed.VOIP_REMOTE_USER_AUTH_NOT_PASSED); });
            } else {
                peer = to.voip;
                to.voip.peer = this;
                post(() -> { if (l != null) l.onRequestSuccess(); });
            }
        }

        @Override
        public void stopVoip() {
            Voip p = peer;
            if (p == null) return;
            peer = null;
            p.peer = null;
            VoipListener l = listener;
            post(() -> {
                if (p.listener != null) p.listener.onRemoteClosed();
                if (l != null) l.onCompleteClosed();
            });
        }

        /** Calls are answered at once (see startVoip), so there is never a call waiting here. */
        @Override
        public void acceptRequest() {
        }

        @Override
        public void rejectRequest() {
        }

        @Override
        public void setMute(boolean mute) {
            this.mute = mute;
        }

        @Override
        public boolean isMute() {
            return mute;
        }

        @Override
        public void setUserAuthInterface(UserAuthInterface authInterface) {
            auth = authInterface;
        }

        @Override
        public boolean isStart() {
            return peer != null;
        }

        @Override
        public void release() {
            stopVoip();
        }
    }

    /** The add-on (the vendor's control service apk) is not needed by the stand-in: nothing to update. */
    private static class AddOn implements AddOnService {
        @Override
        public void startCheckDownload(boolean forceLatest, CheckDownloadCallback downloadCallback, String host) {
            if (downloadCallback != null) post(downloadCallback::onNotUpdate);
        }

        @Override
        public void dontDownloadAndInstall() {
        }

        @Override
        public void downloadAndInstall() {
        }

        @Override
        public void stop() {
        }
    }
}
