/*
 * Dagger factory for TimeProvider: the factory is a single shared instance, but every get() or
 * newInstance() returns a new TimeProvider.
 */
package com.meltarix.portal.util;

import dagger.internal.Factory;

public final class TimeProvider_Factory implements Factory<TimeProvider> {
  private static final TimeProvider_Factory INSTANCE = new TimeProvider_Factory();

  @Override
  public TimeProvider get() {
    return new TimeProvider();
  }

  public static TimeProvider_Factory create() {
    return INSTANCE;
  }

  public static TimeProvider newInstance() {
    return new TimeProvider();
  }
}
