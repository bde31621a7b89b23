package com.meltarix.portal.mail;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "de.alritor.mobile.android.mail";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "gmx";

  public static final int VERSION_CODE = 405223;

  public static final String VERSION_NAME = "9.21.1";

  public static final String MFA_REDIRECT_URI_HOST = "authorization_code_grant";

  public static final String APK_SOURCE = "store";

  public static final String TEST_USERS = "";

  public static final int APP_TARGET_SDK_VERSION = 36;
}
