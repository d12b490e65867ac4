/*
 * Handles the all-network access-code result for LoginManager.requestAccessCode. On success it
 * marks the access code ready, stores the phone number on the LoginManager and forwards the raw
 * JSON to the SubCallback. On failure or an exception it clears readiness and reports failure, and
 * LoginManager.startLoginPage checks that readiness flag.
 */
package app.login.sdk;

import com.cmcc.allnetlogin.client.AnlCallback;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;

import org.json.JSONObject;

import app.core.util.StringBuilderHelper;

/**
 * 获取access code
 */

public class AccessCodeCallback implements AnlCallback {

    public SubCallback callback;
    public LoginManager loginManager;

    public AccessCodeCallback(SubCallback callback, LoginManager loginManager) {
        this.callback = callback;
        this.loginManager = loginManager;
    }

    @Override
    public void onResult(boolean result, String jsonString) {


        try {
            if (result) {
                // The flag is set before parsing, so a response without a phone key still reaches
                // the catch, which resets it to false.
                loginManager.accessCodeReady = true;
                JSONObject responseObj = new JSONObject(jsonString);
                String phone = responseObj.getString("phone");
                loginManager.setPhone(phone);
                CallbackUtil.doCallback(callback, true, jsonString);
            } else {
                loginManager.accessCodeReady = false;
                CallbackUtil.doCallback(callback, false, jsonString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loginManager.accessCodeReady = false;
            Logger.force("accesscode_callback", StringBuilderHelper.newStringBuilder("error :").append(e.getMessage()).toString());
            CallbackUtil.doCallback(callback, false, "exception happened");
        }
    }
}
