/*
 * Dagger factory that builds a BannerAdProvider from seven dependencies: a loaded-banner source,
 * the application Context, a WebView client provider, an ad request builder, a Google inbox ad
 * loader helper and two CoroutineDispatchers. create() stores one Provider for each constructor
 * parameter. Each get() resolves all seven in order and passes them to newInstance, which calls
 * the constructor. Two of the parameters have the same type, CoroutineDispatcher, so only their
 * position tells them apart.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner;

import android.content.Context;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** Builds a new BannerAdProvider from its providers on every get(). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerAdProvider_Factory implements Factory<BannerAdProvider> {
  private final Provider<LoadedBannerProvider> loadedBannerProviderProvider;
  // Typed as a plain Context; the factory only forwards whatever instance its provider returns.
  private final Provider<Context> applicationContextProvider;
  private final Provider<BannerWebViewClientProvider> bannerWebViewClientProviderProvider;
  private final Provider<AdRequestBuilder> adRequestBuilderProvider;
  private final Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;
  // The background and main dispatchers have the same type and differ only by position, so
  // swapping these two fields or their arguments would still compile but give each role the
  // other's dispatcher.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  // Private; create() is the only way to get a factory, and the providers are stored without null
  // checks.
  private BannerAdProvider_Factory(Provider<LoadedBannerProvider> loadedBannerProviderProvider, Provider<Context> applicationContextProvider, Provider<BannerWebViewClientProvider> bannerWebViewClientProviderProvider, Provider<AdRequestBuilder> adRequestBuilderProvider, Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.loadedBannerProviderProvider = loadedBannerProviderProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.bannerWebViewClientProviderProvider = bannerWebViewClientProviderProvider;
    this.adRequestBuilderProvider = adRequestBuilderProvider;
    this.googleInboxAdLoaderHelperProvider = googleInboxAdLoaderHelperProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public BannerAdProvider get() {
    // Resolves the seven providers left to right. The background dispatcher is fetched before the
    // main one, matching the constructor's parameter order, and an exception from any provider
    // stops the chain before the constructor runs.
    return newInstance(loadedBannerProviderProvider.get(), applicationContextProvider.get(), bannerWebViewClientProviderProvider.get(), adRequestBuilderProvider.get(), googleInboxAdLoaderHelperProvider.get(), backgroundDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  // Only stores the providers; no dispatcher, Context or helper is requested until get() runs.
  public static BannerAdProvider_Factory create(Provider<LoadedBannerProvider> loadedBannerProviderProvider, Provider<Context> applicationContextProvider, Provider<BannerWebViewClientProvider> bannerWebViewClientProviderProvider, Provider<AdRequestBuilder> adRequestBuilderProvider, Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider, Provider<CoroutineDispatcher> backgroundDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new BannerAdProvider_Factory(loadedBannerProviderProvider, applicationContextProvider, bannerWebViewClientProviderProvider, adRequestBuilderProvider, googleInboxAdLoaderHelperProvider, backgroundDispatcherProvider, mainDispatcherProvider);
  }

  // Static helper that skips the providers entirely; a caller passing dispatchers directly must
  // put the background dispatcher before the main one.
  public static BannerAdProvider newInstance(LoadedBannerProvider loadedBannerProvider, Context applicationContext, BannerWebViewClientProvider bannerWebViewClientProvider, AdRequestBuilder adRequestBuilder, GoogleInboxAdLoaderHelper googleInboxAdLoaderHelper, CoroutineDispatcher backgroundDispatcher, CoroutineDispatcher mainDispatcher) {
    return new BannerAdProvider(loadedBannerProvider, applicationContext, bannerWebViewClientProvider, adRequestBuilder, googleInboxAdLoaderHelper, backgroundDispatcher, mainDispatcher);
  }
}
