/*
 * Builds AdConsentProvider objects for dependency injection. create stores two providers. Each
 * get() resolves both of them and passes the results to newInstance, which calls the constructor.
 * Because no dependency is fetched until get() runs, the same factory resolves fresh values on
 * every call.
 */
package com.meltarix.portal.ads;

import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, and get() always reaches a `new` expression, so every call yields a
 * distinct AdConsentProvider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdConsentProvider_Factory implements Factory<AdConsentProvider> {
  private final Provider<ConsentStatusProvider> consentStatusProvider;

  private final Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

  /**
   * Private, so callers obtain a factory only through create.
   */
  private AdConsentProvider_Factory(
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider) {
    this.consentStatusProvider = consentStatusProvider;
    this.googlePersonalizedAdsStatusProvider = googlePersonalizedAdsStatusProvider;
  }

  @Override
  public AdConsentProvider get() {
    // The consent status dependency is resolved before the personalized-ads one, matching the
    // constructor's argument order.
    return newInstance(consentStatusProvider.get(), googlePersonalizedAdsStatusProvider.get());
  }

  public static AdConsentProvider_Factory create(
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider) {
    return new AdConsentProvider_Factory(consentStatusProvider, googlePersonalizedAdsStatusProvider);
  }

  /**
   * Lets code that already holds both dependencies build the object without going through
   * providers.
   */
  public static AdConsentProvider newInstance(ConsentStatusProvider consentStatusProvider,
      GooglePersonalizedAdsStatusProvider googlePersonalizedAdsStatusProvider) {
    return new AdConsentProvider(consentStatusProvider, googlePersonalizedAdsStatusProvider);
  }
}
