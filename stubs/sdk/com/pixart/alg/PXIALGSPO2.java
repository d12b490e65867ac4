/*
 * Stand-in for PixArt's SpO2 algorithm (com.pixart.alg.PXIALGSPO2, a vendor library with native
 * code that no registry serves). Caller: family/ui/health/HealthMeasureActivity.kt. It works on the
 * samples it is given: channel 1 is taken as the red and channel 2 as the infrared light; over the
 * last 400 samples of each, R = (AC/DC red) / (AC/DC infrared) gives SpO2 = 110 - 25 R (the common
 * empirical line), smoothed by the IIR filter ratio. With the heart-rate check on, it is ready only
 * once a heart rate was given.
 */
package com.pixart.alg;

import java.util.ArrayDeque;

public final class PXIALGSPO2 {
    private static final int WINDOW = 400;

    private static final ArrayDeque<Integer> red = new ArrayDeque<>(), infrared = new ArrayDeque<>();
    private static float filterRatio, spo2;
    private static int hr, checkHr;
    private static boolean open;

    private PXIALGSPO2() {}

    public static synchronized void Open() {
        red.clear();
        infrared.clear();
        spo2 = 0;
        hr = 0;
        open = true;
    }

    public static synchronized void Close() {
        open = false;
        red.clear();
        infrared.clear();
    }

    public static synchronized void SetHrValue(int value) { hr = value; }

    /** Appends count samples of one channel; rFlag is the sensor's frame flag. */
    public static synchronized void SetData(int rFlag, int channel, int[] data, int count) {
        if (!open) return;
        ArrayDeque<Integer> target = channel == 1 ? red : channel == 2 ? infrared : null;
        if (target == null) return;
        for (int i = 0; i < count; i++) {
            target.addLast(data[i]);
            if (target.size() > WINDOW) target.removeFirst();
        }
        if (channel == 2 && red.size() == WINDOW && infrared.size() == WINDOW) {
            double r = perfusion(red) / perfusion(infrared);
            float value = (float) Math.max(0, Math.min(100, 110 - 25 * r));
            spo2 = spo2 == 0 ? value : filterRatio * spo2 + (1 - filterRatio) * value;
        }
    }

    /** 1 once a value is there (and, with the heart-rate check on, a heart rate), else 0. */
    public static synchronized int GetSpO2ReadyFlag() {
        return open && spo2 > 0 && (checkHr == 0 || hr > 0) ? 1 : 0;
    }

    public static synchronized float GetSpO2() { return spo2; }

    public static synchronized void SetIIRFilterRatio(float value) { filterRatio = value; }

    public static synchronized void SetInputFlagCheckHr(int value) { checkHr = value; }

    // Tuning of the vendor's model; the stand-in's plain ratio line does not use them.
    public static void SetMotionDetectionLevel(float value) {}
    public static void SetInputRatioHighBound(float value) {}
    public static void SetInputRatioLowBound(float value) {}
    public static void SetInputModelScale(float value) {}
    public static void SetInputCoefHigh0(float value) {}
    public static void SetInputCoefHigh1(float value) {}
    public static void SetInputCoefHigh2(float value) {}
    public static void SetInputCoefHigh3(float value) {}
    public static void SetInputCoefMid0(float value) {}
    public static void SetInputCoefMid1(float value) {}
    public static void SetInputCoefMid2(float value) {}
    public static void SetInputCoefMid3(float value) {}
    public static void SetInputCoefLow0(float value) {}
    public static void SetInputCoefLow1(float value) {}
    public static void SetInputCoefLow2(float value) {}
    public static void SetInputCoefLow3(float value) {}
    public static void SetInputCorrelationTh(float value) {}
    public static void SetInputRatioLow(float value) {}

    /** AC over DC: peak to peak over the mean. */
    private static double perfusion(ArrayDeque<Integer> samples) {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        long sum = 0;
        for (int v : samples) {
            min = Math.min(min, v);
            max = Math.max(max, v);
            sum += v;
        }
        double dc = (double) sum / samples.size();
        return dc == 0 ? 0 : (max - min) / dc;
    }
}
