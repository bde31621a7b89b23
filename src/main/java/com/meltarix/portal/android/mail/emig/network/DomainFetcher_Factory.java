/*
 * Builds DomainFetcher objects for Dagger from two dependency sources, a TrustedDomainUriProvider
 * and an OkHttpClient. A component gets the factory through create and then calls get whenever it
 * needs a fetcher. Each get pulls one value from each source and passes them to newInstance, which
 * runs the constructor.
 */
package com.meltarix.portal.android.mail.emig.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Factory class for
 * {@link DomainFetcher} instances.
 */
public final class DomainFetcher_Factory implements Factory<DomainFetcher> {
  private final Provider<TrustedDomainUriProvider> trustedDomainUriProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private DomainFetcher_Factory(
      Provider<TrustedDomainUriProvider> trustedDomainUriProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.trustedDomainUriProvider = trustedDomainUriProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DomainFetcher get() {
    // No instance is kept between calls, so each call returns a new fetcher, even when both
    // sources hand back shared values.
    return newInstance(trustedDomainUriProvider.get(), okHttpClientProvider.get());
  }

  public static DomainFetcher_Factory create(
      Provider<TrustedDomainUriProvider> trustedDomainUriProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DomainFetcher_Factory(trustedDomainUriProvider, okHttpClientProvider);
  }

  public static DomainFetcher newInstance(
      TrustedDomainUriProvider trustedDomainUriProvider,
      OkHttpClient okHttpClient) {
    return new DomainFetcher(trustedDomainUriProvider, okHttpClient);
  }
}
