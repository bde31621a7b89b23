/*
 * Supplies AppStandbyBucketProvider objects to Dagger, building each one from a Context and a
 * TimeProvider taken from injected providers.
 */
package com.meltarix.portal.android.mail.tracking.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStandbyBucketProvider_Factory implements Factory<AppStandbyBucketProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  public AppStandbyBucketProvider_Factory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public AppStandbyBucketProvider get() {
    // Each call asks both providers for their current values and builds a new instance, so nothing
    // is cached here.
    return newInstance(contextProvider.get(), timeProvider.get());
  }

  public static AppStandbyBucketProvider_Factory create(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    return new AppStandbyBucketProvider_Factory(contextProvider, timeProvider);
  }

  /**
   * Lets callers that already hold the two dependencies build the object without going through
   * providers.
   */
  public static AppStandbyBucketProvider newInstance(Context context, TimeProvider timeProvider) {
    return new AppStandbyBucketProvider(context, timeProvider);
  }
}
