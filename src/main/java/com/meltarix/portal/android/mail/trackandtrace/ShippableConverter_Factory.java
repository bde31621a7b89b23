/*
 * Supplies ShippableConverter objects through Dagger's Factory interface: create() hands out one
 * shared, stateless factory from a lazily loaded holder class, and every get() builds a fresh
 * converter with no dependencies.
 */
package com.meltarix.portal.android.mail.trackandtrace;

import dagger.internal.Factory;

public final class ShippableConverter_Factory implements Factory<ShippableConverter> {
  @Override
  public ShippableConverter get() {
    return newInstance();
  }

  public static ShippableConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShippableConverter newInstance() {
    return new ShippableConverter();
  }

  public static final class InstanceHolder {
    static final ShippableConverter_Factory INSTANCE = new ShippableConverter_Factory();

    private InstanceHolder() {
    }
  }
}
