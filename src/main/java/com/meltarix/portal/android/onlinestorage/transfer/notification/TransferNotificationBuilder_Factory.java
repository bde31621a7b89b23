/*
 * Dagger factory that creates TransferNotificationBuilder instances. It holds one provider per
 * injected field, and each get() builds a new instance with newInstance, then sets its fields
 * through TransferNotificationBuilder_MembersInjector with values pulled from the providers at
 * that moment.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransferNotificationBuilder_Factory implements Factory<TransferNotificationBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<FileNotificationManager> fileNotificationManagerProvider;

  private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

  private final Provider<FolderManagerOpener> folderManagerOpenerProvider;

  /**
   * Private, so instances come only from create.
   */
  private TransferNotificationBuilder_Factory(Provider<Context> contextProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider,
      Provider<FolderManagerOpener> folderManagerOpenerProvider) {
    this.contextProvider = contextProvider;
    this.fileNotificationManagerProvider = fileNotificationManagerProvider;
    this.notificationManagerProxyProvider = notificationManagerProxyProvider;
    this.folderManagerOpenerProvider = folderManagerOpenerProvider;
  }

  @Override
  public TransferNotificationBuilder get() {
    // newInstance runs the public constructor, which performs its own component injection before
    // the member injections below.
    TransferNotificationBuilder instance = newInstance();
    // Each provider's get() is called on every get() of this factory, so the provider's own
    // scoping decides whether values are shared between instances.
    TransferNotificationBuilder_MembersInjector.injectContext(instance, contextProvider.get());
    TransferNotificationBuilder_MembersInjector.injectFileNotificationManager(instance, fileNotificationManagerProvider.get());
    TransferNotificationBuilder_MembersInjector.injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
    TransferNotificationBuilder_MembersInjector.injectFolderManagerOpener(instance, folderManagerOpenerProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the providers without calling any of them.
   */
  public static TransferNotificationBuilder_Factory create(Provider<Context> contextProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider,
      Provider<FolderManagerOpener> folderManagerOpenerProvider) {
    return new TransferNotificationBuilder_Factory(contextProvider, fileNotificationManagerProvider, notificationManagerProxyProvider, folderManagerOpenerProvider);
  }

  /**
   * Plain construction without the provider-based member injection done in get().
   */
  public static TransferNotificationBuilder newInstance() {
    return new TransferNotificationBuilder();
  }
}
