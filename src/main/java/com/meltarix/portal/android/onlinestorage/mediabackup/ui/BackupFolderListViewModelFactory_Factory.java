/*
 * Builds BackupFolderListViewModelFactory objects for Dagger from five providers: the sync
 * database helper, backup folder tools, the folder-list-finished event bus, analytics and a
 * coroutine context. The qualifier metadata lists the Dispatcher qualifier, so at least one
 * dependency is looked up in the component under that qualifier and not by type alone. Each get
 * resolves all five providers and passes them in order to newInstance. Nothing is cached, so every
 * call yields a new factory object.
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
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@DaggerGenerated
public final class BackupFolderListViewModelFactory_Factory implements Factory<BackupFolderListViewModelFactory> {
  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

  private final Provider<BackupFolderListFinishedEventBus> eventBusProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The context this provider returns goes unchanged to the constructor as its last argument.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private BackupFolderListViewModelFactory_Factory(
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
  public BackupFolderListViewModelFactory get() {
    // All five providers are read on every call, so each new factory receives whatever values the
    // providers return at that moment.
    return newInstance(syncDatabaseHelperProvider.get(), backupFolderHelperToolsProvider.get(), eventBusProvider.get(), analyticsProvider.get(), ioDispatcherProvider.get());
  }

  public static BackupFolderListViewModelFactory_Factory create(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<BackupFolderListFinishedEventBus> eventBusProvider,
      Provider<Analytics> analyticsProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    return new BackupFolderListViewModelFactory_Factory(syncDatabaseHelperProvider, backupFolderHelperToolsProvider, eventBusProvider, analyticsProvider, ioDispatcherProvider);
  }

  /**
   * Takes the same five dependencies, in the same order, as
   * BackupFolderListViewModel_Factory.newInstance.
   */
  public static BackupFolderListViewModelFactory newInstance(
      SyncDatabaseHelper syncDatabaseHelper, BackupFolderHelperTools backupFolderHelperTools,
      BackupFolderListFinishedEventBus eventBus, Analytics analytics,
      CoroutineContext ioDispatcher) {
    return new BackupFolderListViewModelFactory(syncDatabaseHelper, backupFolderHelperTools, eventBus, analytics, ioDispatcher);
  }
}
