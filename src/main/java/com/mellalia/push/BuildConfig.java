package com.mellalia.push;

/**
 * Build constants of the push library; PUSH_VERSION_CODE is what PushManager.getVersionCode() reports.
 */
public final class BuildConfig {
  public static final int PUSH_VERSION_CODE = 1;
}
