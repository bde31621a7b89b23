/*
 * Supplies ModuleDataCleaner objects to a Dagger graph. create stores ten providers, and each get
 * call pulls one value from every provider and hands them, in constructor order, to newInstance,
 * which calls the ModuleDataCleaner constructor. Nothing is cached here, so every get builds a new
 * cleaner; any sharing of the dependencies comes from how each provider is bound. newInstance can
 * also be called directly with ready-made dependencies and skips the providers entirely.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoCacheProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.data.CloudCoreDataCleaner;
import com.meltarix.portal.android.onlinestorage.push.CloudPushPreferences;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Keeps providers rather than resolved dependencies, so no dependency is created or looked up
 * until get runs.
 */
public final class ModuleDataCleaner_Factory implements Factory<ModuleDataCleaner> {
  /**
   * The ten provider fields are final, set once in the constructor, and listed in the same order
   * as the ModuleDataCleaner constructor parameters they feed.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TimelineStoreProvider> timelineStoreProvider;

  private final Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<TransferDatabaseHelper> transferDatabaseHelperProvider;

  private final Provider<VideoCacheProvider> videoCacheProvider;

  private final Provider<CloudCoreDataCleaner> cloudCoreDataCleanerProvider;

  private final Provider<CloudPushPreferences> cloudPushPreferencesProvider;

  /**
   * Private so that instances come only through create; the providers are stored as given with no
   * null checks, so a null provider fails only later, when get dereferences it.
   */
  private ModuleDataCleaner_Factory(Provider<Context> contextProvider,
      Provider<TimelineStoreProvider> timelineStoreProvider,
      Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<TransferDatabaseHelper> transferDatabaseHelperProvider,
      Provider<VideoCacheProvider> videoCacheProvider,
      Provider<CloudCoreDataCleaner> cloudCoreDataCleanerProvider,
      Provider<CloudPushPreferences> cloudPushPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.timelineStoreProvider = timelineStoreProvider;
    this.timelineItemDatabaseProvider = timelineItemDatabaseProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.transferDatabaseHelperProvider = transferDatabaseHelperProvider;
    this.videoCacheProvider = videoCacheProvider;
    this.cloudCoreDataCleanerProvider = cloudCoreDataCleanerProvider;
    this.cloudPushPreferencesProvider = cloudPushPreferencesProvider;
  }

  @Override
  public ModuleDataCleaner get() {
    // Providers are asked left to right in constructor order; if one throws, the later ones are
    // never asked and no cleaner is built. Whether each call yields a fresh or a shared object
    // depends on that provider's binding, not on this factory.
    return newInstance(contextProvider.get(), timelineStoreProvider.get(), timelineItemDatabaseProvider.get(), onlineStorageAccountManagerProvider.get(), autoUploadManagerProvider.get(), syncDatabaseHelperProvider.get(), transferDatabaseHelperProvider.get(), videoCacheProvider.get(), cloudCoreDataCleanerProvider.get(), cloudPushPreferencesProvider.get());
  }

  /**
   * Builds a new factory on every call, unlike ResourceHelperWrapper_Factory, which has no
   * dependencies and can return one shared instance.
   */
  public static ModuleDataCleaner_Factory create(Provider<Context> contextProvider,
      Provider<TimelineStoreProvider> timelineStoreProvider,
      Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<TransferDatabaseHelper> transferDatabaseHelperProvider,
      Provider<VideoCacheProvider> videoCacheProvider,
      Provider<CloudCoreDataCleaner> cloudCoreDataCleanerProvider,
      Provider<CloudPushPreferences> cloudPushPreferencesProvider) {
    return new ModuleDataCleaner_Factory(contextProvider, timelineStoreProvider, timelineItemDatabaseProvider, onlineStorageAccountManagerProvider, autoUploadManagerProvider, syncDatabaseHelperProvider, transferDatabaseHelperProvider, videoCacheProvider, cloudCoreDataCleanerProvider, cloudPushPreferencesProvider);
  }

  /**
   * Both get and direct callers go through this method, so a cleaner is constructed the same way
   * whether its dependencies come from providers or are passed in by hand.
   */
  public static ModuleDataCleaner newInstance(Context context,
      TimelineStoreProvider timelineStoreProvider,
      TimelineItemDatabaseProvider timelineItemDatabaseProvider,
      OnlineStorageAccountManager onlineStorageAccountManager,
      AutoUploadManager autoUploadManager, SyncDatabaseHelper syncDatabaseHelper,
      TransferDatabaseHelper transferDatabaseHelper, VideoCacheProvider videoCacheProvider,
      CloudCoreDataCleaner cloudCoreDataCleaner, CloudPushPreferences cloudPushPreferences) {
    return new ModuleDataCleaner(context, timelineStoreProvider, timelineItemDatabaseProvider, onlineStorageAccountManager, autoUploadManager, syncDatabaseHelper, transferDatabaseHelper, videoCacheProvider, cloudCoreDataCleaner, cloudPushPreferences);
  }
}
