package com.zalnolio.a2a.sdk.base;

public interface RelayService {
    /**
     * Send custom data to remote user
     * 
     * @param remoteUserName
     *            the remote user account to recv the custom data
     * @param customData
     *            the custom data you will send to remote
     */
    void sendRelayCustomData(String remoteUserName, String customData);

    /**
     * A successful send gets no callback. Only a timeout or an offline remote user is reported.
     */
    public interface RelayListener {
        /**
         * Remote user offline
         */
        void onUserOffline();

        /**
         * Send custom data timeout
         * 
         * @param customData
         *            the data of custom data which send failed
         */
        void onSendCustomDataTimeout(String customData);

        /**
         * Recv custom data from remote user
         * 
         * @param customData
         *            the custom data from remote user
         */
        void onReceiveCustomData(String customData);

    }

    /**
     * Custom data received from the remote user arrives only through this listener.
     */
    void setRelayListener(RelayListener listener);

    void release();

}
