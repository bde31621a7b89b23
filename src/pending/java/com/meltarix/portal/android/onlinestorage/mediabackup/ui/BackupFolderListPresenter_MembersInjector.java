/*
 * Dagger-generated members injector that sets the five injected fields of
 * BackupFolderListPresenter. The presenter's own constructor asks the application component to
 * inject it, which is where a members injector like this one comes into play. injectMembers
 * fetches an instance from each stored provider and passes it to the matching static inject
 * method. The order is fixed: database helper, upload manager, command executor, helper tools,
 * then event bus. A provider that throws stops injection and leaves the later fields null.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.ui;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BackupFolderListPresenter_MembersInjector
    implements MembersInjector<BackupFolderListPresenter> {
  private final Provider<SyncDatabaseHelper> syncDatabaseHelperProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

  private final Provider<BackupFolderListFinishedEventBus> eventBusProvider;

  /**
   * Stores the providers only; nothing is created until injectMembers runs.
   */
  public BackupFolderListPresenter_MembersInjector(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<BackupFolderListFinishedEventBus> eventBusProvider) {
    this.syncDatabaseHelperProvider = syncDatabaseHelperProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.backupFolderHelperToolsProvider = backupFolderHelperToolsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Static creation method the component uses; it behaves exactly like the constructor, with the
   * same argument order.
   */
  public static MembersInjector<BackupFolderListPresenter> create(
      Provider<SyncDatabaseHelper> syncDatabaseHelperProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider,
      Provider<BackupFolderListFinishedEventBus> eventBusProvider) {
    return new BackupFolderListPresenter_MembersInjector(
        syncDatabaseHelperProvider,
        autoUploadManagerProvider,
        rxCommandExecutorProvider,
        backupFolderHelperToolsProvider,
        eventBusProvider);
  }

  @Override
  public void injectMembers(BackupFolderListPresenter instance) {
    // The database helper is set first; the cached load and the toggle handling both depend on it.
    injectSyncDatabaseHelper(instance, syncDatabaseHelperProvider.get());
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectBackupFolderHelperTools(instance, backupFolderHelperToolsProvider.get());
    // The event bus is set last; finish() depends on it being present.
    injectEventBus(instance, eventBusProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListPresenter.syncDatabaseHelper")
  public static void injectSyncDatabaseHelper(BackupFolderListPresenter instance,
      SyncDatabaseHelper syncDatabaseHelper) {
    // Direct field write; it works because the presenter's field is package-private in the same
    // package.
    instance.syncDatabaseHelper = syncDatabaseHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListPresenter.autoUploadManager")
  public static void injectAutoUploadManager(BackupFolderListPresenter instance,
      AutoUploadManager autoUploadManager) {
    // Sets the upload manager field with the same direct assignment as the other inject methods.
    instance.autoUploadManager = autoUploadManager;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListPresenter.rxCommandExecutor")
  public static void injectRxCommandExecutor(BackupFolderListPresenter instance,
      RxCommandExecutor rxCommandExecutor) {
    // Sets the command executor field; like every inject method here, it does not check for null.
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListPresenter.backupFolderHelperTools")
  public static void injectBackupFolderHelperTools(BackupFolderListPresenter instance,
      BackupFolderHelperTools backupFolderHelperTools) {
    // Sets the helper tools field, which the presenter's load calls to sync backup folders before
    // it queries them.
    instance.backupFolderHelperTools = backupFolderHelperTools;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListPresenter.eventBus")
  public static void injectEventBus(BackupFolderListPresenter instance,
      BackupFolderListFinishedEventBus eventBus) {
    // Sets the event bus field that the presenter's finish() posts to.
    instance.eventBus = eventBus;
  }
}
