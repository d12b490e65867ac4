/*
 * Receives the result of a config request. On success the message is parsed as JSON into an
 * AppConfigBean and passed, with the stored context and the caller's callback, to the
 * SubLoginConfig singleton's oneKeyConfig, which reports the outcome. A failed request goes
 * straight back to the caller as a failure.
 */
package app.core.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.model.AppConfigBean;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;

/**
 *
 * 配置初始化后的回调
 *
 */
public class ConfigResultCallback implements SubCallback {

    public Context applicationContext;
    public SubCallback callback;

    public ConfigResultCallback(Context applicationContext, SubCallback callback) {
        this.applicationContext = applicationContext;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean succeeded, String message) {
        if (succeeded) {
            try {
                AppConfigBean appConfig = JSON.parseObject(message, AppConfigBean.class);
                SubLoginConfig.getInstance().oneKeyConfig(applicationContext, appConfig, this.callback);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("PlatformManager", "parse error:" + e.getMessage());
                CallbackUtil.doCallback(this.callback, false, "返回值解析失败");
            }
        } else {
            CallbackUtil.doCallback(this.callback, false, "返回值失败");
        }
    }
}
