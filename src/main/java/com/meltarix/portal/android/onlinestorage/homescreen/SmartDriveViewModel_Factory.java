/*
 * Builds SmartDriveViewModel instances from fourteen dependency providers, one per constructor
 * argument. A caller first obtains a factory through create, holding the providers, and then calls
 * get whenever a view model is needed. Each get call reads every provider once and forwards the
 * results, in a fixed order, to newInstance, which runs the view model constructor. Because get
 * reads the providers on every call, each call yields a separate view model, and whether its
 * dependencies are shared with earlier ones depends on how each provider was set up.
 */
package com.meltarix.portal.android.onlinestorage.homescreen;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Navigation;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveTabNavController;
import com.meltarix.portal.android.onlinestorage.homescreen.data.MissingBackupFolderDialogStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The factory keeps no state apart from the providers captured at construction, so one factory can
 * serve any number of get calls.
 */
public final class SmartDriveViewModel_Factory implements Factory<SmartDriveViewModel> {
  /**
   * Supplies the Context passed as the view model's first constructor argument, named appContext
   * in newInstance.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  /**
   * Supplies the event bus that newInstance passes through unchanged as the sixth view model
   * argument.
   */
  private final Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider;

  private final Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

  private final Provider<MissingBackupFolderDialogStore> missingBackupFolderDialogStoreProvider;

  private final Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;

  private final Provider<PortalPermissionRepository> portalPermissionRepositoryProvider;

  private final Provider<SmartDriveAnalyticsHelper> smartDriveAnalyticsHelperProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<SmartDriveTabNavController> navControllerProvider;

  private final Provider<AlbumRepository> albumRepositoryProvider;

  /**
   * Stays private so that create is the only way to build a factory; it stores each provider
   * without reading it or checking it for null, so a null provider fails only once get is called.
   */
  private SmartDriveViewModel_Factory(Provider<Context> appContextProvider,
      Provider<HostApi> hostApiProvider, Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<Navigation> navigationProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider,
      Provider<QuotaUploadRestarter> quotaUploadRestarterProvider,
      Provider<MissingBackupFolderDialogStore> missingBackupFolderDialogStoreProvider,
      Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider,
      Provider<PortalPermissionRepository> portalPermissionRepositoryProvider,
      Provider<SmartDriveAnalyticsHelper> smartDriveAnalyticsHelperProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<SmartDriveTabNavController> navControllerProvider,
      Provider<AlbumRepository> albumRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.hostApiProvider = hostApiProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.navigationProvider = navigationProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.singleEventStoragePermissionRevokedEventBusProvider = singleEventStoragePermissionRevokedEventBusProvider;
    this.quotaUploadRestarterProvider = quotaUploadRestarterProvider;
    this.missingBackupFolderDialogStoreProvider = missingBackupFolderDialogStoreProvider;
    this.photoRemindersRepositoryProvider = photoRemindersRepositoryProvider;
    this.portalPermissionRepositoryProvider = portalPermissionRepositoryProvider;
    this.smartDriveAnalyticsHelperProvider = smartDriveAnalyticsHelperProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.navControllerProvider = navControllerProvider;
    this.albumRepositoryProvider = albumRepositoryProvider;
  }

  /**
   * Builds a fresh view model on every call; nothing is cached between calls.
   */
  @Override
  public SmartDriveViewModel get() {
    // Java evaluates these arguments from left to right, so the providers are read in field order,
    // from appContextProvider to albumRepositoryProvider. If one throws, the providers after it
    // are never read and no view model is built. The position of each value must match the
    // parameter order of newInstance, which in turn matches the view model constructor.
    return newInstance(appContextProvider.get(), hostApiProvider.get(), accountManagerProvider.get(), navigationProvider.get(), androidPermissionsProvider.get(), singleEventStoragePermissionRevokedEventBusProvider.get(), quotaUploadRestarterProvider.get(), missingBackupFolderDialogStoreProvider.get(), photoRemindersRepositoryProvider.get(), portalPermissionRepositoryProvider.get(), smartDriveAnalyticsHelperProvider.get(), developerPreferencesProvider.get(), navControllerProvider.get(), albumRepositoryProvider.get());
  }

  /**
   * Hands back a new factory that wraps the given providers in the same order that get later
   * relies on; no provider is read at this point.
   */
  public static SmartDriveViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<HostApi> hostApiProvider, Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<Navigation> navigationProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider,
      Provider<QuotaUploadRestarter> quotaUploadRestarterProvider,
      Provider<MissingBackupFolderDialogStore> missingBackupFolderDialogStoreProvider,
      Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider,
      Provider<PortalPermissionRepository> portalPermissionRepositoryProvider,
      Provider<SmartDriveAnalyticsHelper> smartDriveAnalyticsHelperProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<SmartDriveTabNavController> navControllerProvider,
      Provider<AlbumRepository> albumRepositoryProvider) {
    // Forwards the fourteen providers positionally, so their order here must match the private
    // constructor's parameter list.
    return new SmartDriveViewModel_Factory(appContextProvider, hostApiProvider, accountManagerProvider, navigationProvider, androidPermissionsProvider, singleEventStoragePermissionRevokedEventBusProvider, quotaUploadRestarterProvider, missingBackupFolderDialogStoreProvider, photoRemindersRepositoryProvider, portalPermissionRepositoryProvider, smartDriveAnalyticsHelperProvider, developerPreferencesProvider, navControllerProvider, albumRepositoryProvider);
  }

  /**
   * Constructs a view model directly from resolved values, without any provider, so a caller that
   * already holds every dependency can bypass the factory instance. The parameters keep the same
   * order as the view model constructor, and nothing here checks them for null.
   */
  public static SmartDriveViewModel newInstance(Context appContext, HostApi hostApi,
      OnlineStorageAccountManager accountManager, Navigation navigation,
      AndroidPermissions androidPermissions,
      SingleEventStoragePermissionRevokedEventBus singleEventStoragePermissionRevokedEventBus,
      QuotaUploadRestarter quotaUploadRestarter,
      MissingBackupFolderDialogStore missingBackupFolderDialogStore,
      PhotoRemindersRepository photoRemindersRepository,
      PortalPermissionRepository portalPermissionRepository,
      SmartDriveAnalyticsHelper smartDriveAnalyticsHelper,
      DeveloperPreferences developerPreferences, SmartDriveTabNavController navController,
      AlbumRepository albumRepository) {
    // Passes every argument through unchanged and in the order received; the view model takes its
    // dependencies only through this constructor call.
    return new SmartDriveViewModel(appContext, hostApi, accountManager, navigation, androidPermissions, singleEventStoragePermissionRevokedEventBus, quotaUploadRestarter, missingBackupFolderDialogStore, photoRemindersRepository, portalPermissionRepository, smartDriveAnalyticsHelper, developerPreferences, navController, albumRepository);
  }
}
