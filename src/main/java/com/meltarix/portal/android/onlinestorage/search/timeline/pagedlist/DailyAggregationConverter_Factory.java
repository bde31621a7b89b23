/*
 * Supplies DailyAggregationConverter objects through a stateless factory: create() returns one
 * shared factory, and every get() builds a new converter.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist;

import dagger.internal.Factory;

public final class DailyAggregationConverter_Factory implements Factory<DailyAggregationConverter> {
  @Override
  public DailyAggregationConverter get() {
    return newInstance();
  }

  public static DailyAggregationConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyAggregationConverter newInstance() {
    return new DailyAggregationConverter();
  }

  public static final class InstanceHolder {
    /**
     * Built lazily when InstanceHolder is first touched; JVM class initialization keeps it to one
     * instance.
     */
    static final DailyAggregationConverter_Factory INSTANCE = new DailyAggregationConverter_Factory();

    private InstanceHolder() {}
  }
}
