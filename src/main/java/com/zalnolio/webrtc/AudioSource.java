package com.zalnolio.webrtc;

/** Java wrapper for a native audio source. */
public class AudioSource extends MediaSource {
  /**
   * The native handle is passed unchanged to MediaSource.
   */
  public AudioSource(long nativeSource) {
    super(nativeSource);
  }
}
