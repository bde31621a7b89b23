/*
 * Dagger factory for SmartFolderServiceSwitcher that holds providers for the folder repository,
 * the account Preferences and the persistent command enqueuer. create stores them through the
 * private constructor. get() resolves all three in that order and passes them to newInstance,
 * which calls the SmartFolderServiceSwitcher constructor in the same positional order.
 */
package com.meltarix.portal.core.restmail.sync;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Empty scope: nothing here asks for reuse, and get() builds a new switcher on every call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SmartFolderServiceSwitcher_Factory implements Factory<SmartFolderServiceSwitcher> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  // Same Preferences type that MailSyncer_Factory receives as preferencesProvider; only the name
  // differs.
  private final Provider<Preferences> accountPreferencesProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private SmartFolderServiceSwitcher_Factory(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<Preferences> accountPreferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
  }

  @Override
  public SmartFolderServiceSwitcher get() {
    // All three providers are resolved eagerly, so a failure in any of them stops creation.
    return newInstance(folderRepositoryProvider.get(), accountPreferencesProvider.get(), persistentCommandEnqueuerProvider.get());
  }

  public static SmartFolderServiceSwitcher_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<Preferences> accountPreferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider) {
    return new SmartFolderServiceSwitcher_Factory(folderRepositoryProvider, accountPreferencesProvider, persistentCommandEnqueuerProvider);
  }

  public static SmartFolderServiceSwitcher newInstance(FolderRepository folderRepository,
      Preferences accountPreferences, PersistentCommandEnqueuer persistentCommandEnqueuer) {
    return new SmartFolderServiceSwitcher(folderRepository, accountPreferences, persistentCommandEnqueuer);
  }
}
