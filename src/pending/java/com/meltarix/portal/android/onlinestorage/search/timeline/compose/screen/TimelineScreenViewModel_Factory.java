/*
 * Builds TimelineScreenViewModel instances from eleven dependencies, the same kinds the view-model
 * factory in this package takes. The one difference is that timeline data arrives through the
 * generic PagedDataSource of TimelineItem rather than the persisted source. create stores the
 * providers, get resolves them all, and newInstance passes them on to the view-model constructor.
 * A new view model is built on every get call, and this class caches nothing.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PagedDataSource;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * Unlike the sibling factory, no qualifier is recorded here, so the CoroutineContext dependency is
 * matched by its type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimelineScreenViewModel_Factory implements Factory<TimelineScreenViewModel> {
  private final Provider<ContainerEvents> containerEventsProvider;

  /**
   * Typed as the generic paged source, so the container needs a binding keyed exactly as
   * PagedDataSource of TimelineItem. A binding of a concrete source type alone would not satisfy
   * it.
   */
  private final Provider<PagedDataSource<TimelineItem>> timelineDataSourceProvider;

  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<TransferHelper> transferHelperProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<TimelineAnalyticsHelper> analyticsHelperProvider;

  private final Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider;

  private final Provider<CloudPclProvider> cloudPclProvider;

  /**
   * Supplies the coroutine context that newInstance hands to the view model as its IO dispatcher.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private, so instances come only from create. The providers are stored unchecked, and a null
   * one fails only when get first uses it.
   */
  private TimelineScreenViewModel_Factory(
      Provider<ContainerEvents> containerEventsProvider,
      Provider<PagedDataSource<TimelineItem>> timelineDataSourceProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<CloudPclProvider> cloudPclProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    this.containerEventsProvider = containerEventsProvider;
    this.timelineDataSourceProvider = timelineDataSourceProvider;
    this.photoBackupRepositoryProvider = photoBackupRepositoryProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.transferHelperProvider = transferHelperProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cloudTrackerHelperProvider = cloudTrackerHelperProvider;
    this.cloudPclProvider = cloudPclProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Resolves every provider left to right and builds a fresh view model. If any provider throws,
   * no view model is created. Repeated calls never return the same view model object, but may pass
   * it shared dependencies when providers are scoped.
   */
  @Override
  public TimelineScreenViewModel get() {
    return newInstance(containerEventsProvider.get(), timelineDataSourceProvider.get(), photoBackupRepositoryProvider.get(), resourceRepositoryProvider.get(), transferHelperProvider.get(), onlineStorageAccountManagerProvider.get(), userInfoRepositoryProvider.get(), analyticsHelperProvider.get(), cloudTrackerHelperProvider.get(), cloudPclProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Only wraps the providers; none is asked for a value until get runs, so building the injection
   * graph does no work on the dependencies.
   */
  public static TimelineScreenViewModel_Factory create(
      Provider<ContainerEvents> containerEventsProvider,
      Provider<PagedDataSource<TimelineItem>> timelineDataSourceProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<CloudPclProvider> cloudPclProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    return new TimelineScreenViewModel_Factory(containerEventsProvider, timelineDataSourceProvider, photoBackupRepositoryProvider, resourceRepositoryProvider, transferHelperProvider, onlineStorageAccountManagerProvider, userInfoRepositoryProvider, analyticsHelperProvider, cloudTrackerHelperProvider, cloudPclProvider, ioDispatcherProvider);
  }

  /**
   * Single place that calls the view-model constructor, used by get and usable directly with ready
   * values. The arguments follow the constructor's parameter order, so any change to that order or
   * to the parameter list must be mirrored here and in get.
   */
  public static TimelineScreenViewModel newInstance(ContainerEvents containerEvents,
      PagedDataSource<TimelineItem> timelineDataSource,
      PhotoBackupRepository photoBackupRepository, ResourceRepository resourceRepository,
      TransferHelper transferHelper, OnlineStorageAccountManager onlineStorageAccountManager,
      UserInfoRepository userInfoRepository, TimelineAnalyticsHelper analyticsHelper,
      CloudAnalyticsHelper cloudTrackerHelper, CloudPclProvider cloudPclProvider,
      CoroutineContext ioDispatcher) {
    return new TimelineScreenViewModel(containerEvents, timelineDataSource, photoBackupRepository, resourceRepository, transferHelper, onlineStorageAccountManager, userInfoRepository, analyticsHelper, cloudTrackerHelper, cloudPclProvider, ioDispatcher);
  }
}
