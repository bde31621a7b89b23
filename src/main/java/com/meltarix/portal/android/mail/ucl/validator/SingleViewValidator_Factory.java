/*
 * Builds SingleViewValidator objects for Dagger without dependencies, a new one per get() call,
 * while create() always returns the same factory.
 */
package com.meltarix.portal.android.mail.ucl.validator;

import dagger.internal.Factory;

public final class SingleViewValidator_Factory implements Factory<SingleViewValidator> {
  @Override
  public SingleViewValidator get() {
    return newInstance();
  }

  public static SingleViewValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleViewValidator newInstance() {
    return new SingleViewValidator();
  }

  /**
   * Class initialization makes INSTANCE once and thread-safely.
   */
  public static final class InstanceHolder {
    static final SingleViewValidator_Factory INSTANCE = new SingleViewValidator_Factory();

    private InstanceHolder() {}
  }
}
