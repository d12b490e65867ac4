/*
 * Stand-in for the remote-desktop SDK's encoder interface (com.zalnolio.base.codec.VideoEncoder) with its
 * configuration, as H264Encoder (the app's JNI wrapper over the SDK's libh264-lib, which the stand-in does not
 * have) uses them.
 */
package com.zalnolio.base.codec;

public interface VideoEncoder {
    boolean configure(EncoderConfig config) throws Exception;

    byte[] encode(byte[] data);

    byte[] encodeRgb(int[] data);

    void release();

    class EncoderConfig {
        public int width, height, bitrate, minQp, maxQp, initQp, timeBaseNum, timeBaseDen, gopSize;
        public float level;
        public PixelFormat pixelFormat;
        public Rotation rotation;
        public Preset preset;

        public enum PixelFormat {
            NV21(0), YV12(1), RGB(2);
            private final int value;

            PixelFormat(int value) { this.value = value; }

            public int value() { return value; }
        }

        public enum Rotation {
            ROTATION_0(0), ROTATION_90(90), ROTATION_180(180), ROTATION_270(270);
            private final int value;

            Rotation(int value) { this.value = value; }

            public int value() { return value; }
        }

        public enum Preset {
            ULTRAFAST(0), SUPERFAST(1), VERYFAST(2), FASTER(3), FAST(4), MEDIUM(5);
            private final int value;

            Preset(int value) { this.value = value; }

            public int value() { return value; }
        }
    }
}
