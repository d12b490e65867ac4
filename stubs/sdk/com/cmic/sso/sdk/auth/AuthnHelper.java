/*
 * Stand-in for China Mobile's sign-in SDK (com.cmic.sso.sdk.auth.AuthnHelper). The SIM and the
 * network are carrier.SimCard (the run's settings). getNetworkType reports {"operatorType",
 * "networkType"}; getPhoneInfo pre-fetches the number of a China Mobile SIM; loginAuth opens the
 * auth page (activity.LoginAuthActivity), whose login button answers with a token for the SIM's
 * number ("103000") and whose back key with "200020". Other answers come later on the main thread.
 */
package com.cmic.sso.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cmic.sso.sdk.AuthThemeConfig;
import com.cmic.sso.sdk.activity.LoginAuthActivity;

import org.json.JSONObject;

import carrier.SimCard;

import static carrier.SimCard.json;

public class AuthnHelper {
    private static AuthnHelper instance;
    private Context context;
    private AuthThemeConfig themeConfig;
    private long overTime;
    private int requestCode;
    private TokenListener authListener;
    private int authRequest;
    private Activity authActivity;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) instance = new AuthnHelper();
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        themeConfig = config;
    }

    public AuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public void setOverTime(long millis) {
        overTime = millis;
    }

    public JSONObject getNetworkType(Context context) {
        int operator = SimCard.operatorType(context);
        return json("operatorType", operator, "networkType", operator == 0 ? 0 : 1);
    }

    public void getPhoneInfo(String appId, String appKey, TokenListener listener) {
        int request = ++requestCode;
        JSONObject answer = check(appId, appKey);
        if (answer == null) answer = json("resultCode", "103000", "desc", "true");
        JSONObject result = answer;
        SimCard.answer(() -> listener.onGetTokenComplete(request, result));
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        int request = ++requestCode;
        JSONObject failure = check(appId, appKey);
        if (failure != null) {
            SimCard.answer(() -> listener.onGetTokenComplete(request, failure));
            return;
        }
        authListener = listener;
        authRequest = request;
        context.startActivity(new Intent(context, LoginAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void quitAuthActivity() {
        if (authActivity != null) authActivity.finish();
    }

    /** The auth page tells the helper it is shown (activity) or gone (null). */
    public void setAuthActivity(Activity activity) {
        authActivity = activity;
    }

    /** The masked number the auth page shows. */
    public String getSecurityPhone() {
        String phone = SimCard.phone(context);
        return phone == null ? "" : SimCard.mask(phone);
    }

    /** The auth page's outcome: login pressed with the box ticked, or the user left (cancel). */
    public void authResult(boolean login) {
        TokenListener listener = authListener;
        authListener = null;
        if (listener == null) return;
        JSONObject result = login && SimCard.phone(context) != null
                ? json("resultCode", "103000", "token", SimCard.randomHex(24), "authType", 3,
                "authTypeDes", "网关鉴权", "openId", SimCard.randomHex(12))
                : login ? json("resultCode", "200022", "desc", "数据网络未开启")
                : json("resultCode", "200020", "desc", "用户取消登录");
        listener.onGetTokenComplete(authRequest, result);
    }

    /** null when a China Mobile SIM with mobile data and app credentials are there, else the failure answer. */
    private JSONObject check(String appId, String appKey) {
        if (appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty())
            return json("resultCode", "102203", "desc", "appId或appKey为空");
        if (SimCard.operatorType(context) != 1 || SimCard.phone(context) == null)
            return json("resultCode", "200022", "desc", "非移动号码或数据网络未开启");
        return null;
    }
}
