/*
 * Stand-in for the all-net one-click login SDK (com.cmcc.allnetlogin.client.AnlSDK), which signs in
 * the SIM of any of the three carriers through the carrier's gateway. Here the gateway is
 * carrier.SimCard (the run's settings): an access code, then a login token for the SIM's number.
 * Answers come later on the main thread.
 */
package com.cmcc.allnetlogin.client;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import carrier.SimCard;

import static carrier.SimCard.json;

public class AnlSDK {
    private static boolean debug;
    private static String appId;
    private static String accessCode;
    private static int operator;
    private static String phone;

    public static void openDebug(boolean debug, boolean printSensitive) {
        AnlSDK.debug = debug;
    }

    public static void initLogin(Context context, String appId, String appKey, AnlCallback callback) {
        boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        AnlSDK.appId = ok ? appId : null;
        answer(callback, ok, ok ? json("code", "0", "msg", "初始化成功") : json("code", "1", "msg", "appId或appKey为空"));
    }

    public static void getLoginAccessCode(Context context, AnlCallback callback) {
        accessCode = null;
        String number = SimCard.phone(context);
        if (appId == null) {
            answer(callback, false, json("code", "2", "msg", "未初始化"));
        } else if (number == null) {
            answer(callback, false, json("code", "3", "msg", "未检测到SIM卡或数据网络未开启"));
        } else {
            accessCode = SimCard.randomHex(16);
            operator = SimCard.operatorType(context);
            phone = SimCard.mask(number);
            answer(callback, true, json("accessCode", accessCode, "phone", phone, "operator", operator));
        }
    }

    public static void getLoginToken(Context context, AnlCallback callback) {
        if (accessCode == null) {
            answer(callback, false, json("code", "4", "msg", "请先获取accessCode"));
            return;
        }
        accessCode = null;
        JSONObject others = json("expiredTime", String.valueOf(System.currentTimeMillis() + 120_000),
                "gwAuth", SimCard.randomHex(8), "phone", phone, "reqId", SimCard.randomHex(8));
        answer(callback, true, json("operator", operator, "token", SimCard.randomHex(24), "others", others));
    }

    private static void answer(AnlCallback callback, boolean result, JSONObject json) {
        if (debug) Log.d("AnlSDK", result + " " + json);
        SimCard.answer(() -> callback.onResult(result, json.toString()));
    }
}
