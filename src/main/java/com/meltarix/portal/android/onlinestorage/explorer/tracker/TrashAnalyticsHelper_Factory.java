/*
 * Supplies TrashAnalyticsHelper objects. create keeps a single Analytics provider, and each get
 * call resolves it and passes the result to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.explorer.tracker;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrashAnalyticsHelper_Factory implements Factory<TrashAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private TrashAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TrashAnalyticsHelper get() {
    // The value is resolved at call time, so two get calls return separate helpers built from
    // whatever the provider yields each time.
    return newInstance(analyticsProvider.get());
  }

  public static TrashAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new TrashAnalyticsHelper_Factory(analyticsProvider);
  }

  public static TrashAnalyticsHelper newInstance(Analytics analytics) {
    return new TrashAnalyticsHelper(analytics);
  }
}
