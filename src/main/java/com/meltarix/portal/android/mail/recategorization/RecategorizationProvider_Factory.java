/*
 * Assembles a RecategorizationProvider from a FolderTypeProvider, a VirtualFolderRepository and a
 * RecategorizationCommand, each held behind its own Dagger provider. create captures the
 * providers, and get() resolves all three at call time and forwards them to newInstance, which
 * invokes the constructor. FolderTypeProvider_Factory in this document also asks for a
 * VirtualFolderRepository, so both objects may hold the same repository when that binding is
 * scoped.
 */
package com.meltarix.portal.android.mail.recategorization;

import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.recategorization.command.RecategorizationCommand;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecategorizationProvider_Factory implements Factory<RecategorizationProvider> {
  /**
   * The name lacks the Provider suffix the other fields carry, but this is still a Provider,
   * resolved on each get().
   */
  private final Provider<FolderTypeProvider> folderTypeProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<RecategorizationCommand> recategorizationCommandProvider;

  private RecategorizationProvider_Factory(Provider<FolderTypeProvider> folderTypeProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<RecategorizationCommand> recategorizationCommandProvider) {
    this.folderTypeProvider = folderTypeProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.recategorizationCommandProvider = recategorizationCommandProvider;
  }

  @Override
  public RecategorizationProvider get() {
    // Each call resolves fresh values and returns a new RecategorizationProvider. Resolution order
    // is folder type, virtual folders, then command.
    return newInstance(folderTypeProvider.get(), virtualFolderRepositoryProvider.get(), recategorizationCommandProvider.get());
  }

  public static RecategorizationProvider_Factory create(
      Provider<FolderTypeProvider> folderTypeProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<RecategorizationCommand> recategorizationCommandProvider) {
    return new RecategorizationProvider_Factory(folderTypeProvider, virtualFolderRepositoryProvider, recategorizationCommandProvider);
  }

  /**
   * Static constructor path that get() delegates to, also usable with dependencies already built.
   */
  public static RecategorizationProvider newInstance(FolderTypeProvider folderTypeProvider,
      VirtualFolderRepository virtualFolderRepository,
      RecategorizationCommand recategorizationCommand) {
    return new RecategorizationProvider(folderTypeProvider, virtualFolderRepository, recategorizationCommand);
  }
}
