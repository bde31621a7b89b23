/*
 * Builds EndlessIbaDownloader objects for Dagger by holding one Provider per constructor
 * dependency. The static create method wraps eight providers in a factory. On each get call, the
 * factory pulls one value from every provider and hands all eight to newInstance, which calls the
 * EndlessIbaDownloader constructor. Callers that already hold the dependency objects can call
 * newInstance directly and skip the providers.
 */
package com.meltarix.portal.ui.maillist.endlessiba;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.inboxad.TargetSectionProvider;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.repository.MailListRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * These metadata annotations carry no scope or qualifier arguments, so Dagger reads this binding
 * as unscoped and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EndlessIbaDownloader_Factory implements Factory<EndlessIbaDownloader> {
  /**
   * Each provider field is final and set only once in the constructor, so a factory always
   * resolves from the same eight sources.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<SmAdi2Communicator> smAdi2CommunicatorProvider;

  private final Provider<TargetSectionProvider> targetSectionProvider;

  private final Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider;

  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

  private final Provider<MailListRepository> mailListRepositoryProvider;

  private final Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider;

  /**
   * The constructor is private, so instances come only from create; it stores the providers as
   * given and does not check them for null.
   */
  private EndlessIbaDownloader_Factory(
      Provider<Preferences> preferencesProvider,
      Provider<SmAdi2Communicator> smAdi2CommunicatorProvider,
      Provider<TargetSectionProvider> targetSectionProvider,
      Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.smAdi2CommunicatorProvider = smAdi2CommunicatorProvider;
    this.targetSectionProvider = targetSectionProvider;
    this.inboxAdResponseConverterProvider = inboxAdResponseConverterProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.inboxAdPositioningRepositoryProvider = inboxAdPositioningRepositoryProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.adsFeatureFlagsManagerProvider = adsFeatureFlagsManagerProvider;
  }

  /**
   * Every call resolves all eight providers again, in field order, and builds a separate
   * EndlessIbaDownloader. Whether the dependencies inside are shared between calls depends on how
   * each Provider was bound.
   */
  @Override
  public EndlessIbaDownloader get() {
    return newInstance(
        preferencesProvider.get(),
        smAdi2CommunicatorProvider.get(),
        targetSectionProvider.get(),
        inboxAdResponseConverterProvider.get(),
        inboxAdsRepositoryProvider.get(),
        inboxAdPositioningRepositoryProvider.get(),
        mailListRepositoryProvider.get(),
        adsFeatureFlagsManagerProvider.get());
  }

  /**
   * This static entry point keeps the parameter order of the private constructor, so swapping two
   * providers of the same type here would wire the wrong dependency without any error.
   */
  public static EndlessIbaDownloader_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<SmAdi2Communicator> smAdi2CommunicatorProvider,
      Provider<TargetSectionProvider> targetSectionProvider,
      Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider) {
    return new EndlessIbaDownloader_Factory(
        preferencesProvider,
        smAdi2CommunicatorProvider,
        targetSectionProvider,
        inboxAdResponseConverterProvider,
        inboxAdsRepositoryProvider,
        inboxAdPositioningRepositoryProvider,
        mailListRepositoryProvider,
        adsFeatureFlagsManagerProvider);
  }

  /**
   * Dagger code and tests can use this to construct the downloader from ready objects without
   * going through any Provider.
   */
  public static EndlessIbaDownloader newInstance(
      Preferences preferences,
      SmAdi2Communicator smAdi2Communicator,
      TargetSectionProvider targetSectionProvider,
      InboxAdResponseConverter inboxAdResponseConverter,
      InboxAdsRepository inboxAdsRepository,
      InboxAdPositioningRepository inboxAdPositioningRepository,
      MailListRepository mailListRepository,
      AdsFeatureFlagsManager adsFeatureFlagsManager) {
    // The arguments must follow the parameter order of the EndlessIbaDownloader constructor, so a
    // change to that constructor must be mirrored here, in get, and in create.
    return new EndlessIbaDownloader(
        preferences,
        smAdi2Communicator,
        targetSectionProvider,
        inboxAdResponseConverter,
        inboxAdsRepository,
        inboxAdPositioningRepository,
        mailListRepository,
        adsFeatureFlagsManager);
  }
}
