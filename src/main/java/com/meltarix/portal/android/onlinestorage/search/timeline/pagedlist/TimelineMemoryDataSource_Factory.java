/*
 * Builds TimelineMemoryDataSource objects from three injected providers: an inconsistency
 * detector, the search repository and the daily aggregation converter. create() stores the
 * providers, get() resolves each one and passes the results to newInstance(), which calls the
 * constructor. The factory keeps no state besides the providers, so every get() yields a new data
 * source, while whether its dependencies are shared depends on the providers passed in.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist;

import com.meltarix.portal.android.onlinestorage.search.SearchRepository;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.NetworkResponseInconsistencyDetector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineMemoryDataSource_Factory implements Factory<TimelineMemoryDataSource> {
  private final Provider<NetworkResponseInconsistencyDetector>
      networkResponseInconsistencyDetectorProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<DailyAggregationConverter> dailyAggregationConverterProvider;

  private TimelineMemoryDataSource_Factory(
      Provider<NetworkResponseInconsistencyDetector> networkResponseInconsistencyDetectorProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DailyAggregationConverter> dailyAggregationConverterProvider) {
    this.networkResponseInconsistencyDetectorProvider = networkResponseInconsistencyDetectorProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.dailyAggregationConverterProvider = dailyAggregationConverterProvider;
  }

  @Override
  public TimelineMemoryDataSource get() {
    // Providers are resolved in constructor-argument order on each call; no value is cached here.
    return newInstance(
        networkResponseInconsistencyDetectorProvider.get(),
        searchRepositoryProvider.get(),
        dailyAggregationConverterProvider.get());
  }

  public static TimelineMemoryDataSource_Factory create(
      Provider<NetworkResponseInconsistencyDetector> networkResponseInconsistencyDetectorProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DailyAggregationConverter> dailyAggregationConverterProvider) {
    return new TimelineMemoryDataSource_Factory(
        networkResponseInconsistencyDetectorProvider,
        searchRepositoryProvider,
        dailyAggregationConverterProvider);
  }

  /**
   * Static entry point that needs no providers, usable when the caller already holds the three
   * dependencies; argument order must match the constructor.
   */
  public static TimelineMemoryDataSource newInstance(
      NetworkResponseInconsistencyDetector networkResponseInconsistencyDetector,
      SearchRepository searchRepository,
      DailyAggregationConverter dailyAggregationConverter) {
    return new TimelineMemoryDataSource(
        networkResponseInconsistencyDetector, searchRepository, dailyAggregationConverter);
  }
}
