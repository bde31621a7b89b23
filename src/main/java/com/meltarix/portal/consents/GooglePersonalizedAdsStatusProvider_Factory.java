/*
 * Builds GooglePersonalizedAdsStatusProvider objects from a ConsentStatusProvider provider and a
 * GoogleConsentStorage provider. get fetches both, status provider first, and newInstance passes
 * them to the constructor. The factory itself is obtained only through create.
 */
package com.meltarix.portal.consents;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GooglePersonalizedAdsStatusProvider_Factory implements Factory<GooglePersonalizedAdsStatusProvider> {
  /**
   * Holds a provider of ConsentStatusProvider objects, not a ConsentStatusProvider itself.
   */
  private final Provider<ConsentStatusProvider> consentStatusProvider;

  private final Provider<GoogleConsentStorage> googleConsentStorageProvider;

  private GooglePersonalizedAdsStatusProvider_Factory(
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<GoogleConsentStorage> googleConsentStorageProvider) {
    this.consentStatusProvider = consentStatusProvider;
    this.googleConsentStorageProvider = googleConsentStorageProvider;
  }

  @Override
  public GooglePersonalizedAdsStatusProvider get() {
    // Both dependencies are fetched again on each call, and nothing is cached here.
    return newInstance(consentStatusProvider.get(), googleConsentStorageProvider.get());
  }

  public static GooglePersonalizedAdsStatusProvider_Factory create(
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<GoogleConsentStorage> googleConsentStorageProvider) {
    return new GooglePersonalizedAdsStatusProvider_Factory(consentStatusProvider, googleConsentStorageProvider);
  }

  public static GooglePersonalizedAdsStatusProvider newInstance(
      ConsentStatusProvider consentStatusProvider, GoogleConsentStorage googleConsentStorage) {
    return new GooglePersonalizedAdsStatusProvider(consentStatusProvider, googleConsentStorage);
  }
}
