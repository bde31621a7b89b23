/*
 * Dagger members injector that sets OnboardingFragment's onboardingViewModelFactory field on a
 * fragment that is already constructed. injectMembers resolves the provider once per call and
 * writes the result through injectOnboardingViewModelFactory.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnboardingFragment_MembersInjector implements MembersInjector<OnboardingFragment> {
  private final Provider<OnboardingViewModelFactory> onboardingViewModelFactoryProvider;

  private OnboardingFragment_MembersInjector(
      Provider<OnboardingViewModelFactory> onboardingViewModelFactoryProvider) {
    this.onboardingViewModelFactoryProvider = onboardingViewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingFragment> create(
      Provider<OnboardingViewModelFactory> onboardingViewModelFactoryProvider) {
    return new OnboardingFragment_MembersInjector(onboardingViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingFragment instance) {
    injectOnboardingViewModelFactory(instance, onboardingViewModelFactoryProvider.get());
  }

  public static void injectOnboardingViewModelFactory(OnboardingFragment instance,
      OnboardingViewModelFactory onboardingViewModelFactory) {
    // Direct field assignment, so the field must be visible from this package, and it stays unset
    // until injectMembers or this method has run.
    instance.onboardingViewModelFactory = onboardingViewModelFactory;
  }
}
