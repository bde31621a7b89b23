/*
 * Provides the SharedPreferences for the onboarding wizard configuration by asking the module to
 * produce them from a Context. get takes the Context from its provider, and the static helper
 * calls the module method and throws if that method returns null.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OnboardingWizardCocosModule_ProvideOnboardingWizardConfigHandlerSharedPreferencesFactory
    implements Factory<SharedPreferences> {

  private final OnboardingWizardCocosModule module;

  private final Provider<Context> contextProvider;

  private OnboardingWizardCocosModule_ProvideOnboardingWizardConfigHandlerSharedPreferencesFactory(
      OnboardingWizardCocosModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The module method runs on every get. Whether the same SharedPreferences object comes back
    // each time is decided by that method, not by this factory.
    return provideOnboardingWizardConfigHandlerSharedPreferences(module, contextProvider.get());
  }

  public static OnboardingWizardCocosModule_ProvideOnboardingWizardConfigHandlerSharedPreferencesFactory
  create(
      OnboardingWizardCocosModule module, Provider<Context> contextProvider) {
    return new OnboardingWizardCocosModule_ProvideOnboardingWizardConfigHandlerSharedPreferencesFactory(
        module, contextProvider);
  }

  public static SharedPreferences provideOnboardingWizardConfigHandlerSharedPreferences(
      OnboardingWizardCocosModule instance, Context context) {
    // A null from the module method becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideOnboardingWizardConfigHandlerSharedPreferences(context));
  }
}
