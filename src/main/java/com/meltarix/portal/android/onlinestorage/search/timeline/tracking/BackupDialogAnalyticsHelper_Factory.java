/*
 * Builds BackupDialogAnalyticsHelper objects for Dagger. Each get() call takes an Analytics and an
 * UpsellingLabelBuilder from the providers stored by create() and hands them to newInstance(),
 * which calls the helper's constructor. newInstance() can also be called on its own when both
 * values are already at hand.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.tracking;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupDialogAnalyticsHelper_Factory implements Factory<BackupDialogAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  /**
   * The constructor is private, so the only way to get a factory is through create().
   */
  private BackupDialogAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
  }

  @Override
  public BackupDialogAnalyticsHelper get() {
    // Each call asks both providers again and builds a new helper, so no helper is cached here.
    // Whether the two dependencies are shared between helpers depends on how the providers are
    // scoped.
    return newInstance(analyticsProvider.get(), upsellingLabelBuilderProvider.get());
  }

  public static BackupDialogAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    return new BackupDialogAnalyticsHelper_Factory(analyticsProvider, upsellingLabelBuilderProvider);
  }

  public static BackupDialogAnalyticsHelper newInstance(Analytics analytics,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    return new BackupDialogAnalyticsHelper(analytics, upsellingLabelBuilder);
  }
}
