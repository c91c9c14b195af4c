package com.ralravik.ealumni;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ralravik.ealumni";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "ealumniInternational";

  public static final int VERSION_CODE = 6;

  public static final String VERSION_NAME = "1.0.5";

  public static final String FLAVOR_appType = "ealumni";

  public static final String FLAVOR_region = "international";
}
