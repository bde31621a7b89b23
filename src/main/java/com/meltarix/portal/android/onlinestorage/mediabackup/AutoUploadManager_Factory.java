/*
 * Assembles AutoUploadManager objects from fourteen dependencies, each held behind its own
 * Provider. create stores the providers, and each get call resolves all fourteen and passes them
 * to newInstance, which calls the manager's constructor. Nothing is cached between calls, so every
 * get yields a separate manager built from whatever the providers return at that moment. The
 * parameter order is the same in the constructor, create, get and newInstance, and it has to stay
 * aligned with AutoUploadManager's constructor.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObservingServiceController;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AutoUploadManager_Factory implements Factory<AutoUploadManager> {
  /**
   * Providers are kept unresolved here; none of them is asked for a value until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  /**
   * AutoUploadModuleFeature_Factory also requests the AutoUploadStore type; whether both get one
   * shared store depends on how that provider is bound.
   */
  private final Provider<AutoUploadStore> autoUploadStoreProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private final Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * The CoroutineScope arrives like any other dependency; this factory neither creates nor cancels
   * it, so its lifetime belongs to whatever supplies the provider.
   */
  private final Provider<CoroutineScope> ioScopeProvider;

  /**
   * Provides the nested Enqueuer type of AutoUploadResumingWorker, not the worker itself.
   */
  private final Provider<AutoUploadResumingWorker.Enqueuer> autoUploadResumingWorkerEnqueuerProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider;

  /**
   * The constructor is private, so instances come only from create; each argument is copied into
   * the field of the same name with no null check.
   */
  private AutoUploadManager_Factory(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AutoUploadStore> autoUploadStoreProvider, Provider<CurrentTime> currentTimeProvider,
      Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<AutoUploadResumingWorker.Enqueuer> autoUploadResumingWorkerEnqueuerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.autoBackupAdvertisingPreferencesProvider = autoBackupAdvertisingPreferencesProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.autoUploadStoreProvider = autoUploadStoreProvider;
    this.currentTimeProvider = currentTimeProvider;
    this.mediaObservingServiceControllerProvider = mediaObservingServiceControllerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.autoUploadResumingWorkerEnqueuerProvider = autoUploadResumingWorkerEnqueuerProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    // get dereferences every one of these fields without a check, so all fourteen must be set by
    // the time the factory is used.
    this.singleEventStoragePermissionRevokedEventBusProvider = singleEventStoragePermissionRevokedEventBusProvider;
  }

  @Override
  public AutoUploadManager get() {
    // Java evaluates the arguments left to right, so the providers are queried in the listed
    // order, starting with the Context. If one of them throws, the later ones are not queried and
    // no manager is built. Every call repeats all fourteen lookups.
    return newInstance(contextProvider.get(), onlineStorageAccountManagerProvider.get(), syncDatabaseHelperProvider.get(), autoBackupAdvertisingPreferencesProvider.get(), rxCommandExecutorProvider.get(), transferQueueHelperProvider.get(), autoUploadStoreProvider.get(), currentTimeProvider.get(), mediaObservingServiceControllerProvider.get(), remoteConfigsRepositoryProvider.get(), ioScopeProvider.get(), autoUploadResumingWorkerEnqueuerProvider.get(), androidPermissionsProvider.get(), singleEventStoragePermissionRevokedEventBusProvider.get());
  }

  /**
   * Only forwards the providers to the constructor. Because all fourteen provider types differ,
   * passing them in the wrong order fails to compile rather than wiring the wrong dependency.
   */
  public static AutoUploadManager_Factory create(Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AutoUploadStore> autoUploadStoreProvider, Provider<CurrentTime> currentTimeProvider,
      Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<AutoUploadResumingWorker.Enqueuer> autoUploadResumingWorkerEnqueuerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider) {
    return new AutoUploadManager_Factory(contextProvider, onlineStorageAccountManagerProvider, syncDatabaseHelperProvider, autoBackupAdvertisingPreferencesProvider, rxCommandExecutorProvider, transferQueueHelperProvider, autoUploadStoreProvider, currentTimeProvider, mediaObservingServiceControllerProvider, remoteConfigsRepositoryProvider, ioScopeProvider, autoUploadResumingWorkerEnqueuerProvider, androidPermissionsProvider, singleEventStoragePermissionRevokedEventBusProvider);
  }

  /**
   * Builds the manager straight from objects that are already resolved, with no providers
   * involved; it adds no checks or defaults of its own.
   */
  public static AutoUploadManager newInstance(Context context,
      OnlineStorageAccountManager onlineStorageAccountManager,
      SyncDatabaseHelper syncDatabaseHelper,
      AutoBackupAdvertisingPreferences autoBackupAdvertisingPreferences,
      RxCommandExecutor rxCommandExecutor, TransferQueueHelper transferQueueHelper,
      AutoUploadStore autoUploadStore, CurrentTime currentTime,
      MediaObservingServiceController mediaObservingServiceController,
      RemoteConfigsRepository remoteConfigsRepository, CoroutineScope ioScope,
      AutoUploadResumingWorker.Enqueuer autoUploadResumingWorkerEnqueuer,
      AndroidPermissions androidPermissions,
      SingleEventStoragePermissionRevokedEventBus singleEventStoragePermissionRevokedEventBus) {
    return new AutoUploadManager(context, onlineStorageAccountManager, syncDatabaseHelper, autoBackupAdvertisingPreferences, rxCommandExecutor, transferQueueHelper, autoUploadStore, currentTime, mediaObservingServiceController, remoteConfigsRepository, ioScope, autoUploadResumingWorkerEnqueuer, androidPermissions, singleEventStoragePermissionRevokedEventBus);
  }
}
