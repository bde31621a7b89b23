/*
 * Builds a FolderLastVisitDateUpdater for Dagger. create wraps three dependency providers in a
 * factory. Each get call then pulls a folder repository, a virtual folder repository and a mail
 * repository from those providers and hands them to newInstance, which calls the constructor. The
 * factory keeps no built updater, so every get returns a new one.
 */
package com.meltarix.portal.oneinbox;

import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FolderLastVisitDateUpdater_Factory implements Factory<FolderLastVisitDateUpdater> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private FolderLastVisitDateUpdater_Factory(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
  }

  @Override
  public FolderLastVisitDateUpdater get() {
    // Each provider is asked again on every call. Whether the repositories are shared or new
    // therefore depends on those providers, not on this factory.
    return newInstance(folderRepositoryProvider.get(), virtualFolderRepositoryProvider.get(), mailRepositoryProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static FolderLastVisitDateUpdater_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    return new FolderLastVisitDateUpdater_Factory(folderRepositoryProvider, virtualFolderRepositoryProvider, mailRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three repositories build the updater directly, without
   * going through providers.
   */
  public static FolderLastVisitDateUpdater newInstance(FolderRepository folderRepository,
      VirtualFolderRepository virtualFolderRepository, MailRepository mailRepository) {
    return new FolderLastVisitDateUpdater(folderRepository, virtualFolderRepository, mailRepository);
  }
}
