/*
 * Builds AccountSettingsAnalyticsHelper objects from an Analytics provider and an
 * UpsellingLabelBuilder provider. create stores both, and get resolves them on every call and
 * passes them to newInstance, so each get returns a new helper. newInstance can also be called
 * directly with ready values.
 */
package com.meltarix.portal.android.onlinestorage.activity;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountSettingsAnalyticsHelper_Factory implements Factory<AccountSettingsAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  /**
   * Private, so create is the only way to get an instance.
   */
  private AccountSettingsAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
  }

  @Override
  public AccountSettingsAnalyticsHelper get() {
    // The arguments go in the constructor's order: analytics first, then the upselling label
    // builder.
    return newInstance(analyticsProvider.get(), upsellingLabelBuilderProvider.get());
  }

  public static AccountSettingsAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    return new AccountSettingsAnalyticsHelper_Factory(analyticsProvider, upsellingLabelBuilderProvider);
  }

  public static AccountSettingsAnalyticsHelper newInstance(Analytics analytics,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    return new AccountSettingsAnalyticsHelper(analytics, upsellingLabelBuilder);
  }
}
