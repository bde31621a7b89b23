/*
 * Builds ExplorerViewModelFactory objects from twenty-one injected providers. create() wraps the
 * providers in a factory, and each get() asks every provider for a value and hands the values to
 * newInstance, which calls the ExplorerViewModelFactory constructor. The providers sit in final
 * fields that are set once in the private constructor, so the sources stay fixed for the factory's
 * lifetime. Nothing is cached: every get() call yields a new ExplorerViewModelFactory, and whether
 * its dependencies are shared between calls depends only on what each provider returns.
 * newInstance can also be called on its own with ready values, which skips the providers.
 */
package com.meltarix.portal.android.onlinestorage.explorer;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.AllFilesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.explorer.type.SendTextIntentHelper;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceListPclHelper;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics.ActionBottomSheetAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExplorerViewModelFactory_Factory implements Factory<ExplorerViewModelFactory> {
  // Each Provider field below is read only in get(), once per call. None of them is null-checked,
  // so a null provider passed to create() fails only when get() runs, with a NullPointerException.
  private final Provider<ExplorerRepository> explorerRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ContainerEvents> containerEventsProvider;

  private final Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider;

  // Supplies the same FolderContentStateMachine type that FolderContentStateMachine_Factory
  // builds. Which source stands behind this provider is decided by the caller of create().
  private final Provider<FolderContentStateMachine> folderContentStateMachineProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<TransferHelper> transferHelperProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<AllFilesAnalyticsHelper> allFilesAnalyticsHelperProvider;

  // An Android Context that is handed through unchanged, and this class never inspects it.
  private final Provider<Context> contextProvider;

  private final Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

  // The field name and the type name differ (pclProviderHelper versus ResourceListPclHelper).
  // Either way, the value goes to the twelfth constructor argument.
  private final Provider<ResourceListPclHelper> pclProviderHelperProvider;

  private final Provider<SendTextIntentHelper> sendTextIntentHelperProvider;

  private final Provider<SpotlightManager> spotlightManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  // The only CoroutineContext among the inputs, passed as the seventeenth constructor argument.
  // Nothing here checks which dispatcher it actually is.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

  // Holds a CloudAnalyticsHelper even though the field name says tracker, and the value is passed
  // on as is.
  private final Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider;

  private final Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider;

  // Last of the twenty-one inputs, and also the last argument in every call that passes them
  // along.
  private final Provider<HostApi> hostApiProvider;

  // Private, so create() is the only way to obtain an instance. It only stores the providers and
  // calls none of them, so building the factory does no dependency work.
  private ExplorerViewModelFactory_Factory(Provider<ExplorerRepository> explorerRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ContainerEvents> containerEventsProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<FolderContentStateMachine> folderContentStateMachineProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<AllFilesAnalyticsHelper> allFilesAnalyticsHelperProvider,
      Provider<Context> contextProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceListPclHelper> pclProviderHelperProvider,
      Provider<SendTextIntentHelper> sendTextIntentHelperProvider,
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<QuotaUploadRestarter> quotaUploadRestarterProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider,
      Provider<HostApi> hostApiProvider) {
    this.explorerRepositoryProvider = explorerRepositoryProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.containerEventsProvider = containerEventsProvider;
    this.devicePerformanceIndicatorProvider = devicePerformanceIndicatorProvider;
    this.folderContentStateMachineProvider = folderContentStateMachineProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.transferHelperProvider = transferHelperProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.allFilesAnalyticsHelperProvider = allFilesAnalyticsHelperProvider;
    this.contextProvider = contextProvider;
    this.resourceOpenerDeciderProvider = resourceOpenerDeciderProvider;
    this.pclProviderHelperProvider = pclProviderHelperProvider;
    this.sendTextIntentHelperProvider = sendTextIntentHelperProvider;
    this.spotlightManagerProvider = spotlightManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.quotaUploadRestarterProvider = quotaUploadRestarterProvider;
    this.cloudTrackerHelperProvider = cloudTrackerHelperProvider;
    this.actionBottomSheetAnalyticsHelperProvider = actionBottomSheetAnalyticsHelperProvider;
    this.hostApiProvider = hostApiProvider;
  }

  @Override
  public ExplorerViewModelFactory get() {
    // Calls every provider in constructor-parameter order before anything is built. If any
    // provider throws, no ExplorerViewModelFactory is created and the values already fetched are
    // dropped. The arguments are positional, but each of the 21 has its own type, so a swapped
    // pair would not compile.
    return newInstance(explorerRepositoryProvider.get(), onlineStorageAccountManagerProvider.get(), containerEventsProvider.get(), devicePerformanceIndicatorProvider.get(), folderContentStateMachineProvider.get(), resourceRepositoryProvider.get(), transferHelperProvider.get(), androidPermissionsProvider.get(), allFilesAnalyticsHelperProvider.get(), contextProvider.get(), resourceOpenerDeciderProvider.get(), pclProviderHelperProvider.get(), sendTextIntentHelperProvider.get(), spotlightManagerProvider.get(), autoUploadManagerProvider.get(), developerPreferencesProvider.get(), ioDispatcherProvider.get(), quotaUploadRestarterProvider.get(), cloudTrackerHelperProvider.get(), actionBottomSheetAnalyticsHelperProvider.get(), hostApiProvider.get());
  }

  public static ExplorerViewModelFactory_Factory create(
      Provider<ExplorerRepository> explorerRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ContainerEvents> containerEventsProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<FolderContentStateMachine> folderContentStateMachineProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransferHelper> transferHelperProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<AllFilesAnalyticsHelper> allFilesAnalyticsHelperProvider,
      Provider<Context> contextProvider,
      Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider,
      Provider<ResourceListPclHelper> pclProviderHelperProvider,
      Provider<SendTextIntentHelper> sendTextIntentHelperProvider,
      Provider<SpotlightManager> spotlightManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<QuotaUploadRestarter> quotaUploadRestarterProvider,
      Provider<CloudAnalyticsHelper> cloudTrackerHelperProvider,
      Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider,
      Provider<HostApi> hostApiProvider) {
    // Forwards the 21 providers to the private constructor in the same order, without validating
    // or resolving any of them.
    return new ExplorerViewModelFactory_Factory(explorerRepositoryProvider, onlineStorageAccountManagerProvider, containerEventsProvider, devicePerformanceIndicatorProvider, folderContentStateMachineProvider, resourceRepositoryProvider, transferHelperProvider, androidPermissionsProvider, allFilesAnalyticsHelperProvider, contextProvider, resourceOpenerDeciderProvider, pclProviderHelperProvider, sendTextIntentHelperProvider, spotlightManagerProvider, autoUploadManagerProvider, developerPreferencesProvider, ioDispatcherProvider, quotaUploadRestarterProvider, cloudTrackerHelperProvider, actionBottomSheetAnalyticsHelperProvider, hostApiProvider);
  }

  // Builds the target straight from resolved values, so a caller that already holds the
  // dependencies can skip the Provider layer. get() routes through here too, which keeps the
  // constructor call in one place.
  public static ExplorerViewModelFactory newInstance(ExplorerRepository explorerRepository,
      OnlineStorageAccountManager onlineStorageAccountManager,
      ContainerEvents containerEvents, DevicePerformanceIndicator devicePerformanceIndicator,
      FolderContentStateMachine folderContentStateMachine, ResourceRepository resourceRepository,
      TransferHelper transferHelper, AndroidPermissions androidPermissions,
      AllFilesAnalyticsHelper allFilesAnalyticsHelper, Context context,
      ResourceOpenerDecider resourceOpenerDecider, ResourceListPclHelper pclProviderHelper,
      SendTextIntentHelper sendTextIntentHelper, SpotlightManager spotlightManager,
      AutoUploadManager autoUploadManager, DeveloperPreferences developerPreferences,
      CoroutineContext ioDispatcher, QuotaUploadRestarter quotaUploadRestarter,
      CloudAnalyticsHelper cloudTrackerHelper,
      ActionBottomSheetAnalyticsHelper actionBottomSheetAnalyticsHelper, HostApi hostApi) {
    // The argument order matches the ExplorerViewModelFactory constructor's parameter order.
    // Because no two parameters share a type, any mismatch appears at compile time rather than as
    // a wrong value at run time.
    return new ExplorerViewModelFactory(explorerRepository, onlineStorageAccountManager, containerEvents, devicePerformanceIndicator, folderContentStateMachine, resourceRepository, transferHelper, androidPermissions, allFilesAnalyticsHelper, context, resourceOpenerDecider, pclProviderHelper, sendTextIntentHelper, spotlightManager, autoUploadManager, developerPreferences, ioDispatcher, quotaUploadRestarter, cloudTrackerHelper, actionBottomSheetAnalyticsHelper, hostApi);
  }
}
