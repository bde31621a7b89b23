/*
 * Supplies WelcomeTourPermissionManager, which has no dependencies, so the factory holds no state
 * and create returns one shared factory.
 */
package com.meltarix.portal.android.mail.welcometour.permissions;

import dagger.internal.Factory;

public final class WelcomeTourPermissionManager_Factory implements Factory<WelcomeTourPermissionManager> {
  @Override
  public WelcomeTourPermissionManager get() {
    return newInstance();
  }

  public static WelcomeTourPermissionManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WelcomeTourPermissionManager newInstance() {
    return new WelcomeTourPermissionManager();
  }

  public static final class InstanceHolder {
    /**
     * Initialised by the class loader on first access to InstanceHolder, so the shared factory is
     * created once without explicit locking.
     */
    static final WelcomeTourPermissionManager_Factory INSTANCE = new WelcomeTourPermissionManager_Factory();

    private InstanceHolder() {}
  }
}
