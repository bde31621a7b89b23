/*
 * Provides MonthlyAggregationConverter objects for Dagger. The converter has no constructor
 * dependencies, so create() returns one shared factory, while each get() or
 * newMonthlyAggregationConverter() call constructs a new converter.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist;

import dagger.internal.Factory;

public final class MonthlyAggregationConverter_Factory implements Factory<MonthlyAggregationConverter> {
  private static final MonthlyAggregationConverter_Factory INSTANCE = new MonthlyAggregationConverter_Factory();

  @Override
  public MonthlyAggregationConverter get() {
    return new MonthlyAggregationConverter();
  }

  public static MonthlyAggregationConverter_Factory create() {
    return INSTANCE;
  }

  public static MonthlyAggregationConverter newMonthlyAggregationConverter() {
    return new MonthlyAggregationConverter();
  }
}
