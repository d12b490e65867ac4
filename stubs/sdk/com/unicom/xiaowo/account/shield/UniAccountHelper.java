/*
 * Stand-in for China Unicom's sign-in SDK (com.unicom.xiaowo.account.shield.UniAccountHelper):
 * preGetToken gives an access code and the masked number of a China Unicom SIM, requestToken turns
 * that access code into a login token. The SIM is carrier.SimCard (the run's settings); resultCode
 * "0" is success. Answers come later on the main thread.
 */
package com.unicom.xiaowo.account.shield;

import android.content.Context;

import org.json.JSONObject;

import carrier.SimCard;

import static carrier.SimCard.json;

public class UniAccountHelper {
    private static UniAccountHelper instance;
    private Context context;
    private String appId;
    private String appKey;
    private String accessCode;

    public static synchronized UniAccountHelper getInstance() {
        if (instance == null) instance = new UniAccountHelper();
        return instance;
    }

    public void init(Context context, String appId, String appKey) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public void preGetToken(int timeoutMs, ResultListener listener) {
        accessCode = null;
        String phone = SimCard.phone(context);
        if (context == null || appId == null || appId.isEmpty() || appKey == null || appKey.isEmpty()) {
            answer(listener, fail("1", "未初始化或appId、appKey为空"));
        } else if (phone == null || SimCard.operatorType(context) != 2) {
            answer(listener, fail("2", "非联通号码或数据网络未开启"));
        } else {
            accessCode = SimCard.randomHex(16);
            answer(listener, ok(json("accessCode", accessCode, "mobile", SimCard.mask(phone))));
        }
    }

    public void requestToken(int timeoutMs, String accessCode, ResultListener listener) {
        if (accessCode == null || !accessCode.equals(this.accessCode)) {
            answer(listener, fail("3", "accessCode无效"));
        } else {
            this.accessCode = null;
            answer(listener, ok(json("access_token", SimCard.randomHex(24), "expires_in", "600")));
        }
    }

    private static JSONObject ok(JSONObject data) {
        return json("resultCode", "0", "resultMsg", "成功", "resultData", data);
    }

    private static JSONObject fail(String code, String msg) {
        return json("resultCode", code, "resultMsg", msg, "resultData", "");
    }

    private static void answer(ResultListener listener, JSONObject result) {
        SimCard.answer(() -> listener.onResult(result.toString()));
    }
}
