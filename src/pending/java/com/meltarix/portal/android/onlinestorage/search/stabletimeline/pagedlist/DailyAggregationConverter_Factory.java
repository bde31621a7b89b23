/*
 * Dagger factory for DailyAggregationConverter: create returns the shared INSTANCE, and every get
 * or newInstance call builds a fresh converter that takes no dependencies.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist;

import dagger.internal.Factory;

public final class DailyAggregationConverter_Factory implements Factory<DailyAggregationConverter> {
  private static final DailyAggregationConverter_Factory INSTANCE = new DailyAggregationConverter_Factory();

  @Override
  public DailyAggregationConverter get() {
    return newInstance();
  }

  public static DailyAggregationConverter_Factory create() {
    return INSTANCE;
  }

  public static DailyAggregationConverter newInstance() {
    return new DailyAggregationConverter();
  }
}
