/*
 * Builds FolderListPersister objects for Dagger from a FolderRepository provider that is stored
 * when create() is called. The constructor is private, so create() is the only way to obtain a
 * factory.
 */
package com.meltarix.portal.ui.utils;

import com.meltarix.portal.android.database.repository.FolderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderListPersister_Factory implements Factory<FolderListPersister> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private FolderListPersister_Factory(Provider<FolderRepository> folderRepositoryProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  @Override
  public FolderListPersister get() {
    // Asks the provider for a repository on each call, so every get() yields a new persister.
    return newInstance(folderRepositoryProvider.get());
  }

  public static FolderListPersister_Factory create(
      Provider<FolderRepository> folderRepositoryProvider) {
    return new FolderListPersister_Factory(folderRepositoryProvider);
  }

  public static FolderListPersister newInstance(FolderRepository folderRepository) {
    return new FolderListPersister(folderRepository);
  }
}
