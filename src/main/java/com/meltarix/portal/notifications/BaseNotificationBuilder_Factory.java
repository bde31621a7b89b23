/*
 * Dagger factory for BaseNotificationBuilder, which has no dependencies. create returns one shared
 * factory kept in a holder class that the JVM initializes on first use, while get and newInstance
 * each build a new BaseNotificationBuilder.
 */
package com.meltarix.portal.notifications;

import dagger.internal.Factory;

public final class BaseNotificationBuilder_Factory implements Factory<BaseNotificationBuilder> {
  @Override
  public BaseNotificationBuilder get() {
    return newInstance();
  }

  public static BaseNotificationBuilder_Factory create() {
    // Every create call returns this same factory instance.
    return InstanceHolder.INSTANCE;
  }

  public static BaseNotificationBuilder newInstance() {
    return new BaseNotificationBuilder();
  }

  public static final class InstanceHolder {
    static final BaseNotificationBuilder_Factory INSTANCE = new BaseNotificationBuilder_Factory();

    private InstanceHolder() {}
  }
}
