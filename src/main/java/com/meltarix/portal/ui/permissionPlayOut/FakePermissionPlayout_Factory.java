/*
 * Supplies FakePermissionPlayout objects: create returns one shared factory, and every get builds
 * a new object through newInstance.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import dagger.internal.Factory;

@SuppressWarnings("PMD")
public final class FakePermissionPlayout_Factory implements Factory<FakePermissionPlayout> {
  @Override
  public FakePermissionPlayout get() {
    return newInstance();
  }

  public static FakePermissionPlayout_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakePermissionPlayout newInstance() {
    return new FakePermissionPlayout();
  }

  /**
   * Holds the shared factory; the JVM initialises this nested class on first use of create, so the
   * factory is built lazily and once.
   */
  public static final class InstanceHolder {
    static final FakePermissionPlayout_Factory INSTANCE = new FakePermissionPlayout_Factory();

    private InstanceHolder() {}
  }
}
