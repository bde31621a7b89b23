/*
 * Creates BackupFolderListViewModel instances for Dagger from five providers: the sync database
 * helper, backup folder tools, the finished event bus, analytics and a coroutine context.
 * BackupFolderListViewModelFactory_Factory takes the same five dependencies, but this factory's
 * qualifier metadata is empty. The CoroutineContext here is therefore requested without the
 * Dispatcher qualifier. The binding is unscoped, so each get resolves all the providers and builds
 * a new view model through newInstance.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.apps.android.core.analytics.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackupFolderListViewModel_Factory implements Factory<BackupFolderListViewModel> {
  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

  private final Provider<BackupFolderListFinishedEventBus> eventBusProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Held as a provider, so the context is read only when get builds a view model.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private BackupFolderListViewModel_Factory(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<BackupFolderListFinishedEventBus> eventBusProvider,
      Provider<Analytics> analyticsProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.backupFolderHelperToolsProvider = backupFolderHelperToolsProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public BackupFolderListViewModel get() {
    // Resolves the five providers from left to right and passes them by position, so the
    // constructor's parameter order must match this call.
    return newInstance(syncDatabaseHelperProvider.get(), backupFolderHelperToolsProvider.get(), eventBusProvider.get(), analyticsProvider.get(), ioDispatcherProvider.get());
  }

  public static BackupFolderListViewModel_Factory create(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<BackupFolderListFinishedEventBus> eventBusProvider,
      Provider<Analytics> analyticsProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    return new BackupFolderListViewModel_Factory(syncDatabaseHelperProvider, backupFolderHelperToolsProvider, eventBusProvider, analyticsProvider, ioDispatcherProvider);
  }

  /**
   * Calls the constructor directly, for code that already holds all five dependencies.
   */
  public static BackupFolderListViewModel newInstance(SyncDatabaseHelper syncDatabaseHelper,
      BackupFolderHelperTools backupFolderHelperTools, BackupFolderListFinishedEventBus eventBus,
      Analytics analytics, CoroutineContext ioDispatcher) {
    return new BackupFolderListViewModel(syncDatabaseHelper, backupFolderHelperTools, eventBus, analytics, ioDispatcher);
  }
}
