package com.mellalia.a2a;

import com.zalnolio.framework.utils.LogUtil;

/**
 * 远程协助模块日志
 */
public class A2aLib {
    private static final String TAG = "A2a";

    public static void log(String tag, String msg) {
        LogUtil.D(TAG, tag + ": " + msg);
    }
}
