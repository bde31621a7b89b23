/*
 * Builds a CountryOfResidenceProvider that receives its RemoteConfigsRepository as a Lazy, so the
 * repository is fetched only when first read, not when the object is made.
 */
package com.meltarix.portal.account;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CountryOfResidenceProvider_Factory
    implements Factory<CountryOfResidenceProvider> {
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private CountryOfResidenceProvider_Factory(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public CountryOfResidenceProvider get() {
    // DoubleCheck.lazy calls the provider at most once per Lazy and caches the result; a new Lazy
    // is made on every get, so separate CountryOfResidenceProvider objects each fetch their own.
    return newInstance(DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  public static CountryOfResidenceProvider_Factory create(
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new CountryOfResidenceProvider_Factory(remoteConfigsRepositoryProvider);
  }

  public static CountryOfResidenceProvider newInstance(
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    return new CountryOfResidenceProvider(remoteConfigsRepository);
  }
}
