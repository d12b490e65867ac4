/*
 * Receives the AuthnHelper login result for CmAuthHelper.loginAuth. A success code stores the
 * token on CmAuthHelper and passes a serialized TokenBean to the SubCallback, carrying operator 1,
 * the token and the authType, authTypeDes and openId details. Any other code forwards the raw
 * JSON, and an exception reports a fixed failure string.
 */
package app.login.sdk;

import com.alibaba.fastjson.JSON;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.model.TokenBean;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;

import org.json.JSONObject;

public class CmTokenListener implements TokenListener {

    public AuthnHelper authnHelper;
    public CmAuthHelper cmHelper;
    public SubCallback callback;

    public CmTokenListener(AuthnHelper authnHelper, CmAuthHelper cmHelper, SubCallback callback) {
        this.authnHelper = authnHelper;
        this.cmHelper = cmHelper;
        this.callback = callback;
    }

    @Override
    public void onGetTokenComplete(int i, JSONObject jsonObject) {
        Logger.d("CMHelper", "[login]-[onGetTokenComplete] " + i);
        Logger.d("CMHelper", "[login]-[onGetTokenComplete] " + jsonObject);

        try {
            boolean success=false;
            String result;
            // A missing or non-numeric resultCode reads as 0 and goes to the failure branch.
            int resultCode = jsonObject.optInt("resultCode");

            if (resultCode==103000) {
                cmHelper.setToken(jsonObject.optString("token"));
                TokenBean tokenBean=new TokenBean();
                tokenBean.setOperator(1);
                tokenBean.setToken(jsonObject.optString("token"));
                // authType is read as an int and then turned into text, so a missing value becomes
                // "0".
                tokenBean.setOthers("authType",jsonObject.optInt("authType")+"");
                tokenBean.setOthers("authTypeDes",jsonObject.optString("authTypeDes"));
                tokenBean.setOthers("openId",jsonObject.optString("openId"));
                 success=true;
                 result=JSON.toJSONString(tokenBean);

            } else {
                result = jsonObject.toString();
            }
            // One callback call serves both branches; success stays false unless the success code
            // was seen.
            CallbackUtil.doCallback(callback, success, result);
        } catch (Exception e) {
            e.printStackTrace();
            CallbackUtil.doCallback(callback, false, "exception happened");
        }
    }
}
