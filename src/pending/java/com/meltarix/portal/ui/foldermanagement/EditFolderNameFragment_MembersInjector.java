/*
 * Writes the FolderProviderClient dependency into EditFolderNameFragment's package-visible field.
 * create wraps a provider, and injectMembers asks that provider for a value on each call and
 * stores it through the static injectFolderProviderClient. That static method can also be called
 * directly with an instance that is already built.
 */
package com.meltarix.portal.ui.foldermanagement;

import com.meltarix.portal.database.providers.clients.FolderProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFolderNameFragment_MembersInjector implements MembersInjector<EditFolderNameFragment> {
  private final Provider<FolderProviderClient> folderProviderClientProvider;

  public EditFolderNameFragment_MembersInjector(Provider<FolderProviderClient> folderProviderClientProvider) {
    this.folderProviderClientProvider = folderProviderClientProvider;
  }

  public static MembersInjector<EditFolderNameFragment> create(
      Provider<FolderProviderClient> folderProviderClientProvider) {
    return new EditFolderNameFragment_MembersInjector(folderProviderClientProvider);
  }

  @Override
  public void injectMembers(EditFolderNameFragment instance) {
    // The provider is asked once per injection, not once at construction.
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
  }

  public static void injectFolderProviderClient(EditFolderNameFragment instance,
      FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }
}
