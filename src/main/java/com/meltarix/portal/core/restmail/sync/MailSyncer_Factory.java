/*
 * Dagger factory that assembles a MailSyncer from 26 dependency providers. create stores the
 * providers through the private constructor. get() resolves them in a fixed order and forwards the
 * results to newInstance, which calls the MailSyncer constructor in the same positional order.
 * Three dependencies, the module adapter and the two smart-folder commands, are passed as Lazy
 * wrappers rather than as resolved instances. The Singleton scope named in the annotation is only
 * metadata, and this class creates a new MailSyncer on every get().
 */
package com.meltarix.portal.core.restmail.sync;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer;
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository;
import com.meltarix.portal.android.mail.mailsync.network.DownloadSmartFolderMessagesHeadersCommand;
import com.meltarix.portal.android.mail.mailsync.network.GetSmartFolderMessageIdsCommand;
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.notifications.message.MessageNotificationManager;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Only records the scope; get() itself does not cache, so singleton behaviour depends on how the
 * component wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailSyncer_Factory implements Factory<MailSyncer> {
  // Each field holds a provider, not a value, so building the factory creates no dependency;
  // resolution happens in get().
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  // SyncChangeSetCalculator_Factory also needs a MailSyncRepository, for the calculator that comes
  // through syncChangeSetCalculatorProvider. Whether the two receive one instance depends on how
  // the repository is bound.
  private final Provider<MailSyncRepository> mailSyncRepositoryProvider;

  // QualifierMetadata lists no qualifier, so this is whatever unqualified Context binding the
  // component supplies.
  private final Provider<Context> applicationContextProvider;

  // The field name says trackerHelper while the type is Tracker; newInstance uses the same name
  // for its parameter.
  private final Provider<Tracker> trackerHelperProvider;

  // MailSyncExceptionHandler_Factory gives the handler a CrashManager too, so MailSyncer receives
  // one directly and another inside the handler. Whether they are the same object depends on how
  // CrashManager is bound.
  private final Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider;

  private final Provider<DraftOperationEnqueuer> draftOperationEnqueuerProvider;

  private final Provider<SearchRequestExecutor> searchRequestExecutorProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<DraftRepo> draftRepoProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<MessageNotificationManager> messageNotificationManagerProvider;

  private final Provider<MailQuotaRepo> mailQuotaRepoProvider;

  private final Provider<CommandFactory> commandFactoryProvider;

  private final Provider<TextBodyDownloader> textBodyDownloaderProvider;

  private final Provider<Monitoring> monitoringProvider;

  private final Provider<PushProblemTracker> problemTrackerProvider;

  // Resolved eagerly in get() like most fields, so building a MailSyncer also builds its
  // change-set calculator.
  private final Provider<SyncChangeSetCalculator> syncChangeSetCalculatorProvider;

  private final Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  // This is one of three providers that get() wraps with DoubleCheck.lazy instead of calling
  // get(). The adapter is created on the first Lazy.get() and then reused by that Lazy, so it is
  // never built if nothing asks for it.
  private final Provider<MailSyncModuleAdapter> mailSyncModuleAdapterProvider;

  // Also wrapped lazily in get(). The cache lives in each Lazy, so MailSyncer instances from
  // separate get() calls each call this provider on their own.
  private final Provider<DownloadSmartFolderMessagesHeadersCommand> downloadSmartFolderMessagesHeadersCommandProvider;

  // Lazy like the two above; DoubleCheck synchronizes the first resolution, so concurrent first
  // calls still invoke the provider once.
  private final Provider<GetSmartFolderMessageIdsCommand> getSmartFolderMessageIdsCommandProvider;

  // No qualifier is recorded, so the component's unqualified CoroutineDispatcher binding is the
  // one passed in.
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  // Despite its name, this field is a Provider of OneInboxSupportProvider; get() unwraps it with
  // .get() before passing it as the last argument.
  private final Provider<OneInboxSupportProvider> oneInboxSupportProvider;

  // Private, so instances come only from create(). The 26 parameters follow the same order as
  // create() and newInstance(). Adding or moving a MailSyncer dependency means editing all four
  // signatures, the field list and get() together.
  private MailSyncer_Factory(Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailSyncRepository> mailSyncRepositoryProvider,
      Provider<Context> applicationContextProvider, Provider<Tracker> trackerHelperProvider,
      Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider,
      Provider<DraftOperationEnqueuer> draftOperationEnqueuerProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<DraftRepo> draftRepoProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<MessageNotificationManager> messageNotificationManagerProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider, Provider<Monitoring> monitoringProvider,
      Provider<PushProblemTracker> problemTrackerProvider,
      Provider<SyncChangeSetCalculator> syncChangeSetCalculatorProvider,
      Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailSyncModuleAdapter> mailSyncModuleAdapterProvider,
      Provider<DownloadSmartFolderMessagesHeadersCommand> downloadSmartFolderMessagesHeadersCommandProvider,
      Provider<GetSmartFolderMessageIdsCommand> getSmartFolderMessageIdsCommandProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    // Only stores providers; a dependency's own construction failure surfaces later, from get().
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.mailSyncRepositoryProvider = mailSyncRepositoryProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.mailSyncExceptionHandlerProvider = mailSyncExceptionHandlerProvider;
    this.draftOperationEnqueuerProvider = draftOperationEnqueuerProvider;
    this.searchRequestExecutorProvider = searchRequestExecutorProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.messageNotificationManagerProvider = messageNotificationManagerProvider;
    this.mailQuotaRepoProvider = mailQuotaRepoProvider;
    this.commandFactoryProvider = commandFactoryProvider;
    this.textBodyDownloaderProvider = textBodyDownloaderProvider;
    this.monitoringProvider = monitoringProvider;
    this.problemTrackerProvider = problemTrackerProvider;
    this.syncChangeSetCalculatorProvider = syncChangeSetCalculatorProvider;
    this.restMessageHeaderPersisterProvider = restMessageHeaderPersisterProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.mailSyncModuleAdapterProvider = mailSyncModuleAdapterProvider;
    this.downloadSmartFolderMessagesHeadersCommandProvider = downloadSmartFolderMessagesHeadersCommandProvider;
    this.getSmartFolderMessageIdsCommandProvider = getSmartFolderMessageIdsCommandProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.oneInboxSupportProvider = oneInboxSupportProvider;
  }

  // Every call returns a new MailSyncer, queries every eager provider again and creates three new
  // Lazy wrappers.
  @Override
  public MailSyncer get() {
    // Resolves providers left to right in constructor order, so dependencies are created in that
    // order. A provider that throws stops construction, and no MailSyncer is returned. Positions
    // 22 to 24 are the Lazy wrappers.
    return newInstance(folderRepositoryProvider.get(), mailRepositoryProvider.get(), mailSyncRepositoryProvider.get(), applicationContextProvider.get(), trackerHelperProvider.get(), mailSyncExceptionHandlerProvider.get(), draftOperationEnqueuerProvider.get(), searchRequestExecutorProvider.get(), featureManagerProvider.get(), draftRepoProvider.get(), crashManagerProvider.get(), messageNotificationManagerProvider.get(), mailQuotaRepoProvider.get(), commandFactoryProvider.get(), textBodyDownloaderProvider.get(), monitoringProvider.get(), problemTrackerProvider.get(), syncChangeSetCalculatorProvider.get(), restMessageHeaderPersisterProvider.get(), virtualFolderRepositoryProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(mailSyncModuleAdapterProvider), DoubleCheck.lazy(downloadSmartFolderMessagesHeadersCommandProvider), DoubleCheck.lazy(getSmartFolderMessageIdsCommandProvider), backgroundDispatcherProvider.get(), oneInboxSupportProvider.get());
  }

  // Static entry point for the component. It takes providers, not values, so the factory can exist
  // before any dependency is created.
  public static MailSyncer_Factory create(Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<MailSyncRepository> mailSyncRepositoryProvider,
      Provider<Context> applicationContextProvider, Provider<Tracker> trackerHelperProvider,
      Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider,
      Provider<DraftOperationEnqueuer> draftOperationEnqueuerProvider,
      Provider<SearchRequestExecutor> searchRequestExecutorProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<DraftRepo> draftRepoProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<MessageNotificationManager> messageNotificationManagerProvider,
      Provider<MailQuotaRepo> mailQuotaRepoProvider,
      Provider<CommandFactory> commandFactoryProvider,
      Provider<TextBodyDownloader> textBodyDownloaderProvider, Provider<Monitoring> monitoringProvider,
      Provider<PushProblemTracker> problemTrackerProvider,
      Provider<SyncChangeSetCalculator> syncChangeSetCalculatorProvider,
      Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MailSyncModuleAdapter> mailSyncModuleAdapterProvider,
      Provider<DownloadSmartFolderMessagesHeadersCommand> downloadSmartFolderMessagesHeadersCommandProvider,
      Provider<GetSmartFolderMessageIdsCommand> getSmartFolderMessageIdsCommandProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<OneInboxSupportProvider> oneInboxSupportProvider) {
    // Passes the providers through unchanged and in order; no provider is called here.
    return new MailSyncer_Factory(folderRepositoryProvider, mailRepositoryProvider, mailSyncRepositoryProvider, applicationContextProvider, trackerHelperProvider, mailSyncExceptionHandlerProvider, draftOperationEnqueuerProvider, searchRequestExecutorProvider, featureManagerProvider, draftRepoProvider, crashManagerProvider, messageNotificationManagerProvider, mailQuotaRepoProvider, commandFactoryProvider, textBodyDownloaderProvider, monitoringProvider, problemTrackerProvider, syncChangeSetCalculatorProvider, restMessageHeaderPersisterProvider, virtualFolderRepositoryProvider, preferencesProvider, mailSyncModuleAdapterProvider, downloadSmartFolderMessagesHeadersCommandProvider, getSmartFolderMessageIdsCommandProvider, backgroundDispatcherProvider, oneInboxSupportProvider);
  }

  // Public so a component can build MailSyncer from values it has already resolved. Nothing is
  // wrapped here, so callers must supply Lazy instances themselves for the three lazy parameters.
  public static MailSyncer newInstance(FolderRepository folderRepository,
      MailRepository mailRepository, MailSyncRepository mailSyncRepository,
      Context applicationContext, Tracker trackerHelper,
      MailSyncExceptionHandler mailSyncExceptionHandler,
      DraftOperationEnqueuer draftOperationEnqueuer,
      SearchRequestExecutor searchRequestExecutor, FeatureManager featureManager,
      DraftRepo draftRepo, CrashManager crashManager,
      MessageNotificationManager messageNotificationManager, MailQuotaRepo mailQuotaRepo,
      CommandFactory commandFactory, TextBodyDownloader textBodyDownloader, Monitoring monitoring,
      PushProblemTracker problemTracker, SyncChangeSetCalculator syncChangeSetCalculator,
      RestMessageHeaderPersister restMessageHeaderPersister,
      VirtualFolderRepository virtualFolderRepository, Preferences preferences,
      Lazy<MailSyncModuleAdapter> mailSyncModuleAdapter,
      Lazy<DownloadSmartFolderMessagesHeadersCommand> downloadSmartFolderMessagesHeadersCommand,
      Lazy<GetSmartFolderMessageIdsCommand> getSmartFolderMessageIdsCommand,
      CoroutineDispatcher backgroundDispatcher, OneInboxSupportProvider oneInboxSupportProvider) {
    return new MailSyncer(folderRepository, mailRepository, mailSyncRepository, applicationContext, trackerHelper, mailSyncExceptionHandler, draftOperationEnqueuer, searchRequestExecutor, featureManager, draftRepo, crashManager, messageNotificationManager, mailQuotaRepo, commandFactory, textBodyDownloader, monitoring, problemTracker, syncChangeSetCalculator, restMessageHeaderPersister, virtualFolderRepository, preferences, mailSyncModuleAdapter, downloadSmartFolderMessagesHeadersCommand, getSmartFolderMessageIdsCommand, backgroundDispatcher, oneInboxSupportProvider);
  }
}
