/*
 * Dagger factory that assembles UpsellFeatureImpl from three dependencies with different timing.
 * The remote config repository is passed as a Lazy and fetched only on first use, while
 * Preferences and AppBrand are resolved eagerly when get() runs. create() just captures the three
 * providers, and newInstance lets callers supply the values directly.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.brand.AppBrand;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpsellFeatureImpl_Factory implements Factory<UpsellFeatureImpl> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AppBrand> appBrandProvider;

  private UpsellFeatureImpl_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<AppBrand> appBrandProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.appBrandProvider = appBrandProvider;
  }

  @Override
  public UpsellFeatureImpl get() {
    // Argument order must match the constructor: lazy repository, then preferences, then brand.
    // Because preferences and brand are resolved here, a failure to provide them shows up at
    // construction. A failure to provide the repository shows up only when the feature first uses
    // it.
    return newInstance(DoubleCheck.lazy(remoteConfigsRepositoryProvider), preferencesProvider.get(), appBrandProvider.get());
  }

  public static UpsellFeatureImpl_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<AppBrand> appBrandProvider) {
    return new UpsellFeatureImpl_Factory(remoteConfigsRepositoryProvider, preferencesProvider, appBrandProvider);
  }

  public static UpsellFeatureImpl newInstance(
      Lazy<RemoteConfigsRepository> remoteConfigsRepository, Preferences preferences,
      AppBrand appBrand) {
    return new UpsellFeatureImpl(remoteConfigsRepository, preferences, appBrand);
  }
}
