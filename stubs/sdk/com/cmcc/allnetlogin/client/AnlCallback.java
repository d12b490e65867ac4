/*
 * Stand-in for the all-net one-click login SDK's callback (com.cmcc.allnetlogin.client.AnlCallback):
 * result flag and the SDK's JSON answer.
 */
package com.cmcc.allnetlogin.client;

public interface AnlCallback {
    void onResult(boolean result, String json);
}
