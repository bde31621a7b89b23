/*
 * Builds FolderCountsUpdater objects from three providers: create stores them, get resolves each
 * one and passes the results to newInstance, which calls the constructor. Nothing is cached here,
 * so every get call yields a new FolderCountsUpdater and calls each provider's get once. Whether
 * the updaters share repositories depends only on what those providers return.
 */
package com.meltarix.portal.queue;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FolderCountsUpdater_Factory implements Factory<FolderCountsUpdater> {
  // Stored unresolved, so no dependency is fetched when the factory is built, only when get runs.
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider;

  private FolderCountsUpdater_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.virtualFolderCountHelperProvider = virtualFolderCountHelperProvider;
  }

  @Override
  public FolderCountsUpdater get() {
    // Providers are asked in order: folder repository, then virtual folder repository, then count
    // helper. If one throws, the later ones are not asked and no updater is built.
    return newInstance(folderRepositoryProvider.get(), virtualFolderRepositoryProvider.get(), virtualFolderCountHelperProvider.get());
  }

  public static FolderCountsUpdater_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider) {
    return new FolderCountsUpdater_Factory(folderRepositoryProvider, virtualFolderRepositoryProvider, virtualFolderCountHelperProvider);
  }

  // Static so that a caller already holding the three instances can build an updater without any
  // providers.
  public static FolderCountsUpdater newInstance(FolderRepository folderRepository,
      VirtualFolderRepository virtualFolderRepository,
      VirtualFolderCountHelper virtualFolderCountHelper) {
    return new FolderCountsUpdater(folderRepository, virtualFolderRepository, virtualFolderCountHelper);
  }
}
