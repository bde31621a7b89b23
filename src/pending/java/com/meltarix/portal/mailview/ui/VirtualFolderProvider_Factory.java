/*
 * Supplies VirtualFolderProvider instances through Dagger's Factory interface from one
 * VirtualFolderRepository provider. The dagger.Reusable value in @ScopeMetadata records the
 * binding's scope, but get() itself builds a new provider object on every call. Any reuse is left
 * to the component that holds this factory.
 */
package com.meltarix.portal.mailview.ui;

import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata(
    value = "dagger.Reusable"
)
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VirtualFolderProvider_Factory implements Factory<VirtualFolderProvider> {
  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private VirtualFolderProvider_Factory(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
  }

  @Override
  public VirtualFolderProvider get() {
    // A fresh repository value is fetched from the provider on each call and handed to
    // newInstance.
    return newInstance(virtualFolderRepositoryProvider.get());
  }

  public static VirtualFolderProvider_Factory create(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider) {
    return new VirtualFolderProvider_Factory(virtualFolderRepositoryProvider);
  }

  public static VirtualFolderProvider newInstance(
      VirtualFolderRepository virtualFolderRepository) {
    return new VirtualFolderProvider(virtualFolderRepository);
  }
}
