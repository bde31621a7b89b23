/*
 * Dagger factory that builds InboxAdsOnSyncOrDemand from four dependencies, each held behind its
 * own Provider. The providers are stored unresolved when the factory is constructed and are
 * queried only when get() runs. Each get() call therefore yields a new instance, and whether its
 * arguments are shared depends on the scoping those providers apply. create wraps the providers in
 * a factory, while newInstance skips providers entirely for callers that already hold the four
 * values.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxAdsOnSyncOrDemand_Factory implements Factory<InboxAdsOnSyncOrDemand> {
  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  private final Provider<UimInboxAdLoader> uimInboxAdLoaderProvider;

  private final Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider;

  private final Provider<InboxAdDbInserter> inboxAdDbInserterProvider;

  public InboxAdsOnSyncOrDemand_Factory(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<UimInboxAdLoader> uimInboxAdLoaderProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider) {
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
    this.uimInboxAdLoaderProvider = uimInboxAdLoaderProvider;
    this.featureManagerModuleAdapterProvider = featureManagerModuleAdapterProvider;
    this.inboxAdDbInserterProvider = inboxAdDbInserterProvider;
  }

  @Override
  public InboxAdsOnSyncOrDemand get() {
    // Every call resolves all four providers again, in constructor-argument order; nothing is
    // cached in this factory.
    return new InboxAdsOnSyncOrDemand(
        advertisementConfigBlockProvider.get(),
        uimInboxAdLoaderProvider.get(),
        featureManagerModuleAdapterProvider.get(),
        inboxAdDbInserterProvider.get());
  }

  /**
   * Only stores the providers; no dependency is created until get() is called on the returned
   * factory.
   */
  public static InboxAdsOnSyncOrDemand_Factory create(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<UimInboxAdLoader> uimInboxAdLoaderProvider,
      Provider<FeatureManagerModuleAdapter> featureManagerModuleAdapterProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider) {
    return new InboxAdsOnSyncOrDemand_Factory(advertisementConfigBlockProvider, uimInboxAdLoaderProvider, featureManagerModuleAdapterProvider, inboxAdDbInserterProvider);
  }

  /**
   * Takes dependencies that are already built, so no Provider lookup happens and the caller
   * controls their lifetimes.
   */
  public static InboxAdsOnSyncOrDemand newInstance(AdvertisementConfigBlock advertisementConfigBlock, UimInboxAdLoader uimInboxAdLoader, FeatureManagerModuleAdapter featureManagerModuleAdapter, InboxAdDbInserter inboxAdDbInserter) {
    return new InboxAdsOnSyncOrDemand(advertisementConfigBlock, uimInboxAdLoader, featureManagerModuleAdapter, inboxAdDbInserter);
  }
}
