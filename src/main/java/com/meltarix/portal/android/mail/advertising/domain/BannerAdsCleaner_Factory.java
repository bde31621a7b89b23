/*
 * Supplies BannerAdsCleaner objects to the Dagger graph from three providers: the banner ads
 * repository, the ads preferences and a coroutine dispatcher. get resolves the three in the order
 * the constructor takes them and passes them to newInstance, which builds a new cleaner on each
 * call. create is the only way to obtain the factory because its constructor is private.
 */
package com.meltarix.portal.android.mail.advertising.domain;

import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BannerAdsCleaner_Factory implements Factory<BannerAdsCleaner> {
  private final Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

  private final Provider<AdsPreferences> adsPreferencesProvider;

  // The field is typed only as CoroutineDispatcher. newInstance passes its value on as
  // ioDispatcher, the third constructor argument.
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private BannerAdsCleaner_Factory(Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<AdsPreferences> adsPreferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.bannerAdsRepositoryProvider = bannerAdsRepositoryProvider;
    this.adsPreferencesProvider = adsPreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BannerAdsCleaner get() {
    // Java evaluates the arguments left to right, so if the repository or preferences provider
    // throws, the dispatcher is never resolved and no cleaner is built.
    return newInstance(bannerAdsRepositoryProvider.get(), adsPreferencesProvider.get(), ioDispatcherProvider.get());
  }

  public static BannerAdsCleaner_Factory create(
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<AdsPreferences> adsPreferencesProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new BannerAdsCleaner_Factory(bannerAdsRepositoryProvider, adsPreferencesProvider, ioDispatcherProvider);
  }

  public static BannerAdsCleaner newInstance(BannerAdsRepository bannerAdsRepository,
      AdsPreferences adsPreferences, CoroutineDispatcher ioDispatcher) {
    return new BannerAdsCleaner(bannerAdsRepository, adsPreferences, ioDispatcher);
  }
}
