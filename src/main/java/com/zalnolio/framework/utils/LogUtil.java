/*
 * Wraps android.util.Log behind one process-wide minimum level. Each method logs only when its own
 * level's ordinal is at or above the configured one, and the one-argument forms use the tag
 * "AssistLog".
 */
package com.zalnolio.framework.utils;

import android.util.Log;

public final class LogUtil {
    public enum LogLevel {
        /**
         * Filtering uses ordinal(), not the level int, so ALL is 0 and ERROR is 5. With the level
         * set to WARN (ordinal 4), D compares 2 >= 4 and is dropped, while E compares 5 >= 4 and
         * logs.
         */
        ALL(-1), VERBOSE(0), DEBUG(1), INFO(2), WARN(3), ERROR(4);
        
        private int level;

        private LogLevel(int i) {
            this.level = i;
        }
    }

    /**
     * ALL has the lowest ordinal, so by default every call logs; setLevel changes this for every
     * caller.
     */
    private static LogLevel level = LogLevel.ALL;
    private static final String defaultTag = "AssistLog";

    private LogUtil() {
    }

    public static void setLevel(LogLevel level2) {
        level = level2;
    }

    public static void I(String msg) {
        if (LogLevel.INFO.ordinal() >= level.ordinal()) {
            Log.i(defaultTag, msg);
        }
    }

    public static void I(String tag, String msg) {
        if (LogLevel.INFO.ordinal() >= level.ordinal()) {
            Log.i(tag, msg);
        }
    }

    public static void D(String msg) {
        if (LogLevel.DEBUG.ordinal() >= level.ordinal()) {
            Log.d(defaultTag, msg);
        }
    }

    public static void D(String tag, String msg) {
        if (LogLevel.DEBUG.ordinal() >= level.ordinal()) {
            Log.d(tag, msg);
        }
    }

    public static void E(String msg) {
        if (LogLevel.ERROR.ordinal() >= level.ordinal()) {
            try {
                // Only this overload catches exceptions thrown by Log.e; the others let them
                // propagate.
                Log.e(defaultTag, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void E(String tag, String msg) {
        if (LogLevel.ERROR.ordinal() >= level.ordinal()) {
            Log.e(tag, msg);
        }
    }

    public static void V(String msg) {
        if (LogLevel.VERBOSE.ordinal() >= level.ordinal()) {
            Log.v(defaultTag, msg);
        }
    }

    public static void V(String tag, String msg) {
        if (LogLevel.VERBOSE.ordinal() >= level.ordinal()) {
            Log.v(tag, msg);
        }
    }

    public static void W(String msg) {
        if (LogLevel.WARN.ordinal() >= level.ordinal()) {
            Log.w(defaultTag, msg);
        }
    }

    public static void W(String tag, String msg) {
        if (LogLevel.WARN.ordinal() >= level.ordinal()) {
            Log.w(tag, msg);
        }
    }
}
