/*
 * Builds MailsDeleteActionHandler objects for Dagger from a persistent command enqueuer and a mail
 * repository. create stores both providers in a new factory. get() resolves them in that order on
 * each call and passes the results to newInstance, which calls the handler's constructor.
 */
package com.meltarix.portal.ui.maillist;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailsDeleteActionHandler_Factory implements Factory<MailsDeleteActionHandler> {
  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private MailsDeleteActionHandler_Factory(
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
  }

  @Override
  public MailsDeleteActionHandler get() {
    // Both dependencies are fetched anew per call, so sharing across handlers is decided by each
    // provider's scope, not by this factory.
    return newInstance(persistentCommandEnqueuerProvider.get(), mailRepositoryProvider.get());
  }

  public static MailsDeleteActionHandler_Factory create(
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MailRepository> mailRepositoryProvider) {
    return new MailsDeleteActionHandler_Factory(persistentCommandEnqueuerProvider, mailRepositoryProvider);
  }

  public static MailsDeleteActionHandler newInstance(
      PersistentCommandEnqueuer persistentCommandEnqueuer, MailRepository mailRepository) {
    return new MailsDeleteActionHandler(persistentCommandEnqueuer, mailRepository);
  }
}
