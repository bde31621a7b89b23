/*
 * Produces SmartInboxHeaderViewModelFactory objects from six providers: a permission store,
 * preferences, a coroutine dispatcher, a MailModuleTracker, a mail repository and a FolderManager.
 * create stores the providers, and get resolves all six and passes them to newInstance.
 * newInstance calls the constructor, so each get returns a new object that holds whatever
 * instances the providers handed out.
 */
package com.meltarix.portal.smartinbox.ui;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SmartInboxHeaderViewModelFactory_Factory implements Factory<SmartInboxHeaderViewModelFactory> {
  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Whichever CoroutineDispatcher the binding supplies is passed on unchanged; this factory does
   * not choose a thread itself.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private SmartInboxHeaderViewModelFactory_Factory(
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<MailModuleTracker> trackerProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.trackerProvider = trackerProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  /**
   * The providers are asked left to right in parameter order. If one throws, the later ones are
   * skipped and nothing is built. None is wrapped lazily, unlike in Smadi2Adapter_Factory, so all
   * six are resolved on every get.
   */
  @Override
  public SmartInboxHeaderViewModelFactory get() {
    return newInstance(smartInboxPermissionStoreProvider.get(), preferencesProvider.get(), backgroundDispatcherProvider.get(), trackerProvider.get(), mailRepositoryProvider.get(), folderManagerProvider.get());
  }

  public static SmartInboxHeaderViewModelFactory_Factory create(
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<MailModuleTracker> trackerProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new SmartInboxHeaderViewModelFactory_Factory(smartInboxPermissionStoreProvider, preferencesProvider, backgroundDispatcherProvider, trackerProvider, mailRepositoryProvider, folderManagerProvider);
  }

  /**
   * Builds the object directly from values that are already resolved. Arguments go to the
   * constructor by position, and their distinct types let the compiler catch a swapped order.
   */
  public static SmartInboxHeaderViewModelFactory newInstance(
      SmartInboxPermissionStore smartInboxPermissionStore, Preferences preferences,
      CoroutineDispatcher backgroundDispatcher, MailModuleTracker tracker,
      MailRepository mailRepository, FolderManager folderManager) {
    return new SmartInboxHeaderViewModelFactory(smartInboxPermissionStore, preferences, backgroundDispatcher, tracker, mailRepository, folderManager);
  }
}
