/*
 * Dagger factory that builds a new TimeStopwatch on every get() call. One factory object is shared
 * across all type arguments, and it has no dependencies to hold.
 */
package com.meltarix.portal.android.mail.tracking.measurement.stopwatch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeStopwatch_Factory<T> implements Factory<TimeStopwatch<T>> {
  @Override
  public TimeStopwatch<T> get() {
    return newInstance();
  }

  @SuppressWarnings({"unchecked"})
  public static <T> TimeStopwatch_Factory<T> create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public static <T> TimeStopwatch<T> newInstance() {
    return new TimeStopwatch<T>();
  }

  /**
   * Holder class that creates the shared raw factory the first time create() is used. Returning it
   * as any TimeStopwatch_Factory<T> loses nothing, because the factory keeps no field that depends
   * on T.
   */
  private static final class InstanceHolder {
    @SuppressWarnings("rawtypes")
    static final TimeStopwatch_Factory INSTANCE = new TimeStopwatch_Factory();
  }
}
