package com.mellalia.family;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mellalia.family";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hassms";
  public static final int VERSION_CODE = 20220315;
  public static final String VERSION_NAME = "V1.0.0.20220315";
  public static final String BUILD_APP_TIME = "2203151203";

  public static final boolean hasSmsPermission = true;

  public static final String ONE_LOGIN_APP_ID = "ONE_LOGIN_APP_ID_PLACEHOLDER";
  public static final String ONE_LOGIN_APP_KEY = "ONE_LOGIN_APP_KEY_PLACEHOLDER";
}
