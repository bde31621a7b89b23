/*
 * Supplies TrackAndTraceAdapter instances for dependency injection. create stores seven providers.
 * Each get call asks six of them for a value right away, wraps the AccountManager provider in a
 * lazy handle, and hands all seven to newInstance, which calls the adapter's constructor. Only the
 * AccountManager is deferred, so it is not resolved until the adapter first reads it.
 */
package com.meltarix.portal.trackandtrace;

import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.ui.search.SearchRepo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackAndTraceAdapter_Factory implements Factory<TrackAndTraceAdapter> {
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<SearchRepo> searchRepoProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<TextBodyDownloader> textBodyDownloaderProvider;

  private final Provider<InboxAdDbInserter> inboxAdDbInserterProvider;

  /**
   * Stored as a plain provider and turned into a Lazy only inside get, so every adapter receives
   * its own lazy wrapper.
   */
  private final Provider<AccountManager> accountManagerLazyProvider;

  /**
   * Private, so factories come only from create.
   */
  private TrackAndTraceAdapter_Factory(Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<SearchRepo> searchRepoProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider,
      Provider<AccountManager> accountManagerLazyProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.searchRepoProvider = searchRepoProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.textBodyDownloaderProvider = textBodyDownloaderProvider;
    this.inboxAdDbInserterProvider = inboxAdDbInserterProvider;
    this.accountManagerLazyProvider = accountManagerLazyProvider;
  }

  @Override
  public TrackAndTraceAdapter get() {
    // DoubleCheck.lazy makes a new Lazy on each call that resolves the provider at most once, on
    // first use, and then caches that value for this adapter. The other six dependencies are
    // fetched before construction, so a failure in any of them surfaces here rather than later.
    return newInstance(mailCommunicatorProvider.get(), folderManagerProvider.get(), searchRepoProvider.get(), persistentCommandEnqueuerProvider.get(), textBodyDownloaderProvider.get(), inboxAdDbInserterProvider.get(), DoubleCheck.lazy(accountManagerLazyProvider));
  }

  /**
   * Takes the providers in the same order as the constructor and newInstance; swapping two of the
   * same type would go unnoticed by the compiler only if their types matched, which they do not
   * here.
   */
  public static TrackAndTraceAdapter_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<SearchRepo> searchRepoProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider,
      Provider<InboxAdDbInserter> inboxAdDbInserterProvider,
      Provider<AccountManager> accountManagerLazyProvider) {
    return new TrackAndTraceAdapter_Factory(mailCommunicatorProvider, folderManagerProvider, searchRepoProvider, persistentCommandEnqueuerProvider, textBodyDownloaderProvider, inboxAdDbInserterProvider, accountManagerLazyProvider);
  }

  /**
   * Builds an adapter from dependencies already in hand, with no providers involved; get routes
   * through here so both paths share one constructor call.
   */
  public static TrackAndTraceAdapter newInstance(MailCommunicatorProvider mailCommunicatorProvider,
      FolderManager folderManager, SearchRepo searchRepo,
      PersistentCommandEnqueuer persistentCommandEnqueuer, TextBodyDownloader textBodyDownloader,
      InboxAdDbInserter inboxAdDbInserter, Lazy<AccountManager> accountManagerLazy) {
    return new TrackAndTraceAdapter(mailCommunicatorProvider, folderManager, searchRepo, persistentCommandEnqueuer, textBodyDownloader, inboxAdDbInserter, accountManagerLazy);
  }
}
