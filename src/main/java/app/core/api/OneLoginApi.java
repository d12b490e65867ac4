/*
 * Builds the signed form posts sent to the login aggregator. init resolves the root URL.
 * getConfigs and getMobile each build a parameter map carrying a signature from
 * SignatureUtil.signSHA1 over the app key, the current timestamp and a per-request code. Each map
 * is posted through HttpHelper.post2 to baseUrl plus a path, with the caller's SubCallback wrapped
 * in a SubCallbackAdapter. Both requests read baseUrl at call time, so init must run first for a
 * configured URL to apply.
 */
package app.core.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.model.RequestConfig;
import com.callenex.onelogin.sdk.utils.CallbackUtil;

import app.core.util.SignatureUtil;
import sdk.http.new_.HttpHelper;
import sdk.http.new_.SubCallbackAdapter;

import java.util.Date;
import java.util.HashMap;

/**
 * <p>
 * 网络请求
 *
 */
public class OneLoginApi {

    /**
     * The aggregator's root URL: the setting "onelogin.baseUrl" (a Java system property, else the
     * manifest meta-data of that name) when set, see init.
     */
    public static String baseUrl = "https://tpa.onelogin.example/";
    /**
     * Relative paths; they are appended directly to baseUrl, which init guarantees ends with a
     * slash.
     */
    public static final String GET_MOBILE_URL = "ocl/getMobile";
    public static final String GET_CONFIGS_URL = "ocl/getConfigs";

    /**
     * Reads the aggregator's root URL from the setting "onelogin.baseUrl".
     */
    public static void init(Context context) {
        // A system property takes precedence; the manifest meta-data is read only when the
        // property is absent.
        String url = System.getProperty("onelogin.baseUrl");
        if (url == null) {
            try {
                Bundle metaData = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                // A missing meta-data bundle or a failed package lookup leaves url null, so
                // baseUrl keeps its default.
                url = metaData == null ? null : metaData.getString("onelogin.baseUrl");
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        // An empty value is ignored. A value "base" becomes "base/", so GET_MOBILE_URL joins as
        // "base/ocl/getMobile" rather than "baseocl/getMobile".
        if (url != null && !url.isEmpty()) {
            baseUrl = url.endsWith("/") ? url : url + "/";
        }
    }

    /**
     * 获取应用详情信息
     *
     * @param subCallback 回调接口
     */
    public static void getConfigs(RequestConfig requestConfig, final SubCallback subCallback) {
        // Type 0 counts as unknown: nothing is sent and the callback fails at once.
        if (requestConfig == null || requestConfig.getType() == 0) {
            CallbackUtil.doCallback(subCallback, false, "运营商类型未知，无法获取应用信息");
        } else {
            HashMap<String, String> map = new HashMap<>();
            String appId = requestConfig.getAppid();
            String appKey = requestConfig.getAppkey();
            String authCode = requestConfig.getAuthcode();
            String type = String.valueOf(requestConfig.getType());
            // Milliseconds since the epoch; the same string feeds the signature and the timestamp
            // field.
            String timeStamp = String.valueOf(new Date().getTime());
            map.put("appid", appId);
            // Input is appKey, timestamp and authCode joined with no separator; appKey itself is
            // never put in the map.
            map.put("signature", SignatureUtil.signSHA1(appKey + timeStamp + authCode));
            map.put("timestamp", timeStamp);
            map.put("type", type);
            map.put("platform", "Android");
            HttpHelper.getInstance().post2(baseUrl + GET_CONFIGS_URL, map, new SubCallbackAdapter(subCallback));
        }
    }

    /**
     * 获取手机号
     */
    public static void getMobile(String appId, String appKey, String token, String type, String result,
                                 SubCallback subCallback) {
        HashMap<String, String> map = new HashMap<>();
        String timeStamp = String.valueOf(new Date().getTime());
        map.put("appid", appId);
        // Same scheme as getConfigs, but with token in place of authCode.
        String signature = appKey + timeStamp + token;
        map.put("signature", SignatureUtil.signSHA1(signature));
        map.put("token", token);
        map.put("timestamp", timeStamp);
        map.put("type", type);
        // This request uses the key "os" where getConfigs uses "platform".
        map.put("os", "Android");
        map.put("auth", result);
        HttpHelper.getInstance().post2(baseUrl + GET_MOBILE_URL, map, new SubCallbackAdapter(subCallback));
    }


}
