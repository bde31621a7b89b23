/*
 * Supplies OneInboxMailListRepo objects to Dagger, built from three collaborators: a
 * VirtualFolderRepository, the account Preferences and a CategoryNavigationHelper. create stores
 * one provider per collaborator; get reads all three and passes them in constructor order to
 * newInstance, which simply calls the constructor.
 */
package com.meltarix.portal.ui.maillist.oneinbox;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OneInboxMailListRepo_Factory implements Factory<OneInboxMailListRepo> {
  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CategoryNavigationHelper> categoryNavigationHelperProvider;

  private OneInboxMailListRepo_Factory(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CategoryNavigationHelper> categoryNavigationHelperProvider) {
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.categoryNavigationHelperProvider = categoryNavigationHelperProvider;
  }

  @Override
  public OneInboxMailListRepo get() {
    // Arguments are fetched left to right, so the virtual folder repository provider is resolved
    // before the preferences and navigation helper providers; nothing is cached, so each call
    // yields a new repo.
    return newInstance(virtualFolderRepositoryProvider.get(), preferencesProvider.get(), categoryNavigationHelperProvider.get());
  }

  public static OneInboxMailListRepo_Factory create(
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CategoryNavigationHelper> categoryNavigationHelperProvider) {
    return new OneInboxMailListRepo_Factory(virtualFolderRepositoryProvider, preferencesProvider, categoryNavigationHelperProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold all three
   * dependencies.
   */
  public static OneInboxMailListRepo newInstance(VirtualFolderRepository virtualFolderRepository,
      Preferences preferences, CategoryNavigationHelper categoryNavigationHelper) {
    return new OneInboxMailListRepo(virtualFolderRepository, preferences, categoryNavigationHelper);
  }
}
