/*
 * Builds FolderManagementRepo objects from five dependencies: a folder repository, a mail
 * communicator provider, preferences, a persistent command enqueuer and a folder manager. create
 * captures one provider for each. Every get call fetches a value from all five and passes them in
 * order to newInstance, which invokes the constructor. Since newInstance always calls new, each
 * get yields a separate repo, and sharing one repo depends on how this factory is bound.
 */
package com.meltarix.portal.ui.foldermanagement;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderManagementRepo_Factory implements Factory<FolderManagementRepo> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  /**
   * This field is typed Provider<MailCommunicatorProvider>, so get on it returns the
   * MailCommunicatorProvider object itself, not a communicator. That object is passed on
   * unchanged.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private FolderManagementRepo_Factory(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<FolderManager> folderManagerProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.folderManagerProvider = folderManagerProvider;
  }

  @Override
  public FolderManagementRepo get() {
    // Any exception from one of the five get calls propagates out of this method, and no repo is
    // built.
    return newInstance(
        folderRepositoryProvider.get(),
        mailCommunicatorProvider.get(),
        preferencesProvider.get(),
        persistentCommandEnqueuerProvider.get(),
        folderManagerProvider.get());
  }

  public static FolderManagementRepo_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<FolderManager> folderManagerProvider) {
    return new FolderManagementRepo_Factory(
        folderRepositoryProvider,
        mailCommunicatorProvider,
        preferencesProvider,
        persistentCommandEnqueuerProvider,
        folderManagerProvider);
  }

  public static FolderManagementRepo newInstance(
      FolderRepository folderRepository,
      MailCommunicatorProvider mailCommunicatorProvider,
      Preferences preferences,
      PersistentCommandEnqueuer persistentCommandEnqueuer,
      FolderManager folderManager) {
    // Each argument has its own type, so reordering the constructor's parameters would fail to
    // compile here instead of passing the wrong object.
    return new FolderManagementRepo(
        folderRepository, mailCommunicatorProvider, preferences, persistentCommandEnqueuer, folderManager);
  }
}
