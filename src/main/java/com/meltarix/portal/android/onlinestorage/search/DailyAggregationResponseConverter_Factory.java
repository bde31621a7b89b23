/*
 * Dagger factory for a DailyAggregationResponseConverter that needs no dependencies; one shared
 * factory serves every create, while get builds a new converter each time.
 */
package com.meltarix.portal.android.onlinestorage.search;

import dagger.internal.Factory;

public final class DailyAggregationResponseConverter_Factory
    implements Factory<DailyAggregationResponseConverter> {
  @Override
  public DailyAggregationResponseConverter get() {
    return newInstance();
  }

  public static DailyAggregationResponseConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DailyAggregationResponseConverter newInstance() {
    return new DailyAggregationResponseConverter();
  }

  /**
   * The holder defers building the factory until create first reads INSTANCE, and JVM class
   * initialization runs that only once.
   */
  public static final class InstanceHolder {
    static final DailyAggregationResponseConverter_Factory INSTANCE =
        new DailyAggregationResponseConverter_Factory();

    private InstanceHolder() {}
  }
}
