/*
 * Supplies NotificationChannelValidator instances to Dagger; get() builds a new validator on each
 * call, while create() returns one shared, stateless factory.
 */
package com.meltarix.portal.apps.android.core.notifications.internal;

import dagger.internal.Factory;

public final class NotificationChannelValidator_Factory implements Factory<NotificationChannelValidator> {
  @Override
  public NotificationChannelValidator get() {
    return newInstance();
  }

  public static NotificationChannelValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationChannelValidator newInstance() {
    return new NotificationChannelValidator();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first touched, which JVM class initialization makes happen
     * once.
     */
    static final NotificationChannelValidator_Factory INSTANCE = new NotificationChannelValidator_Factory();

    private InstanceHolder() {
    }
  }
}
