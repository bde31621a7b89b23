/*
 * Fills a VideoPreviewFragment's injected fields from four providers. The tracker, account manager
 * and Picasso go through the base class injector, then the download URL updater and account
 * manager through this class's own static setters. Each injectMembers call asks every provider for
 * a value with get, so whether instances are shared depends on the providers.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.video;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediaviewer.MediaPreviewBaseFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.DownloadUrlUpdater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPreviewFragment_MembersInjector implements
    MembersInjector<VideoPreviewFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Picasso> cachedPicassoProvider;

  private final Provider<DownloadUrlUpdater> downloadUrlUpdaterProvider;

  public VideoPreviewFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider,
      Provider<DownloadUrlUpdater> downloadUrlUpdaterProvider) {
    this.trackerProvider = trackerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.cachedPicassoProvider = cachedPicassoProvider;
    this.downloadUrlUpdaterProvider = downloadUrlUpdaterProvider;
  }

  public static MembersInjector<VideoPreviewFragment> create(
      Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider,
      Provider<DownloadUrlUpdater> downloadUrlUpdaterProvider) {
    return new VideoPreviewFragment_MembersInjector(trackerProvider, onlineStorageAccountManagerProvider, cachedPicassoProvider, downloadUrlUpdaterProvider);
  }

  @Override
  public void injectMembers(VideoPreviewFragment instance) {
    MediaPreviewBaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    MediaPreviewBaseFragment_MembersInjector.injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    MediaPreviewBaseFragment_MembersInjector.injectCachedPicasso(instance, cachedPicassoProvider.get());
    injectDownloadUrlUpdater(instance, downloadUrlUpdaterProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  /**
   * Static so a single field can be set directly; it writes a package-visible field, which works
   * because this class sits in the fragment's package.
   */
  public static void injectDownloadUrlUpdater(VideoPreviewFragment instance,
      DownloadUrlUpdater downloadUrlUpdater) {
    instance.downloadUrlUpdater = downloadUrlUpdater;
  }

  public static void injectOnlineStorageAccountManager(VideoPreviewFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
