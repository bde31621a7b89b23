/*
 * Supplies OnboardingFlavorManager objects to Dagger. create wraps a Context provider, and each
 * get() asks that provider for a Context and passes it to newInstance, which calls the
 * constructor.
 */
package com.meltarix.portal.android.mail.login.onboarding;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingFlavorManager_Factory implements Factory<OnboardingFlavorManager> {
  private final Provider<Context> contextProvider;

  private OnboardingFlavorManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingFlavorManager get() {
    // Builds a fresh manager on every call, because nothing here caches the result.
    return newInstance(contextProvider.get());
  }

  public static OnboardingFlavorManager_Factory create(Provider<Context> contextProvider) {
    return new OnboardingFlavorManager_Factory(contextProvider);
  }

  // Lets callers build a manager from a Context they already hold, bypassing the provider.
  public static OnboardingFlavorManager newInstance(Context context) {
    return new OnboardingFlavorManager(context);
  }
}
