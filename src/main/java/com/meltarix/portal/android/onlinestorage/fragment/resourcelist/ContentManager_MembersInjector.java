/*
 * Fills the injected onlineStorageAccountManager field of a ContentManager for Dagger. create
 * wraps a provider; each injectMembers call fetches one value from it and hands it to the static
 * setter, which writes the field directly.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ContentManager_MembersInjector implements MembersInjector<ContentManager> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private ContentManager_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  public static MembersInjector<ContentManager> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new ContentManager_MembersInjector(onlineStorageAccountManagerProvider);
  }

  @Override
  public void injectMembers(ContentManager instance) {
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
  }

  public static void injectOnlineStorageAccountManager(ContentManager instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    // A direct field write, so ContentManager's field must stay non-private and in this package
    // for this to compile.
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }
}
