/*
 * Supplies new AnaDispatcher instances for Dagger through one shared factory object that needs no
 * dependencies.
 */
package com.meltarix.portal.android.mail.ana.channel;

import dagger.internal.Factory;

public final class AnaDispatcher_Factory implements Factory<AnaDispatcher> {
  @Override
  public AnaDispatcher get() {
    return newInstance();
  }

  public static AnaDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnaDispatcher newInstance() {
    return new AnaDispatcher();
  }

  /**
   * The JVM initializes this holder on first access to INSTANCE, so the single factory is created
   * lazily and exactly once.
   */
  public static final class InstanceHolder {
    static final AnaDispatcher_Factory INSTANCE = new AnaDispatcher_Factory();

    private InstanceHolder() {
    }
  }
}
