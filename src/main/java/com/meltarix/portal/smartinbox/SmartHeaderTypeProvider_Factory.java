/*
 * Creates SmartHeaderTypeProvider instances from a single VirtualFolderRepository provider. create
 * wraps the provider, get resolves it and passes the result to newInstance, and newInstance calls
 * the constructor, so every get yields a new SmartHeaderTypeProvider.
 */
package com.meltarix.portal.smartinbox;

import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartHeaderTypeProvider_Factory implements Factory<SmartHeaderTypeProvider> {
  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private SmartHeaderTypeProvider_Factory(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
  }

  @Override
  public SmartHeaderTypeProvider get() {
    // The repository is requested again on each get, so whether adapters share it depends on the
    // provider's binding, not on this factory.
    return newInstance(virtualFolderRepositoryProvider.get());
  }

  public static SmartHeaderTypeProvider_Factory create(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    return new SmartHeaderTypeProvider_Factory(virtualFolderRepositoryProvider);
  }

  public static SmartHeaderTypeProvider newInstance(
      VirtualFolderRepository virtualFolderRepository) {
    return new SmartHeaderTypeProvider(virtualFolderRepository);
  }
}
