/*
 * Lazily created singleton that starts the AuthnHelper one-tap login and phone pre-fetch,
 * configured with the timeout, app id and key from SubLoginConfig. Each request first rejects a
 * null context or a call off the main thread by failing the SubCallback at once. Otherwise the SDK
 * answers later through CmTokenListener or AccessCodeTokenListener. A successful login's token is
 * kept here by CmTokenListener under the object lock.
 */
package app.login.sdk;

import android.content.Context;
import android.os.Looper;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.utils.CallbackUtil;

import org.json.JSONObject;

import app.core.api.SubLoginConfig;

/**
 * 移动认证登陆帮助手
 */
public class CmAuthHelper {
    private String token;

    public static CmAuthHelper instance;

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test stops two racing threads from each creating one.
     */
    public static CmAuthHelper getInstance() {
        if (instance == null) {
            synchronized (CmAuthHelper.class) {
                if (instance == null) {
                    instance = new CmAuthHelper();
                }
            }
        }
        return instance;
    }


    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public void loginAuth(Context context, AuthThemeConfig config, SubCallback callback) {
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
        } else if (!isMainThread()) {
            CallbackUtil.doCallback(callback, false, "请在主线程中发起请求");

        } else {
            AuthnHelper authnHelper = AuthnHelper.getInstance(context);
            // Theme and timeout go onto the shared AuthnHelper before loginAuth so that this
            // request uses them.
            authnHelper.setAuthThemeConfig(config);
            authnHelper.setOverTime(SubLoginConfig.getInstance().timeout);

            // The listener receives this helper so that a successful result can store its token
            // through setToken.
            authnHelper.loginAuth(SubLoginConfig.getInstance().cmAppId,
                    SubLoginConfig.getInstance().cmAppKey, new CmTokenListener(authnHelper, this, callback));
        }


    }


    public void requestPhoneInfo(Context context, SubCallback callback) {
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
        } else if (!isMainThread()) {
            CallbackUtil.doCallback(callback, false, "请在主线程中发起请求");

        } else {
            AuthnHelper authnHelper = AuthnHelper.getInstance(context);
            authnHelper.setOverTime(SubLoginConfig.getInstance().timeout);

            authnHelper.getPhoneInfo(SubLoginConfig.getInstance().cmAppId,
                    SubLoginConfig.getInstance().cmAppKey, new AccessCodeTokenListener(callback, this));
        }
    }


    /**
     * 获取运营商类型
     */
    public static int getOperatorType(Context context) {
        int operatorType = 0;
        try {
            // optInt returns 0 when operatorType is absent, and an exception also leaves 0, so 0
            // covers both an unknown and a failed lookup.
            JSONObject jsonObject = AuthnHelper.getInstance(context).getNetworkType(context);
            operatorType = jsonObject.optInt("operatorType");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return operatorType;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public synchronized String getToken() {
        return token;
    }


    public void quitAuth(Context context) {
        AuthnHelper.getInstance(context).quitAuthActivity();
    }
}
