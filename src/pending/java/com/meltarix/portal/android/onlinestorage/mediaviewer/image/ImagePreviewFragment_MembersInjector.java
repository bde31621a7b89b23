/*
 * Fills an ImagePreviewFragment's injected fields by taking one value from each of three providers
 * and passing it to the base fragment's static inject methods. create is a static factory that
 * does the same as the constructor. Every value goes through
 * MediaPreviewBaseFragment_MembersInjector, so this class sets no fields declared only on
 * ImagePreviewFragment.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer.image;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediaviewer.MediaPreviewBaseFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImagePreviewFragment_MembersInjector implements MembersInjector<ImagePreviewFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Picasso> cachedPicassoProvider;

  public ImagePreviewFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider) {
    this.trackerProvider = trackerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.cachedPicassoProvider = cachedPicassoProvider;
  }

  public static MembersInjector<ImagePreviewFragment> create(
      Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider) {
    return new ImagePreviewFragment_MembersInjector(
      trackerProvider,
      onlineStorageAccountManagerProvider,
      cachedPicassoProvider);
  }

  @Override
  public void injectMembers(ImagePreviewFragment instance) {
    // Each provider's get() runs at injection time, so each fragment receives whatever instance
    // its provider returns at that moment; whether that instance is shared depends on the
    // provider.
    MediaPreviewBaseFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    MediaPreviewBaseFragment_MembersInjector.injectOnlineStorageAccountManager(
        instance, onlineStorageAccountManagerProvider.get());
    MediaPreviewBaseFragment_MembersInjector.injectCachedPicasso(
        instance, cachedPicassoProvider.get());
  }
}
