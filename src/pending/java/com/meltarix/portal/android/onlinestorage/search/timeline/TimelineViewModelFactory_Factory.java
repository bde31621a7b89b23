/*
 * Assembles a TimelineViewModelFactory for Dagger from five dependencies: the search repository, a
 * PCLProvider, SearchEvents, a DownloadManagerDelegate and a TimelineDataSource. The class holds
 * only providers. Each get() resolves all five in a fixed order and passes them to the
 * constructor, so every call builds a new TimelineViewModelFactory. create() wraps the providers,
 * and newTimelineViewModelFactory() skips them for callers that already hold the instances.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.onlinestorage.search.SearchEvents;
import com.meltarix.portal.android.onlinestorage.search.SearchRepository;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineDataSource;
import com.meltarix.portal.android.onlinestorage.transfer.downloadmanager.DownloadManagerDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimelineViewModelFactory_Factory implements Factory<TimelineViewModelFactory> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<PCLProvider> pclProvider;

  private final Provider<SearchEvents> searchEventsProvider;

  private final Provider<DownloadManagerDelegate> downloadManagerHelperProvider;

  private final Provider<TimelineDataSource> timelineDataSourceProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public TimelineViewModelFactory_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<PCLProvider> pclProvider, Provider<SearchEvents> searchEventsProvider,
      Provider<DownloadManagerDelegate> downloadManagerHelperProvider,
      Provider<TimelineDataSource> timelineDataSourceProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.pclProvider = pclProvider;
    this.searchEventsProvider = searchEventsProvider;
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.timelineDataSourceProvider = timelineDataSourceProvider;
  }

  /**
   * Because TimelineDataSource comes through its provider, each TimelineViewModelFactory gets its
   * own data source unless that provider is scoped. TimelineDataSource_Factory, for example,
   * builds a new one on every get().
   */
  @Override
  public TimelineViewModelFactory get() {
    return new TimelineViewModelFactory(searchRepositoryProvider.get(), pclProvider.get(), searchEventsProvider.get(), downloadManagerHelperProvider.get(), timelineDataSourceProvider.get());
  }

  public static TimelineViewModelFactory_Factory create(
      Provider<SearchRepository> searchRepositoryProvider, Provider<PCLProvider> pclProvider,
      Provider<SearchEvents> searchEventsProvider,
      Provider<DownloadManagerDelegate> downloadManagerHelperProvider,
      Provider<TimelineDataSource> timelineDataSourceProvider) {
    return new TimelineViewModelFactory_Factory(searchRepositoryProvider, pclProvider, searchEventsProvider, downloadManagerHelperProvider, timelineDataSourceProvider);
  }

  /**
   * Argument order must match the constructor: repository, PCLProvider, events, download delegate,
   * then data source.
   */
  public static TimelineViewModelFactory newTimelineViewModelFactory(
      SearchRepository searchRepository, PCLProvider pclProvider, SearchEvents searchEvents,
      DownloadManagerDelegate downloadManagerHelper, TimelineDataSource timelineDataSource) {
    return new TimelineViewModelFactory(searchRepository, pclProvider, searchEvents, downloadManagerHelper, timelineDataSource);
  }
}
