/*
 * Supplies TimelineStoreItemToTimelineItemConverter objects through a stateless factory; create()
 * always returns the same factory, while get() and newInstance() construct a new converter on
 * every call.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist;

import dagger.internal.Factory;

public final class TimelineStoreItemToTimelineItemConverter_Factory implements Factory<TimelineStoreItemToTimelineItemConverter> {
  @Override
  public TimelineStoreItemToTimelineItemConverter get() {
    return newInstance();
  }

  public static TimelineStoreItemToTimelineItemConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimelineStoreItemToTimelineItemConverter newInstance() {
    return new TimelineStoreItemToTimelineItemConverter();
  }

  public static final class InstanceHolder {
    /**
     * Class initialization of the holder makes this the only factory instance, created on first
     * use.
     */
    static final TimelineStoreItemToTimelineItemConverter_Factory INSTANCE = new TimelineStoreItemToTimelineItemConverter_Factory();

    private InstanceHolder() {}
  }
}
