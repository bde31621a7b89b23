/*
 * Dagger factory for TimelineDataSource that holds providers for the search repository, the daily
 * aggregation converter and timeline inconsistency monitoring. On every call, get pulls one value
 * from each provider and passes the three to newInstance, which calls the constructor in that
 * fixed order. Component code can use create to obtain the factory, or newInstance to build a data
 * source directly from ready values without providers.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist;

import com.meltarix.portal.android.onlinestorage.monitoring.categories.timelineinconsistency.TimelineInconsistencyMonitoring;
import com.meltarix.portal.android.onlinestorage.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineDataSource_Factory implements Factory<TimelineDataSource> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<DailyAggregationConverter> dailyAggregationConverterProvider;

  private final Provider<TimelineInconsistencyMonitoring> timelineInconsistencyMonitoringProvider;

  public TimelineDataSource_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DailyAggregationConverter> dailyAggregationConverterProvider,
      Provider<TimelineInconsistencyMonitoring> timelineInconsistencyMonitoringProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.dailyAggregationConverterProvider = dailyAggregationConverterProvider;
    this.timelineInconsistencyMonitoringProvider = timelineInconsistencyMonitoringProvider;
  }

  @Override
  public TimelineDataSource get() {
    // Each call asks every provider again, so whether data sources share their dependencies is
    // decided by the providers' scoping, not by this factory.
    return newInstance(
        searchRepositoryProvider.get(),
        dailyAggregationConverterProvider.get(),
        timelineInconsistencyMonitoringProvider.get());
  }

  public static TimelineDataSource_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DailyAggregationConverter> dailyAggregationConverterProvider,
      Provider<TimelineInconsistencyMonitoring> timelineInconsistencyMonitoringProvider) {
    return new TimelineDataSource_Factory(
        searchRepositoryProvider,
        dailyAggregationConverterProvider,
        timelineInconsistencyMonitoringProvider);
  }

  public static TimelineDataSource newInstance(
      SearchRepository searchRepository,
      DailyAggregationConverter dailyAggregationConverter,
      TimelineInconsistencyMonitoring timelineInconsistencyMonitoring) {
    // Argument order must match the TimelineDataSource constructor: repository, then converter,
    // then monitoring.
    return new TimelineDataSource(
        searchRepository, dailyAggregationConverter, timelineInconsistencyMonitoring);
  }
}
