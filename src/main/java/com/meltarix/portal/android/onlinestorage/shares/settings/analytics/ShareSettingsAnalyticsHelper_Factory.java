/*
 * Builds ShareSettingsAnalyticsHelper objects for Dagger by reading one Analytics object from the
 * stored provider on each get() call and passing it to the helper's constructor.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.analytics;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShareSettingsAnalyticsHelper_Factory implements Factory<ShareSettingsAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private ShareSettingsAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ShareSettingsAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  public static ShareSettingsAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider) {
    return new ShareSettingsAnalyticsHelper_Factory(analyticsProvider);
  }

  /**
   * Wraps an Analytics object the caller already holds, without using any provider.
   */
  public static ShareSettingsAnalyticsHelper newInstance(Analytics analytics) {
    return new ShareSettingsAnalyticsHelper(analytics);
  }
}
