/*
 * Builds TimelineScreenViewModelFactory objects for dependency injection. create captures eleven
 * providers once. Each get call then pulls one value from every provider and hands them, in
 * constructor order, to newInstance, which runs the constructor. Nothing is cached between calls,
 * so whether two results share dependencies depends on the providers passed in. newInstance can
 * also be called directly when every argument is already at hand.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePersistedDataSource;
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
 * Records that one of the injected parameters carries the Dispatcher qualifier, so the container
 * must match that binding by qualifier as well as by type.
 */
@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@DaggerGenerated
public final class TimelineScreenViewModelFactory_Factory implements Factory<TimelineScreenViewModelFactory> {
  /**
   * Each field holds a source that is asked for a value on every get call; the factory keeps the
   * providers, never the values they return.
   */
  private final Provider<ContainerEvents> containerEventsProvider;

  private final Provider<TimelinePersistedDataSource> timelineDataSourceProvider;

  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<TransferHelper> transferHelperProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<TimelineAnalyticsHelper> analyticsHelperProvider;

  private final Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider;

  private final Provider<CloudPclProvider> cloudPclProvider;

  /**
   * Supplies the coroutine context that newInstance passes to the constructor as its IO
   * dispatcher.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  /**
   * Private, so instances come only from create. The providers are stored as given with no null
   * checks, so a null provider fails only later, when get dereferences it.
   */
  private TimelineScreenViewModelFactory_Factory(
      Provider<ContainerEvents> containerEventsProvider,
      Provider<TimelinePersistedDataSource> timelineDataSourceProvider,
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
   * Resolves the eleven providers left to right, following Java's argument evaluation order, then
   * delegates to newInstance. A provider that throws aborts the call before any factory object is
   * built. Two calls to get yield two distinct factories, though these may share dependencies if
   * some providers are scoped.
   */
  @Override
  public TimelineScreenViewModelFactory get() {
    return newInstance(containerEventsProvider.get(), timelineDataSourceProvider.get(), photoBackupRepositoryProvider.get(), resourceRepositoryProvider.get(), transferHelperProvider.get(), onlineStorageAccountManagerProvider.get(), userInfoRepositoryProvider.get(), analyticsHelperProvider.get(), cloudTrackerHelperProvider.get(), cloudPclProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them, so setting up this factory creates no
   * dependencies; creation starts only at get.
   */
  public static TimelineScreenViewModelFactory_Factory create(
      Provider<ContainerEvents> containerEventsProvider,
      Provider<TimelinePersistedDataSource> timelineDataSourceProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<CloudPclProvider> cloudPclProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    return new TimelineScreenViewModelFactory_Factory(containerEventsProvider, timelineDataSourceProvider, photoBackupRepositoryProvider, resourceRepositoryProvider, transferHelperProvider, onlineStorageAccountManagerProvider, userInfoRepositoryProvider, analyticsHelperProvider, cloudTrackerHelperProvider, cloudPclProvider, ioDispatcherProvider);
  }

  /**
   * Keeps the single constructor call shared by get and by callers that already hold resolved
   * values. The argument order mirrors the constructor's parameter order, so any change to that
   * constructor's parameters must be repeated here and in get.
   */
  public static TimelineScreenViewModelFactory newInstance(ContainerEvents containerEvents,
      TimelinePersistedDataSource timelineDataSource, PhotoBackupRepository photoBackupRepository,
      ResourceRepository resourceRepository, TransferHelper transferHelper,
      OnlineStorageAccountManager onlineStorageAccountManager,
      UserInfoRepository userInfoRepository, TimelineAnalyticsHelper analyticsHelper,
      CloudAnalyticsHelper cloudTrackerHelper, CloudPclProvider cloudPclProvider,
      CoroutineContext ioDispatcher) {
    return new TimelineScreenViewModelFactory(containerEvents, timelineDataSource, photoBackupRepository, resourceRepository, transferHelper, onlineStorageAccountManager, userInfoRepository, analyticsHelper, cloudTrackerHelper, cloudPclProvider, ioDispatcher);
  }
}
