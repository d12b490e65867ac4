/*
 * Stand-in for the remote-desktop SDK's decoder interface (com.zalnolio.base.codec.VideoDecoder), as H264Decoder
 * implements it.
 */
package com.zalnolio.base.codec;

import android.view.SurfaceHolder;

public interface VideoDecoder {
    void setSurface(SurfaceHolder holder);

    void releaseSurface();

    void decode(byte[] data);

    void release();
}
