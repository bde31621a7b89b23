/*
 * Builds AllFilesAnalyticsHelper instances for dependency injection. create stores an Analytics
 * provider and an UpsellingLabelBuilder provider. Each get call reads both providers and passes
 * the two values to newInstance, which calls the two-argument constructor.
 */
package com.meltarix.portal.android.onlinestorage.explorer.tracker;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AllFilesAnalyticsHelper_Factory implements Factory<AllFilesAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  /**
   * Private, so instances come only from create. It only stores the providers and resolves nothing
   * yet.
   */
  private AllFilesAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
  }

  @Override
  public AllFilesAnalyticsHelper get() {
    // Both providers are queried on every call, so this factory caches nothing. Whether two calls
    // share an Analytics or UpsellingLabelBuilder depends only on how those providers are scoped.
    return newInstance(analyticsProvider.get(), upsellingLabelBuilderProvider.get());
  }

  public static AllFilesAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    return new AllFilesAnalyticsHelper_Factory(analyticsProvider, upsellingLabelBuilderProvider);
  }

  /**
   * Static, so a helper can be built from plain values without any providers.
   */
  public static AllFilesAnalyticsHelper newInstance(Analytics analytics,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    return new AllFilesAnalyticsHelper(analytics, upsellingLabelBuilder);
  }
}
