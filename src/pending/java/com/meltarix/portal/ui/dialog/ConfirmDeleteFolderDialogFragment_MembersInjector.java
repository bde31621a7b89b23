/*
 * Supplies a ConfirmDeleteFolderDialogFragment with its FolderProviderClient through Dagger's
 * MembersInjector. injectMembers takes an instance from the provider on each call and writes it
 * straight into the fragment's field.
 */
package com.meltarix.portal.ui.dialog;

import com.meltarix.portal.database.providers.clients.FolderProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmDeleteFolderDialogFragment_MembersInjector implements MembersInjector<ConfirmDeleteFolderDialogFragment> {
  private final Provider<FolderProviderClient> folderProviderClientProvider;

  public ConfirmDeleteFolderDialogFragment_MembersInjector(
      Provider<FolderProviderClient> folderProviderClientProvider) {
    this.folderProviderClientProvider = folderProviderClientProvider;
  }

  @Override
  public void injectMembers(ConfirmDeleteFolderDialogFragment instance) {
    // get() is called once per injection. Whether fragments share one client depends on how the
    // provider is bound.
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
  }

  public static MembersInjector<ConfirmDeleteFolderDialogFragment> create(
      Provider<FolderProviderClient> folderProviderClientProvider) {
    return new ConfirmDeleteFolderDialogFragment_MembersInjector(folderProviderClientProvider);
  }

  public static void injectFolderProviderClient(ConfirmDeleteFolderDialogFragment instance,
      FolderProviderClient folderProviderClient) {
    // A direct field write, so the field must be visible from this package.
    instance.folderProviderClient = folderProviderClient;
  }
}
