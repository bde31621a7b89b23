/*
 * Supplies UploadQueueAnalyticsHelper by combining an Analytics instance with an
 * UpsellingLabelBuilder, each taken from its own provider. create wraps the two providers. Every
 * get reads both and calls newInstance, which constructs a new helper each time.
 */
package com.meltarix.portal.android.onlinestorage.transfer.tracker;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UploadQueueAnalyticsHelper_Factory implements Factory<UploadQueueAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  private UploadQueueAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
  }

  @Override
  public UploadQueueAnalyticsHelper get() {
    // Analytics is asked for first because Java evaluates arguments left to right. If that
    // provider throws, the label builder is never requested and no helper is built.
    return newInstance(analyticsProvider.get(), upsellingLabelBuilderProvider.get());
  }

  public static UploadQueueAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    return new UploadQueueAnalyticsHelper_Factory(analyticsProvider, upsellingLabelBuilderProvider);
  }

  public static UploadQueueAnalyticsHelper newInstance(Analytics analytics,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    return new UploadQueueAnalyticsHelper(analytics, upsellingLabelBuilder);
  }
}
