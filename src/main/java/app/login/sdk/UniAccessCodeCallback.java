/*
 * Parses the UniAccountHelper pre-fetch result requested by UniLoginManager.preGetToken. On
 * resultCode "0" it unpacks the nested resultData JSON and stores the access code and mobile
 * number on the UniLoginManager singleton for requestToken2. It then passes a serialized
 * AccessCodeBean with operator 2 to the SubCallback. Other codes forward the raw result, and any
 * exception is logged and reported as a fixed failure string.
 */
package app.login.sdk;

import com.alibaba.fastjson.JSON;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.model.AccessCodeBean;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;
import com.unicom.xiaowo.account.shield.ResultListener;

import org.json.JSONObject;

import app.core.util.StringBuilderHelper;

public class UniAccessCodeCallback implements ResultListener {

    public SubCallback callback;
    public UniLoginManager uniHelper;

    public UniAccessCodeCallback(SubCallback callback, UniLoginManager uniHelper) {
        this.callback = callback;
        this.uniHelper = uniHelper;

    }

    @Override
    public void onResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // resultCode is compared as text; a missing code does not equal "0" and takes the
            // failure branch.
            String resultCode = jsonObject.optString("resultCode");
            if (resultCode.equals("0")) {
                String resultData = jsonObject.optString("resultData");
                // resultData holds a JSON object encoded as a string, so it is parsed a second
                // time. If it is absent or malformed the constructor throws and the catch reports
                // failure.
                JSONObject contentObject = new JSONObject(resultData);
                String accesscode = contentObject.optString("accessCode");
                String mobile = contentObject.optString("mobile");
                // Stored on the singleton rather than the uniHelper field; requestToken2 later
                // sends this access code.
                UniLoginManager.getInstance().setAccessCode(accesscode);
                UniLoginManager.getInstance().setPhone(mobile);
                AccessCodeBean bean=new AccessCodeBean();
                bean.setAccessCode(contentObject.optString("accessCode"));
                bean.setOperator(2);
                bean.setPhone(mobile);
                CallbackUtil.doCallback(callback, true, JSON.toJSONString(bean));
            } else {
                CallbackUtil.doCallback(callback, false, result);
            }


        } catch (Exception e) {
            Logger.force("CuAccesscodeCallback", StringBuilderHelper.newStringBuilder("error :").append(e.getMessage()).toString());
            CallbackUtil.doCallback(callback, false, "exception happen");
        }
    }
}
