/*
 * Builds AutoUploadEnabler objects for Dagger from ten providers of its collaborators, among them
 * a coroutine scope and a coroutine context. create stores the providers without calling them.
 * Each get call pulls one value from every provider, in constructor-argument order, and passes
 * them to newInstance, which calls the AutoUploadEnabler constructor. newInstance can also be
 * called directly when all ten values are already at hand, skipping the providers entirely.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public final class AutoUploadEnabler_Factory implements Factory<AutoUploadEnabler> {
  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<BackupFolderCache> backupFolderCacheProvider;

  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

  /**
   * Typed only as CoroutineScope, so which scope arrives depends on the binding that supplies it;
   * the constructor receives it under the name mainScope.
   */
  private final Provider<CoroutineScope> mainScopeProvider;

  /**
   * Supplies a CoroutineContext rather than a specific dispatcher type, so any context the binding
   * provides is accepted and handed to the constructor as ioDispatcher.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider;

  /**
   * Private: instances are made only through create, which passes the providers through unchanged.
   */
  private AutoUploadEnabler_Factory(Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<BackupFolderCache> backupFolderCacheProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider) {
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.backupFolderCacheProvider = backupFolderCacheProvider;
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.backupFolderHelperToolsProvider = backupFolderHelperToolsProvider;
    this.mainScopeProvider = mainScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.photoBackupAnalyticsHelperProvider = photoBackupAnalyticsHelperProvider;
  }

  @Override
  public AutoUploadEnabler get() {
    // Every get call invokes all ten providers, left to right as Java evaluates arguments; if one
    // throws, the providers after it are not asked and no AutoUploadEnabler is built. Nothing is
    // cached here, so each call yields a new object.
    return newInstance(androidPermissionsProvider.get(), onlineStorageAccountManagerProvider.get(), transferQueueHelperProvider.get(), autoUploadManagerProvider.get(), backupFolderCacheProvider.get(), syncDatabaseHelperProvider.get(), backupFolderHelperToolsProvider.get(), mainScopeProvider.get(), ioDispatcherProvider.get(), photoBackupAnalyticsHelperProvider.get());
  }

  /**
   * All ten parameters have distinct types, so passing them in the wrong order fails to compile
   * rather than wiring the wrong provider into a field.
   */
  public static AutoUploadEnabler_Factory create(
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<BackupFolderCache> backupFolderCacheProvider,
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<CoroutineScope> mainScopeProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider) {
    return new AutoUploadEnabler_Factory(androidPermissionsProvider, onlineStorageAccountManagerProvider, transferQueueHelperProvider, autoUploadManagerProvider, backupFolderCacheProvider, syncDatabaseHelperProvider, backupFolderHelperToolsProvider, mainScopeProvider, ioDispatcherProvider, photoBackupAnalyticsHelperProvider);
  }

  /**
   * Forwards the values to the constructor in the same order and adds no checks of its own, so
   * hand wiring or tests can build an enabler from ready values.
   */
  public static AutoUploadEnabler newInstance(AndroidPermissions androidPermissions,
      OnlineStorageAccountManager onlineStorageAccountManager,
      TransferQueueHelper transferQueueHelper, AutoUploadManager autoUploadManager,
      BackupFolderCache backupFolderCache, SyncDatabaseHelper syncDatabaseHelper,
      BackupFolderHelperTools backupFolderHelperTools, CoroutineScope mainScope,
      CoroutineContext ioDispatcher, PhotoBackupAnalyticsHelper photoBackupAnalyticsHelper) {
    return new AutoUploadEnabler(androidPermissions, onlineStorageAccountManager, transferQueueHelper, autoUploadManager, backupFolderCache, syncDatabaseHelper, backupFolderHelperTools, mainScope, ioDispatcher, photoBackupAnalyticsHelper);
  }
}
