/*
 * Supplies Dagger with TimeProvider objects; each get call builds a new one and fetches no
 * dependencies.
 */
package com.meltarix.portal.android.mail.compose.helper;

import dagger.internal.Factory;

public final class TimeProvider_Factory implements Factory<TimeProvider> {
  /**
   * One shared instance is enough because the factory keeps no state.
   */
  private static final TimeProvider_Factory INSTANCE = new TimeProvider_Factory();

  @Override
  public TimeProvider get() {
    return newInstance();
  }

  public static TimeProvider_Factory create() {
    return INSTANCE;
  }

  public static TimeProvider newInstance() {
    return new TimeProvider();
  }
}
