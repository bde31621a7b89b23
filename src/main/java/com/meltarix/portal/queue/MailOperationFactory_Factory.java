/*
 * Builds MailOperationFactory objects from sixteen dependency providers without resolving any of
 * them up front. get wraps each stored provider in a dagger Lazy through DoubleCheck.lazy, then
 * hands the sixteen wrappers to newInstance, which passes them by position to the
 * MailOperationFactory constructor. A dependency is first fetched only when code holding its Lazy
 * calls get, and that wrapper then keeps the value. The class keeps no MailOperationFactory of its
 * own, so each get call builds a new one.
 */
package com.meltarix.portal.queue;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.WidgetNotifier;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleter;
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.ui.SpinnerStateManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The dagger.Reusable scope lets the component reuse a built instance. Nothing in this class
 * enforces it, so any caching is up to whoever calls get.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MailOperationFactory_Factory implements Factory<MailOperationFactory> {
  // Each of these fields is read only inside get, where it is wrapped lazily; nothing in this
  // class calls get on a field directly.
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  // Holds a provider of CommandsProvider, not a CommandsProvider itself, even though the name ends
  // the same way.
  private final Provider<CommandsProvider> commandsProvider;

  private final Provider<InboxAdDeleter> inboxAdDeleterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MailSyncer> mailSyncerProvider;

  private final Provider<AppMessageDispatcher> messageDispatcherProvider;

  private final Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider;

  private final Provider<SpinnerStateManager> spinnerStateManagerProvider;

  private final Provider<ListSmartFolderOperation> smartFolderOperationProvider;

  private final Provider<EmptySpamOrTrashFolderUseCase> emptySpamOrTrashFolderUseCaseProvider;

  private final Provider<WidgetNotifier> widgetNotifierProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<TrackAndTraceRepo> trackAndTraceRepoProvider;

  // Because this provider is wrapped in a Lazy, one MailOperationFactory fetches its
  // FolderCountsUpdater at most once. Resolving through FolderCountsUpdater_Factory alone would
  // build a fresh updater on every call.
  private final Provider<FolderCountsUpdater> folderCountsUpdaterProvider;

  // Private, so create is the only way to obtain this factory; each argument is stored as given.
  private MailOperationFactory_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<CommandsProvider> commandsProvider,
      Provider<InboxAdDeleter> inboxAdDeleterProvider, Provider<Preferences> preferencesProvider,
      Provider<MailSyncer> mailSyncerProvider,
      Provider<AppMessageDispatcher> messageDispatcherProvider,
      Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider,
      Provider<SpinnerStateManager> spinnerStateManagerProvider,
      Provider<ListSmartFolderOperation> smartFolderOperationProvider,
      Provider<EmptySpamOrTrashFolderUseCase> emptySpamOrTrashFolderUseCaseProvider,
      Provider<WidgetNotifier> widgetNotifierProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<TrackAndTraceRepo> trackAndTraceRepoProvider,
      Provider<FolderCountsUpdater> folderCountsUpdaterProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.commandsProvider = commandsProvider;
    this.inboxAdDeleterProvider = inboxAdDeleterProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailSyncerProvider = mailSyncerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.virtualFolderCountHelperProvider = virtualFolderCountHelperProvider;
    this.spinnerStateManagerProvider = spinnerStateManagerProvider;
    this.smartFolderOperationProvider = smartFolderOperationProvider;
    this.emptySpamOrTrashFolderUseCaseProvider = emptySpamOrTrashFolderUseCaseProvider;
    this.widgetNotifierProvider = widgetNotifierProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.trackAndTraceRepoProvider = trackAndTraceRepoProvider;
    this.folderCountsUpdaterProvider = folderCountsUpdaterProvider;
  }

  @Override
  public MailOperationFactory get() {
    // Each call makes sixteen new DoubleCheck wrappers, so two MailOperationFactory objects never
    // share a cached value through them, only through whatever the underlying providers return.
    // For example, if a MailOperationFactory reads its TrackAndTraceRepo twice,
    // trackAndTraceRepoProvider.get runs once; if it never reads it, that provider is never
    // called. A costly or failing dependency therefore only matters on first use. DoubleCheck uses
    // double-checked locking, so concurrent first reads still resolve a provider once.
    return newInstance(DoubleCheck.lazy(folderRepositoryProvider), DoubleCheck.lazy(mailRepositoryProvider), DoubleCheck.lazy(mailProviderClientProvider), DoubleCheck.lazy(commandsProvider), DoubleCheck.lazy(inboxAdDeleterProvider), DoubleCheck.lazy(preferencesProvider), DoubleCheck.lazy(mailSyncerProvider), DoubleCheck.lazy(messageDispatcherProvider), DoubleCheck.lazy(virtualFolderCountHelperProvider), DoubleCheck.lazy(spinnerStateManagerProvider), DoubleCheck.lazy(smartFolderOperationProvider), DoubleCheck.lazy(emptySpamOrTrashFolderUseCaseProvider), DoubleCheck.lazy(widgetNotifierProvider), DoubleCheck.lazy(virtualFolderRepositoryProvider), DoubleCheck.lazy(trackAndTraceRepoProvider), DoubleCheck.lazy(folderCountsUpdaterProvider));
  }

  // Parameter order here must match the constructor and newInstance. All sixteen types differ, so
  // a swapped argument fails to compile rather than wiring the wrong dependency.
  public static MailOperationFactory_Factory create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<CommandsProvider> commandsProvider,
      Provider<InboxAdDeleter> inboxAdDeleterProvider, Provider<Preferences> preferencesProvider,
      Provider<MailSyncer> mailSyncerProvider,
      Provider<AppMessageDispatcher> messageDispatcherProvider,
      Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider,
      Provider<SpinnerStateManager> spinnerStateManagerProvider,
      Provider<ListSmartFolderOperation> smartFolderOperationProvider,
      Provider<EmptySpamOrTrashFolderUseCase> emptySpamOrTrashFolderUseCaseProvider,
      Provider<WidgetNotifier> widgetNotifierProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<TrackAndTraceRepo> trackAndTraceRepoProvider,
      Provider<FolderCountsUpdater> folderCountsUpdaterProvider) {
    return new MailOperationFactory_Factory(folderRepositoryProvider, mailRepositoryProvider, mailProviderClientProvider, commandsProvider, inboxAdDeleterProvider, preferencesProvider, mailSyncerProvider, messageDispatcherProvider, virtualFolderCountHelperProvider, spinnerStateManagerProvider, smartFolderOperationProvider, emptySpamOrTrashFolderUseCaseProvider, widgetNotifierProvider, virtualFolderRepositoryProvider, trackAndTraceRepoProvider, folderCountsUpdaterProvider);
  }

  // Takes Lazy values rather than providers, so callers can supply their own deferred or
  // already-resolved dependencies. The wrappers are passed through unchanged, in the order the
  // constructor expects.
  public static MailOperationFactory newInstance(Lazy<FolderRepository> folderRepository,
      Lazy<MailRepository> mailRepository, Lazy<MailProviderClient> mailProviderClient,
      Lazy<CommandsProvider> commandsProvider, Lazy<InboxAdDeleter> inboxAdDeleter,
      Lazy<Preferences> preferences, Lazy<MailSyncer> mailSyncer,
      Lazy<AppMessageDispatcher> messageDispatcher,
      Lazy<VirtualFolderCountHelper> virtualFolderCountHelper,
      Lazy<SpinnerStateManager> spinnerStateManager,
      Lazy<ListSmartFolderOperation> smartFolderOperation,
      Lazy<EmptySpamOrTrashFolderUseCase> emptySpamOrTrashFolderUseCase,
      Lazy<WidgetNotifier> widgetNotifier,
      Lazy<VirtualFolderRepository> virtualFolderRepository, Lazy<TrackAndTraceRepo> trackAndTraceRepo,
      Lazy<FolderCountsUpdater> folderCountsUpdater) {
    return new MailOperationFactory(folderRepository, mailRepository, mailProviderClient, commandsProvider, inboxAdDeleter, preferences, mailSyncer, messageDispatcher, virtualFolderCountHelper, spinnerStateManager, smartFolderOperation, emptySpamOrTrashFolderUseCase, widgetNotifier, virtualFolderRepository, trackAndTraceRepo, folderCountsUpdater);
  }
}
