/*
 * Builds TimelinePersistedDataSource objects from six injected providers covering the search
 * repository, the daily aggregation converter, a store-item converter, the timeline store
 * provider, a loading-time tracker and an inconsistency detector. create() captures the providers,
 * get() resolves all six and forwards them to newInstance(), which calls the constructor in the
 * same order. Nothing is cached between calls: each get() produces a new data source, and sharing
 * of dependencies is decided entirely by the providers.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist;

import com.meltarix.portal.android.onlinestorage.search.SearchRepository;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.NetworkResponseInconsistencyDetector;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelinePersistedDataSource_Factory implements Factory<TimelinePersistedDataSource> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<DailyAggregationConverter> dailyAggregationConverterProvider;

  private final Provider<TimelineStoreItemToTimelineItemConverter> storeItemsConverterProvider;

  /**
   * Despite the name, this is a Provider wrapping a TimelineStoreProvider, so get() on it yields a
   * TimelineStoreProvider instance.
   */
  private final Provider<TimelineStoreProvider> timelineStoreProvider;

  private final Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider;

  private final Provider<NetworkResponseInconsistencyDetector> networkResponseInconsistencyDetectorProvider;

  /**
   * Private so construction goes through create(); field names mirror the constructor parameters
   * of TimelinePersistedDataSource.
   */
  private TimelinePersistedDataSource_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DailyAggregationConverter> dailyAggregationConverterProvider,
      Provider<TimelineStoreItemToTimelineItemConverter> storeItemsConverterProvider,
      Provider<TimelineStoreProvider> timelineStoreProvider,
      Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider,
      Provider<NetworkResponseInconsistencyDetector> networkResponseInconsistencyDetectorProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.dailyAggregationConverterProvider = dailyAggregationConverterProvider;
    this.storeItemsConverterProvider = storeItemsConverterProvider;
    this.timelineStoreProvider = timelineStoreProvider;
    this.timeLineLoadingTimeTrackerProvider = timeLineLoadingTimeTrackerProvider;
    this.networkResponseInconsistencyDetectorProvider = networkResponseInconsistencyDetectorProvider;
  }

  @Override
  public TimelinePersistedDataSource get() {
    // Each provider is queried once per call, in the constructor's parameter order; the six types
    // are distinct, so a mismatched order fails to compile rather than misassigning.
    return newInstance(
        searchRepositoryProvider.get(),
        dailyAggregationConverterProvider.get(),
        storeItemsConverterProvider.get(),
        timelineStoreProvider.get(),
        timeLineLoadingTimeTrackerProvider.get(),
        networkResponseInconsistencyDetectorProvider.get());
  }

  /**
   * Wraps the providers without resolving them, so no dependency is created until get() is called.
   */
  public static TimelinePersistedDataSource_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<DailyAggregationConverter> dailyAggregationConverterProvider,
      Provider<TimelineStoreItemToTimelineItemConverter> storeItemsConverterProvider,
      Provider<TimelineStoreProvider> timelineStoreProvider,
      Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider,
      Provider<NetworkResponseInconsistencyDetector> networkResponseInconsistencyDetectorProvider) {
    return new TimelinePersistedDataSource_Factory(
        searchRepositoryProvider,
        dailyAggregationConverterProvider,
        storeItemsConverterProvider,
        timelineStoreProvider,
        timeLineLoadingTimeTrackerProvider,
        networkResponseInconsistencyDetectorProvider);
  }

  /**
   * Direct construction path that needs no providers, for callers already holding all six
   * dependencies.
   */
  public static TimelinePersistedDataSource newInstance(
      SearchRepository searchRepository,
      DailyAggregationConverter dailyAggregationConverter,
      TimelineStoreItemToTimelineItemConverter storeItemsConverter,
      TimelineStoreProvider timelineStoreProvider,
      TimeLineLoadingTimeTracker timeLineLoadingTimeTracker,
      NetworkResponseInconsistencyDetector networkResponseInconsistencyDetector) {
    return new TimelinePersistedDataSource(
        searchRepository,
        dailyAggregationConverter,
        storeItemsConverter,
        timelineStoreProvider,
        timeLineLoadingTimeTracker,
        networkResponseInconsistencyDetector);
  }
}
