/*
 * Builds BannerAdProvider from a loaded banner provider, the application context, a banner web
 * view client provider and an ad request builder. create() stores the four providers, and get()
 * resolves all four in constructor order before calling newInstance(), which invokes the
 * constructor directly. Two of those inputs, LoadedBannerProvider and BannerWebViewClientProvider,
 * are themselves built by factories in this package.
 */
package com.meltarix.portal.android.mail.advertising;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope here is metadata only: get() caches nothing and makes a new BannerAdProvider
 * on each call, so keeping a single instance relies on whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BannerAdProvider_Factory implements Factory<BannerAdProvider> {
  private final Provider<LoadedBannerProvider> loadedBannerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<BannerWebViewClientProvider> bannerWebViewClientProvider;

  private final Provider<AdRequestBuilder> adRequestBuilderProvider;

  private BannerAdProvider_Factory(Provider<LoadedBannerProvider> loadedBannerProvider,
      Provider<Context> applicationContextProvider,
      Provider<BannerWebViewClientProvider> bannerWebViewClientProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider) {
    this.loadedBannerProvider = loadedBannerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.bannerWebViewClientProvider = bannerWebViewClientProvider;
    this.adRequestBuilderProvider = adRequestBuilderProvider;
  }

  @Override
  public BannerAdProvider get() {
    // All four providers are called here, so with an unscoped provider, such as the one behind
    // BannerWebViewClientProvider, each BannerAdProvider receives a new instance of that
    // dependency.
    return newInstance(loadedBannerProvider.get(), applicationContextProvider.get(), bannerWebViewClientProvider.get(), adRequestBuilderProvider.get());
  }

  public static BannerAdProvider_Factory create(
      Provider<LoadedBannerProvider> loadedBannerProvider,
      Provider<Context> applicationContextProvider,
      Provider<BannerWebViewClientProvider> bannerWebViewClientProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider) {
    return new BannerAdProvider_Factory(loadedBannerProvider, applicationContextProvider, bannerWebViewClientProvider, adRequestBuilderProvider);
  }

  public static BannerAdProvider newInstance(LoadedBannerProvider loadedBannerProvider,
      Context applicationContext, BannerWebViewClientProvider bannerWebViewClientProvider,
      AdRequestBuilder adRequestBuilder) {
    return new BannerAdProvider(loadedBannerProvider, applicationContext, bannerWebViewClientProvider, adRequestBuilder);
  }
}
