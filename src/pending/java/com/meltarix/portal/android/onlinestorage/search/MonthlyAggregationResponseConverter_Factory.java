/*
 * Supplies MonthlyAggregationResponseConverter objects for Dagger. The converter takes no
 * dependencies, so create() returns one shared factory, and each call to get() or
 * newMonthlyAggregationResponseConverter() builds a new converter.
 */
package com.meltarix.portal.android.onlinestorage.search;

import dagger.internal.Factory;

public final class MonthlyAggregationResponseConverter_Factory implements Factory<MonthlyAggregationResponseConverter> {
  private static final MonthlyAggregationResponseConverter_Factory INSTANCE = new MonthlyAggregationResponseConverter_Factory();

  @Override
  public MonthlyAggregationResponseConverter get() {
    return new MonthlyAggregationResponseConverter();
  }

  public static MonthlyAggregationResponseConverter_Factory create() {
    return INSTANCE;
  }

  public static MonthlyAggregationResponseConverter newMonthlyAggregationResponseConverter() {
    return new MonthlyAggregationResponseConverter();
  }
}
