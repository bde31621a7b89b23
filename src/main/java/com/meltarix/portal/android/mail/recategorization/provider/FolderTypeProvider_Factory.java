/*
 * Supplies FolderTypeProvider instances built from a FolderRepository, a VirtualFolderRepository
 * and a CoroutineDispatcher for background work. The three values are pulled from their Dagger
 * providers on each get() and passed through newInstance to the constructor.
 * RecategorizationProvider_Factory in this document takes a FolderTypeProvider, so if that binding
 * uses this factory, resolving a RecategorizationProvider resolves these three dependencies too.
 */
package com.meltarix.portal.android.mail.recategorization.provider;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FolderTypeProvider_Factory implements Factory<FolderTypeProvider> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  /**
   * PremiumResultHandler_Factory accepts any CoroutineContext, but this factory needs a
   * CoroutineDispatcher specifically, so a plain context binding does not satisfy it.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private FolderTypeProvider_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public FolderTypeProvider get() {
    // Order is folder repository, virtual folders, then dispatcher, matching the constructor.
    return newInstance(folderRepositoryProvider.get(), virtualFolderRepositoryProvider.get(), backgroundDispatcherProvider.get());
  }

  public static FolderTypeProvider_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new FolderTypeProvider_Factory(folderRepositoryProvider, virtualFolderRepositoryProvider, backgroundDispatcherProvider);
  }

  public static FolderTypeProvider newInstance(FolderRepository folderRepository,
      VirtualFolderRepository virtualFolderRepository, CoroutineDispatcher backgroundDispatcher) {
    return new FolderTypeProvider(folderRepository, virtualFolderRepository, backgroundDispatcher);
  }
}
