/*
 * Supplies InboxAdDownloader instances to Dagger from thirteen providers covering preferences,
 * storage, network, tracking and positioning dependencies. create captures the providers once.
 * Every get() then asks each of them for a value, in constructor order, and passes the results to
 * newInstance, which invokes the InboxAdDownloader constructor. All thirteen dependencies are
 * resolved eagerly on every get(), so building one downloader also fetches each dependency,
 * including an AdRequestRatioTracking. The factory keeps no state beyond its final provider
 * fields.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.android.mail.ucl.data.UclRepository;
import com.meltarix.portal.appmon.MailAppMonProxy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records Singleton scope for the component. This class does not cache, so reuse of one
 * InboxAdDownloader depends on the component wrapping this factory, and calling get() directly
 * builds a new one each time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InboxAdDownloader_Factory implements Factory<InboxAdDownloader> {
  // Thirteen provider fields follow, one per InboxAdDownloader constructor parameter, all final
  // and set only in the constructor.
  private final Provider<AdsPreferences> adsPreferencesProvider;

  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<SmAdi2Communicator> smAdi2CommunicatorProvider;

  private final Provider<AdRequestRatioTracking> adRequestRatioTrackingProvider;

  // Unlike the other fields, this name lacks a Provider suffix, yet it is still a Provider. Its
  // value type is TargetSectionProvider, and get() unwraps it with targetSectionProvider.get().
  private final Provider<TargetSectionProvider> targetSectionProvider;

  private final Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

  private final Provider<AdPlacementManager> adPlacementManagerProvider;

  private final Provider<UclRepository> uclRepositoryProvider;

  private final Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

  // Private, so instances come only through create; each parameter is stored unchanged, without
  // null checks.
  private InboxAdDownloader_Factory(Provider<AdsPreferences> adsPreferencesProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<SmAdi2Communicator> smAdi2CommunicatorProvider,
      Provider<AdRequestRatioTracking> adRequestRatioTrackingProvider,
      Provider<TargetSectionProvider> targetSectionProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<AdPlacementManager> adPlacementManagerProvider,
      Provider<UclRepository> uclRepositoryProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider) {
    this.adsPreferencesProvider = adsPreferencesProvider;
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.inboxAdResponseConverterProvider = inboxAdResponseConverterProvider;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.smAdi2CommunicatorProvider = smAdi2CommunicatorProvider;
    this.adRequestRatioTrackingProvider = adRequestRatioTrackingProvider;
    this.targetSectionProvider = targetSectionProvider;
    this.bannerAdsRepositoryProvider = bannerAdsRepositoryProvider;
    this.adPlacementManagerProvider = adPlacementManagerProvider;
    this.uclRepositoryProvider = uclRepositoryProvider;
    this.inboxAdPositioningRepositoryProvider = inboxAdPositioningRepositoryProvider;
  }

  @Override
  public InboxAdDownloader get() {
    // Each provider is called exactly once per get(), left to right in constructor order. If any
    // provider throws, no InboxAdDownloader is built and the exception propagates from get().
    return newInstance(adsPreferencesProvider.get(), mailAppMonProxyProvider.get(), mailRepositoryProvider.get(), inboxAdResponseConverterProvider.get(), inboxAdRoomDatabaseProvider.get(), timeRetrieverProvider.get(), smAdi2CommunicatorProvider.get(), adRequestRatioTrackingProvider.get(), targetSectionProvider.get(), bannerAdsRepositoryProvider.get(), adPlacementManagerProvider.get(), uclRepositoryProvider.get(), inboxAdPositioningRepositoryProvider.get());
  }

  // Every provider has a distinct type parameter, so passing them in the wrong order fails to
  // compile rather than silently crossing dependencies.
  public static InboxAdDownloader_Factory create(
      Provider<AdsPreferences> adsPreferencesProvider,
      Provider<MailAppMonProxy> mailAppMonProxyProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<SmAdi2Communicator> smAdi2CommunicatorProvider,
      Provider<AdRequestRatioTracking> adRequestRatioTrackingProvider,
      Provider<TargetSectionProvider> targetSectionProvider,
      Provider<BannerAdsRepository> bannerAdsRepositoryProvider,
      Provider<AdPlacementManager> adPlacementManagerProvider,
      Provider<UclRepository> uclRepositoryProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider) {
    return new InboxAdDownloader_Factory(adsPreferencesProvider, mailAppMonProxyProvider, mailRepositoryProvider, inboxAdResponseConverterProvider, inboxAdRoomDatabaseProvider, timeRetrieverProvider, smAdi2CommunicatorProvider, adRequestRatioTrackingProvider, targetSectionProvider, bannerAdsRepositoryProvider, adPlacementManagerProvider, uclRepositoryProvider, inboxAdPositioningRepositoryProvider);
  }

  // Constructs a downloader from already resolved values, skipping the providers; callers must
  // pass the same thirteen dependencies in this order.
  public static InboxAdDownloader newInstance(AdsPreferences adsPreferences,
      MailAppMonProxy mailAppMonProxy, MailRepository mailRepository,
      InboxAdResponseConverter inboxAdResponseConverter, InboxAdRoomDatabase inboxAdRoomDatabase,
      TimeRetriever timeRetriever, SmAdi2Communicator smAdi2Communicator,
      AdRequestRatioTracking adRequestRatioTracking, TargetSectionProvider targetSectionProvider,
      BannerAdsRepository bannerAdsRepository, AdPlacementManager adPlacementManager,
      UclRepository uclRepository,
      InboxAdPositioningRepository inboxAdPositioningRepository) {
    // The argument order mirrors get() and create, so adding a dependency means updating the field
    // list, constructor, create, get() and this call together.
    return new InboxAdDownloader(adsPreferences, mailAppMonProxy, mailRepository, inboxAdResponseConverter, inboxAdRoomDatabase, timeRetriever, smAdi2Communicator, adRequestRatioTracking, targetSectionProvider, bannerAdsRepository, adPlacementManager, uclRepository, inboxAdPositioningRepository);
  }
}
