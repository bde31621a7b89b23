/*
 * Builds NotificationPreferencesAnalyticsHelper objects from an Analytics and an
 * UpsellingLabelBuilder. get pulls one value from each stored provider and passes both to
 * newInstance, which calls the constructor. create is the only way to make this factory, since its
 * constructor is private.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications;

import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class NotificationPreferencesAnalyticsHelper_Factory implements Factory<NotificationPreferencesAnalyticsHelper> {
  private final Provider<Analytics> analyticsProvider;

  private final Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider;

  private NotificationPreferencesAnalyticsHelper_Factory(Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.upsellingLabelBuilderProvider = upsellingLabelBuilderProvider;
  }

  @Override
  public NotificationPreferencesAnalyticsHelper get() {
    // Each call constructs a new helper and nothing is cached here; the analytics provider is
    // queried before the label builder provider.
    return newInstance(analyticsProvider.get(), upsellingLabelBuilderProvider.get());
  }

  public static NotificationPreferencesAnalyticsHelper_Factory create(
      Provider<Analytics> analyticsProvider,
      Provider<UpsellingLabelBuilder> upsellingLabelBuilderProvider) {
    return new NotificationPreferencesAnalyticsHelper_Factory(analyticsProvider, upsellingLabelBuilderProvider);
  }

  /**
   * Lets callers build a helper from values they already hold, without going through any provider.
   */
  public static NotificationPreferencesAnalyticsHelper newInstance(Analytics analytics,
      UpsellingLabelBuilder upsellingLabelBuilder) {
    return new NotificationPreferencesAnalyticsHelper(analytics, upsellingLabelBuilder);
  }
}
