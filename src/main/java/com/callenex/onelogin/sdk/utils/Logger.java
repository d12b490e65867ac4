package com.callenex.onelogin.sdk.utils;

import android.util.Log;

/**
 * SDK 日志：d/e/w 只在 isShowLog 打开时输出（SubSDK.isShowLog），force 总是输出。
 */
public class Logger {

    public static boolean isShowLog = false;

    public static void d(String tag, String msg) {
        if (isShowLog) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (isShowLog) Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (isShowLog) Log.w(tag, String.valueOf(msg));
    }

    public static void force(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
