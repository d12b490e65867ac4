/*
 * Relays a configuration response from the all-network SDK to a SubCallback unchanged, logging it
 * first.
 */
package app.login.sdk;

import com.cmcc.allnetlogin.client.AnlCallback;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;

public class ConfigResultCallback implements AnlCallback {

    public SubCallback callback;

    public ConfigResultCallback(SubCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result, String jsonStr) {
        try {
            Logger.d("Config_Response:", jsonStr);
            if (result) {
                CallbackUtil.doCallback(callback, true, jsonStr);
            } else {
                CallbackUtil.doCallback(callback, false, jsonStr);
            }
        } catch (Exception e) {
            // If logging or the relay call throws, the callback is invoked again with a fixed
            // failure string, so it can receive two calls.
            e.printStackTrace();
            CallbackUtil.doCallback(callback, false, "exception happened");
        }
    }
}
