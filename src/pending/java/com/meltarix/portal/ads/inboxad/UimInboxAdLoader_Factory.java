/*
 * Builds UimInboxAdLoader objects for Dagger from seven providers. These supply the mail
 * repository, the inbox ad downloader, the inbox ad DAO, the advertisement config block, the ad
 * controller, the crash manager and the feature manager. create stores the providers. Each get
 * call asks every provider once, in constructor-parameter order, and passes the results to
 * newInstance, which calls the loader constructor. No value is cached between calls, so two get
 * calls give two separate loaders, each built from whatever the providers return at that moment.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope metadata records that the loader binding has no scope, so every injection site that
 * goes through this factory receives its own loader instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UimInboxAdLoader_Factory implements Factory<UimInboxAdLoader> {
  // Each of the seven provider fields is set once in the constructor and then only read by get, so
  // the factory can be shared without its inputs changing.
  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<InboxAdDownloader> inboxAdDownloaderProvider;

  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  private final Provider<AdController> adControllerProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  // Private, so instances are built only through create. The constructor only stores the providers
  // and resolves nothing, so creating the factory cannot fail because a dependency is unavailable.
  private UimInboxAdLoader_Factory(Provider<MailRepository> mailRepositoryProvider,
      Provider<InboxAdDownloader> inboxAdDownloaderProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<AdController> adControllerProvider, Provider<CrashManager> crashManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.inboxAdDownloaderProvider = inboxAdDownloaderProvider;
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
    this.adControllerProvider = adControllerProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public UimInboxAdLoader get() {
    // Calls the providers left to right. A dependency that is expensive or failing to build will
    // surface here, on each call, before the loader constructor runs.
    return newInstance(mailRepositoryProvider.get(), inboxAdDownloaderProvider.get(), inboxAdDaoProvider.get(), advertisementConfigBlockProvider.get(), adControllerProvider.get(), crashManagerProvider.get(), featureManagerProvider.get());
  }

  public static UimInboxAdLoader_Factory create(Provider<MailRepository> mailRepositoryProvider,
      Provider<InboxAdDownloader> inboxAdDownloaderProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<AdController> adControllerProvider, Provider<CrashManager> crashManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new UimInboxAdLoader_Factory(mailRepositoryProvider, inboxAdDownloaderProvider, inboxAdDaoProvider, advertisementConfigBlockProvider, adControllerProvider, crashManagerProvider, featureManagerProvider);
  }

  // Lets code build a loader directly from existing objects, for example when wiring by hand. The
  // arguments must stay in the same order as the loader constructor parameters.
  public static UimInboxAdLoader newInstance(MailRepository mailRepository,
      InboxAdDownloader inboxAdDownloader, InboxAdDao inboxAdDao,
      AdvertisementConfigBlock advertisementConfigBlock, AdController adController,
      CrashManager crashManager, FeatureManager featureManager) {
    return new UimInboxAdLoader(mailRepository, inboxAdDownloader, inboxAdDao, advertisementConfigBlock, adController, crashManager, featureManager);
  }
}
