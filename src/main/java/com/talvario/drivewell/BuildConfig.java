package com.talvario.drivewell;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.partnerfleet";
  public static final String BUILD_TYPE = "prodRelease";
  public static final String FLAVOR = "partnerfleet";
  public static final int VERSION_CODE = 81080;
  public static final String VERSION_NAME = "partnerfleet-v2.0.0.0-81080-g2fefda1-prod";
  public static final boolean BETA = false;
  public static final String PACKAGE_ROOT = "";
  public static final boolean USE_CRASHLYTICS = true;
  public static final boolean USE_STRICTMODE = false;
}
