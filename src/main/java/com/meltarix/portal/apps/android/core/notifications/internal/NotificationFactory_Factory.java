package com.meltarix.portal.apps.android.core.notifications.internal;

import dagger.internal.Factory;

/**
 * Builds a NotificationFactory; it has no dependencies, so every get() returns a new one.
 */
public final class NotificationFactory_Factory implements Factory<NotificationFactory> {
  private static final NotificationFactory_Factory INSTANCE = new NotificationFactory_Factory();

  @Override
  public NotificationFactory get() {
    return newInstance();
  }

  public static NotificationFactory_Factory create() {
    return INSTANCE;
  }

  public static NotificationFactory newInstance() {
    return new NotificationFactory();
  }
}
