/*
 * Dagger Factory for NewContactNotificationHelper. It holds Providers for the notification manager
 * and the notification creator, and each get resolves both and builds a new helper. The static
 * helper method builds one from ready values instead.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewContactNotificationHelper_Factory implements Factory<NewContactNotificationHelper> {
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<NotificationCreator> notificationCreatorProvider;

  public NewContactNotificationHelper_Factory(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationCreator> notificationCreatorProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationCreatorProvider = notificationCreatorProvider;
  }

  @Override
  public NewContactNotificationHelper get() {
    // Both providers are asked again on every call, so sharing depends on them.
    return new NewContactNotificationHelper(
        notificationManagerProvider.get(),
        notificationCreatorProvider.get());
  }

  public static Factory<NewContactNotificationHelper> create(
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<NotificationCreator> notificationCreatorProvider) {
    return new NewContactNotificationHelper_Factory(notificationManagerProvider, notificationCreatorProvider);
  }

  public static NewContactNotificationHelper newNewContactNotificationHelper(
      NotificationManagerCompat notificationManager, Object notificationCreator) {
    // The Object argument is cast here; a value that is not a NotificationCreator throws
    // ClassCastException, while null passes through.
    return new NewContactNotificationHelper(notificationManager, (NotificationCreator) notificationCreator);
  }
}
