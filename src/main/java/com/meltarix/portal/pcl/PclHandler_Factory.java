/*
 * Supplies PclHandler instances, which need no dependencies. create hands out the one factory held
 * in InstanceHolder, and every get builds a new handler.
 */
package com.meltarix.portal.pcl;

import dagger.internal.Factory;

public final class PclHandler_Factory implements Factory<PclHandler> {
  @Override
  public PclHandler get() {
    return newInstance();
  }

  public static PclHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PclHandler newInstance() {
    return new PclHandler();
  }

  public static final class InstanceHolder {
    /**
     * Created once, on first use of the holder class.
     */
    static final PclHandler_Factory INSTANCE = new PclHandler_Factory();

    private InstanceHolder() {
    }
  }
}
