/*
 * Assembles SearchRepo from nine dependencies: preferences, a mail provider client, two search
 * request executors, a coroutine dispatcher, a header persister, mail and folder repositories, and
 * a text body downloader. create keeps the providers. get resolves each provider and passes the
 * results through newInstance to the SearchRepo constructor, producing a new repository on every
 * call.
 */
package com.meltarix.portal.ui.search;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.SmartSearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SearchRepo_Factory implements Factory<SearchRepo> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<SearchRequestExecutor> searchRequestExecutorProvider;

  private final Provider<SmartSearchRequestExecutor> smartSearchRequestExecutorProvider;

  /**
   * This factory does not choose a dispatcher. Whichever CoroutineDispatcher the graph binds to
   * this provider is what SearchRepo receives.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<TextBodyDownloader> textBodyDownloaderProvider;

  /**
   * Private. All nine providers are stored without being resolved, so constructing this factory
   * creates none of their objects.
   */
  private SearchRepo_Factory(Provider<Preferences> preferencesProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<SmartSearchRequestExecutor> smartSearchRequestExecutorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.searchRequestExecutorProvider = searchRequestExecutorProvider;
    this.smartSearchRequestExecutorProvider = smartSearchRequestExecutorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.restMessageHeaderPersisterProvider = restMessageHeaderPersisterProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.textBodyDownloaderProvider = textBodyDownloaderProvider;
  }

  @Override
  public SearchRepo get() {
    // Resolves providers in constructor order on every call and keeps nothing. If a provider
    // returns a shared object, successive SearchRepo instances share it; otherwise each repository
    // gets its own.
    return newInstance(preferencesProvider.get(), mailProviderClientProvider.get(), searchRequestExecutorProvider.get(), smartSearchRequestExecutorProvider.get(), ioDispatcherProvider.get(), restMessageHeaderPersisterProvider.get(), mailRepositoryProvider.get(), folderRepositoryProvider.get(), textBodyDownloaderProvider.get());
  }

  /**
   * Static entry point for wiring the factory; its argument order matches the constructor and
   * newInstance.
   */
  public static SearchRepo_Factory create(Provider<Preferences> preferencesProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<SmartSearchRequestExecutor> smartSearchRequestExecutorProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider) {
    return new SearchRepo_Factory(preferencesProvider, mailProviderClientProvider, searchRequestExecutorProvider, smartSearchRequestExecutorProvider, ioDispatcherProvider, restMessageHeaderPersisterProvider, mailRepositoryProvider, folderRepositoryProvider, textBodyDownloaderProvider);
  }

  /**
   * Bypasses the providers, so callers holding the nine objects can build a SearchRepo directly,
   * in the same order get uses. Values, including null, are forwarded without checks.
   */
  public static SearchRepo newInstance(Preferences preferences, MailProviderClient mailProviderClient,
      SearchRequestExecutor searchRequestExecutor,
      SmartSearchRequestExecutor smartSearchRequestExecutor, CoroutineDispatcher ioDispatcher,
      RestMessageHeaderPersister restMessageHeaderPersister, MailRepository mailRepository,
      FolderRepository folderRepository, TextBodyDownloader textBodyDownloader) {
    // The two search executors sit side by side, and their distinct types keep them from being
    // swapped at this call without a compile error.
    return new SearchRepo(preferences, mailProviderClient, searchRequestExecutor, smartSearchRequestExecutor, ioDispatcher, restMessageHeaderPersister, mailRepository, folderRepository, textBodyDownloader);
  }
}
