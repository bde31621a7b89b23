package com.meltarix.portal.injection;

import android.content.Context;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository;
import com.meltarix.portal.android.mail.mailsync.data.RestMessageHeaderResponseConverter;
import com.meltarix.portal.android.mail.mailsync.data.RestMessageHeaderResponseConverter_Factory;
import com.meltarix.portal.android.mail.mailsync.data.TrinityAttachmentConverter;
import com.meltarix.portal.android.mail.mailsync.data.TrinityAttachmentConverter_Factory;
import com.meltarix.portal.android.mail.mailsync.network.DownloadSmartFolderMessagesHeadersCommand;
import com.meltarix.portal.android.mail.mailsync.network.DownloadSmartFolderMessagesHeadersCommand_Factory;
import com.meltarix.portal.android.mail.mailsync.network.GetSmartFolderMessageIdsCommand;
import com.meltarix.portal.android.mail.mailsync.network.GetSmartFolderMessageIdsCommand_Factory;
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister;
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister_Factory;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.CommandFactory_Factory;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo_Factory;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader_Factory;
import com.meltarix.portal.core.restmail.sync.MailSyncExceptionHandler;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.core.restmail.sync.MailSyncer_Factory;
import com.meltarix.portal.core.restmail.sync.SyncChangeSetCalculator;
import com.meltarix.portal.core.restmail.sync.SyncChangeSetCalculator_Factory;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper_Factory;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.event.stream.AppMessageDispatcher_Factory;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMainScopeFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule_ProvidesSpinnerStateManagerFactory;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule_ProvideListSmartFolderOperationFactory;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule_ProvideMailSyncModuleAdapterFactory;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule_ProvideMailSyncNetworkCommunicatorProviderFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeCharacterExtractor_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.notifications.BaseNotificationBuilder;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.notifications.message.MessageNotificationBuilder;
import com.meltarix.portal.notifications.message.MessageNotificationBuilder_Factory;
import com.meltarix.portal.notifications.message.MessageNotificationManager;
import com.meltarix.portal.notifications.message.MessageNotificationManager_Factory;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.push.PushProblemTracker_Factory;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider;
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider_Factory;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.SpinnerStateManager;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailComposeStarter_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DaggerLiveApplicationComponent {
  /**
   * Holds one provider per binding. Later providers capture earlier ones by reference when their
   * factories are created, so a field must be assigned before any factory that takes it is built.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    dagger.internal.Provider<Contacts> contactsProvider;

    dagger.internal.Provider<AddressWrapper> addressWrapperProvider;

    dagger.internal.Provider<LauncherBadge> provideLauncherBadgeProvider;

    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<ContactBadgeHelper> contactBadgeHelperProvider;

    dagger.internal.Provider<Android15ActivityOptionsProvider> provideAndroid15ActivityOptionsProvider;

    dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

    dagger.internal.Provider<OneInboxSupportProvider> oneInboxSupportProvider;

    dagger.internal.Provider<MessageNotificationBuilder> messageNotificationBuilderProvider;

    dagger.internal.Provider<BaseNotificationBuilder> baseNotificationBuilderProvider;

    dagger.internal.Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider;

    dagger.internal.Provider<CoroutineScope> provideMainScopeProvider2;

    dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

    dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

    dagger.internal.Provider<MessageNotificationManager> messageNotificationManagerProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

    dagger.internal.Provider<MailSyncRepository> mailSyncRepositoryProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider;

    dagger.internal.Provider<DraftOperationEnqueuer> provideDraftSyncEnqueuerProvider;

    dagger.internal.Provider<SearchRequestExecutor> searchRequestExecutorProvider;

    dagger.internal.Provider<DraftRepo> provideDraftRepoProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<MailQuotaRepo> mailQuotaRepoProvider;

    dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

    dagger.internal.Provider<RxCommandExecutor> provideCommandExecutorProvider;

    dagger.internal.Provider<CommandFactory> commandFactoryProvider;

    dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    dagger.internal.Provider<TextBodyDownloader> textBodyDownloaderProvider;

    dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

    dagger.internal.Provider<CoroutineContext> ioDispatcherProvider;

    dagger.internal.Provider<PushProblemTracker> pushProblemTrackerProvider;

    dagger.internal.Provider<SyncChangeSetCalculator> syncChangeSetCalculatorProvider;

    dagger.internal.Provider<RestMessageHeaderResponseConverter> restMessageHeaderResponseConverterProvider;

    dagger.internal.Provider<TrinityAttachmentConverter> trinityAttachmentConverterProvider;

    dagger.internal.Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider;

    dagger.internal.Provider<MailSyncModuleAdapter> provideMailSyncModuleAdapterProvider;

    dagger.internal.Provider<MailSyncNetworkCommunicatorProvider> provideMailSyncNetworkCommunicatorProvider;

    dagger.internal.Provider<DownloadSmartFolderMessagesHeadersCommand> downloadSmartFolderMessagesHeadersCommandProvider;

    dagger.internal.Provider<GetSmartFolderMessageIdsCommand> getSmartFolderMessageIdsCommandProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    dagger.internal.Provider<MailSyncer> mailSyncerProvider;

    dagger.internal.Provider<AppMessageDispatcher> appMessageDispatcherProvider;

    dagger.internal.Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider;

    dagger.internal.Provider<SpinnerStateManager> providesSpinnerStateManagerProvider;

    dagger.internal.Provider<ListSmartFolderOperation> provideListSmartFolderOperationProvider;

    dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

    dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

    dagger.internal.Provider<MailCategoryNotificationConfig> bindMailCategoryNotificationConfigProvider;

    /**
     * Assigns a slice of the provider graph. Fields read here but not set here must already be
     * assigned when this runs. Reordering the steps below can pass a null provider into a factory,
     * which only fails when that binding is first requested.
     */
    private void initialize7(final ApplicationModule applicationModuleParam, final NetworkModule networkModule,
        final AppWidgetModule appWidgetModule, final TrackerModule trackerModule,
        final DeveloperModule developerModule, final CocosModule cocosModule,
        final OnboardingWizardCocosModule onboardingWizardCocosModule, final MailSearchModule mailSearchModule,
        final ComposeDaggerModule composeDaggerModule, final DraftSyncDaggerModule draftSyncDaggerModule,
        final MailOperationQueueModule mailOperationQueueModule, final AppMonModule appMonModule,
        final TrackAndTraceModule trackAndTraceModule, final ImageLoaderModule imageLoaderModule,
        final OutboxSyncDaggerModule outboxSyncDaggerModule, final MailSyncDaggerModule mailSyncDaggerModule,
        final MailListExtensionModule mailListExtensionModule,
        final SecurityVerificationDaggerModule securityVerificationDaggerModule,
        final Tracking2DaggerModule tracking2DaggerModule, final Smadi2DaggerModule smadi2DaggerModule,
        final AlertCenterDaggerModule alertCenterDaggerModule, final EsimDaggerModule esimDaggerModule,
        final AuthenticationDaggerModule authenticationDaggerModule,
        final HelpAndFeedbackModule helpAndFeedbackModule, final ScopeComponent.Module scopeModuleParam,
        final PremiumAdapterModule premiumAdapterModule, final UclDaggerModule uclDaggerModule,
        final UppNativeDaggerModule uppNativeDaggerModule,
        final WelcomeTourDaggerModule welcomeTourDaggerModule, final MediaCodeDaggerModule mediaCodeDaggerModule,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModule,
        final InAppUpdateDaggerModule inAppUpdateDaggerModule,
        final AdDependencyProviderModule adDependencyProviderModule,
        final RebrandingDaggerModule rebrandingDaggerModule, final UserInfoDaggerModule userInfoDaggerModule,
        final ModulesDaggerModule modulesDaggerModule, final DispatcherComponent coroutineDispatcherComponent) {
      // SingleCheck caches the first instance it sees, without locking. Two threads racing on the
      // first get() may each build a helper, so this wrapper only suits bindings where a spare
      // copy is harmless. The character extractor factory is unscoped, so each helper built gets
      // its own extractor.
      this.contactBadgeHelperProvider = SingleCheck.provider(ContactBadgeHelper_Factory.create(addressWrapperProvider, contactsProvider, ContactBadgeCharacterExtractor_Factory.create(), provideApplicationContextProvider));
      this.mailComposeStarterProvider = SingleCheck.provider(MailComposeStarter_Factory.create());
      // Not wrapped, so every get() calls the module method again. Whether the same options
      // provider comes back depends on that method.
      this.provideAndroid15ActivityOptionsProvider = ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.create(applicationModuleParam);
      // Needs contactBadgeHelperProvider and mailComposeStarterProvider from the two lines above.
      // Moving this line earlier would capture null for them.
      this.messageNotificationBuilderProvider = SingleCheck.provider(MessageNotificationBuilder_Factory.create(provideApplicationContextProvider, contactBadgeHelperProvider, mailComposeStarterProvider, baseNotificationBuilderProvider, provideVirtualFolderRepositoryProvider, provideAndroid15ActivityOptionsProvider, oneInboxSupportProvider));
      this.smartHeaderTypeProvider = SingleCheck.provider(SmartHeaderTypeProvider_Factory.create(provideVirtualFolderRepositoryProvider));
      // Unwrapped like the options provider above. Each get() asks the module for a scope afresh
      // rather than reusing a cached one.
      this.provideMainScopeProvider2 = ApplicationModule_ProvideMainScopeFactory.create(applicationModuleParam);
      // Unscoped, so each get() builds a new notification manager. The builder, header type
      // provider and badge helper it receives are still the cached singletons from the lines
      // above. This must follow the builder and header type provider assignments, since it
      // captures both.
      this.messageNotificationManagerProvider = MessageNotificationManager_Factory.create(provideMailProviderClientProvider, provideMailRepositoryProvider, providePreferencesProvider, provideLauncherBadgeProvider, baseNotificationBuilderProvider, provideApplicationContextProvider, messageNotificationBuilderProvider, smartHeaderTypeProvider, bindMailCategoryNotificationConfigProvider, provideMainScopeProvider2, providePayMailManagerProvider, provideFeatureManagerProvider, oneInboxSupportProvider);
      // Unscoped quota repo: every consumer that calls get() receives its own instance.
      this.mailQuotaRepoProvider = MailQuotaRepo_Factory.create(providePreferencesProvider, provideMailCommunicatorProvider);
      // DoubleCheck locks on first get(), so at most one command factory is ever created, even
      // under concurrent first access.
      this.commandFactoryProvider = DoubleCheck.provider(CommandFactory_Factory.create(provideMailProviderClientProvider, providePreferencesProvider, provideCommandExecutorProvider));
      this.textBodyDownloaderProvider = SingleCheck.provider(TextBodyDownloader_Factory.create(provideApplicationContextProvider, provideMailRepositoryProvider, provideMailCommunicatorProvider));
      // Double-checked, so push problem tracking keeps a single instance and its state is shared
      // by everyone who injects it.
      this.pushProblemTrackerProvider = DoubleCheck.provider(PushProblemTracker_Factory.create(provideApplicationContextProvider, ioDispatcherProvider));
      // Unscoped: a fresh calculator per get(), all reading the same sync repository provider.
      this.syncChangeSetCalculatorProvider = SyncChangeSetCalculator_Factory.create(mailSyncRepositoryProvider);
      // The three mail sync module providers share one module instance. The module's provide
      // methods run lazily, on the first get() of each.
      this.provideMailSyncModuleAdapterProvider = SingleCheck.provider(MailSyncDaggerModule_ProvideMailSyncModuleAdapterFactory.create(mailSyncDaggerModule));
      this.restMessageHeaderResponseConverterProvider = SingleCheck.provider(RestMessageHeaderResponseConverter_Factory.create(provideMailSyncModuleAdapterProvider));
      this.trinityAttachmentConverterProvider = SingleCheck.provider(TrinityAttachmentConverter_Factory.create());
      // Captures the converter, the attachment converter and the module adapter assigned just
      // above. Those three lines must stay ahead of this one.
      this.restMessageHeaderPersisterProvider = SingleCheck.provider(RestMessageHeaderPersister_Factory.create(restMessageHeaderResponseConverterProvider, provideApplicationContextProvider, trinityAttachmentConverterProvider, mailSyncRepositoryProvider, provideMailSyncModuleAdapterProvider));
      this.provideMailSyncNetworkCommunicatorProvider = SingleCheck.provider(MailSyncDaggerModule_ProvideMailSyncNetworkCommunicatorProviderFactory.create(mailSyncDaggerModule));
      // Both smart folder commands are unscoped, so each get() yields a new command. They share
      // the single cached network communicator provider from the line above.
      this.downloadSmartFolderMessagesHeadersCommandProvider = DownloadSmartFolderMessagesHeadersCommand_Factory.create(provideMailSyncNetworkCommunicatorProvider);
      this.getSmartFolderMessageIdsCommandProvider = GetSmartFolderMessageIdsCommand_Factory.create(provideMailSyncNetworkCommunicatorProvider);
      // Must come after every provider it lists, including messageNotificationManagerProvider,
      // mailQuotaRepoProvider, commandFactoryProvider, textBodyDownloaderProvider and the sync and
      // smart folder providers set above. Being double-checked, the one syncer pulls its unscoped
      // dependencies once at creation. For example, it keeps the single notification manager
      // instance it received then, not a new one per sync.
      this.mailSyncerProvider = DoubleCheck.provider(MailSyncer_Factory.create(provideFolderRepositoryProvider, provideMailRepositoryProvider, mailSyncRepositoryProvider, provideApplicationContextProvider, provideTrackerProvider, mailSyncExceptionHandlerProvider, provideDraftSyncEnqueuerProvider, searchRequestExecutorProvider, provideFeatureManagerProvider, provideDraftRepoProvider, provideCrashManagerProvider, messageNotificationManagerProvider, mailQuotaRepoProvider, commandFactoryProvider, textBodyDownloaderProvider, (dagger.internal.Provider) mailAppMonProxyProvider, pushProblemTrackerProvider, syncChangeSetCalculatorProvider, restMessageHeaderPersisterProvider, provideVirtualFolderRepositoryProvider, providePreferencesProvider, provideMailSyncModuleAdapterProvider, downloadSmartFolderMessagesHeadersCommandProvider, getSmartFolderMessageIdsCommandProvider, provideBackgroundDispatcherProvider, oneInboxSupportProvider));
      this.appMessageDispatcherProvider = SingleCheck.provider(AppMessageDispatcher_Factory.create(provideApplicationContextProvider));
      this.virtualFolderCountHelperProvider = SingleCheck.provider(VirtualFolderCountHelper_Factory.create(provideVirtualFolderRepositoryProvider));
      // Double-checked so one spinner state manager is shared. Two instances would let spinner
      // state set through one go unseen through the other.
      this.providesSpinnerStateManagerProvider = DoubleCheck.provider(MailOperationQueueModule_ProvidesSpinnerStateManagerFactory.create(mailOperationQueueModule));
      // Double-checked: the list operation is built once from the module and reused afterwards.
      this.provideListSmartFolderOperationProvider = DoubleCheck.provider(MailSyncDaggerModule_ProvideListSmartFolderOperationFactory.create(mailSyncDaggerModule));
      // DelegateFactory is an empty placeholder that other bindings can capture before the real
      // provider exists, which is how a dependency cycle is closed. Its real provider must be
      // installed with setDelegate exactly once; a second call throws. Calling get() before that
      // throws IllegalStateException.
      this.persistentCommandEnqueuerProvider = new DelegateFactory<PersistentCommandEnqueuer>();
    }

  }
}
