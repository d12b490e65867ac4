package com.zalnolio.a2a.sdk.base;

import android.graphics.Paint;

import com.zalnolio.framework.graphic.constants.KeyEventCode;

public interface DesktopService {
    void setDesktopListener(DesktopListener listener);

    public interface DesktopListener {
        /**
         * This list has no auth-not-passed constant, unlike the camera and voip lists, so a
         * handler shared across services must not expect one here.
         */
        enum DesktopRequestFailed {
            /** Desktop is not idle status */
            DESKTOP_NOT_IDLE,
            /** Request remote user cannot be self */
            DESKTOP_CANNOT_REQUEST_SELF,
            /** Remote user is offline */
            DESKTOP_REMOTE_USER_OFFLINE,
            /** Request timeout from local side */
            DESKTOP_REQUEST_TIMEOUT,
            /** HTTP server failed */
            DESKTOP_HTTP_FAILED,
            /** Connect to server failed */
            DESKTOP_CONNECT_SERVER_FAILED,
            /** Login failed */
            DESKTOP_LOGIN_FAILED,
            /** Desktop request failed */
            DESKTOP_FAILED,
            /** Init local desktop failed */
            DESKTOP_INIT_FAILED,
            /** Remote user is busy, cannot request desktop */
            DESKTOP_REMOTE_USER_BUSY,
            /** Request timeout from remote side */
            DESKTOP_REMOTE_USER_RESPOND_TIMEOUT,
            /** Remote user rejected */
            DESKTOP_REMOTE_USER_REJECT,
            /** Remote user failed */
            DESKTOP_REMOTE_USER_BUILD_FAILED
        }

        /**
         * Sent to the requester in onRequestSuccess. NONSUPPORT means events are not supported;
         * APP and SERVICE name which side controls them.
         */
        enum DesktopEventMode {
            /** Not support event */
            NONSUPPORT,
            /** Control by app */
            APP,
            /** Control by service */
            SERVICE
        }

        /**
         * Someone request to connected to me, the app should add the user
         * authority check logic
         */
        void onRequestAuth(UserData requestFrom, DesktopRequestMode mode);

        /**
         * You have request someone, and he has passed the authority check
         * 
         * @param ackMode
         *                the event mode of the event send mode, please goto the
         *                enum description for detail
         */
        void onRequestSuccess(DesktopEventMode ackMode);

        /** Remote user response request timeout */
        void onRespondTimeout();

        /**
         * Takes the same arguments as onRequestAuth.
         */
        void onForceRequest(UserData requestFrom, DesktopRequestMode mode);

        /**
         * Request other failed reason
         * 
         * @param failed
         *               the failed reason
         */
        void onRequestFailed(DesktopRequestFailed failed);

        void onDisconnected();

        /** The desktop service exit */
        void onExit();
    }

    /**
     * The same enum is used by startRequest and by the listener's onRequestAuth and
     * onForceRequest.
     */
    public enum DesktopRequestMode {
        OFFER_HELP,
        ASK_HELP
    }

    /***
     * Start request to remote user
     * 
     * @param remoteUserId
     *                     the remote account to connect
     * @param desktopMode
     *                     is offer help or ask help
     * @param isAutoAccept
     *                     if auto recv answer when user request
     */
    void startRequest(String remoteUserId, DesktopRequestMode desktopMode,
            boolean isAutoAccept);

    void stopRequest();

    void acceptRequest();

    void rejectRequest();

    /**
     * Set the remote view when you is to display the desktop of other side
     */
    void setDesktopView(DesktopView view);

    void pauseLocalDesktop();

    void resumeLocalDesktop();

    boolean localDesktopPaused();

    /**
     * set the local desktop encodeing quality
     * 
     * @param level
     *              the quality level of encodeing
     */
    void setLocalDesktopQuality(DesktopQualityLevel level);

    /**
     * Get the now local desktop encodeing quality
     * 
     * @return
     *         the desktop encodeing level
     */
    DesktopQualityLevel getLocalDesktopQuality();

    /**
     * Separate from CameraQualityLevel, even though the constant names match, so the two are not
     * interchangeable.
     */
    public enum DesktopQualityLevel {
        HD_LEVEL,
        SD_LEVEL,
        LT_LEVEL
    }

    /**
     * Set the remote desktop encodeing quality
     * 
     * @param level
     *              the quality level of encodeing
     */
    void setRemoteDesktopQuality(DesktopQualityLevel level);

    /**
     * Reports pause and resume of the desktop mirror through its own callback, apart from the
     * DesktopListener set by setDesktopListener.
     */
    interface GraphicStatusCallback {
        /** @param paused
         *         if pause or resume the desktop mirror */
        void onPausedStatus(boolean paused);
    }

    void setGraphicStatusCallback(GraphicStatusCallback callback);

    /**
     * The graffiti Paint comes from createPaint, so the caller chooses stroke color and width.
     */
    void setGraffitiProperties(IGraffitiProperties graffiti);

    /**
     * bSuccess false means the toggle did not take effect. isRemote tells whether the change
     * concerns the remote side.
     */
    public interface GraffitiOperationCallback {
        /**
         * Set graffiti callback
         * 
         * @param isRemote
         *                 if remote enabled graffiti
         * @param bSuccess
         *                 operation is success
         */
        void onCompleted(boolean isRemote, boolean bSuccess);
    }

    /**
     * Graffiti paint properties
     */
    public interface IGraffitiProperties {
        /**
         * Provides the paint object used for graffiti
         */
        Paint createPaint();
    }

    /**
     * Enable or disable graffiti on the remote desktop view
     * 
     * @param enabled
     *                true is enable, otherwise is disable
     */
    void toggleGraffiti(boolean enabled, GraffitiOperationCallback callback);

    /**
     * Send the key event code to the remote side
     * 
     * @param key
     *            the key event code to be send
     */
    void keyEvent(KeyEventCode key);

    /**
     * Connections are authorized only when onAuthUser returns true.
     */
    void setUserAuthInterface(UserAuthInterface authInterface);

    boolean isStart();

    boolean isInService();

    boolean isIdle();

    /**
     * Desktop offers the same four state checks as camera, and each one is separate.
     */
    boolean isConnecting();

    void release();
}
