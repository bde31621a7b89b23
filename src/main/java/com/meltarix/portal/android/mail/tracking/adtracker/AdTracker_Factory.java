/*
 * Builds AdTracker instances for Dagger by pulling one value from each of four providers and
 * passing them, in a fixed order, to the AdTracker constructor. The factory keeps no cache, so
 * every get() call produces a new AdTracker. Whether the HTTP client provider, cookie store,
 * sender and URL helper are shared between those trackers depends on how the supplied providers
 * are scoped.
 */
package com.meltarix.portal.android.mail.tracking.adtracker;

import com.meltarix.portal.android.mail.tracking.URLUtilWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdTracker_Factory implements Factory<AdTracker> {
  private final Provider<HttpClientProvider> httpClientProvider;

  private final Provider<PersistentCookieStore> cookieStoreProvider;

  private final Provider<TrackingSender> trackingSenderProvider;

  private final Provider<URLUtilWrapper> urlUtilWrapperProvider;

  private AdTracker_Factory(
      Provider<HttpClientProvider> httpClientProvider,
      Provider<PersistentCookieStore> cookieStoreProvider,
      Provider<TrackingSender> trackingSenderProvider,
      Provider<URLUtilWrapper> urlUtilWrapperProvider) {
    this.httpClientProvider = httpClientProvider;
    this.cookieStoreProvider = cookieStoreProvider;
    this.trackingSenderProvider = trackingSenderProvider;
    this.urlUtilWrapperProvider = urlUtilWrapperProvider;
  }

  @Override
  public AdTracker get() {
    // Each provider is asked once per call, in constructor parameter order, so a scoped provider
    // hands back its cached instance while an unscoped one creates a fresh dependency.
    return newInstance(httpClientProvider.get(), cookieStoreProvider.get(), trackingSenderProvider.get(), urlUtilWrapperProvider.get());
  }

  public static AdTracker_Factory create(
      Provider<HttpClientProvider> httpClientProvider,
      Provider<PersistentCookieStore> cookieStoreProvider,
      Provider<TrackingSender> trackingSenderProvider,
      Provider<URLUtilWrapper> urlUtilWrapperProvider) {
    return new AdTracker_Factory(httpClientProvider, cookieStoreProvider, trackingSenderProvider, urlUtilWrapperProvider);
  }

  /**
   * Lets code that already holds the four dependencies build an AdTracker directly, without going
   * through providers.
   */
  public static AdTracker newInstance(HttpClientProvider httpClientProvider, PersistentCookieStore cookieStore, TrackingSender trackingSender, URLUtilWrapper urlUtilWrapper) {
    return new AdTracker(httpClientProvider, cookieStore, trackingSender, urlUtilWrapper);
  }
}
