/*
 * Dagger factory that builds a new EntryPointProvider on each get(). create() returns one shared
 * factory held in a nested class, which the JVM initializes on first use.
 */
package com.meltarix.portal.iap;

import dagger.internal.Factory;

public final class EntryPointProvider_Factory implements Factory<EntryPointProvider> {
  @Override
  public EntryPointProvider get() {
    return newInstance();
  }

  public static EntryPointProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EntryPointProvider newInstance() {
    return new EntryPointProvider();
  }

  public static final class InstanceHolder {
    static final EntryPointProvider_Factory INSTANCE = new EntryPointProvider_Factory();

    private InstanceHolder() {
    }
  }
}
