/*
 * Replacement for the app's backend — one-login aggregator (app/core/api/OneLoginApi.java):
 * POST ocl/getConfigs and ocl/getMobile (form fields; signature = SHA-1 hex of appKey + timestamp +
 * authCode, or + token for getMobile), served under the same path the code uses after its host.
 * Apps are registered with Backend.setOneLoginApp (or the system property backend.onelogin.app =
 * appId:appKey:authCode:model). It also stands for the carrier: carrier tokens come from
 * Backend.issueCarrierToken(phone); any other token belongs to the SIM number set with
 * Backend.setCarrierPhone (system property backend.carrierPhone), if one is set.
 */
package backend;

import java.util.*;

import static backend.Backend.*;

class OneLogin {
    final Map<String, String[]> apps = new HashMap<>(); // appId -> {appKey, authCode, model}
    private final Map<String, String> tokens = new HashMap<>(); // carrier token -> phone
    String carrierPhone = System.getProperty("backend.carrierPhone");

    OneLogin(Backend b) {
        String app = System.getProperty("backend.onelogin.app");
        if (app != null && app.split(":").length == 4) apps.put(app.split(":")[0], Arrays.copyOfRange(app.split(":"), 1, 4));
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

    String issueToken(String phone) {
        if (!isMobile(phone)) throw new IllegalArgumentException("not a mobile number: " + phone);
        String t = "ocl-" + randomHex(16);
        tokens.put(t, phone);
        return t;
    }

    /** The number a carrier token stands for, or null. */
    String phoneOfToken(String token) {
        if (token == null || token.isBlank()) return null;
        String phone = tokens.get(token.trim());
        return phone != null ? phone : carrierPhone;
    }

    private static Map<String, String> form(Req r) {
        Map<String, String> f = new HashMap<>();
        parseForm(r.bodyText(), f);
        return f;
    }
}
