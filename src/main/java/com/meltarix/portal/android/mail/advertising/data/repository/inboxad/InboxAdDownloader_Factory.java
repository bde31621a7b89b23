/*
 * Dagger factory that builds an InboxAdDownloader from twelve dependencies: preferences, a Room
 * database, a time source, a network communicator, several repositories, and cleanup and
 * event-reporting collaborators. The component gets the factory through create(), with one
 * Provider for each dependency. get() resolves all twelve providers in order and passes the
 * results to newInstance, which calls the constructor. No value is produced until get() is called,
 * so wiring this factory does not create any of the twelve dependencies.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.inboxad;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.ads.inboxad.MailInboxAdCleanupRepository;
import com.meltarix.portal.ads.inboxad.MailInboxAdUpdateEventReporter;
import com.meltarix.portal.ads.inboxad.TargetSectionProvider;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.android.mail.ucl.data.UclRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton-scoped in the graph, so the component calls get() once and keeps the result; this
 * factory does not cache anything itself.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxAdDownloader_Factory implements Factory<InboxAdDownloader> {
  // Providers are stored instead of resolved instances, so each dependency is only obtained when
  // get() runs; the field order matches the constructor's parameter order.
  private final Provider<AdsPreferences> adsPreferencesProvider;

  private final Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider;

  // This provider is only called inside get(), so building the factory never causes the database
  // instance to be created.
  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  // The TimeRetriever is passed straight through to the downloader; the factory itself reads no
  // time.
  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<SmAdi2Communicator> smAdi2CommunicatorProvider;

  private final Provider<TargetSectionProvider> targetSectionProviderProvider;

  private final Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

  private final Provider<AdPlacementManager> adPlacementManagerProvider;

  private final Provider<UclRepository> uclRepositoryProvider;

  private final Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

  private final Provider<MailInboxAdCleanupRepository> mailInboxAdCleanupRepositoryProvider;

  private final Provider<MailInboxAdUpdateEventReporter> mailInboxAdUpdateEventReporterProvider;

  // Private; only create() builds the factory. The parameters are stored as given, with no null
  // checks.
  private InboxAdDownloader_Factory(Provider<AdsPreferences> adsPreferencesProvider,
      Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<SmAdi2Communicator> smAdi2CommunicatorProvider,
      Provider<TargetSectionProvider> targetSectionProviderProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<AdPlacementManager> adPlacementManagerProvider,
      Provider<UclRepository> uclRepositoryProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider,
      Provider<MailInboxAdCleanupRepository> mailInboxAdCleanupRepositoryProvider,
      Provider<MailInboxAdUpdateEventReporter> mailInboxAdUpdateEventReporterProvider) {
    this.adsPreferencesProvider = adsPreferencesProvider;
    this.inboxAdResponseConverterProvider = inboxAdResponseConverterProvider;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.smAdi2CommunicatorProvider = smAdi2CommunicatorProvider;
    this.targetSectionProviderProvider = targetSectionProviderProvider;
    this.bannerAdsRepositoryProvider = bannerAdsRepositoryProvider;
    this.adPlacementManagerProvider = adPlacementManagerProvider;
    this.uclRepositoryProvider = uclRepositoryProvider;
    this.inboxAdPositioningRepositoryProvider = inboxAdPositioningRepositoryProvider;
    this.mailInboxAdCleanupRepositoryProvider = mailInboxAdCleanupRepositoryProvider;
    this.mailInboxAdUpdateEventReporterProvider = mailInboxAdUpdateEventReporterProvider;
  }

  @Override
  public InboxAdDownloader get() {
    // The twelve provider calls run left to right in declaration order, before the constructor
    // runs; an exception from any provider stops the chain, so the later providers are never
    // called and no InboxAdDownloader is built.
    return newInstance(adsPreferencesProvider.get(), inboxAdResponseConverterProvider.get(), inboxAdRoomDatabaseProvider.get(), timeRetrieverProvider.get(), smAdi2CommunicatorProvider.get(), targetSectionProviderProvider.get(), bannerAdsRepositoryProvider.get(), adPlacementManagerProvider.get(), uclRepositoryProvider.get(), inboxAdPositioningRepositoryProvider.get(), mailInboxAdCleanupRepositoryProvider.get(), mailInboxAdUpdateEventReporterProvider.get());
  }

  // Static entry point used by the component; it resolves nothing, so no dependency is created
  // until get() is called.
  public static InboxAdDownloader_Factory create(Provider<AdsPreferences> adsPreferencesProvider,
      Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<SmAdi2Communicator> smAdi2CommunicatorProvider,
      Provider<TargetSectionProvider> targetSectionProviderProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<AdPlacementManager> adPlacementManagerProvider,
      Provider<UclRepository> uclRepositoryProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider,
      Provider<MailInboxAdCleanupRepository> mailInboxAdCleanupRepositoryProvider,
      Provider<MailInboxAdUpdateEventReporter> mailInboxAdUpdateEventReporterProvider) {
    return new InboxAdDownloader_Factory(adsPreferencesProvider, inboxAdResponseConverterProvider, inboxAdRoomDatabaseProvider, timeRetrieverProvider, smAdi2CommunicatorProvider, targetSectionProviderProvider, bannerAdsRepositoryProvider, adPlacementManagerProvider, uclRepositoryProvider, inboxAdPositioningRepositoryProvider, mailInboxAdCleanupRepositoryProvider, mailInboxAdUpdateEventReporterProvider);
  }

  // Builds the downloader from instances that are already resolved, without touching any Provider;
  // each call creates a new object, so a single shared instance relies on the caller invoking this
  // only once.
  public static InboxAdDownloader newInstance(AdsPreferences adsPreferences,
      InboxAdResponseConverter inboxAdResponseConverter,
      InboxAdRoomDatabase inboxAdRoomDatabase,
      TimeRetriever timeRetriever,
      SmAdi2Communicator smAdi2Communicator,
      TargetSectionProvider targetSectionProvider,
      BannerAdsRepository bannerAdsRepository,
      AdPlacementManager adPlacementManager,
      UclRepository uclRepository,
      InboxAdPositioningRepository inboxAdPositioningRepository,
      MailInboxAdCleanupRepository mailInboxAdCleanupRepository,
      MailInboxAdUpdateEventReporter mailInboxAdUpdateEventReporter) {
    // Arguments are passed by position, so any change to the InboxAdDownloader constructor
    // signature must be made here in the same order.
    return new InboxAdDownloader(adsPreferences, inboxAdResponseConverter, inboxAdRoomDatabase, timeRetriever, smAdi2Communicator, targetSectionProvider, bannerAdsRepository, adPlacementManager, uclRepository, inboxAdPositioningRepository, mailInboxAdCleanupRepository, mailInboxAdUpdateEventReporter);
  }
}
