/*
 * Dagger factory producing a new IapWrapper per get(). create() hands out one shared factory from
 * a holder class that is initialized on first use.
 */
package com.meltarix.portal.iap;

import dagger.internal.Factory;

public final class IapWrapper_Factory implements Factory<IapWrapper> {
  @Override
  public IapWrapper get() {
    return newInstance();
  }

  public static IapWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IapWrapper newInstance() {
    return new IapWrapper();
  }

  public static final class InstanceHolder {
    static final IapWrapper_Factory INSTANCE = new IapWrapper_Factory();

    private InstanceHolder() {
    }
  }
}
