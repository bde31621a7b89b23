/*
 * Produces a fresh FacadeLanguageHelper on each get through its no-argument constructor. create
 * returns one factory object, shared through InstanceHolder's static field, which is set up on
 * first access.
 */
package com.meltarix.portal.android.inapppurchase.helper;

import dagger.internal.Factory;

public final class FacadeLanguageHelper_Factory implements Factory<FacadeLanguageHelper> {
  @Override
  public FacadeLanguageHelper get() {
    return newInstance();
  }

  public static FacadeLanguageHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FacadeLanguageHelper newInstance() {
    return new FacadeLanguageHelper();
  }

  public static final class InstanceHolder {
    static final FacadeLanguageHelper_Factory INSTANCE = new FacadeLanguageHelper_Factory();

    private InstanceHolder() {}
  }
}
