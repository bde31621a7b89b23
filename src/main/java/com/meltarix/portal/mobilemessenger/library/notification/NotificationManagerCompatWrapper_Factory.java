/*
 * Dagger factory for NotificationManagerCompatWrapper. It keeps a provider for
 * NotificationManagerCompat and builds a new wrapper from it on every get() call; create() is the
 * static way to obtain the factory.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationManagerCompatWrapper_Factory
    implements Factory<NotificationManagerCompatWrapper> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public NotificationManagerCompatWrapper_Factory(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  @Override
  public NotificationManagerCompatWrapper get() {
    // No instance is cached here; any scoping is left to the component that uses this factory.
    return new NotificationManagerCompatWrapper(notificationManagerCompatProvider.get());
  }

  public static Factory<NotificationManagerCompatWrapper> create(
      Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new NotificationManagerCompatWrapper_Factory(notificationManagerCompatProvider);
  }
}
