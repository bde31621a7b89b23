/*
 * Produces MailDropNotificationHandlerFactory objects from a Context and the NotificationManager,
 * each obtained from its provider when get runs.
 */
package com.meltarix.portal.android.mail.maildrop.notification;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailDropNotificationHandlerFactory_Factory implements
        Factory<MailDropNotificationHandlerFactory> {
  private final Provider<Context> appContextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private MailDropNotificationHandlerFactory_Factory(
      Provider<Context> appContextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.appContextProvider = appContextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public MailDropNotificationHandlerFactory get() {
    // The context provider is read before the notification manager provider, matching the
    // constructor's argument order, and each call yields a new handler factory.
    return newInstance(appContextProvider.get(), notificationManagerProvider.get());
  }

  public static MailDropNotificationHandlerFactory_Factory create(
      Provider<Context> appContextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new MailDropNotificationHandlerFactory_Factory(appContextProvider, notificationManagerProvider);
  }

  /**
   * Gives a direct construction path for callers that already hold both values; it passes them to
   * the constructor unchanged.
   */
  public static MailDropNotificationHandlerFactory newInstance(Context appContext,
      NotificationManager notificationManager) {
    return new MailDropNotificationHandlerFactory(appContext, notificationManager);
  }
}
