/*
 * Supplies new TimelineSearchEventBus objects, which need no dependencies; create hands out one
 * shared factory object held in a nested class.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import dagger.internal.Factory;

public final class TimelineSearchEventBus_Factory implements Factory<TimelineSearchEventBus> {
  @Override
  public TimelineSearchEventBus get() {
    return newInstance();
  }

  public static TimelineSearchEventBus_Factory create() {
    // Every call returns the same factory object, but each get on it still builds a separate event
    // bus.
    return InstanceHolder.INSTANCE;
  }

  public static TimelineSearchEventBus newInstance() {
    return new TimelineSearchEventBus();
  }

  /**
   * The JVM initializes this nested class once, on first access to INSTANCE through create, so the
   * single factory is built lazily.
   */
  public static final class InstanceHolder {
    static final TimelineSearchEventBus_Factory INSTANCE =
        new TimelineSearchEventBus_Factory();

    private InstanceHolder() {}
  }
}
