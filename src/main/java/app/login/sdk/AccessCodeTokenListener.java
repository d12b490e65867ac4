/*
 * Turns the AuthnHelper phone-info result requested by CmAuthHelper.requestPhoneInfo into a single
 * SubCallback call. A success code yields a serialized AccessCodeBean, any other code forwards the
 * raw JSON, and an exception reports a fixed failure string.
 */
package app.login.sdk;

import com.alibaba.fastjson.JSON;
import com.cmic.sso.sdk.auth.TokenListener;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.model.AccessCodeBean;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;

import org.json.JSONObject;

import app.core.util.StringBuilderHelper;

public class AccessCodeTokenListener implements TokenListener {

    public SubCallback callback;
    public CmAuthHelper cmHelper;

    public AccessCodeTokenListener(SubCallback callback, CmAuthHelper cmHelper) {
        this.callback = callback;
        this.cmHelper = cmHelper;
    }

    @Override
    public void onGetTokenComplete(int i, JSONObject jsonObject) {
        Logger.d("CMHelper", "[requestAccessCode]" + jsonObject);
        try {

            // A null jsonObject throws here and is handled by the catch.
            String result = jsonObject.toString();
            // optInt yields 0 when resultCode is missing or not numeric, so such responses take
            // the failure branch.
            int resultCode = jsonObject.optInt("resultCode");

            if (resultCode == 103000) {
                //成功
                AccessCodeBean bean =new AccessCodeBean();
                // The bean's access code and phone are set empty, so only operator 1 sets it
                // apart; this is the value the CM listeners use, while the Uni callbacks use 2.
                bean.setAccessCode("");
               bean.setPhone("");
                bean.setOperator(1);
                CallbackUtil.doCallback(callback, true, JSON.toJSONString(bean));

            } else {
                CallbackUtil.doCallback(callback, false, result);
            }

        } catch (Exception e) {
            Logger.force("CmAccessCodeCallback",StringBuilderHelper.newStringBuilder("error :").append(e.getMessage()).toString());
            e.printStackTrace();
            CallbackUtil.doCallback(callback, false, "exception happened");
        }
    }
}
