/*
 * Produces AutoBackupAdvertisingNotification objects for the dependency graph. create stores a
 * Context provider and a NotificationManagerProxy provider. Each get reads one value from each
 * provider and passes both to newInstance, which calls the constructor, so every get yields a new
 * object.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoBackupAdvertisingNotification_Factory implements Factory<AutoBackupAdvertisingNotification> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

  private AutoBackupAdvertisingNotification_Factory(Provider<Context> contextProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProxyProvider = notificationManagerProxyProvider;
  }

  @Override
  public AutoBackupAdvertisingNotification get() {
    // Both providers are queried on every call.
    return newInstance(contextProvider.get(), notificationManagerProxyProvider.get());
  }

  public static AutoBackupAdvertisingNotification_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    return new AutoBackupAdvertisingNotification_Factory(contextProvider, notificationManagerProxyProvider);
  }

  public static AutoBackupAdvertisingNotification newInstance(Context context,
      NotificationManagerProxy notificationManagerProxy) {
    return new AutoBackupAdvertisingNotification(context, notificationManagerProxy);
  }
}
