/*
 * Produces BackupNotificationManager objects for the dependency graph. create keeps a Context
 * provider and a NotificationManagerProxy provider; get reads both and hands them to newInstance,
 * which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BackupNotificationManager_Factory implements Factory<BackupNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

  private BackupNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProxyProvider = notificationManagerProxyProvider;
  }

  @Override
  public BackupNotificationManager get() {
    // Each call builds a new manager, and with it a new BackupFolderNotification.
    return newInstance(contextProvider.get(), notificationManagerProxyProvider.get());
  }

  public static BackupNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    return new BackupNotificationManager_Factory(contextProvider, notificationManagerProxyProvider);
  }

  public static BackupNotificationManager newInstance(Context context,
      NotificationManagerProxy notificationManagerProxy) {
    return new BackupNotificationManager(context, notificationManagerProxy);
  }
}
