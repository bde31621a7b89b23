/*
 * Builds OnboardingScreenRepository objects that wrap an OnboardingFlowRepository, resolving the
 * provider on each get call and passing the result to newInstance.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingScreenRepository_Factory implements Factory<OnboardingScreenRepository> {
  private final Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider;

  private OnboardingScreenRepository_Factory(
      Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider) {
    this.onboardingFlowRepositoryProvider = onboardingFlowRepositoryProvider;
  }

  /**
   * Returns a fresh repository on each call; whether the flow repository inside it is shared
   * depends on that provider's binding.
   */
  @Override
  public OnboardingScreenRepository get() {
    return newInstance(onboardingFlowRepositoryProvider.get());
  }

  public static OnboardingScreenRepository_Factory create(
      Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider) {
    return new OnboardingScreenRepository_Factory(onboardingFlowRepositoryProvider);
  }

  /**
   * Lets callers construct the repository from a flow repository they already hold, without going
   * through any provider.
   */
  public static OnboardingScreenRepository newInstance(
      OnboardingFlowRepository onboardingFlowRepository) {
    return new OnboardingScreenRepository(onboardingFlowRepository);
  }
}
