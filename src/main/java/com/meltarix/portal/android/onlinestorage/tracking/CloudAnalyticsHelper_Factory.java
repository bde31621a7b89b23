/*
 * Builds a CloudAnalyticsHelper around an Analytics instance. create stores the provider, and get
 * takes an Analytics from it on every call and passes it to newInstance, which constructs a new
 * helper.
 */
package com.meltarix.portal.android.onlinestorage.tracking;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAnalyticsHelper_Factory implements Factory<CloudAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private CloudAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CloudAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  public static CloudAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new CloudAnalyticsHelper_Factory(analyticsProvider);
  }

  // Usable without a provider when an Analytics instance is already at hand.
  public static CloudAnalyticsHelper newInstance(Analytics analytics) {
    return new CloudAnalyticsHelper(analytics);
  }
}
