/*
 * Supplies OnboardingWizardConfigSharedPrefWrapper instances to Dagger from two providers, one for
 * SharedPreferences and one for the Context. Neither provider is read until get runs, so the
 * factory can exist before either dependency has been created.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingWizardConfigSharedPrefWrapper_Factory
    implements Factory<OnboardingWizardConfigSharedPrefWrapper> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private OnboardingWizardConfigSharedPrefWrapper_Factory(
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingWizardConfigSharedPrefWrapper get() {
    // The preferences provider is called before the context provider, which matches the order of
    // the wrapper constructor's parameters. Each get builds a new wrapper with new.
    return newInstance(preferencesProvider.get(), contextProvider.get());
  }

  public static OnboardingWizardConfigSharedPrefWrapper_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Context> contextProvider) {
    return new OnboardingWizardConfigSharedPrefWrapper_Factory(
        preferencesProvider, contextProvider);
  }

  public static OnboardingWizardConfigSharedPrefWrapper newInstance(
      SharedPreferences preferences, Context context) {
    return new OnboardingWizardConfigSharedPrefWrapper(preferences, context);
  }
}
