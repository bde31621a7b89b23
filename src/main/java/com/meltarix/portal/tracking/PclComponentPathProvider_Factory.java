/*
 * Supplies PclComponentPathProvider instances, which need no dependencies.
 */
package com.meltarix.portal.tracking;

import dagger.internal.Factory;

public final class PclComponentPathProvider_Factory implements Factory<PclComponentPathProvider> {
  @Override
  public PclComponentPathProvider get() {
    return newInstance();
  }

  public static PclComponentPathProvider_Factory create() {
    // The factory has no state, so every create call returns one shared instance, made when
    // InstanceHolder is first loaded; get still builds a new provider each time.
    return InstanceHolder.INSTANCE;
  }

  public static PclComponentPathProvider newInstance() {
    return new PclComponentPathProvider();
  }

  public static final class InstanceHolder {
    static final PclComponentPathProvider_Factory INSTANCE = new PclComponentPathProvider_Factory();

    private InstanceHolder() {}
  }
}
