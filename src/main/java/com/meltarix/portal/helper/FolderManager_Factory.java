/*
 * Dagger factory that builds a FolderManager from six dependencies: the folder repository, the
 * virtual folder repository, the one-inbox repository, a folder type provider, a virtual folder
 * provider and a background coroutine dispatcher. Each dependency is held as a provider. get
 * resolves all six at call time and hands them to newInstance in a fixed order, and newInstance
 * calls the FolderManager constructor. Because the providers are resolved on every call, whether
 * FolderManagers share dependency instances depends on how those providers are scoped, not on this
 * factory.
 */
package com.meltarix.portal.helper;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FolderManager_Factory implements Factory<FolderManager> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<FolderTypeProvider> folderTypeProvider;

  private final Provider<VirtualFolderProvider> virtualFolderProvider;

  /**
   * This supplies the dispatcher that FolderManager receives as its background dispatcher; any
   * provider of a CoroutineDispatcher can be passed in here through create.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  /**
   * The constructor is private, so factories are obtained through create, which takes the
   * providers in the same order.
   */
  private FolderManager_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<FolderTypeProvider> folderTypeProvider,
      Provider<VirtualFolderProvider> virtualFolderProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.folderTypeProvider = folderTypeProvider;
    this.virtualFolderProvider = virtualFolderProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public FolderManager get() {
    // Every call resolves all six providers and builds a new FolderManager. With unscoped
    // bindings, each FolderManager therefore also gets new repository and provider instances.
    return newInstance(folderRepositoryProvider.get(), virtualFolderRepositoryProvider.get(), oneInboxRepositoryProvider.get(), folderTypeProvider.get(), virtualFolderProvider.get(), backgroundDispatcherProvider.get());
  }

  public static FolderManager_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<FolderTypeProvider> folderTypeProvider,
      Provider<VirtualFolderProvider> virtualFolderProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new FolderManager_Factory(folderRepositoryProvider, virtualFolderRepositoryProvider, oneInboxRepositoryProvider, folderTypeProvider, virtualFolderProvider, backgroundDispatcherProvider);
  }

  /**
   * get uses this method, and callers can also use it directly when all six dependencies already
   * exist, bypassing the providers entirely.
   */
  public static FolderManager newInstance(FolderRepository folderRepository,
      VirtualFolderRepository virtualFolderRepository, OneInboxRepository oneInboxRepository,
      FolderTypeProvider folderTypeProvider, VirtualFolderProvider virtualFolderProvider,
      CoroutineDispatcher backgroundDispatcher) {
    return new FolderManager(folderRepository, virtualFolderRepository, oneInboxRepository, folderTypeProvider, virtualFolderProvider, backgroundDispatcher);
  }
}
