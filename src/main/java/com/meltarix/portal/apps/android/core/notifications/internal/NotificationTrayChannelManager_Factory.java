/*
 * Builds a NotificationTrayChannelManager for Dagger from a Context and a
 * NotificationChannelValidator. The factory keeps the two providers given to create() and, on each
 * get(), asks both for a value and passes them to newInstance(), which calls the constructor.
 */
package com.meltarix.portal.apps.android.core.notifications.internal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationTrayChannelManager_Factory implements Factory<NotificationTrayChannelManager> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationChannelValidator> validatorProvider;

  private NotificationTrayChannelManager_Factory(Provider<Context> contextProvider,
      Provider<NotificationChannelValidator> validatorProvider) {
    this.contextProvider = contextProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public NotificationTrayChannelManager get() {
    // Providers are queried in constructor-argument order, context first, and each call constructs
    // a new manager from whatever the providers return at that moment.
    return newInstance(contextProvider.get(), validatorProvider.get());
  }

  public static NotificationTrayChannelManager_Factory create(
      Provider<Context> contextProvider, Provider<NotificationChannelValidator> validatorProvider) {
    return new NotificationTrayChannelManager_Factory(contextProvider, validatorProvider);
  }

  public static NotificationTrayChannelManager newInstance(Context context,
      NotificationChannelValidator validator) {
    return new NotificationTrayChannelManager(context, validator);
  }
}
