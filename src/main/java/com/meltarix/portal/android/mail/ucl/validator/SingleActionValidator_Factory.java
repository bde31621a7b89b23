/*
 * Builds SingleActionValidator objects for Dagger without dependencies; get() makes a new
 * validator per call, and create() returns the single factory held in InstanceHolder.
 */
package com.meltarix.portal.android.mail.ucl.validator;

import dagger.internal.Factory;

public final class SingleActionValidator_Factory implements Factory<SingleActionValidator> {
  @Override
  public SingleActionValidator get() {
    return newInstance();
  }

  public static SingleActionValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleActionValidator newInstance() {
    return new SingleActionValidator();
  }

  /**
   * INSTANCE is made once, when this holder class is first touched.
   */
  public static final class InstanceHolder {
    static final SingleActionValidator_Factory INSTANCE = new SingleActionValidator_Factory();

    private InstanceHolder() {}
  }
}
