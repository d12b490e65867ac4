/*
 * Holds the one-key login settings as a lazily created singleton: app keys per operator, a
 * timeout, a debug flag, and the model and operator from the last configuration. oneKeyConfig
 * takes a parsed AppConfigBean and records its model along with the device operator type from
 * CmAuthHelper. Depending on the model, it then either starts AnlSDK login with the keys or stores
 * them in that operator's fields. It reports through the caller's SubCallback. setDebugOpen must
 * come before oneKeyConfig for model "0" to pass the flag to AnlSDK.
 */
package app.core.api;

import android.content.Context;
import android.text.TextUtils;

import com.cmcc.allnetlogin.client.AnlSDK;
import com.callenex.onelogin.sdk.client.SubCallback;
import com.callenex.onelogin.sdk.model.AppConfigBean;
import com.callenex.onelogin.sdk.utils.CallbackUtil;
import com.callenex.onelogin.sdk.utils.Logger;

import app.login.sdk.CmAuthHelper;
import app.login.sdk.ConfigResultCallback;

/**
 * <p>
 * 自定义一键登录配置
 *
 * </p>
 *
 */
public class SubLoginConfig {

    /** The app's own id and key, as given to SubSDK.init. */
    public String appId;
    public String appKey;

    public String cmAppId;
    public String cmAppKey;
    public String cmToken;

    public String cuAppId;
    public String cuAppKey;
    public String cuToken;

    public String ctAppId;
    public String ctAppKey;
    public String ctToken;
    public String authCode;

    public int timeout = 10000;
    public boolean debugOpen;

    /**
     * "0": AnlSDK login, "1": CM/CU config by operator
     */
    private String model;

    /**
     * Operator type read at the last oneKeyConfig; under model "1", 1 selects the cm fields and 2
     * the cu fields.
     */
    private int operator;

    public static SubLoginConfig instance;

    /**
     * The first call creates the instance; the second null check inside the lock keeps a thread
     * that waited on the lock from creating a second one.
     */
    public static SubLoginConfig getInstance() {
        if (instance == null) {
            synchronized (SubLoginConfig.class) {
                if (instance == null) {
                    instance = new SubLoginConfig();
                }
            }
        }
        return instance;
    }

    public synchronized void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public synchronized void setDebugOpen(boolean debugOpen) {
        this.debugOpen = debugOpen;
    }

    public synchronized void setModel(String model) {
        this.model = model;
    }

    public synchronized void setOperator(int operator) {
        this.operator = operator;
    }

    public int getOperator() {
        return operator;
    }

    public String getModel() {
        return model;
    }

    public void oneKeyConfig(Context context, AppConfigBean appConfig, SubCallback subCallback) {
        // A missing bean, id or key fails the callback before the model, operator or any key field
        // is changed.
        if (appConfig == null || TextUtils.isEmpty(appConfig.getAppId()) ||
                TextUtils.isEmpty(appConfig.getAppKey())) {
            Logger.e("SubLoginConfig", "login config is null.");
            CallbackUtil.doCallback(subCallback, false, "acme_one key login config error");
            return;
        }
        String channelType = appConfig.getModel();
        // Model and operator are recorded before branching, so they change even when the model is
        // unknown or the operator is rejected.
        setModel(channelType);
        int usOperator = CmAuthHelper.getOperatorType(context);
        setOperator(usOperator);
        // Model "0" keeps the keys in the ct fields and hands them to AnlSDK. The result arrives
        // later through app.login.sdk.ConfigResultCallback.
        if (channelType.equals("0")) {
            ctAppId = appConfig.getAppId();
            ctAppKey = appConfig.getAppKey();
            // Uses the debugOpen value current at this moment; a later setDebugOpen does not reach
            // AnlSDK through this path.
            AnlSDK.openDebug(debugOpen, false);
            AnlSDK.initLogin(context, ctAppId, ctAppKey, new ConfigResultCallback(subCallback));
        } else if (channelType.equals("1")) {
            // Model "1" only stores the keys: operator 1 goes to the cm fields and 2 to the cu
            // fields. Any other operator value stores nothing and fails the callback.
            if (usOperator == 1) {
                // cm
                cmAppId = appConfig.getAppId();
                cmAppKey = appConfig.getAppKey();
                CallbackUtil.doCallback(subCallback, true, "CM one key config success");
            } else if (usOperator == 2) {
                // cu
                cuAppId = appConfig.getAppId();
                cuAppKey = appConfig.getAppKey();
                CallbackUtil.doCallback(subCallback, true, "CU one key config success");
            } else {
                Logger.e("SubLoginConfig", "error operator");
                CallbackUtil.doCallback(subCallback, false, "operator " + usOperator + " one key config fail");
            }
        } else {
            // Any model other than "0" or "1" stores no keys and fails.
            Logger.e("SubLoginConfig", "error model");
            CallbackUtil.doCallback(subCallback, false, "no type one key config fail");
        }
    }

}
