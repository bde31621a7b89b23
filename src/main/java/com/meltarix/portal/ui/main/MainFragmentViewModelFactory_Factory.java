/*
 * Builds MainFragmentViewModelFactory objects from ten Provider handles, one per constructor
 * argument. The static create method is the only way to get this factory, since its constructor is
 * private, and it stores the providers unchanged. Each later get() call asks every provider for a
 * value and passes the ten results, in a fixed order, through newInstance to the
 * MainFragmentViewModelFactory constructor. No resolved value is kept between calls, so the stored
 * providers are the only state.
 */
package com.meltarix.portal.ui.main;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.MailSignatureUpdater;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Implementing Factory lets callers treat this object as a source of MainFragmentViewModelFactory
 * values without knowing its ten inputs.
 */
public final class MainFragmentViewModelFactory_Factory implements Factory<MainFragmentViewModelFactory> {
  /**
   * Each field holds a provider rather than a resolved value, so building this object fetches no
   * dependency; fetching waits until get() runs.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<MailSignatureUpdater> mailSignatureUpdaterProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  /**
   * Supplies the CoroutineDispatcher passed as the last argument in every call here, matching the
   * final constructor parameter.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  /**
   * Private so that create is the single entry point; it only copies the ten providers into final
   * fields.
   */
  private MainFragmentViewModelFactory_Factory(Provider<Context> appContextProvider,
      Provider<Preferences> preferencesProvider, Provider<FolderManager> folderManagerProvider,
      Provider<MailSignatureUpdater> mailSignatureUpdaterProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.mailSignatureUpdaterProvider = mailSignatureUpdaterProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public MainFragmentViewModelFactory get() {
    // Resolves all ten providers on every call, left to right in field order. A provider that
    // throws stops the call before the constructor runs, so no partial object is returned. Whether
    // two calls share a dependency instance depends only on what each provider returns.
    return newInstance(appContextProvider.get(), preferencesProvider.get(), folderManagerProvider.get(), mailSignatureUpdaterProvider.get(), virtualFolderRepositoryProvider.get(), oneInboxRepositoryProvider.get(), smartInboxPermissionStoreProvider.get(), selectedStateRepositoryProvider.get(), mailListModuleAdapterProvider.get(), backgroundDispatcherProvider.get());
  }

  /**
   * Takes providers in the same order as the constructor and newInstance, so a new dependency must
   * go in the same position in all three signatures and in get().
   */
  public static MainFragmentViewModelFactory_Factory create(
      Provider<Context> appContextProvider, Provider<Preferences> preferencesProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<MailSignatureUpdater> mailSignatureUpdaterProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new MainFragmentViewModelFactory_Factory(appContextProvider, preferencesProvider, folderManagerProvider, mailSignatureUpdaterProvider, virtualFolderRepositoryProvider, oneInboxRepositoryProvider, smartInboxPermissionStoreProvider, selectedStateRepositoryProvider, mailListModuleAdapterProvider, backgroundDispatcherProvider);
  }

  /**
   * Builds the view model factory from ready values without any provider; get() delegates here, so
   * both paths construct the object the same way.
   */
  public static MainFragmentViewModelFactory newInstance(Context appContext,
      Preferences preferences, FolderManager folderManager,
      MailSignatureUpdater mailSignatureUpdater,
      VirtualFolderRepository virtualFolderRepository, OneInboxRepository oneInboxRepository,
      SmartInboxPermissionStore smartInboxPermissionStore,
      SelectedStateRepository selectedStateRepository, MailListModuleAdapter mailListModuleAdapter,
      CoroutineDispatcher backgroundDispatcher) {
    return new MainFragmentViewModelFactory(appContext, preferences, folderManager, mailSignatureUpdater, virtualFolderRepository, oneInboxRepository, smartInboxPermissionStore, selectedStateRepository, mailListModuleAdapter, backgroundDispatcher);
  }
}
