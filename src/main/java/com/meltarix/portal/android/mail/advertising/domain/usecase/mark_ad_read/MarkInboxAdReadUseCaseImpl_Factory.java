/*
 * Dagger factory that builds a MarkInboxAdReadUseCaseImpl from two DAOs, the MailRepository, a
 * Tracker and a CoroutineDispatcher. The component creates the factory through create(). Each
 * get() resolves all five providers and hands the values to newInstance, which calls the
 * constructor. The resulting implementation is the type that the MarkInboxAdReadUseCase module
 * factory receives before exposing it as the interface.
 */
package com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.tracking.Tracker;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarkInboxAdReadUseCaseImpl_Factory implements Factory<MarkInboxAdReadUseCaseImpl> {
  // InboxAdDao and EndlessInboxAdDao are separate types, each supplied by its own binding; they
  // are kept as providers so that neither DAO is requested until get() runs.
  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  // Passed through unchanged; this factory runs nothing on the dispatcher.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private MarkInboxAdReadUseCaseImpl_Factory(Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.endlessInboxAdDaoProvider = endlessInboxAdDaoProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.trackerProvider = trackerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public MarkInboxAdReadUseCaseImpl get() {
    // Providers are called left to right, so the two DAOs are resolved before the repository,
    // tracker and dispatcher; a failure in any of them stops the use case from being built.
    return newInstance(inboxAdDaoProvider.get(), endlessInboxAdDaoProvider.get(), mailRepositoryProvider.get(), trackerProvider.get(), backgroundDispatcherProvider.get());
  }

  public static MarkInboxAdReadUseCaseImpl_Factory create(Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<EndlessInboxAdDao> endlessInboxAdDaoProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new MarkInboxAdReadUseCaseImpl_Factory(inboxAdDaoProvider, endlessInboxAdDaoProvider, mailRepositoryProvider, trackerProvider, backgroundDispatcherProvider);
  }

  // Takes resolved instances in the exact order the MarkInboxAdReadUseCaseImpl constructor
  // declares them and forwards them unchanged.
  public static MarkInboxAdReadUseCaseImpl newInstance(InboxAdDao inboxAdDao,
      EndlessInboxAdDao endlessInboxAdDao,
      MailRepository mailRepository,
      Tracker tracker,
      CoroutineDispatcher backgroundDispatcher) {
    return new MarkInboxAdReadUseCaseImpl(inboxAdDao, endlessInboxAdDao, mailRepository, tracker, backgroundDispatcher);
  }
}
