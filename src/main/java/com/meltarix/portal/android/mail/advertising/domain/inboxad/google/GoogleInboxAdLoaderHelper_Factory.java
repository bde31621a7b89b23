/*
 * Supplies GoogleInboxAdLoaderHelper objects to the Dagger graph from four providers: a Context,
 * the ad dependency provider, a GoogleMobileAdsClient and a coroutine dispatcher used as the
 * background dispatcher. Each get resolves them in that order and passes them to newInstance,
 * which constructs a new helper. create wraps the providers and is the only entry point, because
 * the constructor is private.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.google;

import android.content.Context;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GoogleInboxAdLoaderHelper_Factory implements Factory<GoogleInboxAdLoaderHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<AdDependencyProvider> adDependencyProvider;

  // The client is resolved through this provider on every get. If the graph supplies it through
  // GoogleMobileAdsClient_Factory, each resolution builds a new client object.
  private final Provider<GoogleMobileAdsClient> googleMobileAdsClientProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private GoogleInboxAdLoaderHelper_Factory(Provider<Context> contextProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<GoogleMobileAdsClient> googleMobileAdsClientProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.adDependencyProvider = adDependencyProvider;
    this.googleMobileAdsClientProvider = googleMobileAdsClientProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public GoogleInboxAdLoaderHelper get() {
    // All four providers are resolved before the constructor runs, so a failure in any one of them
    // stops the helper from being created.
    return newInstance(contextProvider.get(), adDependencyProvider.get(), googleMobileAdsClientProvider.get(), backgroundDispatcherProvider.get());
  }

  public static GoogleInboxAdLoaderHelper_Factory create(Provider<Context> contextProvider,
      Provider<AdDependencyProvider> adDependencyProvider,
      Provider<GoogleMobileAdsClient> googleMobileAdsClientProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new GoogleInboxAdLoaderHelper_Factory(contextProvider, adDependencyProvider, googleMobileAdsClientProvider, backgroundDispatcherProvider);
  }

  // The dispatcher parameter is the last one, and the constructor receives it as
  // backgroundDispatcher.
  public static GoogleInboxAdLoaderHelper newInstance(Context context,
      AdDependencyProvider adDependencyProvider, GoogleMobileAdsClient googleMobileAdsClient,
      CoroutineDispatcher backgroundDispatcher) {
    return new GoogleInboxAdLoaderHelper(context, adDependencyProvider, googleMobileAdsClient, backgroundDispatcher);
  }
}
