/*
 * Dagger factory that builds a VirtualFolderCountHelper around a VirtualFolderRepository. create
 * wraps a provider once, and each get call asks that provider for a repository and passes it to
 * newInstance.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder;

import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VirtualFolderCountHelper_Factory implements Factory<VirtualFolderCountHelper> {
  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private VirtualFolderCountHelper_Factory(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
  }

  @Override
  public VirtualFolderCountHelper get() {
    // The repository is fetched again on every call, so whether helpers share one repository
    // depends on how the provider is scoped.
    return newInstance(virtualFolderRepositoryProvider.get());
  }

  public static VirtualFolderCountHelper_Factory create(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    return new VirtualFolderCountHelper_Factory(virtualFolderRepositoryProvider);
  }

  public static VirtualFolderCountHelper newInstance(
      VirtualFolderRepository virtualFolderRepository) {
    return new VirtualFolderCountHelper(virtualFolderRepository);
  }
}
