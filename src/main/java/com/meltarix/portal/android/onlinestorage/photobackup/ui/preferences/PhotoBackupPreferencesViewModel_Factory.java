/*
 * Creates PhotoBackupPreferencesViewModel instances from the same seven dependencies, in the same
 * order, that PhotoBackupPreferencesViewModelFactory_Factory passes to the view model factory.
 * These are AutoUploadManager, AutoUploadEnabler, the preferences analytics helper,
 * AndroidPermissions, HostApi, OnlineStorageAccountManager and DeveloperPreferences. create
 * captures a provider for each, and get resolves every provider on each call and hands the values
 * to newInstance. Only newInstance invokes the view model constructor.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoBackupPreferencesViewModel_Factory implements Factory<PhotoBackupPreferencesViewModel> {
  /**
   * Stored as providers so nothing is resolved when this factory is built. Each get asks them
   * again, and whether that yields new or shared objects depends on their bindings.
   */
  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<AutoUploadEnabler> autoUploadEnablerProvider;

  private final Provider<PhotoBackupPreferencesAnalyticsHelper> analyticsHelperProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  /**
   * Only create reaches this constructor. A null provider is stored as given and fails only when
   * get dereferences it.
   */
  private PhotoBackupPreferencesViewModel_Factory(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<PhotoBackupPreferencesAnalyticsHelper> analyticsHelperProvider,
      Provider<AndroidPermissions> androidPermissionsProvider, Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.autoUploadEnablerProvider = autoUploadEnablerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.hostApiProvider = hostApiProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
  }

  @Override
  public PhotoBackupPreferencesViewModel get() {
    // Providers are queried left to right in declaration order. A provider that throws stops the
    // call before the constructor runs, so no view model is created.
    return newInstance(autoUploadManagerProvider.get(), autoUploadEnablerProvider.get(), analyticsHelperProvider.get(), androidPermissionsProvider.get(), hostApiProvider.get(), accountManagerProvider.get(), developerPreferencesProvider.get());
  }

  public static PhotoBackupPreferencesViewModel_Factory create(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<PhotoBackupPreferencesAnalyticsHelper> analyticsHelperProvider,
      Provider<AndroidPermissions> androidPermissionsProvider, Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    return new PhotoBackupPreferencesViewModel_Factory(autoUploadManagerProvider, autoUploadEnablerProvider, analyticsHelperProvider, androidPermissionsProvider, hostApiProvider, accountManagerProvider, developerPreferencesProvider);
  }

  public static PhotoBackupPreferencesViewModel newInstance(AutoUploadManager autoUploadManager,
      AutoUploadEnabler autoUploadEnabler, PhotoBackupPreferencesAnalyticsHelper analyticsHelper,
      AndroidPermissions androidPermissions, HostApi hostApi,
      OnlineStorageAccountManager accountManager, DeveloperPreferences developerPreferences) {
    // Callers that already hold the seven dependencies can use this directly and skip the
    // providers. The distinct parameter types make a reordered call a compile error.
    return new PhotoBackupPreferencesViewModel(autoUploadManager, autoUploadEnabler, analyticsHelper, androidPermissions, hostApi, accountManager, developerPreferences);
  }
}
