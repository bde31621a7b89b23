/*
 * Supplies AlbumDetailAnalyticsHelper objects wrapping the Analytics object from the mail
 * tracking2 DSL package.
 */
package com.meltarix.portal.android.onlinestorage.album.ui.detail;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlbumDetailAnalyticsHelper_Factory implements Factory<AlbumDetailAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private AlbumDetailAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AlbumDetailAnalyticsHelper get() {
    // Resolves Analytics on every call and constructs a new helper. newInstance can be called
    // directly when an Analytics instance is already at hand.
    return newInstance(analyticsProvider.get());
  }

  public static AlbumDetailAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new AlbumDetailAnalyticsHelper_Factory(analyticsProvider);
  }

  public static AlbumDetailAnalyticsHelper newInstance(Analytics analytics) {
    return new AlbumDetailAnalyticsHelper(analytics);
  }
}
