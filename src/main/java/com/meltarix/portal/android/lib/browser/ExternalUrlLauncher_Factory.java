/*
 * Supplies ExternalUrlLauncher instances: get() and newInstance() build a new launcher on every
 * call, while create() returns one shared factory held in a nested class.
 */
package com.meltarix.portal.android.lib.browser;

import dagger.internal.Factory;

public final class ExternalUrlLauncher_Factory implements Factory<ExternalUrlLauncher> {
  @Override
  public ExternalUrlLauncher get() {
    return newInstance();
  }

  public static ExternalUrlLauncher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExternalUrlLauncher newInstance() {
    return new ExternalUrlLauncher();
  }

  public static final class InstanceHolder {
    static final ExternalUrlLauncher_Factory INSTANCE = new ExternalUrlLauncher_Factory();

    private InstanceHolder() {
    }
  }
}
