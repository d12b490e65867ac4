/*
 * Wraps a native H.264 decoder through a handle returned by nativeInit, and each method passes
 * that handle to its native counterpart. The constructor creates the handle, throws if it is -1,
 * and binds the holder's Surface when a holder is given. Callers then feed encoded data through
 * decode. finalize calls release and then nativeFinalize, but only on a valid handle.
 */
package com.zalnolio.base.codec.h264;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.zalnolio.base.codec.VideoDecoder;

public class H264Decoder implements VideoDecoder {
    static {
        System.loadLibrary("h264-lib");
    }
    
    private final long nativeHandle;
    
    public H264Decoder() throws Exception {
        // Chains with a null holder, so no surface is bound until setSurface is called.
        this(null);
    }
    
    public H264Decoder(SurfaceHolder holder) throws Exception {
        nativeHandle = createHandle();
        // A handle of -1 marks a failed native init. The constructor throws, but the partly built
        // object may still be finalized with that value.
        if (nativeHandle == -1) {
            throw new Exception("Init h264 decoder exception!");
        }
        
        if (null != holder) {
            setSurface(holder);
        }
    }
    
    @Override
    protected void finalize() throws Throwable {
        try {
            // The finally block makes the native cleanup run even if the superclass finalizer
            // throws.
            super.finalize();
        } finally {
            if (nativeHandle != -1) {
                release();
                nativeFinalize(nativeHandle);
            }
        }
    }
    
    public long createHandle() {
        return nativeInit();
    }

    @Override
    public void setSurface(SurfaceHolder holder) {
        // A null holder returns at once, with no native call.
        if (null == holder) {
            return;
        }
        
        Surface surface = holder.getSurface();
        nativeSetSurface(nativeHandle, surface);
    }

    @Override
    public void releaseSurface() {
        nativeReleaseSurface(nativeHandle);
    }

    @Override
    public void decode(byte[] data) {
        // Null or zero-length input returns without reaching native code.
        if (null == data || data.length == 0) {
            return;
        }
        
        nativeDecode(nativeHandle, data);
    }

    @Override
    public void release() {
        nativeRelease(nativeHandle);
    }
    
    private native long nativeInit();
    
    private native void nativeFinalize(long nativeHandle);
    
    private native void nativeDecode(long nativeHandle, byte[] data);
    
    private native void nativeRelease(long nativeHandle);
    
    private native void nativeSetSurface(long nativeHandle, Object surface);
    
    private native void nativeReleaseSurface(long nativeHandle);
}
