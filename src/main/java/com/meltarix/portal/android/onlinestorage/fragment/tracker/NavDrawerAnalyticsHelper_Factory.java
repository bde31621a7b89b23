/*
 * Builds NavDrawerAnalyticsHelper objects for Dagger: the factory keeps one provider for Analytics
 * and one for UpsellingLabelBuilder, and each get() pulls a value from both and passes them to the
 * helper's constructor.
 */
package com.meltarix.portal.android.onlinestorage.fragment.tracker;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavDrawerAnalyticsHelper_Factory implements Factory<NavDrawerAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  private NavDrawerAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
  }

  @Override
  public NavDrawerAnalyticsHelper get() {
    // Both providers are asked again on every call and newInstance always calls new, so each get()
    // returns a new helper, though the two dependencies may be shared objects.
    return newInstance(analyticsProvider.get(), upsellingLabelBuilderProvider.get());
  }

  public static NavDrawerAnalyticsHelper_Factory create(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    return new NavDrawerAnalyticsHelper_Factory(analyticsProvider, upsellingLabelBuilderProvider);
  }

  /**
   * Builds the helper from values the caller already holds; get() goes through here too, so both
   * paths construct it the same way.
   */
  public static NavDrawerAnalyticsHelper newInstance(Analytics analytics,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    return new NavDrawerAnalyticsHelper(analytics, upsellingLabelBuilder);
  }
}
