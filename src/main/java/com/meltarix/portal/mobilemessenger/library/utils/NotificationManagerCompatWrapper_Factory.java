/*
 * Dagger factory that builds a new NotificationManagerCompatWrapper on every get() call, passing
 * it the NotificationManagerCompat freshly obtained from the injected provider, so nothing is
 * cached here.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.support.v4.app.NotificationManagerCompat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationManagerCompatWrapper_Factory implements Factory<NotificationManagerCompatWrapper> {
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public NotificationManagerCompatWrapper_Factory(Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider is stored
    // and the failure surfaces as a NullPointerException on the first get().
    assert notificationManagerCompatProvider != null;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  @Override
  public NotificationManagerCompatWrapper get() {
    return new NotificationManagerCompatWrapper(notificationManagerCompatProvider.get());
  }

  public static Factory<NotificationManagerCompatWrapper> create(Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new NotificationManagerCompatWrapper_Factory(notificationManagerCompatProvider);
  }
}
