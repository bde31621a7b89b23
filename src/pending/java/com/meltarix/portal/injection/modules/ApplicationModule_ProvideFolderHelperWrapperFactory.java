/*
 * Builds the FolderHelperWrapper from four inputs: a FolderRepository, a VirtualFolderRepository,
 * a FolderTypeProvider and a kotlinx CoroutineDispatcher. get() resolves all four providers
 * eagerly, in that order, and passes them with the module to the static
 * provideFolderHelperWrapper, which calls the module method and rejects a null result. The
 * Singleton scope is recorded only in ScopeMetadata; this class holds no wrapper, so each get()
 * fetches the inputs and asks the module anew.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;
import com.meltarix.portal.helper.FolderHelperWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFolderHelperWrapperFactory
    implements Factory<FolderHelperWrapper> {
  private final ApplicationModule module;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<FolderTypeProvider> folderTypeProvider;

  /**
   * Yields whichever CoroutineDispatcher the graph binds; this class neither chooses nor changes
   * the dispatcher handed to the module.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private ApplicationModule_ProvideFolderHelperWrapperFactory(
      ApplicationModule module,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<FolderTypeProvider> folderTypeProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.module = module;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.folderTypeProvider = folderTypeProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FolderHelperWrapper get() {
    // Unlike the folder repository factory's database input, nothing here is wrapped in a Lazy, so
    // all four inputs are requested before the module runs, and a failing provider stops the call
    // before any later provider is asked.
    return provideFolderHelperWrapper(
        module,
        folderRepositoryProvider.get(),
        virtualFolderRepositoryProvider.get(),
        folderTypeProvider.get(),
        coroutineDispatcherProvider.get());
  }

  /**
   * Only stores the module and the four providers; none of them is called until get().
   */
  public static ApplicationModule_ProvideFolderHelperWrapperFactory create(
      ApplicationModule module,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<FolderTypeProvider> folderTypeProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ApplicationModule_ProvideFolderHelperWrapperFactory(
        module,
        folderRepositoryProvider,
        virtualFolderRepositoryProvider,
        folderTypeProvider,
        coroutineDispatcherProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideFolderHelperWrapper(FolderRepository,
   * VirtualFolderRepository, FolderTypeProvider, CoroutineDispatcher)}.
   */
  public static FolderHelperWrapper provideFolderHelperWrapper(
      ApplicationModule instance,
      FolderRepository folderRepository,
      VirtualFolderRepository virtualFolderRepository,
      FolderTypeProvider folderTypeProvider,
      CoroutineDispatcher coroutineDispatcher) {
    // Arguments go to the module in the same order as its signature; a null wrapper from the
    // module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderHelperWrapper(
        folderRepository, virtualFolderRepository, folderTypeProvider, coroutineDispatcher));
  }
}
