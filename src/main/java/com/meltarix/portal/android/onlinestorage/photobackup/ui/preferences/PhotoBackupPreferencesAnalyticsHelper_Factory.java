/*
 * Builds PhotoBackupPreferencesAnalyticsHelper objects from an Analytics dependency. create keeps
 * the Analytics provider without resolving it, and each get call asks that provider once and
 * passes the value to newInstance. newInstance wraps the constructor and can be called directly by
 * code that already holds an Analytics object.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoBackupPreferencesAnalyticsHelper_Factory implements Factory<PhotoBackupPreferencesAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private PhotoBackupPreferencesAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PhotoBackupPreferencesAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  public static PhotoBackupPreferencesAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider) {
    return new PhotoBackupPreferencesAnalyticsHelper_Factory(analyticsProvider);
  }

  public static PhotoBackupPreferencesAnalyticsHelper newInstance(Analytics analytics) {
    return new PhotoBackupPreferencesAnalyticsHelper(analytics);
  }
}
