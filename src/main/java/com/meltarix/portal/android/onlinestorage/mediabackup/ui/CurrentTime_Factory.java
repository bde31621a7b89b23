/*
 * Hands out a new CurrentTime on each get(). create returns one shared factory, because
 * CurrentTime needs no dependencies.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import dagger.internal.Factory;

public final class CurrentTime_Factory implements Factory<CurrentTime> {
  @Override
  public CurrentTime get() {
    return newInstance();
  }

  /**
   * INSTANCE is built when InstanceHolder is first loaded, so every create call returns that same
   * object.
   */
  public static CurrentTime_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentTime newInstance() {
    return new CurrentTime();
  }

  /**
   * The holder class is loaded only when create first reads INSTANCE, so the shared factory is
   * built then, once, under class-loading rules.
   */
  public static final class InstanceHolder {
    static final CurrentTime_Factory INSTANCE = new CurrentTime_Factory();

    private InstanceHolder() {}
  }
}
