/*
 * Fills the two dependency fields of an OnboardingActivity after the activity already exists,
 * rather than through its constructor. create wraps two providers, and injectMembers pulls one
 * value from each and hands it to the matching static setter, which writes straight into the
 * activity's field.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding;

import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<SmartInboxAccountProvider> smartInboxAccountProvider;

  private final Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider;

  private OnboardingActivity_MembersInjector(
      Provider<SmartInboxAccountProvider> smartInboxAccountProvider,
      Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider) {
    this.smartInboxAccountProvider = smartInboxAccountProvider;
    this.onboardingFlowRepositoryProvider = onboardingFlowRepositoryProvider;
  }

  /**
   * Calls get on each provider once per injection, so whether two activities share the same
   * objects depends on how those providers are bound.
   */
  @Override
  public void injectMembers(OnboardingActivity instance) {
    injectSmartInboxAccountProvider(instance, smartInboxAccountProvider.get());
    injectOnboardingFlowRepository(instance, onboardingFlowRepositoryProvider.get());
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<SmartInboxAccountProvider> smartInboxAccountProvider,
      Provider<OnboardingFlowRepository> onboardingFlowRepositoryProvider) {
    return new OnboardingActivity_MembersInjector(smartInboxAccountProvider, onboardingFlowRepositoryProvider);
  }

  /**
   * Assigns without a null check, and needs the target field to be visible from this package.
   */
  public static void injectSmartInboxAccountProvider(OnboardingActivity instance,
      SmartInboxAccountProvider smartInboxAccountProvider) {
    instance.smartInboxAccountProvider = smartInboxAccountProvider;
  }

  public static void injectOnboardingFlowRepository(OnboardingActivity instance,
      OnboardingFlowRepository onboardingFlowRepository) {
    instance.onboardingFlowRepository = onboardingFlowRepository;
  }
}
