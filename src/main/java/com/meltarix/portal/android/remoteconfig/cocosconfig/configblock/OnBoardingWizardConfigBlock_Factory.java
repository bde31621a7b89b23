/*
 * Builds OnBoardingWizardConfigBlock objects for Dagger, using a provider for the
 * shared-preferences wrapper that the block needs. create only stores that provider and resolves
 * nothing. The wrapper is first requested when get is called, and get hands it to newInstance.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnBoardingWizardConfigBlock_Factory
    implements Factory<OnBoardingWizardConfigBlock> {
  private final Provider<OnboardingWizardConfigSharedPrefWrapper>
      onboardingWizardConfigSharedPrefWrapperProvider;

  private OnBoardingWizardConfigBlock_Factory(
      Provider<OnboardingWizardConfigSharedPrefWrapper>
          onboardingWizardConfigSharedPrefWrapperProvider) {
    this.onboardingWizardConfigSharedPrefWrapperProvider =
        onboardingWizardConfigSharedPrefWrapperProvider;
  }

  @Override
  public OnBoardingWizardConfigBlock get() {
    // Each call asks the provider again and constructs the block with new, so every get returns a
    // separate block even if the provider hands back the same wrapper.
    return newInstance(onboardingWizardConfigSharedPrefWrapperProvider.get());
  }

  public static OnBoardingWizardConfigBlock_Factory create(
      Provider<OnboardingWizardConfigSharedPrefWrapper>
          onboardingWizardConfigSharedPrefWrapperProvider) {
    return new OnBoardingWizardConfigBlock_Factory(
        onboardingWizardConfigSharedPrefWrapperProvider);
  }

  public static OnBoardingWizardConfigBlock newInstance(
      OnboardingWizardConfigSharedPrefWrapper onboardingWizardConfigSharedPrefWrapper) {
    return new OnBoardingWizardConfigBlock(onboardingWizardConfigSharedPrefWrapper);
  }
}
