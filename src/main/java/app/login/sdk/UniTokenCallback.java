/*
 * Handles the UniAccountHelper token result for UniLoginManager.requestToken2. On resultCode "0"
 * it parses the nested resultData, stores access_token on the given UniLoginManager, and passes
 * the SubCallback a serialized TokenBean with the token, expires_in and operator 2. Other codes
 * forward the raw result. Any exception, including a malformed resultData, reports a fixed failure
 * string without logging.
 */
package app.login.sdk;

import com.alibaba.fastjson.JSON;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.model.TokenBean;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;
import com.unicom.xiaowo.account.shield.ResultListener;

import org.json.JSONObject;

public class UniTokenCallback implements ResultListener {

    public UniLoginManager uniManager;
    public SubCallback callback;

    public UniTokenCallback(UniLoginManager uniManager, SubCallback callback) {
        this.uniManager = uniManager;
        this.callback = callback;

    }

    @Override
    public void onResult(String result) {
        try {
            Logger.d("CutokenResultListener", result);
            JSONObject jsonObject = new JSONObject(result);
            String resultCode = jsonObject.optString("resultCode");
            String resultData = jsonObject.optString("resultData");
            if (resultCode.equals("0")) {
                JSONObject contentObject = new JSONObject(resultData);
                // Writes to the uniManager field that requestToken2 passed in.
                uniManager.setToken(contentObject.optString("access_token"));
                TokenBean tokenBean = new TokenBean();
                tokenBean.setToken(contentObject.optString("access_token"));
                tokenBean.setExpiresIn(contentObject.optString("expires_in"));
                tokenBean.setOperator(2);
                // phone is set empty; the number from the pre-fetch stays on UniLoginManager.
                tokenBean.setPhone("");
                CallbackUtil.doCallback(callback, true, JSON.toJSONString(tokenBean));
            } else {
                CallbackUtil.doCallback(callback, false, result);
            }


        } catch (Exception e) {
            CallbackUtil.doCallback(callback, false, "exception happen");
        }


    }
}
