/*
 * Supplies Dagger with PersonalizedEntryPointsToggleImpl instances built from a remote config
 * repository and Preferences. Preferences is resolved at once in get(), while the repository
 * provider is wrapped so the toggle receives a Lazy handle instead of a built repository.
 */
package com.meltarix.portal.personalizedentrypoints.config;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersonalizedEntryPointsToggleImpl_Factory implements Factory<PersonalizedEntryPointsToggleImpl> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private PersonalizedEntryPointsToggleImpl_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PersonalizedEntryPointsToggleImpl get() {
    // DoubleCheck.lazy defers creating the RemoteConfigsRepository until the toggle first calls
    // get() on it, then returns that same repository on later calls.
    return newInstance(DoubleCheck.lazy(remoteConfigsRepositoryProvider), preferencesProvider.get());
  }

  public static PersonalizedEntryPointsToggleImpl_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new PersonalizedEntryPointsToggleImpl_Factory(remoteConfigsRepositoryProvider, preferencesProvider);
  }

  /**
   * Takes the Lazy directly, so callers can supply their own deferred repository without going
   * through a provider.
   */
  public static PersonalizedEntryPointsToggleImpl newInstance(
      Lazy<RemoteConfigsRepository> remoteConfigsRepository, Preferences preferences) {
    return new PersonalizedEntryPointsToggleImpl(remoteConfigsRepository, preferences);
  }
}
