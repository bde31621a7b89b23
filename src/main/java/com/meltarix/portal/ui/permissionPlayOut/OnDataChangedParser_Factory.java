/*
 * Supplies OnDataChangedParser objects: create returns one shared factory, and every get builds a
 * new parser with the no-argument constructor.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import dagger.internal.Factory;

@SuppressWarnings("PMD")
public final class OnDataChangedParser_Factory implements Factory<OnDataChangedParser> {
  @Override
  public OnDataChangedParser get() {
    return newInstance();
  }

  public static OnDataChangedParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnDataChangedParser newInstance() {
    return new OnDataChangedParser();
  }

  /**
   * The JVM initialises this holder on first access, giving one lazily built factory.
   */
  public static final class InstanceHolder {
    static final OnDataChangedParser_Factory INSTANCE = new OnDataChangedParser_Factory();

    private InstanceHolder() {}
  }
}
