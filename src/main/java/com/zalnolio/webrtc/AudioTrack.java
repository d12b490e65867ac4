package com.zalnolio.webrtc;

/** Java wrapper for a native audio track. */
public class AudioTrack extends MediaStreamTrack {
  /**
   * The native handle is passed unchanged to MediaStreamTrack.
   */
  public AudioTrack(long nativeTrack) {
    super(nativeTrack);
  }
}
