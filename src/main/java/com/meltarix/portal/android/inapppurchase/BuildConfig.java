package com.meltarix.portal.android.inapppurchase;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
