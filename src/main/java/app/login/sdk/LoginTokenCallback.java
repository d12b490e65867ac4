/*
 * Handles the all-network login-token result. On success it stores the token on the LoginManager
 * singleton and forwards the raw JSON to the SubCallback; otherwise it forwards the failure JSON.
 */
package app.login.sdk;

import com.cmcc.allnetlogin.client.AnlCallback;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.utils.CallbackUtil;

import org.json.JSONObject;

public class LoginTokenCallback implements AnlCallback {
    public LoginManager loginManager;
    public SubCallback callback;

    public LoginTokenCallback(LoginManager loginManager, SubCallback callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result, String jsonResult) {
        try {
            if (result) {
                JSONObject jsonObject = new JSONObject(jsonResult);
                // getString throws when token is missing, so such a success still ends in the
                // catch and reports failure.
                String token = jsonObject.getString("token");
                // Writes to the singleton, not to the loginManager field passed in.
                LoginManager.getInstance().setToken(token);
                CallbackUtil.doCallback(callback, true, jsonResult);
            } else {
                CallbackUtil.doCallback(callback, false, jsonResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CallbackUtil.doCallback(callback, false, "exception happened");
        }


    }
}
