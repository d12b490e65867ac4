/*
 * Lazily created process-wide singleton that starts an endlessly repeating vibration pattern and
 * later stops it; cancel acts on the Vibrator captured by the most recent vibrate call.
 */
package com.zalnolio.a2a.lib.ui.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 手机震动工具类
 */
public class VibratorUtil {
    private Vibrator mVibrator;
    private static VibratorUtil instance;

    private VibratorUtil() {
    }

    public static VibratorUtil getInstance() {
        if (instance == null) {
            synchronized (VibratorUtil.class) {
                if (instance == null) {
                    instance = new VibratorUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 开启震动
     */
    public void vibrate(Context context) {
        try {
            mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (mVibrator != null && mVibrator.hasVibrator()) {
                long[] pattern = {1000, 1000}; // 偶数下标为静止时长，奇数下标为震动时长；从下标0开始循环
                // Repeat index 0 makes the pattern loop until cancel is called, so every vibrate
                // needs a matching cancel.
                mVibrator.vibrate(pattern, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭震动
     */
    public void cancel() {
        try {
            // If vibrate was never called the field is still null and nothing happens; any
            // exception is only printed, never thrown.
            if (mVibrator != null && mVibrator.hasVibrator()) {
                mVibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
