/*
 * Creates AutoUploadModuleFeature objects from an AutoUploadManager, an AutoUploadStore, a
 * BackupFoldersRepository and a CurrentTime, each taken from a Provider when get is called. create
 * stores the providers, and get resolves them in argument order and hands them to newInstance,
 * which runs the constructor. No instance is kept, so each get returns a new feature object.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutoUploadModuleFeature_Factory implements Factory<AutoUploadModuleFeature> {
  /**
   * When this provider is backed by AutoUploadManager_Factory, resolving it builds a fresh manager
   * and all fourteen of its dependencies on every get here.
   */
  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<AutoUploadStore> autoUploadStoreProvider;

  private final Provider<BackupFoldersRepository> backupFoldersRepositoryProvider;

  private final Provider<CurrentTime> currentTimeProvider;

  private AutoUploadModuleFeature_Factory(Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadStore> autoUploadStoreProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<CurrentTime> currentTimeProvider) {
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.autoUploadStoreProvider = autoUploadStoreProvider;
    this.backupFoldersRepositoryProvider = backupFoldersRepositoryProvider;
    this.currentTimeProvider = currentTimeProvider;
  }

  @Override
  public AutoUploadModuleFeature get() {
    // The providers are queried left to right; an exception from one stops the rest, and no
    // feature is built.
    return newInstance(autoUploadManagerProvider.get(), autoUploadStoreProvider.get(), backupFoldersRepositoryProvider.get(), currentTimeProvider.get());
  }

  public static AutoUploadModuleFeature_Factory create(
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<AutoUploadStore> autoUploadStoreProvider,
      Provider<BackupFoldersRepository> backupFoldersRepositoryProvider,
      Provider<CurrentTime> currentTimeProvider) {
    return new AutoUploadModuleFeature_Factory(autoUploadManagerProvider, autoUploadStoreProvider, backupFoldersRepositoryProvider, currentTimeProvider);
  }

  public static AutoUploadModuleFeature newInstance(AutoUploadManager autoUploadManager,
      AutoUploadStore autoUploadStore, BackupFoldersRepository backupFoldersRepository,
      CurrentTime currentTime) {
    return new AutoUploadModuleFeature(autoUploadManager, autoUploadStore, backupFoldersRepository, currentTime);
  }
}
