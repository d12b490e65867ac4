package com.zalnolio.a2a.sdk.base;

public interface VoipService {
    /**
     * The method is named setVoiceListener while the type is VoipListener. Callers must use this
     * name.
     */
    void setVoiceListener(VoipListener listener);
    
    public interface VoipListener {
        
        /**
         * Includes VOIP_PERMISSION_UNGRANTED, which the camera and desktop lists lack. Its comment
         * ties it to a permission, not to the remote side.
         */
        enum VoipRequestFailed {
            /**
             * Voip service is not stopped
             */
            VOIP_NOT_STOP,
            /**
             * Request remote user cannot be self
             */
            VOIP_CANNOT_REQUEST_SELF,
            /**
             * Remote user offline
             */
            VOIP_REMOTE_USER_OFFLINE,
            /**
             * Connect timeout
             */
            VOIP_CONNECT_TIMEOUT,
            /**
             * VOIP User failed
             */
            VOIP_FAILED,
            /**
             * VOIP remote is busy
             */
            VOIP_REMOTE_BUSY,
            /**
             * VOIP User respond timeout
             */
            VOIP_REMOTE_RESPOND_TIMEOUT,
            /**
             * VOIP Remote user reject
             */
            VOIP_REMOTE_REJECT,
            /**
             * VOIP Remote user failed
             */
            VOIP_REMOTE_FAILED,
            /**
             * VOIP Remote user auth not passed
             */
            VOIP_REMOTE_USER_AUTH_NOT_PASSED,
            /**
             * VOIP permission not granted
             */
            VOIP_PERMISSION_UNGRANTED;
        }
        
        /**
         * Someone request to connected to me, the app should add the user
         * authority check logic
         */
        void onRequestAuth(UserData requestFrom);
        
        /**
         * You have request someone, and he has passed the authority check
         */
        void onRequestSuccess();
        
        /**
         * Remote user respond request timeout
         */
        void onRespondTimeout();
        
        /**
         * Carries only UserData, because voip has no mode enum, unlike the camera and desktop
         * callbacks.
         */
        void onForceRequest(UserData requestFrom);
        
        /**
         * Request other failed reason
         */
        void onRequestFailed(VoipRequestFailed failed);
        
        /**
         * Voip disconnected
         */
        void onDisconnected();
        
        /**
         * Remote side closed the call
         */
        void onRemoteClosed();
        
        /**
         * All closed complete
         */
        void onCompleteClosed();
    }
    
    /***
     * Start request to remote user
     * 
     * @param remoteUserId the remote account to connect
     * @param isAutoAccept if auto recv answer when user request
     */
    void startVoip(String remoteUserId, boolean isAutoAccept);
    
    void stopVoip();
    
    void acceptRequest();
    
    void rejectRequest();
    
    /**
     * Set mute for the voip service.
     */
    void setMute(boolean mute);
    
    boolean isMute();
    
    void setUserAuthInterface(UserAuthInterface authInterface);
    
    /**
     * Voip offers only isStart, with no isIdle, isConnecting or isInService as camera and desktop
     * have.
     */
    boolean isStart();
    
    void release();
}
