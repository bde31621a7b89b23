/*
 * Creates AdPlacementManager objects from a remote configs repository and an ad-free state
 * provider. The factory keeps only the two providers passed to create(), and every get() call asks
 * each provider for a value at that moment and builds a fresh manager through newInstance().
 * Because the factory carries no scope, two get() calls yield two managers, though they may share
 * whatever repository or state provider the providers return.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences;

import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdPlacementManager_Factory implements Factory<AdPlacementManager> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<AdFreeStateProvider> adFreeStateProvider;

  // The constructor does not call the providers, so building the factory never triggers creation
  // of its dependencies; that happens on each get().
  private AdPlacementManager_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AdFreeStateProvider> adFreeStateProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.adFreeStateProvider = adFreeStateProvider;
  }

  @Override
  public AdPlacementManager get() {
    // Both dependencies are resolved eagerly at construction. Any failure while building the
    // remote configs or the ad-free state provider surfaces here.
    return newInstance(remoteConfigsRepositoryProvider.get(), adFreeStateProvider.get());
  }

  // Static entry point for building the factory, since the constructor is private.
  public static AdPlacementManager_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AdFreeStateProvider> adFreeStateProvider) {
    return new AdPlacementManager_Factory(remoteConfigsRepositoryProvider, adFreeStateProvider);
  }

  // Argument order must match the AdPlacementManager constructor, remote configs first and
  // ad-free state provider second.
  public static AdPlacementManager newInstance(RemoteConfigsRepository remoteConfigsRepository,
      AdFreeStateProvider adFreeStateProvider) {
    return new AdPlacementManager(remoteConfigsRepository, adFreeStateProvider);
  }
}
