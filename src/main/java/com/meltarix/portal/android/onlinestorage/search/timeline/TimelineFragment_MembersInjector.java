/*
 * Fills the injectable fields of an already constructed TimelineFragment, as Dagger does for
 * Android fragments that the framework creates. create captures seventeen providers; injectMembers
 * then resolves each one and assigns the result to the matching fragment field through the static
 * inject methods. Those static methods write the fields directly, so each target field must be
 * visible from this package. Because injection happens after construction, the fragment's fields
 * hold nothing injected until injectMembers has run on it.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics.ActionBottomSheetAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  /**
   * One provider per injected field, kept for the injector's lifetime; each injectMembers call
   * queries every one of them again, so whether fragments share an instance is decided by how the
   * provider was built.
   */
  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<TimelineAnalyticsHelper> analyticsHelperProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider;

  private final Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider;

  private final Provider<PclDisplayer> pclDisplayerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ResourceOpener> resourceOpenerProvider;

  private final Provider<TimelineViewModelFactoryWrapper> timelineViewModelFactoryWrapperProvider;

  private final Provider<BackupDialogViewModelFactory> backupDialogViewModelFactoryProvider;

  private final Provider<PhotoIntentLauncher> photoIntentLauncherProvider;

  private final Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

  private final Provider<CloudUpsellManager> cloudUpsellManagerProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider;

  /**
   * Private so that create is the way in; its parameter order matches create and determines
   * nothing at runtime beyond field assignment, since each provider is stored under its own field.
   */
  private TimelineFragment_MembersInjector(
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<HostApi> hostApiProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
      Provider<PclDisplayer> pclDisplayerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<TimelineViewModelFactoryWrapper> timelineViewModelFactoryWrapperProvider,
      Provider<BackupDialogViewModelFactory> backupDialogViewModelFactoryProvider,
      Provider<PhotoIntentLauncher> photoIntentLauncherProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider) {
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.hostApiProvider = hostApiProvider;
    this.devicePerformanceIndicatorProvider = devicePerformanceIndicatorProvider;
    this.onlineStoragePclActionExecutorProvider = onlineStoragePclActionExecutorProvider;
    this.pclDisplayerProvider = pclDisplayerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.resourceOpenerProvider = resourceOpenerProvider;
    this.timelineViewModelFactoryWrapperProvider = timelineViewModelFactoryWrapperProvider;
    this.backupDialogViewModelFactoryProvider = backupDialogViewModelFactoryProvider;
    this.photoIntentLauncherProvider = photoIntentLauncherProvider;
    this.photoBackupRepositoryProvider = photoBackupRepositoryProvider;
    this.cloudUpsellManagerProvider = cloudUpsellManagerProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.actionBottomSheetAnalyticsHelperProvider = actionBottomSheetAnalyticsHelperProvider;
  }

  @Override
  public void injectMembers(TimelineFragment instance) {
    // Fields are set one by one in this fixed order, each provider queried just before its
    // assignment. If a provider throws part-way, earlier fields stay set and later ones keep their
    // prior values. A null instance fails with a NullPointerException at this first assignment,
    // after exceptionHelperProvider has already been queried.
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectAndroidPermissions(instance, androidPermissionsProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectDevicePerformanceIndicator(instance, devicePerformanceIndicatorProvider.get());
    injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutorProvider.get());
    injectPclDisplayer(instance, pclDisplayerProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectResourceOpener(instance, resourceOpenerProvider.get());
    // The fragment receives the wrapper rather than a view-model factory, and the backup-dialog
    // factory arrives on the next line as a separate dependency.
    injectTimelineViewModelFactoryWrapper(instance, timelineViewModelFactoryWrapperProvider.get());
    injectBackupDialogViewModelFactory(instance, backupDialogViewModelFactoryProvider.get());
    injectPhotoIntentLauncher(instance, photoIntentLauncherProvider.get());
    injectPhotoBackupRepository(instance, photoBackupRepositoryProvider.get());
    injectCloudUpsellManager(instance, cloudUpsellManagerProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
    injectDeveloperPreferences(instance, developerPreferencesProvider.get());
    // Last assignment; after this returns, every listed field holds a provider result. Calling
    // injectMembers again on the same fragment overwrites all seventeen fields with newly resolved
    // values.
    injectActionBottomSheetAnalyticsHelper(instance, actionBottomSheetAnalyticsHelperProvider.get());
  }

  /**
   * Returns the injector typed as MembersInjector so callers depend only on the interface, not on
   * this concrete class.
   */
  public static MembersInjector<TimelineFragment> create(
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<TimelineAnalyticsHelper> analyticsHelperProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<HostApi> hostApiProvider,
      Provider<DevicePerformanceIndicator> devicePerformanceIndicatorProvider,
      Provider<OnlineStoragePclActionExecutor> onlineStoragePclActionExecutorProvider,
      Provider<PclDisplayer> pclDisplayerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ResourceOpener> resourceOpenerProvider,
      Provider<TimelineViewModelFactoryWrapper> timelineViewModelFactoryWrapperProvider,
      Provider<BackupDialogViewModelFactory> backupDialogViewModelFactoryProvider,
      Provider<PhotoIntentLauncher> photoIntentLauncherProvider,
      Provider<PhotoBackupRepository> photoBackupRepositoryProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<ActionBottomSheetAnalyticsHelper> actionBottomSheetAnalyticsHelperProvider) {
    return new TimelineFragment_MembersInjector(
        exceptionHelperProvider,
        analyticsHelperProvider,
        androidPermissionsProvider,
        hostApiProvider,
        devicePerformanceIndicatorProvider,
        onlineStoragePclActionExecutorProvider,
        pclDisplayerProvider,
        onlineStorageAccountManagerProvider,
        resourceOpenerProvider,
        timelineViewModelFactoryWrapperProvider,
        backupDialogViewModelFactoryProvider,
        photoIntentLauncherProvider,
        photoBackupRepositoryProvider,
        cloudUpsellManagerProvider,
        anaDispatcherProvider,
        developerPreferencesProvider,
        actionBottomSheetAnalyticsHelperProvider);
  }

  /**
   * Each static inject method below is a plain field write with no checks: null is stored as
   * given, and an earlier value is replaced. They can also be called on their own to set a single
   * field without touching the others.
   */
  public static void injectExceptionHelper(
      TimelineFragment instance, ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }

  /**
   * The fragment field is named analyticsHelper but holds a TimelineAnalyticsHelper, separate from
   * the ActionBottomSheetAnalyticsHelper set at the end.
   */
  public static void injectAnalyticsHelper(
      TimelineFragment instance, TimelineAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAndroidPermissions(
      TimelineFragment instance, AndroidPermissions androidPermissions) {
    instance.androidPermissions = androidPermissions;
  }

  /**
   * HostApi comes from the module integrator host package, outside the onlinestorage packages
   * where most other injected types live.
   */
  public static void injectHostApi(TimelineFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectDevicePerformanceIndicator(
      TimelineFragment instance, DevicePerformanceIndicator devicePerformanceIndicator) {
    instance.devicePerformanceIndicator = devicePerformanceIndicator;
  }

  /**
   * Paired with pclDisplayer below; the two are injected independently, so one may be set while
   * the other is not if a provider fails between them.
   */
  public static void injectOnlineStoragePclActionExecutor(
      TimelineFragment instance, OnlineStoragePclActionExecutor onlineStoragePclActionExecutor) {
    instance.onlineStoragePclActionExecutor = onlineStoragePclActionExecutor;
  }

  public static void injectPclDisplayer(TimelineFragment instance, PclDisplayer pclDisplayer) {
    instance.pclDisplayer = pclDisplayer;
  }

  /**
   * Same OnlineStorageAccountManager type that the backup dialog factories take, resolved here
   * through its own provider.
   */
  public static void injectOnlineStorageAccountManager(
      TimelineFragment instance, OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectResourceOpener(TimelineFragment instance, ResourceOpener resourceOpener) {
    instance.resourceOpener = resourceOpener;
  }

  /**
   * Direct write into the fragment; renaming or making the field private would break this method
   * at compile time.
   */
  public static void injectTimelineViewModelFactoryWrapper(
      TimelineFragment instance, TimelineViewModelFactoryWrapper timelineViewModelFactoryWrapper) {
    instance.timelineViewModelFactoryWrapper = timelineViewModelFactoryWrapper;
  }

  /**
   * Stores the factory itself, not a BackupDialogViewModel; the fragment builds view models from
   * it later.
   */
  public static void injectBackupDialogViewModelFactory(
      TimelineFragment instance, BackupDialogViewModelFactory backupDialogViewModelFactory) {
    instance.backupDialogViewModelFactory = backupDialogViewModelFactory;
  }

  public static void injectPhotoIntentLauncher(
      TimelineFragment instance, PhotoIntentLauncher photoIntentLauncher) {
    instance.photoIntentLauncher = photoIntentLauncher;
  }

  /**
   * PhotoBackupRepository is also one of the dependencies of BackupDialogViewModelFactory, yet the
   * fragment gets its own reference through this field.
   */
  public static void injectPhotoBackupRepository(
      TimelineFragment instance, PhotoBackupRepository photoBackupRepository) {
    instance.photoBackupRepository = photoBackupRepository;
  }

  public static void injectCloudUpsellManager(
      TimelineFragment instance, CloudUpsellManager cloudUpsellManager) {
    instance.cloudUpsellManager = cloudUpsellManager;
  }

  /**
   * AnaDispatcher comes from the mail package rather than onlinestorage, so this fragment depends
   * on that module as well.
   */
  public static void injectAnaDispatcher(TimelineFragment instance, AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }

  public static void injectDeveloperPreferences(
      TimelineFragment instance, DeveloperPreferences developerPreferences) {
    instance.developerPreferences = developerPreferences;
  }

  /**
   * Final field write in the injection sequence; it is the only setter whose parameters are split
   * across lines, with behaviour the same as the rest.
   */
  public static void injectActionBottomSheetAnalyticsHelper(
      TimelineFragment instance,
      ActionBottomSheetAnalyticsHelper actionBottomSheetAnalyticsHelper) {
    instance.actionBottomSheetAnalyticsHelper = actionBottomSheetAnalyticsHelper;
  }
}
