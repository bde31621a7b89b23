/*
 * Supplies PhotoBackupAnalyticsHelper objects to the dependency graph: create wraps a provider of
 * Analytics, and each get call pulls an Analytics value from that provider and hands it to
 * newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.analitics;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoBackupAnalyticsHelper_Factory implements Factory<PhotoBackupAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private PhotoBackupAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PhotoBackupAnalyticsHelper get() {
    // A new helper is built on each call; this factory caches nothing.
    return newInstance(analyticsProvider.get());
  }

  public static PhotoBackupAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new PhotoBackupAnalyticsHelper_Factory(analyticsProvider);
  }

  public static PhotoBackupAnalyticsHelper newInstance(Analytics analytics) {
    return new PhotoBackupAnalyticsHelper(analytics);
  }
}
