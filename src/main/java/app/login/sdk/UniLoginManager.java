/*
 * Lazily created singleton for the UniAccountHelper login flow. preGetToken initialises the SDK
 * with the app id and key from SubLoginConfig and pre-fetches an access code, which
 * UniAccessCodeCallback stores here along with the phone number. startLoginPage records the page
 * config, callback and context and opens OneLoginPageActivity. requestToken2 then uses those
 * stored values to request the token, which UniTokenCallback writes back, so calls need the order
 * preGetToken, startLoginPage, requestToken2.
 */
package app.login.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.ui.LoginPageConfig;
import com.callenex.onelogin.sdk.ui.OneLoginPageActivity;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;
import com.unicom.xiaowo.account.shield.UniAccountHelper;

import app.core.api.SubLoginConfig;

/**
 * UniciomLoginManager
 */
public class UniLoginManager {


    public OneLoginPageActivity loginActivity;


    private LoginPageConfig pageConfig;

    /**
     * Written from the SDK result callbacks and read through synchronized accessors.
     */
    private volatile String phone;
    private volatile String accessCode;
    public  String token;

    private static volatile UniLoginManager instance;


    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static UniLoginManager getInstance() {
        if (instance == null) {
            synchronized (UniLoginManager.class) {
                if (instance == null) {
                    instance = new UniLoginManager();
                }
            }
        }
        return instance;
    }

    public synchronized String getToken() {
        return token;
    }

    public final synchronized String getAccessCode() {
        return accessCode;
    }


    /**
     * Takes no arguments: the context and callback come from startLoginPage and the access code
     * from the pre-fetch result. Calling it earlier hits the null-context branch, or sends an
     * access code that is not yet set.
     */
    public void requestToken2() {
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
        } else if (!isMainThread()) {
            CallbackUtil.doCallback(callback, false, "请在主线程中发起请求");

        } else {

            UniAccountHelper.getInstance().requestToken(SubLoginConfig.getInstance().timeout,
                    accessCode,
                    new UniTokenCallback(this, callback));
        }
    }


    public void preGetToken(Context context, SubCallback callback) {
        if (context == null) {
            CallbackUtil.doCallback(callback, false, "context is null");
        } else if (!isMainThread()) {
            CallbackUtil.doCallback(callback, false, "请在主线程中发起请求");
        } else {
            //初始化SDK
            UniAccountHelper accountHelper = UniAccountHelper.getInstance();
            // init runs on every pre-fetch, before preGetToken, so the SDK is set up with the
            // current id and key each time.
            accountHelper.init(context, SubLoginConfig.getInstance().cuAppId, SubLoginConfig.getInstance().cuAppKey);
            //accessCode预取号接口
            accountHelper.preGetToken(SubLoginConfig.getInstance().timeout, new UniAccessCodeCallback(callback, this));

        }

    }


    /**
     * Unlike the other entry points this makes no null-context or main-thread check, and its
     * fields are stored before the activity starts.
     */
    public void startLoginPage(Context context, SubCallback callback, LoginPageConfig pageConfig) {
        this.pageConfig = pageConfig;
        this.callback = callback;
        this.context = context;
        context.startActivity(new Intent(context, OneLoginPageActivity.class));
    }

    public void setPageConfig(LoginPageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }


    public final synchronized void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    public Context context;
    public SubCallback callback;

    /**
     *  退出登陆页
     */
    public void finishLoginPage() {
        if (loginActivity != null) {
            loginActivity.stopAnimation();
            loginActivity.finish();
        } else {
            // With no page activity set, only a debug message is logged.
            Logger.d("quitLoginActivity", "未配置授权业");
        }
    }


    public LoginPageConfig getPageConfig() {
        return pageConfig;
    }

    public synchronized String getPhone() {
        return phone;
    }

    public synchronized void setPhone(String phone) {
        this.phone = phone;
    }


}
