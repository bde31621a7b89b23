/*
 * A Dagger MembersInjector that fills the package-visible dependency fields of an existing
 * AutoUploadManager. The constructor and create take one Provider per field. Each injectMembers
 * call resolves every Provider once and passes the value to a matching static inject method, which
 * assigns the field. The static methods can also be called on their own to set a single field
 * without touching the others.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * It keeps Providers rather than instances, so nothing is resolved until injectMembers runs, and
 * one injector can fill any number of AutoUploadManager objects.
 */
public final class AutoUploadManager_MembersInjector implements MembersInjector<AutoUploadManager> {
  /**
   * Each Provider field holds the source of one injected member, not the value itself.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TrackerPrefs> trackerPrefsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider;

  /**
   * Each Provider is stored as given with no null check. A null Provider therefore fails only when
   * injectMembers calls get() on it.
   */
  public AutoUploadManager_MembersInjector(Provider<Context> contextProvider,
      Provider<TrackerPrefs> trackerPrefsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider, Provider<HostApi> hostApiProvider,
      Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider) {
    this.contextProvider = contextProvider;
    this.trackerPrefsProvider = trackerPrefsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.autoBackupAdvertisingPreferencesProvider = autoBackupAdvertisingPreferencesProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.hostApiProvider = hostApiProvider;
    this.mediaObservingServiceControllerProvider = mediaObservingServiceControllerProvider;
  }

  /**
   * A static entry point that returns the injector typed as MembersInjector<AutoUploadManager>,
   * forwarding all eight Providers in constructor order.
   */
  public static MembersInjector<AutoUploadManager> create(Provider<Context> contextProvider,
      Provider<TrackerPrefs> trackerPrefsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider, Provider<HostApi> hostApiProvider,
      Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider) {
    return new AutoUploadManager_MembersInjector(contextProvider, trackerPrefsProvider, onlineStorageAccountManagerProvider, syncDatabaseHelperProvider, autoBackupAdvertisingPreferencesProvider, rxCommandExecutorProvider, hostApiProvider, mediaObservingServiceControllerProvider);
  }

  @Override
  public void injectMembers(AutoUploadManager instance) {
    // Fields are assigned in this fixed order, with one get() per Provider per call. If a Provider
    // throws, the fields set before it keep their new values. The fields after it keep their
    // previous values, which on a fresh instance means null.
    injectContext(instance, contextProvider.get());
    injectTrackerPrefs(instance, trackerPrefsProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectSyncDatabaseHelper(instance, syncDatabaseHelperProvider.get());
    injectAutoBackupAdvertisingPreferences(instance, autoBackupAdvertisingPreferencesProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectMediaObservingServiceController(instance, mediaObservingServiceControllerProvider.get());
  }

  /**
   * These are plain field writes with no checks. A null argument is stored as is, and calling one
   * of them after injectMembers overwrites the value injected there.
   */
  public static void injectContext(AutoUploadManager instance, Context context) {
    instance.context = context;
  }

  public static void injectTrackerPrefs(AutoUploadManager instance, TrackerPrefs trackerPrefs) {
    instance.trackerPrefs = trackerPrefs;
  }

  public static void injectOnlineStorageAccountManager(AutoUploadManager instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectSyncDatabaseHelper(AutoUploadManager instance,
      SyncDatabaseHelper syncDatabaseHelper) {
    instance.syncDatabaseHelper = syncDatabaseHelper;
  }

  public static void injectAutoBackupAdvertisingPreferences(AutoUploadManager instance,
      AutoBackupAdvertisingPreferences autoBackupAdvertisingPreferences) {
    instance.autoBackupAdvertisingPreferences = autoBackupAdvertisingPreferences;
  }

  public static void injectRxCommandExecutor(AutoUploadManager instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  /**
   * The host API is set only after the six earlier Providers have returned normally.
   */
  public static void injectHostApi(AutoUploadManager instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  /**
   * The service controller is written last, so it is the first field left unset if any earlier
   * Provider fails.
   */
  public static void injectMediaObservingServiceController(AutoUploadManager instance,
      MediaObservingServiceController mediaObservingServiceController) {
    instance.mediaObservingServiceController = mediaObservingServiceController;
  }
}
