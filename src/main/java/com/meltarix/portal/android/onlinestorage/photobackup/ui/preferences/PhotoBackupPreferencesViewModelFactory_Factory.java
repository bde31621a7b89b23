/*
 * Supplies PhotoBackupPreferencesViewModelFactory instances from seven dependencies:
 * AutoUploadManager, AutoUploadEnabler, the preferences analytics helper, AndroidPermissions,
 * HostApi, OnlineStorageAccountManager and DeveloperPreferences. create stores one provider per
 * dependency, and get resolves all of them on each call and forwards them to newInstance.
 * newInstance is the single place that calls the constructor. Providers are held unresolved, so no
 * dependency is obtained until get runs.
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

public final class PhotoBackupPreferencesViewModelFactory_Factory implements Factory<PhotoBackupPreferencesViewModelFactory> {
  /**
   * Each field keeps a provider rather than a value, so whether successive get calls share
   * dependency instances depends on how each provider was bound.
   */
  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<AutoUploadEnabler> autoUploadEnablerProvider;

  private final Provider<PhotoBackupPreferencesAnalyticsHelper> analyticsHelperProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  /**
   * Private so that instances come only from create, which takes the providers in the same order
   * as this constructor and as newInstance.
   */
  private PhotoBackupPreferencesViewModelFactory_Factory(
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
  public PhotoBackupPreferencesViewModelFactory get() {
    // Arguments are evaluated left to right, so the seven providers are queried in declaration
    // order. If one throws, the later ones are never asked and no factory is built.
    return newInstance(autoUploadManagerProvider.get(), autoUploadEnablerProvider.get(), analyticsHelperProvider.get(), androidPermissionsProvider.get(), hostApiProvider.get(), accountManagerProvider.get(), developerPreferencesProvider.get());
  }

  public static PhotoBackupPreferencesViewModelFactory_Factory create(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<PhotoBackupPreferencesAnalyticsHelper> analyticsHelperProvider,
      Provider<AndroidPermissions> androidPermissionsProvider, Provider<HostApi> hostApiProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    return new PhotoBackupPreferencesViewModelFactory_Factory(autoUploadManagerProvider, autoUploadEnablerProvider, analyticsHelperProvider, androidPermissionsProvider, hostApiProvider, accountManagerProvider, developerPreferencesProvider);
  }

  public static PhotoBackupPreferencesViewModelFactory newInstance(
      AutoUploadManager autoUploadManager, AutoUploadEnabler autoUploadEnabler,
      PhotoBackupPreferencesAnalyticsHelper analyticsHelper,
      AndroidPermissions androidPermissions, HostApi hostApi,
      OnlineStorageAccountManager accountManager, DeveloperPreferences developerPreferences) {
    // All seven parameter types differ, so passing dependencies in the wrong order fails to
    // compile instead of silently mixing them up.
    return new PhotoBackupPreferencesViewModelFactory(autoUploadManager, autoUploadEnabler, analyticsHelper, androidPermissions, hostApi, accountManager, developerPreferences);
  }
}
