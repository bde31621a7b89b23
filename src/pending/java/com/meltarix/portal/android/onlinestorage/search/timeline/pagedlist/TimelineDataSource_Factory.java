/*
 * Builds a TimelineDataSource for Dagger from a SearchRepository and a
 * MonthlyAggregationConverter. Each get() resolves both providers and constructs a new data
 * source, so any sharing of the repository comes from how its provider is scoped. When the
 * converter provider is MonthlyAggregationConverter_Factory, each data source also receives its
 * own converter.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist;

import com.meltarix.portal.android.onlinestorage.search.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineDataSource_Factory implements Factory<TimelineDataSource> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<MonthlyAggregationConverter> monthlyAggregationConverterProvider;

  public TimelineDataSource_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<MonthlyAggregationConverter> monthlyAggregationConverterProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.monthlyAggregationConverterProvider = monthlyAggregationConverterProvider;
  }

  @Override
  public TimelineDataSource get() {
    return new TimelineDataSource(searchRepositoryProvider.get(), monthlyAggregationConverterProvider.get());
  }

  public static TimelineDataSource_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<MonthlyAggregationConverter> monthlyAggregationConverterProvider) {
    return new TimelineDataSource_Factory(searchRepositoryProvider, monthlyAggregationConverterProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies. They go to the
   * constructor in the same order, repository first and converter second.
   */
  public static TimelineDataSource newTimelineDataSource(SearchRepository searchRepository,
      MonthlyAggregationConverter monthlyAggregationConverter) {
    return new TimelineDataSource(searchRepository, monthlyAggregationConverter);
  }
}
