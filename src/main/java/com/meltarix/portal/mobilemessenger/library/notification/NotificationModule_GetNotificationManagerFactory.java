/*
 * Supplies a NotificationManagerCompat by passing the provider's Context to
 * NotificationModule.getNotificationManager on every get() call, throwing NullPointerException if
 * the module returns null. The static proxy calls the same method directly with a caller-held
 * Context and does no null check.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_GetNotificationManagerFactory
    implements Factory<NotificationManagerCompat> {
  private final Provider<Context> contextProvider;

  public NotificationModule_GetNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The context is fetched from its provider on each call, so the returned manager follows
    // whichever Context that provider yields.
    return Preconditions.checkNotNull(
        NotificationModule.getNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManagerCompat> create(Provider<Context> contextProvider) {
    return new NotificationModule_GetNotificationManagerFactory(contextProvider);
  }

  /**
   * Proxies {@link NotificationModule#getNotificationManager(Context)}.
   */
  public static NotificationManagerCompat proxyGetNotificationManager(Context context) {
    return NotificationModule.getNotificationManager(context);
  }
}
