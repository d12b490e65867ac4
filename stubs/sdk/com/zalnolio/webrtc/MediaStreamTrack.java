/* Stand-in for the remote-desktop SDK's WebRTC track (com.zalnolio.webrtc.MediaStreamTrack): a native handle. */
package com.zalnolio.webrtc;

public class MediaStreamTrack {
    final long nativeTrack;

    public MediaStreamTrack(long nativeTrack) {
        this.nativeTrack = nativeTrack;
    }
}
