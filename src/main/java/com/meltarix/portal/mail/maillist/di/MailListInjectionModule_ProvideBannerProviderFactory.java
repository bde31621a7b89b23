/*
 * Dagger factory that assembles a BannerAdProvider from six dependencies: a LoadedBannerProvider,
 * a BannerWebViewClientProvider, an AdRequestBuilder, a GoogleInboxAdLoaderHelper and two
 * CoroutineDispatchers. get() resolves every provider and passes the results in a fixed order to
 * the module's provideBannerProvider. Nothing is cached, so each get() fetches all six
 * dependencies again and calls the module once more. The two dispatchers share a type, so only
 * their position in the argument list tells them apart.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MailListInjectionModule_ProvideBannerProviderFactory implements Factory<BannerAdProvider> {
  private final MailListInjectionModule module;

  private final Provider<LoadedBannerProvider> loadedBannerProvider;

  private final Provider<BannerWebViewClientProvider> bannerWebViewClientProvider;

  private final Provider<AdRequestBuilder> adRequestBuilderProvider;

  private final Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

  // Paired with mainDispatcherProvider below; both have the same type, so mixing them up would
  // still compile.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  // Holds providers rather than values, so no dependency is resolved until get() runs.
  private MailListInjectionModule_ProvideBannerProviderFactory(MailListInjectionModule module,
      Provider<LoadedBannerProvider> loadedBannerProvider,
      Provider<BannerWebViewClientProvider> bannerWebViewClientProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider,
      Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.module = module;
    this.loadedBannerProvider = loadedBannerProvider;
    this.bannerWebViewClientProvider = bannerWebViewClientProvider;
    this.adRequestBuilderProvider = adRequestBuilderProvider;
    this.googleInboxAdLoaderHelperProvider = googleInboxAdLoaderHelperProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public BannerAdProvider get() {
    // The six providers are queried in argument order on every get() and passed by position.
    // Swapping the two CoroutineDispatcher arguments would still compile but would hand the
    // background dispatcher to the main dispatcher parameter.
    return provideBannerProvider(module, loadedBannerProvider.get(), bannerWebViewClientProvider.get(), adRequestBuilderProvider.get(), googleInboxAdLoaderHelperProvider.get(), backgroundDispatcherProvider.get(), mainDispatcherProvider.get());
  }

  public static MailListInjectionModule_ProvideBannerProviderFactory create(
      MailListInjectionModule module, Provider<LoadedBannerProvider> loadedBannerProvider,
      Provider<BannerWebViewClientProvider> bannerWebViewClientProvider,
      Provider<AdRequestBuilder> adRequestBuilderProvider,
      Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new MailListInjectionModule_ProvideBannerProviderFactory(module, loadedBannerProvider, bannerWebViewClientProvider, adRequestBuilderProvider, googleInboxAdLoaderHelperProvider, backgroundDispatcherProvider, mainDispatcherProvider);
  }

  public static BannerAdProvider provideBannerProvider(MailListInjectionModule instance,
      LoadedBannerProvider loadedBannerProvider,
      BannerWebViewClientProvider bannerWebViewClientProvider,
      AdRequestBuilder adRequestBuilder, GoogleInboxAdLoaderHelper googleInboxAdLoaderHelper,
      CoroutineDispatcher backgroundDispatcher, CoroutineDispatcher mainDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // BannerAdProvider never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBannerProvider(loadedBannerProvider, bannerWebViewClientProvider, adRequestBuilder, googleInboxAdLoaderHelper, backgroundDispatcher, mainDispatcher));
  }
}
