/*
 * Sets the analytics field of an OnboardingActivity that has already been created. injectMembers
 * reads the provider once per call and hands the value to injectAnalytics, which assigns the field
 * directly, so the field cannot be private. No superclass injector runs here.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding;

import com.meltarix.portal.apps.android.core.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<Analytics> analyticsProvider;

  private OnboardingActivity_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<Analytics> analyticsProvider) {
    return new OnboardingActivity_MembersInjector(analyticsProvider);
  }

  /**
   * The signature string names the exact field that is written, linking this setter to
   * OnboardingActivity.analytics.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingActivity.analytics")
  public static void injectAnalytics(OnboardingActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
