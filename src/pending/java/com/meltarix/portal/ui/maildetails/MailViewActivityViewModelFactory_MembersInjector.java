/*
 * Fills the five @Inject fields of MailViewActivityViewModelFactory. create() and the constructor
 * only store providers. injectMembers pulls one value from each provider and assigns it through
 * the static helpers in a fixed order: mail list repository, search repo, tracker, virtual folder
 * repository, then preferences. The helpers write the package-private fields directly, which
 * requires this class to sit in the same package.
 */
package com.meltarix.portal.ui.maildetails;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.ui.search.SearchRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailViewActivityViewModelFactory_MembersInjector implements MembersInjector<MailViewActivityViewModelFactory> {
  private final Provider<MailListRepository> mailListRepositoryProvider;

  private final Provider<SearchRepo> searchRepoProvider;

  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Parameter order matches the field order used by injectMembers and create.
   */
  public MailViewActivityViewModelFactory_MembersInjector(
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<SearchRepo> searchRepoProvider, Provider<MailModuleTracker> trackerProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.searchRepoProvider = searchRepoProvider;
    this.trackerProvider = trackerProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MailViewActivityViewModelFactory> create(
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<SearchRepo> searchRepoProvider, Provider<MailModuleTracker> trackerProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new MailViewActivityViewModelFactory_MembersInjector(mailListRepositoryProvider, searchRepoProvider, trackerProvider, virtualFolderRepositoryProvider, preferencesProvider);
  }

  /**
   * Each call asks the providers again, so shared instances depend on their scoping. If one
   * provider throws, the fields assigned before it stay set.
   */
  @Override
  public void injectMembers(MailViewActivityViewModelFactory instance) {
    injectMailListRepository(instance, mailListRepositoryProvider.get());
    injectSearchRepo(instance, searchRepoProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectVirtualFolderRepository(instance, virtualFolderRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Each static helper sets one field without any provider, so it can also be called alone, for
   * example with a test double.
   */
  public static void injectMailListRepository(MailViewActivityViewModelFactory instance,
      MailListRepository mailListRepository) {
    instance.mailListRepository = mailListRepository;
  }

  public static void injectSearchRepo(MailViewActivityViewModelFactory instance,
      SearchRepo searchRepo) {
    instance.searchRepo = searchRepo;
  }

  public static void injectTracker(MailViewActivityViewModelFactory instance,
      MailModuleTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectVirtualFolderRepository(MailViewActivityViewModelFactory instance,
      VirtualFolderRepository virtualFolderRepository) {
    instance.virtualFolderRepository = virtualFolderRepository;
  }

  public static void injectPreferences(MailViewActivityViewModelFactory instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
