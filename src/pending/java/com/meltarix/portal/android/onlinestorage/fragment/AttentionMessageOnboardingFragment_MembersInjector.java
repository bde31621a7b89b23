/*
 * Fills the three injected fields of AttentionMessageOnboardingFragment: the onboarding handle,
 * the analytics service and the onboarding analytics helper. create captures one provider per
 * field, and injectMembers pulls one value from each and writes it through the matching static
 * inject method. The fragment must already exist, since nothing here constructs it. Its fields are
 * assigned directly, so they cannot be private to the fragment class.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import com.meltarix.portal.android.onlinestorage.advertising.onboarding.Onboarding;
import com.meltarix.portal.android.onlinestorage.fragment.tracker.AttentionMessageOnboardingAnalyticsHelper;
import com.meltarix.portal.apps.android.core.analytics.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AttentionMessageOnboardingFragment_MembersInjector implements MembersInjector<AttentionMessageOnboardingFragment> {
  private final Provider<Onboarding> onboardingProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<AttentionMessageOnboardingAnalyticsHelper> analyticsHelperProvider;

  private AttentionMessageOnboardingFragment_MembersInjector(
      Provider<Onboarding> onboardingProvider, Provider<Analytics> analyticsProvider,
      Provider<AttentionMessageOnboardingAnalyticsHelper> analyticsHelperProvider) {
    this.onboardingProvider = onboardingProvider;
    this.analyticsProvider = analyticsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<AttentionMessageOnboardingFragment> create(
      Provider<Onboarding> onboardingProvider, Provider<Analytics> analyticsProvider,
      Provider<AttentionMessageOnboardingAnalyticsHelper> analyticsHelperProvider) {
    return new AttentionMessageOnboardingFragment_MembersInjector(onboardingProvider, analyticsProvider, analyticsHelperProvider);
  }

  // Assigns onboarding, then analytics, then analyticsHelper, querying each provider once per
  // call. Calling it again on the same fragment overwrites all three with fresh values from the
  // providers.
  @Override
  public void injectMembers(AttentionMessageOnboardingFragment instance) {
    injectOnboarding(instance, onboardingProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  // Static, so a caller can set this one field without a MembersInjector instance; the annotation
  // records the fully qualified field this method writes.
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.fragment.AttentionMessageOnboardingFragment.onboarding")
  public static void injectOnboarding(AttentionMessageOnboardingFragment instance,
      Onboarding onboarding) {
    instance.onboarding = onboarding;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.fragment.AttentionMessageOnboardingFragment.analytics")
  public static void injectAnalytics(AttentionMessageOnboardingFragment instance,
      Analytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.fragment.AttentionMessageOnboardingFragment.analyticsHelper")
  public static void injectAnalyticsHelper(AttentionMessageOnboardingFragment instance,
      AttentionMessageOnboardingAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
