/*
 * Builds CocosOnboardingWizardConfigHandler by resolving a provider of a ConfigBlock typed to
 * OnboardingWizardConfigDocument and passing the block to the handler's constructor. create wraps
 * the provider, and each get resolves it once before delegating to newInstance.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig;

import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CocosOnboardingWizardConfigHandler_Factory implements Factory<CocosOnboardingWizardConfigHandler> {
  private final Provider<ConfigBlock<OnboardingWizardConfigDocument>> onBoardingWizardConfigBlockProvider;

  private CocosOnboardingWizardConfigHandler_Factory(
      Provider<ConfigBlock<OnboardingWizardConfigDocument>> onBoardingWizardConfigBlockProvider) {
    this.onBoardingWizardConfigBlockProvider = onBoardingWizardConfigBlockProvider;
  }

  @Override
  public CocosOnboardingWizardConfigHandler get() {
    // The block is fetched on every get, so whether handlers share one block depends on how that
    // provider is bound.
    return newInstance(onBoardingWizardConfigBlockProvider.get());
  }

  public static CocosOnboardingWizardConfigHandler_Factory create(
      Provider<ConfigBlock<OnboardingWizardConfigDocument>> onBoardingWizardConfigBlockProvider) {
    return new CocosOnboardingWizardConfigHandler_Factory(onBoardingWizardConfigBlockProvider);
  }

  public static CocosOnboardingWizardConfigHandler newInstance(
      ConfigBlock<OnboardingWizardConfigDocument> onBoardingWizardConfigBlock) {
    return new CocosOnboardingWizardConfigHandler(onBoardingWizardConfigBlock);
  }
}
