package com.meltarix.portal.android.commons;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.meltarix.portal.android.commons";

  public static final String BUILD_TYPE = "release";
}
