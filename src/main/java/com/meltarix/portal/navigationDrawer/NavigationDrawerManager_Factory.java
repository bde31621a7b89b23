/*
 * Assembles a NavigationDrawerManager for dependency injection from five providers: preferences,
 * the one-inbox repository, the selected-state repository, a background coroutine dispatcher and
 * the folder manager. create wraps the providers in a factory, get resolves them, and newInstance
 * calls the constructor.
 */
package com.meltarix.portal.navigationDrawer;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.repository.SelectedStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NavigationDrawerManager_Factory implements Factory<NavigationDrawerManager> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  /**
   * Dispatcher handed to the manager as its background dispatcher; this factory does not choose
   * which dispatcher is bound.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<FolderManager> folderManagerProvider;

  /**
   * Private, so instances come only from create, which takes the providers in the same order as
   * the constructor.
   */
  private NavigationDrawerManager_Factory(Provider<Preferences> preferencesProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  /**
   * Resolves every provider on each call, in constructor argument order, and returns a fresh
   * manager; whether the dependencies are shared depends on how each provider was bound.
   */
  @Override
  public NavigationDrawerManager get() {
    return newInstance(preferencesProvider.get(), oneInboxRepositoryProvider.get(), selectedStateRepositoryProvider.get(), backgroundDispatcherProvider.get(), folderManagerProvider.get());
  }

  public static NavigationDrawerManager_Factory create(
      Provider<Preferences> preferencesProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new NavigationDrawerManager_Factory(preferencesProvider, oneInboxRepositoryProvider, selectedStateRepositoryProvider, backgroundDispatcherProvider, folderManagerProvider);
  }

  /**
   * Argument order must match the NavigationDrawerManager constructor exactly: preferences,
   * one-inbox repository, selected-state repository, dispatcher, folder manager.
   */
  public static NavigationDrawerManager newInstance(Preferences preferences,
      OneInboxRepository oneInboxRepository, SelectedStateRepository selectedStateRepository,
      CoroutineDispatcher backgroundDispatcher, FolderManager folderManager) {
    return new NavigationDrawerManager(preferences, oneInboxRepository, selectedStateRepository, backgroundDispatcher, folderManager);
  }
}
