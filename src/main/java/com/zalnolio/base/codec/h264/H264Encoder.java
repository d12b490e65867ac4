/*
 * Wraps a native H.264 encoder through a handle returned by nativeInit. The constructor creates
 * the handle and throws if it is -1. configure must then be called: it validates an EncoderConfig,
 * pushes each setting to native code, and returns the result of nativeSetParams. The pixel format
 * that configure stores picks the native encode call: encode takes NV21 or YV12 byte frames,
 * encodeRgb takes RGB int frames, and any other pairing returns null. finalize calls release and
 * then nativeFinalize, but only on a valid handle.
 */
package com.zalnolio.base.codec.h264;

import com.zalnolio.base.codec.VideoEncoder;

public class H264Encoder implements VideoEncoder {
    static {
        // Loads the native library when the class is initialized, so the native methods below can
        // be bound.
        System.loadLibrary("h264-lib");
    }
    
    private final long nativeHandle;
    
    /**
     * Set only by configure, so until then both encode and encodeRgb return null.
     */
    private EncoderConfig.PixelFormat pixelFormat;
    
    public H264Encoder() throws Exception {
        nativeHandle = createHandle();
        // A handle of -1 marks a failed native init. The constructor throws, but the partly built
        // object may still be finalized with that value.
        if (nativeHandle == -1) {
            throw new Exception("Init h264 encoder exception!");
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        try {
            super.finalize();
        } finally {
            if (nativeHandle != -1) {
                release();
                nativeFinalize(nativeHandle);
            }
        }
    }
    
    /**
     * The constructor calls this protected method. A subclass override therefore runs before that
     * subclass's own fields are initialized.
     */
    protected long createHandle() {
        return nativeInit();
    }
    
    @Override
    public boolean configure(EncoderConfig option) throws Exception {
        // A null config returns false without any native call, while the invalid fields checked
        // below throw instead.
        if (null == option) {
            return false;
        }
        
        if (option.width <= 0 || option.height <= 0) {
            throw new Exception("Width or height is null");
        }
        
        if (null == option.pixelFormat) {
            throw new Exception("Pix format is null");
        }
        
        // The format is stored before any native call. It stays set even if nativeSetParams later
        // returns false.
        pixelFormat = option.pixelFormat;
        
        nativeSetResolution(nativeHandle, option.width, option.height);
        
        // The optional settings below are forwarded only when positive or non-null, and are
        // skipped otherwise. For example, a bitrate of 0 skips nativeSetBitrate.
        if (option.bitrate > 0) {
            nativeSetBitrate(nativeHandle, option.bitrate);
        }
        
        if (null != option.rotation) {
            nativeSetRotate(nativeHandle, option.rotation.value());
        }
        
        if (null != option.preset) {
            nativeSetPreset(nativeHandle, option.preset.value());
        }
        
        nativeSetDataFormat(nativeHandle, option.pixelFormat.value());
        
        // The QP values are forwarded on every call, with no range check here.
        nativeSetQP(nativeHandle, option.minQp, option.maxQp, option.initQp);
        
        if (option.level > 0f) {
            nativeSetLevel(nativeHandle, option.level);
        }
        
        if (option.timeBaseNum > 0) {
            nativeSetTimeBaseNum(nativeHandle, option.timeBaseNum);
        }
        
        if (option.timeBaseDen > 0) {
            nativeSetTimeBaseDen(nativeHandle, option.timeBaseDen);
        }
        
        if (option.gopSize > 0) {
            nativeSetGopSize(nativeHandle, option.gopSize);
        }
        
        // Applies the collected settings to the native encoder, and its boolean becomes
        // configure's result.
        return nativeSetParams(nativeHandle);
    }
    
    @Override
    public byte[] encode(byte[] data) {
        // For example, if RGB was configured, encode returns null, because byte frames are encoded
        // only for NV21 or YV12.
        if (pixelFormat == EncoderConfig.PixelFormat.NV21) {
            return nativeEncodeNV21(nativeHandle, data);
        } else if (pixelFormat == EncoderConfig.PixelFormat.YV12) {
            return nativeEncodeYV12(nativeHandle, data);
        }
        
        return null;
    }
    
    @Override
    public byte[] encodeRgb(int[] data) {
        // Int frames are encoded only when RGB was configured. Otherwise the result is null.
        if (pixelFormat == EncoderConfig.PixelFormat.RGB) {
            return nativeEncodeRGB(nativeHandle, data);
        }
        
        return null;
    }
    
    @Override
    public void release() {
        nativeRelease(nativeHandle);
    }
    
    private native long nativeInit();
    
    private native boolean nativeSetParams(long nativeHandle);
    
    private native void nativeFinalize(long nativeHandle);
    
    private native void nativeRelease(long nativeHandle);
    
    private native void nativeSetDataFormat(long nativeHandle, int pixFormat);
    
    private native void nativeSetRotate(long nativeHandle, int rotate);
    
    private native void nativeSetPreset(long nativeHandle, int preset);
    
    private native void nativeSetTimeBaseNum(long nativeHandle, int num);
    
    private native void nativeSetTimeBaseDen(long nativeHandle, int den);
    
    private native void nativeSetGopSize(long nativeHandle, int gopSize);
    
    private native void nativeSetLevel(long nativeHandle, float level);
    
    private native void nativeSetQP(long nativeHandle, int min, int max, int init);
    
    private native void nativeSetBitrate(long nativeHandle, int bitrate);
    
    private native void nativeSetResolution(long nativeHandle, int width, int height);
    
    private native byte[] nativeEncodeNV21(long nativeHandle, byte[] rawData);
    
    private native byte[] nativeEncodeYV12(long nativeHandle, byte[] rawData);
    
    private native byte[] nativeEncodeRGB(long nativeHandle, int[] rawData);
}
