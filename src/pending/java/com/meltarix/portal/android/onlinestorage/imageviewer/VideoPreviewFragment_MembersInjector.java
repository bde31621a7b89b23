/*
 * Dagger members injector for VideoPreviewFragment that first fills the inherited base fields
 * through ItemDetailViewBaseFragment_MembersInjector's static methods and then the subclass's own
 * fields. The account manager provider is queried twice per injection, once for the base field and
 * once for the subclass field of the same name. The two fields therefore share an instance only if
 * that provider returns the same object each time.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.DownloadUrlUpdater;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPreviewFragment_MembersInjector implements MembersInjector<VideoPreviewFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Picasso> cachedPicassoProvider;

  /**
   * The only provider without a counterpart in the base injector; it serves the subclass's
   * downloadUrlUpdater field.
   */
  private final Provider<DownloadUrlUpdater> downloadUrlUpdaterProvider;

  public VideoPreviewFragment_MembersInjector(
      Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider,
      Provider<DownloadUrlUpdater> downloadUrlUpdaterProvider) {
    // The constructor takes the providers in the same order the static create method passes them.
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
    return new VideoPreviewFragment_MembersInjector(
        trackerProvider,
        onlineStorageAccountManagerProvider,
        cachedPicassoProvider,
        downloadUrlUpdaterProvider);
  }

  @Override
  public void injectMembers(VideoPreviewFragment instance) {
    // Base fields are set first through the base injector, so the subclass never duplicates that
    // logic.
    ItemDetailViewBaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    // This call assigns the inherited base-class field, not the shadowing subclass field.
    ItemDetailViewBaseFragment_MembersInjector.injectOnlineStorageAccountManager(
        instance, onlineStorageAccountManagerProvider.get());
    ItemDetailViewBaseFragment_MembersInjector.injectCachedPicasso(instance, cachedPicassoProvider.get());
    // Supplies the URL refresher that getUriForResource uses when the item has no download URI.
    injectDownloadUrlUpdater(instance, downloadUrlUpdaterProvider.get());
    // A second get() fills the subclass's shadowing field, which its own URI lookup reads.
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  public static void injectDownloadUrlUpdater(VideoPreviewFragment instance,
      DownloadUrlUpdater downloadUrlUpdater) {
    instance.downloadUrlUpdater = downloadUrlUpdater;
  }

  /**
   * Targets the VideoPreviewFragment field and differs from the base injector's method of the same
   * name only in parameter type.
   */
  public static void injectOnlineStorageAccountManager(VideoPreviewFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
