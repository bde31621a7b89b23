/*
 * Supplies Dagger with PollController instances from seven dependencies: Preferences, a
 * FolderRepository, a RefreshFolderUseCase, the enqueuers for PollWorker and ReschedulePollWorker,
 * a TimeRetriever and a MailFolderTreeRefresher. create() stores the providers; each get()
 * resolves five of them immediately and wraps the two enqueuer providers in Lazy handles before
 * calling newInstance, which invokes the controller constructor. No controller is cached, so each
 * get() yields a new one.
 */
package com.meltarix.portal.poll;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollController_Factory implements Factory<PollController> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider;

  /**
   * Held as a provider and later wrapped in a Lazy, so the rescheduling enqueuer is not built when
   * the controller is.
   */
  private final Provider<ReschedulePollWorker.Enqueuer> reschedulePollWorkerEnqueuerProvider;

  /**
   * Treated the same way as the rescheduling enqueuer: kept as a provider and handed to the
   * controller only as a Lazy.
   */
  private final Provider<PollWorker.Enqueuer> pollWorkerEnqueuerProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider;

  private PollController_Factory(Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider,
      Provider<ReschedulePollWorker.Enqueuer> reschedulePollWorkerEnqueuerProvider,
      Provider<PollWorker.Enqueuer> pollWorkerEnqueuerProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.refreshFolderUseCaseProvider = refreshFolderUseCaseProvider;
    this.reschedulePollWorkerEnqueuerProvider = reschedulePollWorkerEnqueuerProvider;
    this.pollWorkerEnqueuerProvider = pollWorkerEnqueuerProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.mailFolderTreeRefresherProvider = mailFolderTreeRefresherProvider;
  }

  @Override
  public PollController get() {
    // Only the two enqueuers are deferred; each DoubleCheck.lazy creates its enqueuer on first use
    // and returns that same enqueuer afterwards for this controller, while a second controller
    // gets its own Lazy. Argument order here must match the newInstance parameters.
    return newInstance(preferencesProvider.get(), folderRepositoryProvider.get(), refreshFolderUseCaseProvider.get(), DoubleCheck.lazy(reschedulePollWorkerEnqueuerProvider), DoubleCheck.lazy(pollWorkerEnqueuerProvider), timeRetrieverProvider.get(), mailFolderTreeRefresherProvider.get());
  }

  public static PollController_Factory create(Provider<Preferences> preferencesProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider,
      Provider<ReschedulePollWorker.Enqueuer> reschedulePollWorkerEnqueuerProvider,
      Provider<PollWorker.Enqueuer> pollWorkerEnqueuerProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider) {
    return new PollController_Factory(preferencesProvider, folderRepositoryProvider, refreshFolderUseCaseProvider, reschedulePollWorkerEnqueuerProvider, pollWorkerEnqueuerProvider, timeRetrieverProvider, mailFolderTreeRefresherProvider);
  }

  /**
   * Static path used when callers already hold the dependencies; the enqueuers must still be
   * passed as Lazy values.
   */
  public static PollController newInstance(Preferences preferences,
      FolderRepository folderRepository, RefreshFolderUseCase refreshFolderUseCase,
      Lazy<ReschedulePollWorker.Enqueuer> reschedulePollWorkerEnqueuer,
      Lazy<PollWorker.Enqueuer> pollWorkerEnqueuer, TimeRetriever timeRetriever,
      MailFolderTreeRefresher mailFolderTreeRefresher) {
    return new PollController(preferences, folderRepository, refreshFolderUseCase, reschedulePollWorkerEnqueuer, pollWorkerEnqueuer, timeRetriever, mailFolderTreeRefresher);
  }
}
