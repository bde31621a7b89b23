/*
 * Stateless Dagger factory for NewsPushCommandWrapper: create always returns the one shared
 * factory instance, while get and newInstance build a new wrapper on every call.
 */
package com.meltarix.portal.magazine;

import dagger.internal.Factory;

public final class NewsPushCommandWrapper_Factory implements Factory<NewsPushCommandWrapper> {
  private static final NewsPushCommandWrapper_Factory INSTANCE = new NewsPushCommandWrapper_Factory();

  @Override
  public NewsPushCommandWrapper get() {
    return newInstance();
  }

  public static NewsPushCommandWrapper_Factory create() {
    return INSTANCE;
  }

  public static NewsPushCommandWrapper newInstance() {
    return new NewsPushCommandWrapper();
  }
}
