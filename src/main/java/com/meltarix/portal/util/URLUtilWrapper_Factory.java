/*
 * Builds URLUtilWrapper objects for Dagger; since it needs no dependencies, it shares one factory
 * instance.
 */
package com.meltarix.portal.util;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class URLUtilWrapper_Factory implements Factory<URLUtilWrapper> {
  @Override
  public URLUtilWrapper get() {
    return newInstance();
  }

  public static URLUtilWrapper_Factory create() {
    // The holder class defers creating that instance until create() first touches it.
    return InstanceHolder.INSTANCE;
  }

  public static URLUtilWrapper newInstance() {
    return new URLUtilWrapper();
  }

  public static final class InstanceHolder {
    static final URLUtilWrapper_Factory INSTANCE = new URLUtilWrapper_Factory();

    private InstanceHolder() {
    }
  }
}
