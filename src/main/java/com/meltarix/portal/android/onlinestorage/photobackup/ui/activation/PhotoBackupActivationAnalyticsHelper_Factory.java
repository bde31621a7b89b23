/*
 * Supplies PhotoBackupActivationAnalyticsHelper objects for Dagger. create keeps an analytics
 * provider and an upselling label builder provider, and get resolves both and passes them to
 * newInstance, which calls the helper constructor.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoBackupActivationAnalyticsHelper_Factory implements Factory<PhotoBackupActivationAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  /**
   * Private, so instances come only from create.
   */
  private PhotoBackupActivationAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
  }

  @Override
  public PhotoBackupActivationAnalyticsHelper get() {
    // Each call resolves both providers, analytics first, and returns a new helper. Any reuse of
    // the dependencies comes from how the providers are bound.
    return newInstance(analyticsProvider.get(), upsellingLabelBuilderProvider.get());
  }

  public static PhotoBackupActivationAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    return new PhotoBackupActivationAnalyticsHelper_Factory(analyticsProvider, upsellingLabelBuilderProvider);
  }

  public static PhotoBackupActivationAnalyticsHelper newInstance(Analytics analytics,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    return new PhotoBackupActivationAnalyticsHelper(analytics, upsellingLabelBuilder);
  }
}
