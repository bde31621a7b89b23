/*
 * Supplies BrowserAnalyticsHelper objects. create wraps one Analytics provider, and each get call
 * reads it and hands the value to newInstance, which invokes the one-argument constructor.
 */
package com.meltarix.portal.android.onlinestorage.explorer.tracker;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BrowserAnalyticsHelper_Factory implements Factory<BrowserAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private BrowserAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BrowserAnalyticsHelper get() {
    // The provider is read on each call rather than once in the constructor, so no Analytics value
    // is held in this factory.
    return newInstance(analyticsProvider.get());
  }

  public static BrowserAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new BrowserAnalyticsHelper_Factory(analyticsProvider);
  }

  /**
   * Usable directly with a ready Analytics, bypassing the provider.
   */
  public static BrowserAnalyticsHelper newInstance(Analytics analytics) {
    return new BrowserAnalyticsHelper(analytics);
  }
}
