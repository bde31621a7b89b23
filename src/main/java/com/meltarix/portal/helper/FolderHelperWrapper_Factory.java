/*
 * Creates FolderHelperWrapper objects from four providers: the folder repository, the virtual
 * folder repository, the folder type provider and a coroutine dispatcher for background work. Each
 * get call asks every provider for one value, in constructor order, and passes them straight to a
 * new wrapper, with no field injection afterwards. The scope annotation marks the binding as
 * reusable, but this factory does not cache the wrapper itself.
 */
package com.meltarix.portal.helper;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FolderHelperWrapper_Factory implements Factory<FolderHelperWrapper> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<FolderTypeProvider> folderTypeProvider;

  // Supplies the CoroutineDispatcher handed to the wrapper as its background dispatcher.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private FolderHelperWrapper_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<FolderTypeProvider> folderTypeProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.folderTypeProvider = folderTypeProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public FolderHelperWrapper get() {
    // Provider values are fetched at call time, so an unscoped provider yields fresh dependencies
    // for each wrapper built.
    return newInstance(folderRepositoryProvider.get(), virtualFolderRepositoryProvider.get(), folderTypeProvider.get(), backgroundDispatcherProvider.get());
  }

  public static FolderHelperWrapper_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<FolderTypeProvider> folderTypeProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new FolderHelperWrapper_Factory(folderRepositoryProvider, virtualFolderRepositoryProvider, folderTypeProvider, backgroundDispatcherProvider);
  }

  // Constructs a wrapper directly from already resolved dependencies, for callers that do not go
  // through the providers.
  public static FolderHelperWrapper newInstance(FolderRepository folderRepository,
      VirtualFolderRepository virtualFolderRepository, FolderTypeProvider folderTypeProvider,
      CoroutineDispatcher backgroundDispatcher) {
    return new FolderHelperWrapper(folderRepository, virtualFolderRepository, folderTypeProvider, backgroundDispatcher);
  }
}
