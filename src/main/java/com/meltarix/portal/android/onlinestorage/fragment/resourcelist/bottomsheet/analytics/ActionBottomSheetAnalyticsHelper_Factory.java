/*
 * Builds ActionBottomSheetAnalyticsHelper objects for Dagger from two providers: one for the
 * analytics tracker and one for the upselling label builder. create wraps the providers. Each get
 * call asks both providers for a value and hands them to newInstance, which calls the helper's
 * constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ActionBottomSheetAnalyticsHelper_Factory implements Factory<ActionBottomSheetAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private ActionBottomSheetAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
  }

  @Override
  public ActionBottomSheetAnalyticsHelper get() {
    // Both providers are queried on every call, so whether the same dependencies come back each
    // time depends on how they are scoped.
    return newInstance(analyticsProvider.get(), upsellingLabelBuilderProvider.get());
  }

  public static ActionBottomSheetAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    return new ActionBottomSheetAnalyticsHelper_Factory(analyticsProvider, upsellingLabelBuilderProvider);
  }

  public static ActionBottomSheetAnalyticsHelper newInstance(Analytics analytics,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    return new ActionBottomSheetAnalyticsHelper(analytics, upsellingLabelBuilder);
  }
}
