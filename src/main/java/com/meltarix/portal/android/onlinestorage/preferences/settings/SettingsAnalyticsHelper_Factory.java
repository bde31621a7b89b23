/*
 * Produces SettingsAnalyticsHelper objects from a single Analytics dependency. get reads the
 * provider and passes the value to newInstance, which calls the constructor, so each get returns a
 * new helper.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class SettingsAnalyticsHelper_Factory implements Factory<SettingsAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private SettingsAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SettingsAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  public static SettingsAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider) {
    return new SettingsAnalyticsHelper_Factory(analyticsProvider);
  }

  /**
   * Builds a helper from an Analytics the caller already holds, skipping the provider.
   */
  public static SettingsAnalyticsHelper newInstance(Analytics analytics) {
    return new SettingsAnalyticsHelper(analytics);
  }
}
