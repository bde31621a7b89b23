/*
 * Supplies ShareNotificationsManager to Dagger from a Context provider and a
 * NotificationManagerProxy provider. get() resolves both on every call and forwards them to
 * newInstance, which invokes the constructor with the context first and the proxy second.
 */
package com.meltarix.portal.android.onlinestorage.push;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShareNotificationsManager_Factory implements Factory<ShareNotificationsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

  private ShareNotificationsManager_Factory(
      Provider<Context> contextProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProxyProvider = notificationManagerProxyProvider;
  }

  @Override
  public ShareNotificationsManager get() {
    // Two get() calls yield two distinct managers. Whether they share a Context or proxy depends
    // on what the providers return.
    return newInstance(contextProvider.get(), notificationManagerProxyProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public static ShareNotificationsManager_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    return new ShareNotificationsManager_Factory(contextProvider, notificationManagerProxyProvider);
  }

  public static ShareNotificationsManager newInstance(
      Context context, NotificationManagerProxy notificationManagerProxy) {
    return new ShareNotificationsManager(context, notificationManagerProxy);
  }
}
