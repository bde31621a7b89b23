/*
 * Builds DoubleClickInterstitialManager instances for Dagger's Factory contract from seven
 * providers held as fields. create stores the providers, get asks each of them for a value at that
 * moment and passes the results to newInstance, and newInstance calls the constructor directly.
 * Code outside the graph can therefore build a manager from ready values. Whether repeated get
 * calls share dependencies is decided by the providers passed to create, not by this class.
 */
package com.meltarix.portal.android.mail.advertising.data.interstitial;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DoubleClickInterstitialManager_Factory implements Factory<DoubleClickInterstitialManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  private final Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

  // Two providers share the type CoroutineDispatcher, so only argument position tells the
  // background dispatcher from the main one. Swapping them in create still compiles, but it hands
  // the manager the wrong dispatcher for each role.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<InterstitialAdLoader> interstitialAdLoaderProvider;

  // The constructor is private, so instances come only from create.
  private DoubleClickInterstitialManager_Factory(Provider<Context> contextProvider,
      Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<InterstitialAdLoader> interstitialAdLoaderProvider) {
    this.contextProvider = contextProvider;
    this.adManagerBuilderExtensionProvider = adManagerBuilderExtensionProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.googleInboxAdLoaderHelperProvider = googleInboxAdLoaderHelperProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.interstitialAdLoaderProvider = interstitialAdLoaderProvider;
  }

  @Override
  public DoubleClickInterstitialManager get() {
    // Each call builds a fresh manager. The providers are queried in constructor order, context
    // first and interstitial loader last, and an exception from any of them propagates out of get.
    return newInstance(contextProvider.get(), adManagerBuilderExtensionProvider.get(), adDependencyProvider.get(), googleInboxAdLoaderHelperProvider.get(), backgroundDispatcherProvider.get(), mainDispatcherProvider.get(), interstitialAdLoaderProvider.get());
  }

  public static DoubleClickInterstitialManager_Factory create(Provider<Context> contextProvider,
      Provider<AdManagerBuilderExtension> adManagerBuilderExtensionProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<InterstitialAdLoader> interstitialAdLoaderProvider) {
    return new DoubleClickInterstitialManager_Factory(contextProvider, adManagerBuilderExtensionProvider, adDependencyProvider, googleInboxAdLoaderHelperProvider, backgroundDispatcherProvider, mainDispatcherProvider, interstitialAdLoaderProvider);
  }

  // Takes finished values instead of providers, so no provider is consulted; the argument order
  // must match the manager's constructor.
  public static DoubleClickInterstitialManager newInstance(Context context,
      AdManagerBuilderExtension adManagerBuilderExtension,
      AdDependencyProvider adDependencyProvider,
      GoogleInboxAdLoaderHelper googleInboxAdLoaderHelper,
      CoroutineDispatcher backgroundDispatcher, CoroutineDispatcher mainDispatcher,
      InterstitialAdLoader interstitialAdLoader) {
    return new DoubleClickInterstitialManager(context, adManagerBuilderExtension, adDependencyProvider, googleInboxAdLoaderHelper, backgroundDispatcher, mainDispatcher, interstitialAdLoader);
  }
}
