/*
 * Supplies BitmapFactoryWrapper objects. create hands out one shared factory, while each get
 * builds a fresh wrapper with the no-argument constructor.
 */
package com.meltarix.portal.ui.preferences;

import dagger.internal.Factory;

public final class BitmapFactoryWrapper_Factory implements Factory<BitmapFactoryWrapper> {
  @Override
  public BitmapFactoryWrapper get() {
    return newInstance();
  }

  public static BitmapFactoryWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BitmapFactoryWrapper newInstance() {
    return new BitmapFactoryWrapper();
  }

  /**
   * The JVM initializes this holder only when create first reads INSTANCE.
   */
  public static final class InstanceHolder {
    static final BitmapFactoryWrapper_Factory INSTANCE = new BitmapFactoryWrapper_Factory();

    private InstanceHolder() {}
  }
}
