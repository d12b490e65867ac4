/*
 * Stand-in for PixArt's heart-rate algorithm (com.pixart.alg.PAH8HR, a vendor library with native
 * code that no registry serves). Caller: family/ui/health/HealthMeasureActivity.kt. It works on the
 * samples it is given: each BLEProcess block holds 20 PPG frames of 3 channels; channel 0 is kept
 * with its time, and once 6 s are collected the heart rate is the mean time between the pulse's
 * rising crossings of its moving average over the last 8 s.
 */
package com.pixart.alg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PAH8HR {
    private static final float WINDOW_MS = 8000f, READY_MS = 6000f;

    private static final class State {
        final List<float[]> samples = new ArrayList<>(); // {time ms, value}
        float time;
    }

    private static final Map<Long, State> states = new HashMap<>();
    private static long next = 1;

    private PAH8HR() {}

    public static synchronized long Open() {
        long ctx = next++;
        states.put(ctx, new State());
        return ctx;
    }

    public static synchronized void Close(long ctx) {
        states.remove(ctx);
    }

    // Tuning of the vendor's model; the stand-in's crossing count does not use it.
    public static void SetParameter(int index, float value, long ctx) {}

    /**
     * One block: [0] block counter, [1..4] the block's duration (ms, int), [5] flags, [6..9] channel
     * count, [10..13] frame count, then per frame and channel an int sample, then the frame count
     * again; all little-endian. Returns 0, or -1 for an unknown context or a short block.
     */
    public static synchronized int BLEProcess(byte[] buf, int flag, long ctx) {
        State s = states.get(ctx);
        if (s == null || buf.length < 14) return -1;
        int duration = readInt(buf, 1), channels = readInt(buf, 6), frames = readInt(buf, 10);
        if (channels <= 0 || frames <= 0 || buf.length < 14 + frames * channels * 4) return -1;
        float step = (float) duration / frames;
        for (int i = 0; i < frames; i++) {
            s.time += step;
            s.samples.add(new float[]{s.time, readInt(buf, 14 + i * channels * 4)});
        }
        while (!s.samples.isEmpty() && s.samples.get(0)[0] < s.time - WINDOW_MS) s.samples.remove(0);
        return 0;
    }

    /** Beats per minute, 0 until enough signal with at least two beats was seen. */
    public static synchronized int GetHR(long ctx) {
        State s = states.get(ctx);
        if (s == null || s.samples.size() < 20 || s.samples.get(s.samples.size() - 1)[0] - s.samples.get(0)[0] < READY_MS) return 0;
        int n = s.samples.size(), half = 10;
        List<Float> rises = new ArrayList<>();
        boolean above = false;
        for (int i = half; i < n - half; i++) {
            float sum = 0;
            for (int j = i - half; j <= i + half; j++) sum += s.samples.get(j)[1];
            boolean now = s.samples.get(i)[1] > sum / (2 * half + 1);
            if (now && !above && i > half) rises.add(s.samples.get(i)[0]);
            above = now;
        }
        if (rises.size() < 3) return 0;
        float period = (rises.get(rises.size() - 1) - rises.get(0)) / (rises.size() - 1);
        return period <= 0 ? 0 : Math.round(60000f / period);
    }

    private static int readInt(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8 | (b[at + 2] & 0xFF) << 16 | (b[at + 3] & 0xFF) << 24;
    }
}
