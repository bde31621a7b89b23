/*
 * Hands Dagger a new EntryPointVersionProvider from its no-argument constructor on each get. The
 * factory itself is a single shared object held in InstanceHolder, which the JVM initialises on
 * first access.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice;

import dagger.internal.Factory;

public final class EntryPointVersionProvider_Factory implements Factory<EntryPointVersionProvider> {
  @Override
  public EntryPointVersionProvider get() {
    return newInstance();
  }

  public static EntryPointVersionProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EntryPointVersionProvider newInstance() {
    return new EntryPointVersionProvider();
  }

  public static final class InstanceHolder {
    static final EntryPointVersionProvider_Factory INSTANCE = new EntryPointVersionProvider_Factory();

    private InstanceHolder() {}
  }
}
