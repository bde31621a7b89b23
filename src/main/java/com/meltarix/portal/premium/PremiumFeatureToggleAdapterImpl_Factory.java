/*
 * Builds PremiumFeatureToggleAdapterImpl from a RemoteConfigsRepository and Preferences. The
 * repository reaches the constructor as a Lazy, so it is not resolved while the adapter is
 * created, but Preferences is resolved at once. create keeps both providers, and get assembles a
 * new adapter from them on each call.
 */
package com.meltarix.portal.premium;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumFeatureToggleAdapterImpl_Factory implements Factory<PremiumFeatureToggleAdapterImpl> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private PremiumFeatureToggleAdapterImpl_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PremiumFeatureToggleAdapterImpl get() {
    // DoubleCheck.lazy resolves the repository provider on the first Lazy.get and returns that
    // same instance afterwards, so each adapter holds its own memoizing Lazy.
    return newInstance(DoubleCheck.lazy(remoteConfigsRepositoryProvider), preferencesProvider.get());
  }

  public static PremiumFeatureToggleAdapterImpl_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new PremiumFeatureToggleAdapterImpl_Factory(remoteConfigsRepositoryProvider, preferencesProvider);
  }

  public static PremiumFeatureToggleAdapterImpl newInstance(Lazy<RemoteConfigsRepository> remoteConfigsRepository,
      Preferences preferences) {
    return new PremiumFeatureToggleAdapterImpl(remoteConfigsRepository, preferences);
  }
}
