/*
 * Supplies the system NotificationManager through the module's static method, using a Context from
 * the provider on each get() and rejecting null.
 */
package com.meltarix.portal.mobilemessenger.library.notification;

import android.app.NotificationManager;
import android.content.Context;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationManagerFactory
    implements Factory<NotificationManager> {
  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

    @Override
  public NotificationManager get() {
    // A null NotificationManager ends here in a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        NotificationModule.provideNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationManager> create(Provider<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationManagerFactory(contextProvider);
  }

    /**
     * Calls the module method directly with a given Context. Unlike get(), it makes no null check,
     * so a null result reaches the caller.
     */
    public static NotificationManager proxyProvideNotificationManager(Context context) {
    return NotificationModule.provideNotificationManager(context);
  }
}
