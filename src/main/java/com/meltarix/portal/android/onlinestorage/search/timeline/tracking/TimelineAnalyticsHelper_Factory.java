/*
 * Builds TimelineAnalyticsHelper objects for Dagger. get() takes the application Context and the
 * Analytics from the providers stored by create() and passes them to newInstance(), which calls
 * the helper's constructor.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.tracking;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineAnalyticsHelper_Factory implements Factory<TimelineAnalyticsHelper> {
  private final Provider<Context> appContextProvider;

  private final Provider<Analytics> analyticsProvider;

  private TimelineAnalyticsHelper_Factory(Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    this.appContextProvider = appContextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TimelineAnalyticsHelper get() {
    // Each call builds a new helper from fresh provider lookups, and nothing is cached between
    // calls.
    return newInstance(appContextProvider.get(), analyticsProvider.get());
  }

  public static TimelineAnalyticsHelper_Factory create(Provider<Context> appContextProvider,
      Provider<Analytics> analyticsProvider) {
    return new TimelineAnalyticsHelper_Factory(appContextProvider, analyticsProvider);
  }

  public static TimelineAnalyticsHelper newInstance(Context appContext, Analytics analytics) {
    return new TimelineAnalyticsHelper(appContext, analytics);
  }
}
