package com.zalnolio.a2a.sdk.base;

public interface CameraService {
    void setCameraListener(CameraListener listener);
    
    public interface CameraListener {
        /**
         * Constants marked REMOTE cover failures reported from the other side. The rest arise
         * locally or at the server, as their own comments say.
         */
        enum CameraRequestFailed {
            /**
             * Remote user is offline
             */
            CAMERA_REMOTE_USER_OFFLINE,
            /**
             * Camera is not idle status
             */
            CAMERA_NOT_IDLE,
            /**
             * Request remote user cannot be self
             */
            CAMERA_CANNOT_REQUEST_SELF,
            /**
             * Voip is already started
             */
            CAMERA_VOIP_ALREADY_STARTED,
            /**
             * Remote user authorization not passed
             */
            CAMERA_REMOTE_USER_AUTH_NOT_PASSED,
            /**
             * Request timeout from local side
             */
            CAMERA_REQUEST_TIMEOUT,
            /**
             * HTTP server failed
             */
            CAMERA_HTTP_FAILED,
            /**
             * Connect to server failed
             */
            CAMERA_CONNECT_SERVER_FAILED,
            /**
             * Login failed
             */
            CAMERA_LOGIN_FAILED,
            /**
             * Camera request failed
             */
            CAMERA_FAILED,
            /**
             * Init local camera failed
             */
            CAMERA_INIT_FAILED,
            /**
             * Remote user is busy, cannot request camera
             */
            CAMERA_REMOTE_BUSY,
            /**
             * Request timeout from remote side
             */
            CAMERA_REMOTE_RESPOND_TIMEOUT,
            /**
             * Remote user rejected
             */
            CAMERA_REMOTE_REJECT,
            /**
             * Remote user failed
             */
            CAMERA_REMOTE_BUILD_FAILED,
            /**
             * Remote user init camera failed
             */
            CAMERA_REMOTE_INIT_FAILED;
        }
        
        /** Someone request to connected to me, the app should add the user
         * authority check logic*/
        void onRequestAuth(UserData requestFrom, CameraServiceMode mode);
        
        /** You have request someone, and he has passed the authority check */
        void onRequestSuccess();
        
        /** Remote user response request timeout */
        void onRespondTimeout();
        
        /**
         * Receives the same UserData and mode as onRequestAuth.
         */
        void onForceRequest(UserData requestFrom, CameraServiceMode mode);
        
        /** Request other failed reason
         * @param failed the failed reason */
        void onRequestFailed(CameraRequestFailed failed);
        
        void onDisconnected();
        
        void onExit();
    }
    
    /**
     * The camera service mode
     */
    public enum CameraServiceMode {
        /**
         * Monitor mode
         */
        MONITOR_MODE,
        /**
         * Video mode
         */
        VIDEO_MODE,
        /**
         * Video call mode
         */
        VIDEO_CALL_MODE
    }
    
    /***
     * Start request to remote user
     * 
     * @param remoteUserId the remote account to connect
     * @param cameraMode the remote cmera, can be monitor, video or videocall
     * @param isAutoAccept if auto recv answer when user request
     */
    void startRequest(String remoteUserId, CameraServiceMode cameraMode,
            boolean isAutoAccept);
    
    /**
     * Camera exposes isConnecting, isStart, isInService and isIdle as four separate checks, so no
     * single one stands for the others.
     */
    boolean isConnecting();
    
    /** Check if the camera is started */
    boolean isStart();
    
    void stopRequest();
    
    /**
     * acceptRequest and rejectRequest take no argument, so they answer whichever request the
     * implementation is holding.
     */
    void acceptRequest();
    
    void rejectRequest();
    
    /**
     * Get now camera service mode
     * 
     * @return the camera service mode
     */
    CameraServiceMode getCameraServiceMode();
    
    void setLocalCameraView(CameraView view);
    
    void pauseLocalCamera();
    
    void resumeLocalCamera();
    
    /**
     *
     * set the local camera encodeing quality
     * 
     * @param level
     *            the quality level to be set
     */
    void setLocalCameraQuality(CameraQualityLevel level);
    
    /**
     * Get the now local camera encodeing quality
     * 
     * @return the camera encodeing level
     */
    CameraQualityLevel getLocalCameraQuality();
    
    /**
     * Set the remote view when you is to display the camera of other side
     */
    void setRemoteCameraView(CameraView view);
    
    /**
     * This is a separate type from DesktopQualityLevel, even though the constant names match. A
     * camera level can never be passed where a desktop level is expected, or the reverse.
     */
    public enum CameraQualityLevel {
        HD_LEVEL,
        SD_LEVEL,
        LT_LEVEL
    }
    
    /**
     * Set the remote camera encodeing quality
     * 
     * @param mode
     *            the quality level of encodeing
     */
    void setRemoteCameraQuality(CameraQualityLevel mode);
    
    /**
     * Unlike toggleLocalCamera, this takes no callback, so the caller gets no notice of the result
     * here.
     */
    void toggelRemoteCamera();
    
    public interface ToggleCameraCallback {
        void onToggle(boolean localCamera);
    }
    
    /**
     * Toggle the local camera
     * 
     * @param callback
     *            the callback function
     */
    void toggleLocalCamera(ToggleCameraCallback callback);
    
    /**
     * Connections are authorized only when onAuthUser returns true.
     */
    void setUserAuthInterface(UserAuthInterface authInterface);
    
    boolean localCameraPaused();
    
    boolean isInService();
    
    boolean isIdle();
    
    /**
     * This is the counterpart to the setters above. Views and listeners set here are not cleared
     * by any other method in this interface.
     */
    void release();
}
