/*
 * Produces GeneralSettingsAnalyticsHelper instances: each get call takes one Analytics value from
 * the provider and passes it to the constructor through newInstance, while create only wraps the
 * provider.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeneralSettingsAnalyticsHelper_Factory implements Factory<GeneralSettingsAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private GeneralSettingsAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public GeneralSettingsAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  public static GeneralSettingsAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider) {
    return new GeneralSettingsAnalyticsHelper_Factory(analyticsProvider);
  }

  /**
   * Builds a helper from an Analytics value already in hand, bypassing any provider.
   */
  public static GeneralSettingsAnalyticsHelper newInstance(Analytics analytics) {
    return new GeneralSettingsAnalyticsHelper(analytics);
  }
}
