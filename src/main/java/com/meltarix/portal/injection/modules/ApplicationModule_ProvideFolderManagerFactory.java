/*
 * Supplies FolderManager. It gathers six dependencies from their providers and hands them, with
 * the module, to the static provide method, which calls the module's provideFolderManager with the
 * arguments in the same order and rejects a null result. The factory stores providers rather than
 * instances, so no dependency is fetched until get() runs, and each get() fetches all of them
 * again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the FolderManager over the folder, virtual-folder and one-inbox repositories.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideFolderManagerFactory implements Factory<FolderManager> {
  // The module whose provideFolderManager builds the instance; the factory only forwards to it.
  private final ApplicationModule module;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<FolderTypeProvider> folderTypeProviderProvider;

  private final Provider<VirtualFolderProvider> virtualFolderProviderProvider;

  // @QualifierMetadata lists no qualifier, so this is the unqualified CoroutineDispatcher binding.
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  // Private: instances come only from create, which takes the same arguments in the same order.
  private ApplicationModule_ProvideFolderManagerFactory(ApplicationModule module, Provider<FolderRepository> folderRepositoryProvider, Provider<VirtualFolderRepository> virtualFolderRepositoryProvider, Provider<OneInboxRepository> oneInboxRepositoryProvider, Provider<FolderTypeProvider> folderTypeProviderProvider, Provider<VirtualFolderProvider> virtualFolderProviderProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.module = module;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.folderTypeProviderProvider = folderTypeProviderProvider;
    this.virtualFolderProviderProvider = virtualFolderProviderProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FolderManager get() {
    // Every get() calls each of the six providers once, in parameter order, and then builds a
    // FolderManager through the module. This class keeps no instance, so the Singleton scope in
    // the metadata is not enforced here.
    return provideFolderManager(module, folderRepositoryProvider.get(), virtualFolderRepositoryProvider.get(), oneInboxRepositoryProvider.get(), folderTypeProviderProvider.get(), virtualFolderProviderProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ApplicationModule_ProvideFolderManagerFactory create(ApplicationModule module, Provider<FolderRepository> folderRepositoryProvider, Provider<VirtualFolderRepository> virtualFolderRepositoryProvider, Provider<OneInboxRepository> oneInboxRepositoryProvider, Provider<FolderTypeProvider> folderTypeProviderProvider, Provider<VirtualFolderProvider> virtualFolderProviderProvider, Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // Only wraps the providers; no dependency is requested at creation time.
    return new ApplicationModule_ProvideFolderManagerFactory(module, folderRepositoryProvider, virtualFolderRepositoryProvider, oneInboxRepositoryProvider, folderTypeProviderProvider, virtualFolderProviderProvider, coroutineDispatcherProvider);
  }

  public static FolderManager provideFolderManager(ApplicationModule instance, FolderRepository folderRepository, VirtualFolderRepository virtualFolderRepository, OneInboxRepository oneInboxRepository, FolderTypeProvider folderTypeProvider, VirtualFolderProvider virtualFolderProvider, CoroutineDispatcher coroutineDispatcher) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // FolderManager coming from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFolderManager(folderRepository, virtualFolderRepository, oneInboxRepository, folderTypeProvider, virtualFolderProvider, coroutineDispatcher));
  }
}
