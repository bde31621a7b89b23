/*
 * Dagger factory that builds an OnboardingStore from a Context. create wraps the provider, and
 * each get resolves it and passes it to newInstance, returning a new store on every call.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnboardingStore_Factory implements Factory<OnboardingStore> {
  private final Provider<Context> contextProvider;

  private OnboardingStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingStore get() {
    return newInstance(contextProvider.get());
  }

  public static OnboardingStore_Factory create(Provider<Context> contextProvider) {
    return new OnboardingStore_Factory(contextProvider);
  }

  public static OnboardingStore newInstance(Context context) {
    return new OnboardingStore(context);
  }
}
