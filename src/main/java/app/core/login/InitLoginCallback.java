package app.core.login;

import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.cmcc.allnetlogin.client.AnlCallback;

/**
 * 全网通道（model "0"）AnlSDK.initLogin 的结果，原样转给 SubSDK.init 的回调
 */
public class InitLoginCallback implements AnlCallback {

    public SubCallback callback;

    public InitLoginCallback(SubCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean result, String jsonStr) {
        CallbackUtil.doCallback(callback, result, jsonStr);
    }
}
