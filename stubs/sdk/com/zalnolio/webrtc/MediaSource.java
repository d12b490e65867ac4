/* Stand-in for the remote-desktop SDK's WebRTC media source (com.zalnolio.webrtc.MediaSource): a native handle. */
package com.zalnolio.webrtc;

public class MediaSource {
    final long nativeSource;

    public MediaSource(long nativeSource) {
        this.nativeSource = nativeSource;
    }
}
