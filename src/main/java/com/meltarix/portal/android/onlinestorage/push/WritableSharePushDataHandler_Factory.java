/*
 * Supplies WritableSharePushDataHandler from providers of the share notifications manager, the
 * online storage account manager and the resource repository. The handler it builds is the same
 * type PushMessageHandler_Factory takes as its one dependency, and its first dependency is the
 * type ShareNotificationsManager_Factory builds. get() resolves all three providers on every call,
 * in constructor order, and passes the values to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.push;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The only state is three final providers, so one factory can serve any number of get() calls.
 */
public final class WritableSharePushDataHandler_Factory
    implements Factory<WritableSharePushDataHandler> {
  private final Provider<ShareNotificationsManager> shareNotificationsManagerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private WritableSharePushDataHandler_Factory(
      Provider<ShareNotificationsManager> shareNotificationsManagerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    this.shareNotificationsManagerProvider = shareNotificationsManagerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
  }

  @Override
  public WritableSharePushDataHandler get() {
    // Each call builds a separate handler. An exception from any provider propagates out of get(),
    // and no handler is returned.
    return newInstance(
        shareNotificationsManagerProvider.get(),
        onlineStorageAccountManagerProvider.get(),
        resourceRepositoryProvider.get());
  }

  /**
   * Only wraps the providers; none of them is queried here.
   */
  public static WritableSharePushDataHandler_Factory create(
      Provider<ShareNotificationsManager> shareNotificationsManagerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ResourceRepository> resourceRepositoryProvider) {
    return new WritableSharePushDataHandler_Factory(
        shareNotificationsManagerProvider,
        onlineStorageAccountManagerProvider,
        resourceRepositoryProvider);
  }

  /**
   * The parameter order matches the constructor: notifications manager, account manager,
   * repository.
   */
  public static WritableSharePushDataHandler newInstance(
      ShareNotificationsManager shareNotificationsManager,
      OnlineStorageAccountManager onlineStorageAccountManager,
      ResourceRepository resourceRepository) {
    return new WritableSharePushDataHandler(
        shareNotificationsManager, onlineStorageAccountManager, resourceRepository);
  }
}
