/*
 * Builds MailViewModuleAdapterImpl objects for Dagger from 33 dependencies. Each dependency
 * arrives as a Provider stored in a field, and nothing is resolved until get() runs. get() asks
 * every provider for a value, except four that it wraps as Lazy handles, and passes everything by
 * position to newInstance, which calls the adapter constructor. Because the constructor is
 * private, create is the only way to obtain a factory. newInstance can also be called on its own
 * with values that are already resolved. The dependency list appears five times (fields,
 * constructor, create, get, newInstance), and all five must keep the same order.
 */
package com.meltarix.portal.core;

import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.cloud.CloudPlugin;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.InlineAttachmentDownloader;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile;
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider;
import com.meltarix.portal.ui.maildetails.MailBodyDownloader;
import com.meltarix.portal.ui.maildetails.SmartInboxViewFragmentFactory;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.search.SearchRepo;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

/**
 * The scope metadata is empty, so the adapter type has no scope annotation. This factory caches
 * nothing, and every get() call builds a new adapter. Any reuse of one adapter depends on how the
 * component wraps this factory.
 */
@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailViewModuleAdapterImpl_Factory implements Factory<MailViewModuleAdapterImpl> {
  // Holds a Provider of CommandsProvider, not a CommandsProvider itself. The type name already
  // ends in Provider, so this field has no extra suffix, and get() must still call .get() on it.
  private final Provider<CommandsProvider> commandsProvider;

  private final Provider<FolderManager> folderManagerProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  // As with commandsProvider, the type name ends in Provider, so this field holds a
  // Provider<SmartHeaderTypeProvider>, and get() unwraps it once.
  private final Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider;

  private final Provider<CrashManager> crashManagerProvider;

  // The field name and the type name differ (messageBody against MailBodyDownloader). When
  // searching by type, match on MailBodyDownloader.
  private final Provider<MailBodyDownloader> messageBodyDownloaderProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<TrackingModulePlugin> trackingModulePluginProvider;

  private final Provider<SmartActionsService> smartActionsServiceProvider;

  private final Provider<EncryptedMailDecider> encryptedMailDeciderProvider;

  private final Provider<SearchRepo> searchRepoProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<InlineAttachmentDownloader> inlineAttachmentDownloaderProvider;

  private final Provider<SmartInboxViewFragmentFactory> smartInboxViewFragmentFactoryProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<SaveAttachmentToFile> saveAttachmentToFileProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<MailComposeStarter> mailComposeStarterProvider;

  private final Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider;

  // Holds a MailModuleTracker provider despite the trackerHelper name. This is the first of four
  // providers that get() wraps in DoubleCheck.lazy instead of resolving.
  private final Provider<MailModuleTracker> trackerHelperProvider;

  // Second of the four lazily wrapped providers. The adapter receives a
  // Lazy<InboxAdTrackerHelper>, so the helper is only created if the adapter asks for it.
  private final Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;

  // Third lazily wrapped provider. No AccountAwareActivityDelegate is built when the adapter is
  // constructed.
  private final Provider<AccountAwareActivityDelegate> accountAwareActivityDelegateProvider;

  // Fourth and last lazily wrapped provider. Its position among the four must stay in step with
  // the Lazy parameters of newInstance.
  private final Provider<EventBusDelegate> eventBusDelegateProvider;

  private final Provider<PinLockManagerModuleAdapter> pinLockManagerModuleAdapterProvider;

  // Supplies a MailDatabase under the field name mailListDatabase. The name does not match the
  // type.
  private final Provider<MailDatabase> mailListDatabaseProvider;

  private final Provider<MailListRepository> mailListRepositoryProvider;

  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

  // The class metadata records a Dispatcher qualifier. This is the only CoroutineContext among the
  // dependencies.
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<CloudPlugin> cloudPluginProvider;

  // Only stores the providers and calls get() on none of them. Creating a factory therefore
  // resolves nothing, and all dependency lookups happen later, at each get() call.
  private MailViewModuleAdapterImpl_Factory(Provider<CommandsProvider> commandsProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<MailBodyDownloader> messageBodyDownloaderProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<TrackingModulePlugin> trackingModulePluginProvider,
      Provider<SmartActionsService> smartActionsServiceProvider,
      Provider<EncryptedMailDecider> encryptedMailDeciderProvider,
      Provider<SearchRepo> searchRepoProvider, Provider<MailRepository> mailRepositoryProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<InlineAttachmentDownloader> inlineAttachmentDownloaderProvider,
      Provider<SmartInboxViewFragmentFactory> smartInboxViewFragmentFactoryProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<SaveAttachmentToFile> saveAttachmentToFileProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider,
      Provider<MailModuleTracker> trackerHelperProvider,
      Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider,
      Provider<AccountAwareActivityDelegate> accountAwareActivityDelegateProvider,
      Provider<EventBusDelegate> eventBusDelegateProvider,
      Provider<PinLockManagerModuleAdapter> pinLockManagerModuleAdapterProvider,
      Provider<MailDatabase> mailListDatabaseProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider, Provider<Preferences> preferencesProvider,
      Provider<CloudPlugin> cloudPluginProvider) {
    // The assignments follow the parameter order. A new dependency must be added at the same
    // position in the fields, here, in create, in get and in newInstance, or the values will reach
    // the wrong constructor slot.
    this.commandsProvider = commandsProvider;
    this.folderManagerProvider = folderManagerProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.smartHeaderTypeProvider = smartHeaderTypeProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.messageBodyDownloaderProvider = messageBodyDownloaderProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.trackingModulePluginProvider = trackingModulePluginProvider;
    this.smartActionsServiceProvider = smartActionsServiceProvider;
    this.encryptedMailDeciderProvider = encryptedMailDeciderProvider;
    this.searchRepoProvider = searchRepoProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.inlineAttachmentDownloaderProvider = inlineAttachmentDownloaderProvider;
    this.smartInboxViewFragmentFactoryProvider = smartInboxViewFragmentFactoryProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.saveAttachmentToFileProvider = saveAttachmentToFileProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.mailComposeStarterProvider = mailComposeStarterProvider;
    this.webviewDayNightHandlerProvider = webviewDayNightHandlerProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.inboxAdTrackerHelperProvider = inboxAdTrackerHelperProvider;
    this.accountAwareActivityDelegateProvider = accountAwareActivityDelegateProvider;
    this.eventBusDelegateProvider = eventBusDelegateProvider;
    this.pinLockManagerModuleAdapterProvider = pinLockManagerModuleAdapterProvider;
    this.mailListDatabaseProvider = mailListDatabaseProvider;
    this.mailListRepositoryProvider = mailListRepositoryProvider;
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.googleInboxAdLoaderHelperProvider = googleInboxAdLoaderHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.preferencesProvider = preferencesProvider;
    this.cloudPluginProvider = cloudPluginProvider;
  }

  // Called by the component every time an adapter is needed. Because no scope is set, each call
  // yields a separate adapter with freshly requested dependencies.
  @Override
  public MailViewModuleAdapterImpl get() {
    // Java evaluates the arguments left to right, so the 29 eager providers are queried in field
    // order and any side effects of their get() run in that order. Positions 22 to 25 are not
    // resolved here. Each DoubleCheck.lazy call makes a new Lazy that calls its provider only on
    // its own first get() and then returns the cached value. Two adapters from two get() calls
    // therefore hold separate Lazy handles. A null eager provider fails here with a
    // NullPointerException.
    return newInstance(commandsProvider.get(), folderManagerProvider.get(), attachmentRepositoryProvider.get(), smartHeaderTypeProvider.get(), crashManagerProvider.get(), messageBodyDownloaderProvider.get(), connectivityManagerWrapperProvider.get(), trackingModulePluginProvider.get(), smartActionsServiceProvider.get(), encryptedMailDeciderProvider.get(), searchRepoProvider.get(), mailRepositoryProvider.get(), mailProviderClientProvider.get(), inlineAttachmentDownloaderProvider.get(), smartInboxViewFragmentFactoryProvider.get(), navigationDrawerManagerProvider.get(), commandFactoryProvider.get(), saveAttachmentToFileProvider.get(), persistentCommandEnqueuerProvider.get(), mailComposeStarterProvider.get(), webviewDayNightHandlerProvider.get(), DoubleCheck.lazy(trackerHelperProvider), DoubleCheck.lazy(inboxAdTrackerHelperProvider), DoubleCheck.lazy(accountAwareActivityDelegateProvider), DoubleCheck.lazy(eventBusDelegateProvider), pinLockManagerModuleAdapterProvider.get(), mailListDatabaseProvider.get(), mailListRepositoryProvider.get(), inboxAdsRepositoryProvider.get(), googleInboxAdLoaderHelperProvider.get(), ioDispatcherProvider.get(), preferencesProvider.get(), cloudPluginProvider.get());
  }

  // Static entry point the generated component uses to wire this factory, taking the same 33
  // providers in the same order as the constructor.
  public static MailViewModuleAdapterImpl_Factory create(
      Provider<CommandsProvider> commandsProvider,
      Provider<FolderManager> folderManagerProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<MailBodyDownloader> messageBodyDownloaderProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<TrackingModulePlugin> trackingModulePluginProvider,
      Provider<SmartActionsService> smartActionsServiceProvider,
      Provider<EncryptedMailDecider> encryptedMailDeciderProvider,
      Provider<SearchRepo> searchRepoProvider, Provider<MailRepository> mailRepositoryProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<InlineAttachmentDownloader> inlineAttachmentDownloaderProvider,
      Provider<SmartInboxViewFragmentFactory> smartInboxViewFragmentFactoryProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<SaveAttachmentToFile> saveAttachmentToFileProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<MailComposeStarter> mailComposeStarterProvider,
      Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider,
      Provider<MailModuleTracker> trackerHelperProvider,
      Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider,
      Provider<AccountAwareActivityDelegate> accountAwareActivityDelegateProvider,
      Provider<EventBusDelegate> eventBusDelegateProvider,
      Provider<PinLockManagerModuleAdapter> pinLockManagerModuleAdapterProvider,
      Provider<MailDatabase> mailListDatabaseProvider,
      Provider<MailListRepository> mailListRepositoryProvider,
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider, Provider<Preferences> preferencesProvider,
      Provider<CloudPlugin> cloudPluginProvider) {
    // Passes the providers straight to the private constructor, with no checks and no resolution.
    // Every parameter type in this file is distinct, so passing arguments out of order fails to
    // compile instead of silently swapping dependencies.
    return new MailViewModuleAdapterImpl_Factory(commandsProvider, folderManagerProvider, attachmentRepositoryProvider, smartHeaderTypeProvider, crashManagerProvider, messageBodyDownloaderProvider, connectivityManagerWrapperProvider, trackingModulePluginProvider, smartActionsServiceProvider, encryptedMailDeciderProvider, searchRepoProvider, mailRepositoryProvider, mailProviderClientProvider, inlineAttachmentDownloaderProvider, smartInboxViewFragmentFactoryProvider, navigationDrawerManagerProvider, commandFactoryProvider, saveAttachmentToFileProvider, persistentCommandEnqueuerProvider, mailComposeStarterProvider, webviewDayNightHandlerProvider, trackerHelperProvider, inboxAdTrackerHelperProvider, accountAwareActivityDelegateProvider, eventBusDelegateProvider, pinLockManagerModuleAdapterProvider, mailListDatabaseProvider, mailListRepositoryProvider, inboxAdsRepositoryProvider, googleInboxAdLoaderHelperProvider, ioDispatcherProvider, preferencesProvider, cloudPluginProvider);
  }

  // Takes resolved values instead of providers, with Lazy handles in the four positions that get()
  // wraps. Any Lazy can be supplied here, including one that already holds a value. This is the
  // only place in the file that calls the adapter constructor, so create and get both reach the
  // adapter through it.
  public static MailViewModuleAdapterImpl newInstance(CommandsProvider commandsProvider,
      FolderManager folderManager, AttachmentRepository attachmentRepository,
      SmartHeaderTypeProvider smartHeaderTypeProvider, CrashManager crashManager,
      MailBodyDownloader messageBodyDownloader,
      ConnectivityManagerWrapper connectivityManagerWrapper,
      TrackingModulePlugin trackingModulePlugin,
      SmartActionsService smartActionsService, EncryptedMailDecider encryptedMailDecider,
      SearchRepo searchRepo, MailRepository mailRepository,
      MailProviderClient mailProviderClient,
      InlineAttachmentDownloader inlineAttachmentDownloader,
      SmartInboxViewFragmentFactory smartInboxViewFragmentFactory,
      NavigationDrawerManager navigationDrawerManager, CommandFactory commandFactory,
      SaveAttachmentToFile saveAttachmentToFile,
      PersistentCommandEnqueuer persistentCommandEnqueuer, MailComposeStarter mailComposeStarter,
      WebviewDayNightHandler webviewDayNightHandler, Lazy<MailModuleTracker> trackerHelper,
      Lazy<InboxAdTrackerHelper> inboxAdTrackerHelper,
      Lazy<AccountAwareActivityDelegate> accountAwareActivityDelegate,
      Lazy<EventBusDelegate> eventBusDelegate,
      PinLockManagerModuleAdapter pinLockManagerModuleAdapter,
      MailDatabase mailListDatabase, MailListRepository mailListRepository,
      InboxAdsRepository inboxAdsRepository,
      GoogleInboxAdLoaderHelper googleInboxAdLoaderHelper, CoroutineContext ioDispatcher,
      Preferences preferences, CloudPlugin cloudPlugin) {
    // The arguments are forwarded in exactly the order received. This order must match the
    // parameter list of the MailViewModuleAdapterImpl constructor.
    return new MailViewModuleAdapterImpl(commandsProvider, folderManager, attachmentRepository, smartHeaderTypeProvider, crashManager, messageBodyDownloader, connectivityManagerWrapper, trackingModulePlugin, smartActionsService, encryptedMailDecider, searchRepo, mailRepository, mailProviderClient, inlineAttachmentDownloader, smartInboxViewFragmentFactory, navigationDrawerManager, commandFactory, saveAttachmentToFile, persistentCommandEnqueuer, mailComposeStarter, webviewDayNightHandler, trackerHelper, inboxAdTrackerHelper, accountAwareActivityDelegate, eventBusDelegate, pinLockManagerModuleAdapter, mailListDatabase, mailListRepository, inboxAdsRepository, googleInboxAdLoaderHelper, ioDispatcher, preferences, cloudPlugin);
  }
}
