/*
 * Supplies the FolderProviderClient binding. On every get() it asks for a Context and a
 * FolderRepository, then passes both to ApplicationModule.provideFolderProviderClient and rejects
 * a null result.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.android.database.repository.FolderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideFolderProviderClientFactory implements Factory<FolderProviderClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  public ApplicationModule_ProvideFolderProviderClientFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<FolderRepository> folderRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  @Override
  public FolderProviderClient get() {
    // Java evaluates arguments left to right, so the Context provider is always queried before the
    // repository provider; nothing is cached between calls.
    return provideFolderProviderClient(module, contextProvider.get(), folderRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideFolderProviderClientFactory create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<FolderRepository> folderRepositoryProvider) {
    // Stores the module and both providers without calling them, so no dependency is created until
    // get().
    return new ApplicationModule_ProvideFolderProviderClientFactory(module, contextProvider, folderRepositoryProvider);
  }

  public static FolderProviderClient provideFolderProviderClient(ApplicationModule instance,
      Context context, FolderRepository folderRepository) {
    // A null client from the module makes checkNotNull throw a NullPointerException with this
    // message, since the method is not declared nullable.
    return Preconditions.checkNotNull(
        instance.provideFolderProviderClient(context, folderRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
