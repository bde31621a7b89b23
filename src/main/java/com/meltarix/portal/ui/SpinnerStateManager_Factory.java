/*
 * Dagger factory for SpinnerStateManager, which needs no dependencies, so one shared factory
 * serves all callers while get() still builds a new manager each time.
 */
package com.meltarix.portal.ui;

import dagger.internal.Factory;

public final class SpinnerStateManager_Factory implements Factory<SpinnerStateManager> {
  @Override
  public SpinnerStateManager get() {
    return newInstance();
  }

  public static SpinnerStateManager_Factory create() {
    // Returns the single instance from the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static SpinnerStateManager newInstance() {
    return new SpinnerStateManager();
  }

  public static final class InstanceHolder {
    static final SpinnerStateManager_Factory INSTANCE = new SpinnerStateManager_Factory();

    private InstanceHolder() {
    }
  }
}
