/*
 * Dagger factory for NotificationCanceler: get takes a Context from the provider on each call and
 * builds a new canceler with it, create wraps a provider in a factory, and newInstance builds a
 * canceler from a context the caller already has.
 */
package com.meltarix.portal.notifications;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationCanceler_Factory implements Factory<NotificationCanceler> {
  private final Provider<Context> contextProvider;

  private NotificationCanceler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationCanceler get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationCanceler_Factory create(Provider<Context> contextProvider) {
    return new NotificationCanceler_Factory(contextProvider);
  }

  public static NotificationCanceler newInstance(Context context) {
    return new NotificationCanceler(context);
  }
}
