/*
 * Delivers a success flag and message to a SubCallback. It logs a warning instead when the
 * callback is null, and it logs and swallows any exception that onResult throws, so that exception
 * does not reach the caller.
 */
package com.callenex.onelogin.sdk.utils;

import com.callenex.onelogin.sdk.client.SubCallback;

/**
 * <p>回调请求结果</p>
 *
 */
public class CallbackUtil {

    public static final String TAG = "CallbackUtil";

    public static void doCallback(SubCallback subCallback, boolean result, String msg) {
        if (subCallback != null) {
            try {
                subCallback.onResult(result, msg);

            } catch (Exception e) {
                Logger.force(TAG, "doCallback error:" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Logger.w(TAG, "call back is null");
        }
    }

}
