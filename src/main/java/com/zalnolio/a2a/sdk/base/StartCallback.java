/*
 * Reports how a start call ends: already running, success, failure, or a later disconnect.
 */
package com.zalnolio.a2a.sdk.base;

public interface StartCallback {
    void onAlreadyStart();
    
    void onSuccess();
    
    void onFailed();
    
    void onDisconnected();
}
