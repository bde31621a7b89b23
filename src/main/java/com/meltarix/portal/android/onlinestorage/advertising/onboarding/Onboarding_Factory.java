/*
 * Dagger factory that builds Onboarding from two stores: this package's OnboardingStore and the
 * AttentionMessageStore from the attention message package. get resolves both providers on each
 * call and passes them to newInstance, so each call returns a new Onboarding. Whether the stores
 * are shared is decided by the providers given to create.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding;

import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Onboarding_Factory implements Factory<Onboarding> {
  private final Provider<OnboardingStore> onboardingStoreProvider;

  private final Provider<AttentionMessageStore> attentionMessageStoreProvider;

  private Onboarding_Factory(Provider<OnboardingStore> onboardingStoreProvider,
      Provider<AttentionMessageStore> attentionMessageStoreProvider) {
    this.onboardingStoreProvider = onboardingStoreProvider;
    this.attentionMessageStoreProvider = attentionMessageStoreProvider;
  }

  @Override
  public Onboarding get() {
    return newInstance(onboardingStoreProvider.get(), attentionMessageStoreProvider.get());
  }

  public static Onboarding_Factory create(Provider<OnboardingStore> onboardingStoreProvider,
      Provider<AttentionMessageStore> attentionMessageStoreProvider) {
    return new Onboarding_Factory(onboardingStoreProvider, attentionMessageStoreProvider);
  }

  public static Onboarding newInstance(OnboardingStore onboardingStore,
      AttentionMessageStore attentionMessageStore) {
    return new Onboarding(onboardingStore, attentionMessageStore);
  }
}
