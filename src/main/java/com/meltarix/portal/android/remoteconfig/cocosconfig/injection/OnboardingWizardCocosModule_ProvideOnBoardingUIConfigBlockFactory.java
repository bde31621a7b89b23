/*
 * Exposes the onboarding wizard block to Dagger under the wider
 * ConfigBlock<OnboardingWizardConfigDocument> type by routing it through the module's
 * provideOnBoardingUIConfigBlock method. get resolves a concrete OnBoardingWizardConfigBlock from
 * its provider and passes it, with the stored module instance, to the static helper. The helper
 * calls the module method and refuses a null result.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.injection;

import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnBoardingWizardConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OnboardingWizardCocosModule_ProvideOnBoardingUIConfigBlockFactory
    implements Factory<ConfigBlock<OnboardingWizardConfigDocument>> {

  /**
   * Module object whose method performs the binding. It is stored once, so every get goes through
   * this same instance.
   */
  private final OnboardingWizardCocosModule module;

  private final Provider<OnBoardingWizardConfigBlock> onboardingWizardConfigBlockProvider;

  private OnboardingWizardCocosModule_ProvideOnBoardingUIConfigBlockFactory(
      OnboardingWizardCocosModule module, Provider<OnBoardingWizardConfigBlock>
      onboardingWizardConfigBlockProvider) {
    this.module = module;
    this.onboardingWizardConfigBlockProvider = onboardingWizardConfigBlockProvider;
  }

  @Override
  public ConfigBlock<OnboardingWizardConfigDocument> get() {
    return provideOnBoardingUIConfigBlock(module, onboardingWizardConfigBlockProvider.get());
  }

  public static OnboardingWizardCocosModule_ProvideOnBoardingUIConfigBlockFactory create(
      OnboardingWizardCocosModule module, Provider<OnBoardingWizardConfigBlock>
      onboardingWizardConfigBlockProvider) {
    return new OnboardingWizardCocosModule_ProvideOnBoardingUIConfigBlockFactory(
        module, onboardingWizardConfigBlockProvider);
  }

  public static ConfigBlock<OnboardingWizardConfigDocument> provideOnBoardingUIConfigBlock(
      OnboardingWizardCocosModule instance, OnBoardingWizardConfigBlock onboardingWizardConfigBlock
  ) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // nothing that depends on this binding receives a null block.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOnBoardingUIConfigBlock(onboardingWizardConfigBlock));
  }
}
