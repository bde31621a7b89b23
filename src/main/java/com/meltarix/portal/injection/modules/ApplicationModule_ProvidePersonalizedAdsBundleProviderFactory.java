package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePersonalizedAdsBundleProviderFactory
    implements Factory<PersonalizedAdsBundleProvider> {
  private final ApplicationModule module;

  /**
   * A Provider of a provider: calling get() on it returns the GooglePersonalizedAdsStatusProvider
   * object itself, not any status value.
   */
  private final Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

  private ApplicationModule_ProvidePersonalizedAdsBundleProviderFactory(
      ApplicationModule module,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider) {
    this.module = module;
    this.googlePersonalizedAdsStatusProvider = googlePersonalizedAdsStatusProvider;
  }

  @Override
  public PersonalizedAdsBundleProvider get() {
    // The status provider is fetched anew on every call and nothing is retained; a null result
    // from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(
        module.providePersonalizedAdsBundleProvider(googlePersonalizedAdsStatusProvider.get()));  }

  public static ApplicationModule_ProvidePersonalizedAdsBundleProviderFactory create(
      ApplicationModule module,
      Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider) {
    return new ApplicationModule_ProvidePersonalizedAdsBundleProviderFactory(
        module, googlePersonalizedAdsStatusProvider);
  }

  /**
   * Proxies {@link ApplicationModule#providePersonalizedAdsBundleProvider(GooglePersonalizedAdsStatusProvider)}.
   */
  public static PersonalizedAdsBundleProvider providePersonalizedAdsBundleProvider(
      ApplicationModule instance,
      GooglePersonalizedAdsStatusProvider googlePersonalizedAdsStatusProvider) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePersonalizedAdsBundleProvider(googlePersonalizedAdsStatusProvider));
  }
}
