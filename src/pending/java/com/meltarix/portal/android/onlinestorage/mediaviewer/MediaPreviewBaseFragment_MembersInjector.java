/*
 * Assigns the three injected fields of MediaPreviewBaseFragment from providers. One instance keeps
 * the providers and can inject any number of fragments, and the static methods let a single field
 * be set on its own.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaPreviewBaseFragment_MembersInjector implements
        MembersInjector<MediaPreviewBaseFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Picasso> cachedPicassoProvider;

  /**
   * The providers are kept and asked for values only when injectMembers runs, not at construction.
   */
  public MediaPreviewBaseFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider) {
    this.trackerProvider = trackerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.cachedPicassoProvider = cachedPicassoProvider;
  }

  public static MembersInjector<MediaPreviewBaseFragment> create(
      Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider) {
    return new MediaPreviewBaseFragment_MembersInjector(
        trackerProvider, onlineStorageAccountManagerProvider, cachedPicassoProvider);
  }

  @Override
  public void injectMembers(MediaPreviewBaseFragment instance) {
    // Each call asks every provider for a value, so a fragment gets whatever the provider supplies
    // at that moment. Fields are set in the order tracker, account manager, Picasso.
    injectTracker(instance, trackerProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectCachedPicasso(instance, cachedPicassoProvider.get());
  }

  /**
   * Writes straight into the field. This works because this class is in the fragment's package and
   * the fields are package-visible or protected.
   */
  public static void injectTracker(MediaPreviewBaseFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOnlineStorageAccountManager(MediaPreviewBaseFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectCachedPicasso(MediaPreviewBaseFragment instance,
      Picasso cachedPicasso) {
    instance.cachedPicasso = cachedPicasso;
  }
}
