package com.zalnolio.a2a.sdk.base;

/**
 * Declares only the contract. startCheckDownload reports through CheckDownloadCallback, and host
 * is passed on each call rather than stored by the interface.
 */
public interface AddOnService {
    /**
     * The callback of check download result
     */
    public interface CheckDownloadCallback {
        void onInstall();
        
        void onNotDetected();
        
        void onUpdate();
        
        void onNotUpdate();
    }
    
    /**
     * Start check if download needed function
     * 
     * @param downloadCallback the callback after download check is complete
     */
    void startCheckDownload(boolean forceLatest,
            CheckDownloadCallback downloadCallback, String host);
    
    void dontDownloadAndInstall();
    
    void downloadAndInstall();
    
    void stop();
}
