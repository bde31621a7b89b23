/*
 * Dagger factory for TimelineViewModelFactoryWrapper, which needs sixteen dependencies. They cover
 * uploads, resource and user-info repositories, transfers, the timeline search event bus,
 * persisted and in-memory timeline data sources, the account, spotlight, photo backup, analytics,
 * developer preferences and the host API. create stores sixteen providers, one per constructor
 * parameter, and get() resolves them all and hands the values to newInstance, which calls the
 * constructor. Nothing is resolved at create time, so the cost of building the dependencies, and
 * any failure in doing so, comes only with get().
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePersistedDataSource;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimelineViewModelFactoryWrapper_Factory implements Factory<TimelineViewModelFactoryWrapper> {
  /**
   * Each of the sixteen fields below is final and set once in the constructor; the class holds no
   * other state, so one instance can serve any number of get() calls.
   */
  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  /**
   * Holds a provider of CloudPclProvider; calling get() on it returns the CloudPclProvider value
   * that newInstance receives under the parameter name pclProvider.
   */
  private final Provider<CloudPclProvider> pclProvider;

  private final Provider<ContainerEvents> containerEventsProvider;

  private final Provider<TransferHelper> transferHelperProvider;

  /**
   * The filter view model factory also requests the TimelineSearchEventBus type; whether both
   * receive one bus instance depends on how the bus is bound.
   */
  private final Provider<TimelineSearchEventBus> timelineSearchEventBusProvider;

  /**
   * Persisted and in-memory timeline data sources are injected side by side; this factory chooses
   * neither and passes both to the wrapper's constructor.
   */
  private final Provider<TimelinePersistedDataSource> timelinePersistedDataSourceProvider;

  private final Provider<TimelineMemoryDataSource> timelineMemoryDataSourceProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<UserInfoRepository> userInfoRepositoryProvider;

  private final Provider<SpotlightManager> spotlightManagerProvider;

  private final Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<HostApi> hostApiProvider;

  /**
   * Private, so outside code gets instances only through create; the constructor just copies the
   * providers and calls none of them.
   */
  private TimelineViewModelFactoryWrapper_Factory(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<CloudPclProvider> pclProvider,
      Provider<ContainerEvents> containerEventsProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<TimelineSearchEventBus> timelineSearchEventBusProvider,
      Provider<TimelinePersistedDataSource> timelinePersistedDataSourceProvider,
      Provider<TimelineMemoryDataSource> timelineMemoryDataSourceProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.pclProvider = pclProvider;
    this.containerEventsProvider = containerEventsProvider;
    this.transferHelperProvider = transferHelperProvider;
    this.timelineSearchEventBusProvider = timelineSearchEventBusProvider;
    this.timelinePersistedDataSourceProvider = timelinePersistedDataSourceProvider;
    this.timelineMemoryDataSourceProvider = timelineMemoryDataSourceProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    this.spotlightManagerProvider = spotlightManagerProvider;
    this.resourceOpenerDeciderProvider = resourceOpenerDeciderProvider;
    this.photoBackupRepositoryProvider = photoBackupRepositoryProvider;
    this.cloudTrackerHelperProvider = cloudTrackerHelperProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public TimelineViewModelFactoryWrapper get() {
    // Resolves the sixteen providers left to right in the listed order, each once per call; a
    // throwing provider stops the call before later providers are asked and before any wrapper
    // exists. Every call builds a new wrapper through newInstance, while whether its dependencies
    // are fresh or shared depends on each binding's scope.
    return newInstance(autoUploadManagerProvider.get(), resourceRepositoryProvider.get(), pclProvider.get(), containerEventsProvider.get(), transferHelperProvider.get(), timelineSearchEventBusProvider.get(), timelinePersistedDataSourceProvider.get(), timelineMemoryDataSourceProvider.get(), onlineStorageAccountManagerProvider.get(), userInfoRepositoryProvider.get(), spotlightManagerProvider.get(), resourceOpenerDeciderProvider.get(), photoBackupRepositoryProvider.get(), cloudTrackerHelperProvider.get(), developerPreferencesProvider.get(), hostApiProvider.get());
  }

  public static TimelineViewModelFactoryWrapper_Factory create(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<CloudPclProvider> pclProvider,
      Provider<ContainerEvents> containerEventsProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<TimelineSearchEventBus> timelineSearchEventBusProvider,
      Provider<TimelinePersistedDataSource> timelinePersistedDataSourceProvider,
      Provider<TimelineMemoryDataSource> timelineMemoryDataSourceProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<UserInfoRepository> userInfoRepositoryProvider,
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    // Argument order here must match the private constructor's parameter order; both follow the
    // same sixteen-slot sequence, with the auto-upload manager first and the host API last.
    return new TimelineViewModelFactoryWrapper_Factory(autoUploadManagerProvider, resourceRepositoryProvider, pclProvider, containerEventsProvider, transferHelperProvider, timelineSearchEventBusProvider, timelinePersistedDataSourceProvider, timelineMemoryDataSourceProvider, onlineStorageAccountManagerProvider, userInfoRepositoryProvider, spotlightManagerProvider, resourceOpenerDeciderProvider, photoBackupRepositoryProvider, cloudTrackerHelperProvider, developerPreferencesProvider, hostApiProvider);
  }

  /**
   * Usable without Dagger, for example in tests, by passing the sixteen values in order; no
   * argument is checked here, so a null goes straight to the wrapper's constructor.
   */
  public static TimelineViewModelFactoryWrapper newInstance(AutoUploadManager autoUploadManager,
      ResourceRepository resourceRepository, CloudPclProvider pclProvider,
      ContainerEvents containerEvents, TransferHelper transferHelper,
      TimelineSearchEventBus timelineSearchEventBus,
      TimelinePersistedDataSource timelinePersistedDataSource,
      TimelineMemoryDataSource timelineMemoryDataSource,
      OnlineStorageAccountManager onlineStorageAccountManager,
      UserInfoRepository userInfoRepository, SpotlightManager spotlightManager,
      ResourceOpenerDecider resourceOpenerDecider, PhotoBackupRepository photoBackupRepository,
      CloudAnalyticsHelper cloudTrackerHelper, DeveloperPreferences developerPreferences,
      HostApi hostApi) {
    // When the wrapper's constructor gains, loses or reorders a parameter, this call must change
    // together with the parameter list above, get(), create, the private constructor and the
    // fields.
    return new TimelineViewModelFactoryWrapper(autoUploadManager, resourceRepository, pclProvider, containerEvents, transferHelper, timelineSearchEventBus, timelinePersistedDataSource, timelineMemoryDataSource, onlineStorageAccountManager, userInfoRepository, spotlightManager, resourceOpenerDecider, photoBackupRepository, cloudTrackerHelper, developerPreferences, hostApi);
  }
}
