/*
 * Builds EmptySpamOrTrashFolderUseCase objects for Dagger. create stores six Providers, and each
 * get() call pulls one value from every Provider and passes them to newInstance, which calls the
 * use case constructor. newInstance can also be called directly with ready-made dependencies,
 * which skips the Providers. Because newInstance always uses new, every get() returns a new use
 * case; whether its dependencies are shared depends on what each Provider returns.
 */
package com.meltarix.portal.commands.mail.rest;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmptySpamOrTrashFolderUseCase_Factory implements Factory<EmptySpamOrTrashFolderUseCase> {
  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  /**
   * Despite its name, this is a Provider of MailCommunicatorProvider objects, not of
   * communicators; its get() yields the MailCommunicatorProvider handed to the use case.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider;

  /**
   * The constructor is private, so create is the only way to obtain a factory; building one only
   * stores the Providers and resolves nothing yet.
   */
  private EmptySpamOrTrashFolderUseCase_Factory(
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider) {
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.refreshFolderUseCaseProvider = refreshFolderUseCaseProvider;
  }

  @Override
  public EmptySpamOrTrashFolderUseCase get() {
    // Providers are read lazily on each get() rather than when the factory is built, and each
    // value goes to the newInstance parameter of matching type and position.
    return newInstance(
        mailRepositoryProvider.get(),
        folderRepositoryProvider.get(),
        mailCommunicatorProvider.get(),
        preferencesProvider.get(),
        persistentCommandEnqueuerProvider.get(),
        refreshFolderUseCaseProvider.get());
  }

  public static EmptySpamOrTrashFolderUseCase_Factory create(
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider) {
    return new EmptySpamOrTrashFolderUseCase_Factory(
        mailRepositoryProvider,
        folderRepositoryProvider,
        mailCommunicatorProvider,
        preferencesProvider,
        persistentCommandEnqueuerProvider,
        refreshFolderUseCaseProvider);
  }

  /**
   * Passes its six arguments to the use case constructor in the same order and adds no checks, so
   * null arguments reach the constructor unchanged.
   */
  public static EmptySpamOrTrashFolderUseCase newInstance(
      MailRepository mailRepository,
      FolderRepository folderRepository,
      MailCommunicatorProvider mailCommunicatorProvider,
      Preferences preferences,
      PersistentCommandEnqueuer persistentCommandEnqueuer,
      RefreshFolderUseCase refreshFolderUseCase) {
    return new EmptySpamOrTrashFolderUseCase(
        mailRepository,
        folderRepository,
        mailCommunicatorProvider,
        preferences,
        persistentCommandEnqueuer,
        refreshFolderUseCase);
  }
}
