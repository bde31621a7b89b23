/*
 * Builds a CreateMomentAnalyticsHelper around an Analytics value. get() asks the held provider for
 * an Analytics on every call and passes it to newInstance, so each call yields a new helper
 * object.
 */
package com.meltarix.portal.android.onlinestorage.moments.create;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateMomentAnalyticsHelper_Factory implements Factory<CreateMomentAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private CreateMomentAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CreateMomentAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  public static CreateMomentAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new CreateMomentAnalyticsHelper_Factory(analyticsProvider);
  }

  // Skips the provider entirely, for callers that already hold an Analytics.
  public static CreateMomentAnalyticsHelper newInstance(Analytics analytics) {
    return new CreateMomentAnalyticsHelper(analytics);
  }
}
