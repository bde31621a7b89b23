/*
 * Dagger members injector that assigns the tracker, account manager and Picasso fields of
 * ItemDetailViewBaseFragment from three providers. injectMembers calls get() on each provider once
 * per injection, so whether instances are shared across fragments depends on the providers'
 * scopes. The static inject methods are public so subclass injectors, such as the one for
 * VideoPreviewFragment, can fill these base-class fields before their own.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemDetailViewBaseFragment_MembersInjector implements MembersInjector<ItemDetailViewBaseFragment> {
  /**
   * Providers are held rather than values, so every injectMembers call asks them again.
   */
  private final Provider<Tracker> trackerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Picasso> cachedPicassoProvider;

  public ItemDetailViewBaseFragment_MembersInjector(
      Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider) {
    this.trackerProvider = trackerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.cachedPicassoProvider = cachedPicassoProvider;
  }

  /**
   * Static factory equivalent to the constructor, keeping the provider order tracker, account
   * manager, Picasso.
   */
  public static MembersInjector<ItemDetailViewBaseFragment> create(
      Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Picasso> cachedPicassoProvider) {
    return new ItemDetailViewBaseFragment_MembersInjector(
        trackerProvider, onlineStorageAccountManagerProvider, cachedPicassoProvider);
  }

  @Override
  public void injectMembers(ItemDetailViewBaseFragment instance) {
    // Each field is set directly; a provider that throws leaves the later fields unassigned.
    injectTracker(instance, trackerProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectCachedPicasso(instance, cachedPicassoProvider.get());
  }

  /**
   * Direct field writes work because the fields are package-private and this class shares their
   * package.
   */
  public static void injectTracker(ItemDetailViewBaseFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectOnlineStorageAccountManager(ItemDetailViewBaseFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectCachedPicasso(ItemDetailViewBaseFragment instance, Picasso cachedPicasso) {
    instance.cachedPicasso = cachedPicasso;
  }
}
