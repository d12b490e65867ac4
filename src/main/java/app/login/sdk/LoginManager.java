/*
 * Lazily created singleton that drives the all-network one-tap login. requestAccessCode fetches an
 * access code, startLoginPage opens OneLoginPageActivity once that has succeeded, and
 * fetchLoginToken or requestLoginToken obtain the login token. Results return through
 * AccessCodeCallback and LoginTokenCallback, which write accessCodeReady, phone and token back
 * into this object. startLoginPage stores the context and callback that fetchLoginToken later
 * reuses, so it must run first.
 */
package app.login.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.cmcc.allnetlogin.client.AnlSDK;
import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity;
import com.callenex.onelogin.sdk.utils.CallbackUtil;

/**
 * 联通，移动登陆管理者
 */


public class LoginManager {

    private String phone;
    /**
     * Written by LoginTokenCallback; volatile plus the synchronized accessors give readers the
     * latest value.
     */
    public volatile String token;

    private LoginPageConfig pageConfig;
    private Context context;


    private AuthThemeConfig themeConfig;

    private void setThemeConfig(AuthThemeConfig themeConfig) {
        this.themeConfig = themeConfig;
    }

    private AuthThemeConfig getThemeConfig() {
        return themeConfig;
    }


    public static volatile LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }


    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final synchronized void setToken(String token) {
        this.token = token;
    }

    public final synchronized String getToken() {
        return token;

    }


    /**
     * 请求获取login Token
     */
    public void requestLoginToken(Context context, AuthThemeConfig themeConfig, SubCallback callback) {
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
        } else if (!isMainThread()) {
            CallbackUtil.doCallback(callback, false, "请在主线程中发起请求");
        } else {
            // The theme is set on the AuthnHelper singleton before the all-network token request
            // starts.
            AuthnHelper.getInstance(context).setAuthThemeConfig(themeConfig);
            AnlSDK.getLoginToken(context, new LoginTokenCallback(this, callback));
        }
    }




    /**
     * 关闭授权页
     */
    public void quitAuthActivity2(Context context) {
        AuthnHelper.getInstance(context).quitAuthActivity();
    }


    /**
     * Takes no arguments and reuses the context and callback stored by startLoginPage. Before that
     * call both are still unset, and the null-context branch fires.
     */
    public void fetchLoginToken() {
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
        } else if (!isMainThread()) {
            CallbackUtil.doCallback(callback, false, "请在主线程中发起请求");
        } else {
            AnlSDK.getLoginToken(context, new LoginTokenCallback(this, callback));
        }

    }


    /**
     * Set by AccessCodeCallback: true after a successful access-code result, and false after a
     * failure or parse error. startLoginPage refuses to run while it is false.
     */
    public boolean accessCodeReady = false;


    public void requestAccessCode(Context context, SubCallback callback) {
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
        } else if (!isMainThread()) {
            CallbackUtil.doCallback(callback, false, "请在主线程中发起请求");

        } else {
            AnlSDK.getLoginAccessCode(context, new AccessCodeCallback(callback, this));
        }
    }


    public LoginPageConfig getPageConfig() {
        return pageConfig;
    }


    /**
     * 开始登陆授权页面，须先获取accesscode
     *
     * @param pageConfig 登陆授权界面配置
     */

    public void startLoginPage(Context context, LoginPageConfig pageConfig, SubCallback callback) {
        // The checks run in this order and only the first failing one is reported. For example, a
        // null pageConfig on a background thread reports the page-config message, not the thread
        // message.
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
        } else if (pageConfig == null) {
            CallbackUtil.doCallback(callback, false, "请先配置授权页");
        } else if (!accessCodeReady) {
            CallbackUtil.doCallback(callback, false, "请先获取accesscode");
        } else if (!isMainThread()) {
            CallbackUtil.doCallback(callback, false, "请在主线程中发起请求");

        } else {
            // pageConfig is stored before the activity starts, while context and callback are
            // stored after it and later feed fetchLoginToken.
            this.pageConfig = pageConfig;
            context.startActivity(new Intent(context, OneLoginPageActivity.class));
            this.context = context;
            this.callback = callback;
        }

    }


    public void setPageConfig(LoginPageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public SubCallback callback;
    /**
     * finishLoginPage does nothing while this is null.
     */
    public OneLoginPageActivity loginActivity;

    public void finishLoginPage() {
        if (loginActivity != null) {
            loginActivity.stopAnimation();
            loginActivity.finish();
        }
    }
}
