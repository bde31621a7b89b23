/*
 * Builds SelectedStateRepositoryImpl for Dagger. create stores the four providers, which are read
 * only inside get(). get() resolves the folder manager, preferences and dispatcher at once but
 * hands over the data store as a Lazy, so the repository decides when it is first loaded.
 * newInstance is the plain constructor path that get() uses.
 */
package com.meltarix.portal.core;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.helper.FolderManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SelectedStateRepositoryImpl_Factory implements Factory<SelectedStateRepositoryImpl> {
  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SelectedStateDataStore> selectedStateDataStoreProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private SelectedStateRepositoryImpl_Factory(Provider<FolderManager> folderManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SelectedStateDataStore> selectedStateDataStoreProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.folderManagerProvider = folderManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.selectedStateDataStoreProvider = selectedStateDataStoreProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public SelectedStateRepositoryImpl get() {
    // DoubleCheck.lazy calls selectedStateDataStoreProvider at most once per returned Lazy, on
    // that Lazy's first get(), and returns the same value afterwards. A new Lazy is made on every
    // call here, so separate repositories do not share one.
    return newInstance(folderManagerProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(selectedStateDataStoreProvider), backgroundDispatcherProvider.get());
  }

  public static SelectedStateRepositoryImpl_Factory create(
      Provider<FolderManager> folderManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<SelectedStateDataStore> selectedStateDataStoreProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new SelectedStateRepositoryImpl_Factory(folderManagerProvider, preferencesProvider, selectedStateDataStoreProvider, backgroundDispatcherProvider);
  }

  /**
   * Callers outside Dagger must supply their own Lazy for the data store.
   */
  public static SelectedStateRepositoryImpl newInstance(FolderManager folderManager,
      Preferences preferences, Lazy<SelectedStateDataStore> selectedStateDataStore,
      CoroutineDispatcher backgroundDispatcher) {
    return new SelectedStateRepositoryImpl(folderManager, preferences, selectedStateDataStore, backgroundDispatcher);
  }
}
