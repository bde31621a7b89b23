/*
 * Builds a shares analytics helper from an analytics tracker. get asks the provider for the
 * tracker and hands it to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.modern;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharesAnalyticsHelper_Factory implements Factory<SharesAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private SharesAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each call builds a new helper; whether the tracker is shared depends on how its provider is
   * bound.
   */
  @Override
  public SharesAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  public static SharesAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new SharesAnalyticsHelper_Factory(analyticsProvider);
  }

  public static SharesAnalyticsHelper newInstance(Analytics analytics) {
    return new SharesAnalyticsHelper(analytics);
  }
}
