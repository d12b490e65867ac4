package com.zalnolio.a2a.lib.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellalia.basiclibrary.constant.ApiUrl;
import com.mellalia.basiclibrary.constant.AppConst;

/**
 * 远程协助常量与本地存储
 */
public class C {
    /** The desktop id the SDK was last started with. */
    public static final String KEY_ID_DECKTOP = "KEY_ID_DECKTOP";

    private static SharedPreferences sp() {
        return AppConst.INSTANCE.getApplication().getSharedPreferences("a2a", Context.MODE_PRIVATE);
    }

    public static void saveDesktopId(String id) {
        sp().edit().putString(KEY_ID_DECKTOP, id).apply();
    }

    /** "" when none was saved. */
    public static String getDesktopId() {
        return getFromSp(KEY_ID_DECKTOP, "");
    }

    public static String getFromSp(String key, String def) {
        return sp().getString(key, def);
    }

    /** 头像等文件的地址前缀，文件夹与文件名接在后面 */
    public static String getBaseUrl() {
        return ApiUrl.getBaseUrl() + "kinship-api/";
    }
}
