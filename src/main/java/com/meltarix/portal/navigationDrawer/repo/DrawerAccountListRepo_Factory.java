/*
 * Supplies DrawerAccountListRepo instances to Dagger from four providers: a background coroutine
 * dispatcher, preferences, a folder repository and a context. create captures the providers once,
 * and get resolves all four on each call. It hands them, in constructor order, to newInstance,
 * which is the only place the repo is constructed here.
 */
package com.meltarix.portal.navigationDrawer.repo;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DrawerAccountListRepo_Factory implements Factory<DrawerAccountListRepo> {
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<Context> contextProvider;

  private DrawerAccountListRepo_Factory(
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider, Provider<Context> contextProvider) {
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DrawerAccountListRepo get() {
    // The argument order must match newInstance and the repo's constructor. The four values all
    // have different types, so a mismatch fails to compile rather than silently swapping values.
    return newInstance(backgroundDispatcherProvider.get(), preferencesProvider.get(), folderRepositoryProvider.get(), contextProvider.get());
  }

  public static DrawerAccountListRepo_Factory create(Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider, Provider<Context> contextProvider) {
    return new DrawerAccountListRepo_Factory(backgroundDispatcherProvider, preferencesProvider, folderRepositoryProvider, contextProvider);
  }

  /**
   * Static, so code that already holds the four values can build the repo without a factory or any
   * providers.
   */
  public static DrawerAccountListRepo newInstance(CoroutineDispatcher backgroundDispatcher,
      Preferences preferences, FolderRepository folderRepository, Context context) {
    return new DrawerAccountListRepo(backgroundDispatcher, preferences, folderRepository, context);
  }
}
