/*
 * Builds BannerAdsRepository instances for Dagger from two providers, one for the banner DAO and
 * one for the time source. create only stores the providers, and get pulls one value from each and
 * hands both to newInstance. Each get call constructs a new repository; the singleton scope marked
 * on the class is not enforced by this code.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.banner;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class BannerAdsRepository_Factory implements Factory<BannerAdsRepository> {
  private final Provider<BannerAdDao> bannerAdDaoProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private BannerAdsRepository_Factory(
      Provider<BannerAdDao> bannerAdDaoProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.bannerAdDaoProvider = bannerAdDaoProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public BannerAdsRepository get() {
    // The banner DAO and the time source are both resolved right away.
    return newInstance(bannerAdDaoProvider.get(), timeRetrieverProvider.get());
  }

  // The constructor is private, so this is the only way to obtain a factory. The providers are
  // stored but not called, so no dependency is resolved until get runs.
  public static BannerAdsRepository_Factory create(
      Provider<BannerAdDao> bannerAdDaoProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new BannerAdsRepository_Factory(bannerAdDaoProvider, timeRetrieverProvider);
  }

  // Builds the repository straight from values that are already resolved, with no providers
  // involved; get delegates here after resolving both.
  public static BannerAdsRepository newInstance(BannerAdDao bannerAdDao,
      TimeRetriever timeRetriever) {
    return new BannerAdsRepository(bannerAdDao, timeRetriever);
  }
}
