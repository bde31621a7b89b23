/*
 * Fills the fragment's folderRepository field. create wraps a provider, and each injectMembers
 * call asks that provider for a repository and hands it to injectFolderRepository, which assigns
 * the field directly.
 */
package com.meltarix.portal.ui.foldermanagement.view;

import com.meltarix.portal.android.database.repository.FolderRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class EditFolderNameFragment_MembersInjector implements MembersInjector<EditFolderNameFragment> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private EditFolderNameFragment_MembersInjector(Provider<FolderRepository> folderRepositoryProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  public static MembersInjector<EditFolderNameFragment> create(
      Provider<FolderRepository> folderRepositoryProvider) {
    return new EditFolderNameFragment_MembersInjector(folderRepositoryProvider);
  }

  @Override
  public void injectMembers(EditFolderNameFragment instance) {
    // The provider is asked on every call, not when the injector is created.
    injectFolderRepository(instance, folderRepositoryProvider.get());
  }

  /**
   * This can also be called on its own to set the field to a repository the caller chooses.
   */
  public static void injectFolderRepository(EditFolderNameFragment instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }
}
