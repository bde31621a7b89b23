/*
 * Builds SmartDriveAnalyticsHelper objects for Dagger from a single Analytics provider, which is
 * resolved anew on each get().
 */
package com.meltarix.portal.android.onlinestorage.homescreen;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartDriveAnalyticsHelper_Factory implements Factory<SmartDriveAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private SmartDriveAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SmartDriveAnalyticsHelper get() {
    // newInstance always calls new, so every call returns a separate helper.
    return newInstance(analyticsProvider.get());
  }

  public static SmartDriveAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new SmartDriveAnalyticsHelper_Factory(analyticsProvider);
  }

  /**
   * Direct path for callers that already hold an Analytics instance; get() uses it as well.
   */
  public static SmartDriveAnalyticsHelper newInstance(Analytics analytics) {
    return new SmartDriveAnalyticsHelper(analytics);
  }
}
