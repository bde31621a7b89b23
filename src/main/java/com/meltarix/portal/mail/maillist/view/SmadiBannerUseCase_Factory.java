/*
 * Builds SmadiBannerUseCase objects for the dependency graph. create stores four Providers, and
 * each get call pulls one value from every Provider and hands them, in a fixed order, to
 * newInstance, which calls the use case constructor. The factory keeps no other state, so whether
 * two get calls share dependencies depends only on the Providers passed to create.
 */
package com.meltarix.portal.mail.maillist.view;

import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmadiBannerUseCase_Factory implements Factory<SmadiBannerUseCase> {
  /**
   * The four Provider fields are set once in the constructor and never reassigned, and get reads
   * each of them exactly once per call.
   */
  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

  private final Provider<LoadedBannerProvider> loadedBannerProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private SmadiBannerUseCase_Factory(
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<LoadedBannerProvider> loadedBannerProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
    this.bannerAdsRepositoryProvider = bannerAdsRepositoryProvider;
    this.loadedBannerProvider = loadedBannerProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  @Override
  public SmadiBannerUseCase get() {
    // Providers are queried in the constructor's parameter order: feature manager adapter, banner
    // repository, loaded banner provider, then mail list adapter. A Provider that throws stops the
    // build before the use case constructor runs.
    return newInstance(
        featureManagerModuleAdapterProvider.get(),
        bannerAdsRepositoryProvider.get(),
        loadedBannerProvider.get(),
        mailListModuleAdapterProvider.get());
  }

  public static SmadiBannerUseCase_Factory create(
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<LoadedBannerProvider> loadedBannerProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new SmadiBannerUseCase_Factory(
        featureManagerModuleAdapterProvider,
        bannerAdsRepositoryProvider,
        loadedBannerProvider,
        mailListModuleAdapterProvider);
  }

  /**
   * This static path skips the Providers, so callers can build the use case from values they
   * already hold. The arguments pass straight through in the same order.
   */
  public static SmadiBannerUseCase newInstance(
      FeatureManagerModuleAdapter featureManagerModuleAdapter,
      BannerAdsRepository bannerAdsRepository,
      LoadedBannerProvider loadedBannerProvider,
      MailListModuleAdapter mailListModuleAdapter) {
    return new SmadiBannerUseCase(
        featureManagerModuleAdapter,
        bannerAdsRepository,
        loadedBannerProvider,
        mailListModuleAdapter);
  }
}
