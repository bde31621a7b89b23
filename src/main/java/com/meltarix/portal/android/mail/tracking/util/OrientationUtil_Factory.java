/*
 * Creates OrientationUtil objects, which need no dependencies, through a single shared factory
 * instance.
 */
package com.meltarix.portal.android.mail.tracking.util;

import dagger.internal.Factory;

public final class OrientationUtil_Factory implements Factory<OrientationUtil> {
  @Override
  public OrientationUtil get() {
    return newInstance();
  }

  public static OrientationUtil_Factory create() {
    // The factory holds no state, so create returns the one holder instance, which is initialised
    // on first use, instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static OrientationUtil newInstance() {
    return new OrientationUtil();
  }

  public static final class InstanceHolder {
    static final OrientationUtil_Factory INSTANCE = new OrientationUtil_Factory();

    private InstanceHolder() {
    }
  }
}
