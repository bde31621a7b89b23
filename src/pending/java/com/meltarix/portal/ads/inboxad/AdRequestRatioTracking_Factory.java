/*
 * Builds AdRequestRatioTracking instances for Dagger from five providers. create stores the
 * providers, and each get() call pulls current values from them and hands them to newInstance,
 * which calls the constructor in the same argument order. The empty scope metadata marks the
 * binding as unscoped, so nothing here caches the result and every get() yields a new object. Only
 * the tracker is not resolved up front; it is passed as a Lazy.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdvertisementConfigBlock;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.FolderHelperWrapper;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdRequestRatioTracking_Factory implements Factory<AdRequestRatioTracking> {
  private final Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider;

  // Never called directly in get(); it is wrapped by DoubleCheck.lazy, so the Tracker is requested
  // only on first use and then reused by that Lazy.
  private final Provider<Tracker> trackerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<FolderHelperWrapper> folderHelperWrapperProvider;

  private AdRequestRatioTracking_Factory(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<Tracker> trackerProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<FolderHelperWrapper> folderHelperWrapperProvider) {
    this.advertisementConfigBlockProvider = advertisementConfigBlockProvider;
    this.trackerProvider = trackerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.folderHelperWrapperProvider = folderHelperWrapperProvider;
  }

  @Override
  public AdRequestRatioTracking get() {
    // DoubleCheck.lazy creates a fresh Lazy on every get(), so two AdRequestRatioTracking objects
    // do not share one cached Tracker unless the provider itself returns the same instance.
    return newInstance(advertisementConfigBlockProvider.get(), DoubleCheck.lazy(trackerProvider), featureManagerProvider.get(), inboxAdDaoProvider.get(), folderHelperWrapperProvider.get());
  }

  public static AdRequestRatioTracking_Factory create(
      Provider<AdvertisementConfigBlock> advertisementConfigBlockProvider,
      Provider<Tracker> trackerProvider, Provider<FeatureManager> featureManagerProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<FolderHelperWrapper> folderHelperWrapperProvider) {
    return new AdRequestRatioTracking_Factory(advertisementConfigBlockProvider, trackerProvider, featureManagerProvider, inboxAdDaoProvider, folderHelperWrapperProvider);
  }

  // Direct construction path for callers that already hold the dependencies; the tracker must
  // already be wrapped as a Lazy.
  public static AdRequestRatioTracking newInstance(
      AdvertisementConfigBlock advertisementConfigBlock, Lazy<Tracker> tracker,
      FeatureManager featureManager, InboxAdDao inboxAdDao, FolderHelperWrapper folderHelperWrapper) {
    return new AdRequestRatioTracking(advertisementConfigBlock, tracker, featureManager, inboxAdDao, folderHelperWrapper);
  }
}
