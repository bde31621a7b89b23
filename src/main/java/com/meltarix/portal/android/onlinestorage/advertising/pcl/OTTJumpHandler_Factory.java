/*
 * Supplies OTTJumpHandler objects, which need no dependencies, so one shared factory instance
 * serves every request.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl;

import dagger.internal.Factory;

public final class OTTJumpHandler_Factory implements Factory<OTTJumpHandler> {
  @Override
  public OTTJumpHandler get() {
    return newInstance();
  }

  public static OTTJumpHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OTTJumpHandler newInstance() {
    return new OTTJumpHandler();
  }

  /**
   * The single factory is built only when create first reads INSTANCE, because the JVM initializes
   * this holder class once, on first use.
   */
  public static final class InstanceHolder {
    static final OTTJumpHandler_Factory INSTANCE = new OTTJumpHandler_Factory();

    private InstanceHolder() {}
  }
}
