/*
 * Builds DrawerAccountListViewModelFactory instances from three providers: the account list
 * repository, preferences and the folder repository. The constructor only stores the providers.
 * get resolves each provider at call time and passes the results to newInstance, so every get call
 * asks the providers again and returns a new factory object. create and newInstance are static
 * entry points for building this factory or the product directly.
 */
package com.meltarix.portal.navigationDrawer.viewmodel;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.navigationDrawer.repo.DrawerAccountListRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawerAccountListViewModelFactory_Factory
        implements Factory<DrawerAccountListViewModelFactory> {
  private final Provider<DrawerAccountListRepo> drawerAccountListRepoProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  public DrawerAccountListViewModelFactory_Factory(
      Provider<DrawerAccountListRepo> drawerAccountListRepoProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider) {
    this.drawerAccountListRepoProvider = drawerAccountListRepoProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
  }

  @Override
  public DrawerAccountListViewModelFactory get() {
    return newInstance(
        drawerAccountListRepoProvider.get(),
        preferencesProvider.get(),
        folderRepositoryProvider.get());
  }

  public static DrawerAccountListViewModelFactory_Factory create(
      Provider<DrawerAccountListRepo> drawerAccountListRepoProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider) {
    return new DrawerAccountListViewModelFactory_Factory(
        drawerAccountListRepoProvider, preferencesProvider, folderRepositoryProvider);
  }

  public static DrawerAccountListViewModelFactory newInstance(
      DrawerAccountListRepo drawerAccountListRepo,
      Preferences preferences,
      FolderRepository folderRepository) {
    // Arguments go to the constructor in the order repo, preferences, folder repository, and this
    // order must match the constructor's parameter list.
    return new DrawerAccountListViewModelFactory(
            drawerAccountListRepo, preferences, folderRepository);
  }
}
