/*
 * Supplies UppNativeConfigManager objects, which take no dependencies; get() and newInstance()
 * build a new manager on each call.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator;

import dagger.internal.Factory;

public final class UppNativeConfigManager_Factory implements Factory<UppNativeConfigManager> {
  @Override
  public UppNativeConfigManager get() {
    return newInstance();
  }

  public static UppNativeConfigManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UppNativeConfigManager newInstance() {
    return new UppNativeConfigManager();
  }

  /**
   * INSTANCE is created when create() first touches this class and is then reused, so every
   * create() call returns the same factory.
   */
  public static final class InstanceHolder {
    static final UppNativeConfigManager_Factory INSTANCE = new UppNativeConfigManager_Factory();

    private InstanceHolder() {
    }
  }
}
