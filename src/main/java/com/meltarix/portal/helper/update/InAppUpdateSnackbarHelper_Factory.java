/*
 * Dagger factory for InAppUpdateSnackbarHelper, which takes no dependencies. One shared factory
 * object serves every caller, while get() still constructs a new helper each time.
 */
package com.meltarix.portal.helper.update;

import dagger.internal.Factory;

public final class InAppUpdateSnackbarHelper_Factory implements Factory<InAppUpdateSnackbarHelper> {
  @Override
  public InAppUpdateSnackbarHelper get() {
    return newInstance();
  }

  public static InAppUpdateSnackbarHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InAppUpdateSnackbarHelper newInstance() {
    return new InAppUpdateSnackbarHelper();
  }

  /**
   * INSTANCE is created when create() first touches this holder class, and JVM class
   * initialization makes that creation happen once.
   */
  public static final class InstanceHolder {
    static final InAppUpdateSnackbarHelper_Factory INSTANCE = new InAppUpdateSnackbarHelper_Factory();

    private InstanceHolder() {}
  }
}
