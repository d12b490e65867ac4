/*
 * Stand-in for the phone's SIM card and mobile network, as the carriers' sign-in SDKs see them
 * (com.cmic.sso.sdk, com.unicom.xiaowo.account.shield, com.cmcc.allnetlogin stand-ins use it).
 * The run sets them; each setting is a Java system property, else the manifest <meta-data> of
 * the same name:
 *   carrier.operatorType  carrier of the SIM with mobile data on: 1 China Mobile, 2 China Unicom,
 *                         3 China Telecom; 0 or unset: no SIM or no mobile data
 *   carrier.phone         the SIM's number, which the carrier's gateway knows; unset: unknown
 */
package carrier;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public final class SimCard {
    private static final SecureRandom RANDOM = new SecureRandom();

    private SimCard() {
    }

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none. */
    public static int operatorType(Context context) {
        try {
            return Integer.parseInt(setting(context, "carrier.operatorType"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The SIM's number when the carrier has data access to it, else null. */
    public static String phone(Context context) {
        return operatorType(context) == 0 ? null : setting(context, "carrier.phone");
    }

    /** 13812345678 -> 138****5678, as the carriers show a number before sign-in. */
    public static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** A fresh opaque value (access codes, tokens). */
    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** The SDKs answer later on the main thread, as after a network round trip. */
    public static void answer(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A JSON object of the given keys and values, as the SDKs answer. */
    public static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    private static String setting(Context context, String name) {
        String v = System.getProperty(name);
        if (v == null && context != null) {
            try {
                Bundle md = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
                Object o = md == null ? null : md.get(name);
                v = o == null ? null : String.valueOf(o);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }
}
