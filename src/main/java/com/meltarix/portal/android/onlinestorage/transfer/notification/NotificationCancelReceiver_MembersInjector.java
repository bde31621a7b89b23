/*
 * Dagger members injector that sets the NotificationManagerProxy field of a
 * NotificationCancelReceiver. create wraps the provider, and injectMembers takes one instance from
 * it and passes it to the static setter.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationCancelReceiver_MembersInjector implements MembersInjector<NotificationCancelReceiver> {
  private final Provider<NotificationManagerProxy> notificationManagerProxyProvider;

  private NotificationCancelReceiver_MembersInjector(
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    this.notificationManagerProxyProvider = notificationManagerProxyProvider;
  }

  public static MembersInjector<NotificationCancelReceiver> create(
      Provider<NotificationManagerProxy> notificationManagerProxyProvider) {
    return new NotificationCancelReceiver_MembersInjector(notificationManagerProxyProvider);
  }

  @Override
  public void injectMembers(NotificationCancelReceiver instance) {
    // The provider is asked again on every injection, so whether receivers share one proxy depends
    // on how that provider is scoped.
    injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
  }

  public static void injectNotificationManagerProxy(
      NotificationCancelReceiver instance, NotificationManagerProxy notificationManagerProxy) {
    // Assigns the field directly, so the receiver's field must be visible within this package.
    instance.notificationManagerProxy = notificationManagerProxy;
  }
}
