/*
 * Dagger factory for TimelineAlteredEventBus, which takes no dependencies; create returns a single
 * lazily built factory, and get constructs a new bus on each call.
 */
package com.meltarix.portal.android.onlinestorage.search;

import dagger.internal.Factory;

public final class TimelineAlteredEventBus_Factory implements Factory<TimelineAlteredEventBus> {
  @Override
  public TimelineAlteredEventBus get() {
    return newInstance();
  }

  public static TimelineAlteredEventBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimelineAlteredEventBus newInstance() {
    return new TimelineAlteredEventBus();
  }

  /**
   * INSTANCE is created on first access, once.
   */
  public static final class InstanceHolder {
    static final TimelineAlteredEventBus_Factory INSTANCE = new TimelineAlteredEventBus_Factory();

    private InstanceHolder() {}
  }
}
