/*
 * Replacement for the app's backend — one-login aggregator (app/core/api/OneLoginApi.java):
 * POST ocl/getConfigs and ocl/getMobile (form fields; signature = SHA-1 hex of appKey + timestamp +
 * authCode, or + token for getMobile), served under the same path the code uses after its host.
 * Apps are registered with Backend.setOneLoginApp. It also stands for the carrier: a carrier token
 * belongs to the SIM number set with Backend.setCarrierPhone, if one is set.
 */
package backend;

import java.util.*;

import static backend.Backend.*;

class OneLogin {
    final Map<String, String[]> apps = new HashMap<>(); // appId -> {appKey, authCode, model}
    String carrierPhone;

    OneLogin(Backend b) {
        b.route("POST", "ocl/getConfigs", r -> {
            Map<String, String> f = form(r);
            String[] a = apps.get(f.get("appid"));
            if (a == null) return Raw.json(map("code", "1", "message", "应用不存在"));
            if (!signed(a[0], f.get("timestamp"), a[1], f.get("signature"))) return Raw.json(map("code", "2", "message", "签名错误"));
            return Raw.json(map("code", "0", "message", "成功", "appId", f.get("appid"), "appKey", a[0], "model", a[2]));
        });
        b.route("POST", "ocl/getMobile", r -> {
            Map<String, String> f = form(r);
            String[] a = apps.get(f.get("appid"));
            if (a == null) return Raw.json(map("code", "1", "message", "应用不存在"));
            if (!signed(a[0], f.get("timestamp"), f.get("token"), f.get("signature"))) return Raw.json(map("code", "2", "message", "签名错误"));
            String phone = phoneOfToken(f.get("token"));
            if (phone == null) return Raw.json(map("code", "3", "message", "token无效"));
            return Raw.json(map("code", "0", "message", "成功", "mobile", phone));
        });
    }

    private static boolean signed(String appKey, String timestamp, String last, String signature) {
        return timestamp != null && last != null && signature != null && digest("SHA-1", appKey + timestamp + last).equalsIgnoreCase(signature);
    }

    /** The number a carrier token stands for, or null. */
    String phoneOfToken(String token) {
        return token == null || token.isBlank() ? null : carrierPhone;
    }

    private static Map<String, String> form(Req r) {
        Map<String, String> f = new HashMap<>();
        parseForm(r.bodyText(), f);
        return f;
    }
}
