package com.meltarix.portal.injection;

import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher_Factory;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cloud.CloudPluginImpl;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.commands.mail.rest.SmartSearchRequestExecutor_Factory;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.core.InAppPurchaseModulePlugin;
import com.meltarix.portal.core.InAppPurchaseModulePlugin_Factory;
import com.meltarix.portal.core.MailComposeModulePlugin;
import com.meltarix.portal.core.MailComposeModulePlugin_Factory;
import com.meltarix.portal.core.MailDraftSyncModuleAdapter;
import com.meltarix.portal.core.MailDraftSyncModuleAdapter_Factory;
import com.meltarix.portal.core.MailOutboxSyncModuleAdapter;
import com.meltarix.portal.core.MailOutboxSyncModuleAdapter_Factory;
import com.meltarix.portal.core.MailSyncModuleAdapterImpl;
import com.meltarix.portal.core.MailSyncModuleAdapterImpl_Factory;
import com.meltarix.portal.core.SecurityVerificationModuleAdapterImpl_Factory;
import com.meltarix.portal.core.SmartActionsService_Factory;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.core.restmail.sync.MailSyncExceptionHandler;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.gradlemoduleadapter.NetIdModuleAdapterImpl;
import com.meltarix.portal.gradlemoduleadapter.NetIdModuleAdapterImpl_Factory;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.AdvertisementHelperProvider;
import com.meltarix.portal.helper.InlineAttachmentDownloader;
import com.meltarix.portal.helper.InlineAttachmentDownloader_Factory;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.iap.EntryPointProvider;
import com.meltarix.portal.iap.EntryPointProvider_Factory;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IapWrapper_Factory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePinLockManagerModuleAdapterFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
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
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;
import com.meltarix.portal.manager.InAppRatingManager;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.network.MailListCommunicatorProvider;
import com.meltarix.portal.network.MailListCommunicatorProvider_Factory;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.poll.PollController_Factory;
import com.meltarix.portal.poll.PollWorker;
import com.meltarix.portal.poll.PollWorker_Enqueuer_Factory;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackandtrace.TrackAndTraceAdapter_Factory;
import com.meltarix.portal.tracking.AppLifecycleTracker;
import com.meltarix.portal.tracking.AppLifecycleTracker_Factory;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile_Factory;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.login.MailLoginAdapter;
import com.meltarix.portal.ui.login.MailLoginAdapter_Factory;
import com.meltarix.portal.ui.maildetails.MailBodyDownloader;
import com.meltarix.portal.ui.maildetails.MailBodyDownloader_Factory;
import com.meltarix.portal.ui.maildetails.SmartInboxViewFragmentFactory_Factory;
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl_Factory;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl_Factory;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.search.FolderNameExtractor;
import com.meltarix.portal.ui.search.SearchRepo_Factory;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

/**
 * Entry point to the application's dependency graph; the component it holds wires each binding
 * once, at construction, by storing providers in fields.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Every provider field is assigned once during initialization and only read afterwards. A
     * factory captures the provider references it is handed when it is created, so a field passed
     * to a factory must already hold its provider at that moment. Passing an unassigned field
     * stores a null that only fails later, on the first get().
     */
    public static final class LiveApplicationComponentImpl
            implements LiveApplicationComponent {

        dagger.internal.Provider<ActionModeMenuActions> actionModeMenuActionsProvider;
        dagger.internal.Provider<AdController> adControllerProvider;
        dagger.internal.Provider<AdPlacementManager> adPlacementManagerProvider;
        dagger.internal.Provider<AddressParser> addressParserProvider;
        dagger.internal.Provider<AdsPreferences> adsPreferencesProvider;
        dagger.internal.Provider<AdvertisementHelperProvider> advertisementHelperProvider;
        dagger.internal.Provider<AppLifecycleTracker> appLifecycleTrackerProvider;
        dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;
        dagger.internal.Provider<CloudPluginImpl> cloudPluginImplProvider;
        dagger.internal.Provider<CoCosConfigModuleAdapterImpl> coCosConfigModuleAdapterImplProvider;
        dagger.internal.Provider<CocosCommandProvider> cocosCommandProvider;
        dagger.internal.Provider<CommandFactory> commandFactoryProvider;
        dagger.internal.Provider<CommandsProvider> commandsProvider;
        dagger.internal.Provider<ConfigUpdater> configUpdaterProvider;
        dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;
        dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;
        dagger.internal.Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider;
        /**
         * The numeric suffixes only tell apart two nested types that share the simple name
         * Enqueuer. This one belongs to ReschedulePollWorker and the next to PollWorker.
         */
        dagger.internal.Provider<ReschedulePollWorker.Enqueuer> enqueuerProvider5;
        dagger.internal.Provider<PollWorker.Enqueuer> enqueuerProvider6;
        dagger.internal.Provider<EntryPointProvider> entryPointProvider;
        dagger.internal.Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;
        dagger.internal.Provider<FolderNameExtractor> folderNameExtractorProvider;
        dagger.internal.Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;
        dagger.internal.Provider<IAPEntryPointDataCreator> iAPEntryPointDataCreatorProvider;
        dagger.internal.Provider<InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider;
        dagger.internal.Provider<InAppRatingManager> inAppRatingManagerProvider;
        dagger.internal.Provider<InboxAdDbInserter> inboxAdDbInserterProvider;
        dagger.internal.Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;
        dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;
        dagger.internal.Provider<InlineAttachmentDownloader> inlineAttachmentDownloaderProvider;
        dagger.internal.Provider<LoadMoreMailsCommand> loadMoreMailsCommandProvider;
        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;
        dagger.internal.Provider<MailBodyDownloader> mailBodyDownloaderProvider;
        dagger.internal.Provider<MailComposeModulePlugin> mailComposeModulePluginProvider;
        dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;
        dagger.internal.Provider<MailDraftSyncModuleAdapter> mailDraftSyncModuleAdapterProvider;
        dagger.internal.Provider<MailListActionProvider> mailListActionProvider;
        dagger.internal.Provider<MailListCommunicatorProvider> mailListCommunicatorProvider;
        dagger.internal.Provider<MailListModuleAdapterImpl> mailListModuleAdapterImplProvider;
        dagger.internal.Provider<MailLoginAdapter> mailLoginAdapterProvider;
        dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;
        dagger.internal.Provider<MailOutboxSyncModuleAdapter> mailOutboxSyncModuleAdapterProvider;
        dagger.internal.Provider<MailPclMessageProvider> mailPclMessageProvider;
        dagger.internal.Provider<MailQuotaRepo> mailQuotaRepoProvider;
        dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;
        dagger.internal.Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider;
        dagger.internal.Provider<MailSyncModuleAdapterImpl> mailSyncModuleAdapterImplProvider;
        dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;
        dagger.internal.Provider<NetIdModuleAdapterImpl> netIdModuleAdapterImplProvider;
        dagger.internal.Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider;
        dagger.internal.Provider<OutboxItemConverter> outboxItemConverterProvider;
        dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

        // Sets up the polling, module plugin, sync adapter, search and mail list providers.
        private void initialize16(final ApplicationModule applicationModule, final NetworkModule networkModule, final AppWidgetModule appWidgetModule, final TrackerModule trackerModule, final DeveloperModule developerModule, final CocosModule cocosModule, final OnboardingWizardCocosModule onboardingWizardCocosModule, final MailSearchModule mailSearchModule, final ComposeDaggerModule composeDaggerModule, final DraftSyncDaggerModule draftSyncDaggerModule, final MailOperationQueueModule mailOperationQueueModule, final AppMonModule appMonModule, final TrackAndTraceModule trackAndTraceModule, final ImageLoaderModule imageLoaderModule, final OutboxSyncDaggerModule outboxSyncDaggerModule, final MailSyncDaggerModule mailSyncDaggerModule, final MailListExtensionModule mailListExtensionModule, final SecurityVerificationDaggerModule securityVerificationDaggerModule, final Tracking2DaggerModule tracking2DaggerModule, final Smadi2DaggerModule smadi2DaggerModule, final AlertCenterDaggerModule alertCenterDaggerModule, final EsimDaggerModule esimDaggerModule, final AuthenticationDaggerModule authenticationDaggerModule, final HelpAndFeedbackModule helpAndFeedbackModule, final ScopeComponent.Module scopeModule, final PremiumAdapterModule premiumAdapterModule, final UclDaggerModule uclDaggerModule, final UppNativeDaggerModule uppNativeDaggerModule, final WelcomeTourDaggerModule welcomeTourDaggerModule, final MediaCodeDaggerModule mediaCodeDaggerModule, final RemoteConfigsDaggerModule remoteConfigsDaggerModule, final InAppUpdateDaggerModule inAppUpdateDaggerModule, final AdDependencyProviderModule adDependencyProviderModule, final RebrandingDaggerModule rebrandingDaggerModule, final UserInfoDaggerModule userInfoDaggerModule, final ModulesDaggerModule modulesDaggerModule, final DispatcherComponent dispatcherComponent) {
            // Of this method's parameters, only applicationModule is read. Every other dependency
            // comes from provider fields, and those assigned outside this method must already be
            // set when it runs. This enqueuer is assigned before the poll controller line because
            // that factory captures it.
            this.enqueuerProvider6 = SingleCheck.provider(PollWorker_Enqueuer_Factory.create(provideApplicationContextProvider));
            // Left unwrapped, so each get() builds a new poll controller. The two enqueuers go in
            // positionally, the ReschedulePollWorker one first, matching the factory's parameter
            // order.
            this.pollControllerProvider = PollController_Factory.create(providePreferencesProvider, provideFolderRepositoryProvider, refreshFolderUseCaseProvider, enqueuerProvider5, enqueuerProvider6, timeRetrieverProvider, provideMailFolderTreeRefresherProvider);
            // DoubleCheck caches the first instance under a lock, giving exactly one tracker per
            // component even with concurrent first calls.
            this.appLifecycleTrackerProvider = DoubleCheck.provider(AppLifecycleTracker_Factory.create());
            // SingleCheck caches without locking. Concurrent first calls can each build a handler
            // before one is kept, so nothing may depend on it being unique. It is assigned here
            // because the compose plugin factory on the next line captures it.
            this.webviewDayNightHandlerProvider = SingleCheck.provider(WebviewDayNightHandler_Factory.create());
            // Unscoped, so every get() returns a new plugin. The raw cast on
            // cloudPluginImplProvider drops its type argument, so the compiler does not check the
            // element type against the factory's parameter.
            this.mailComposeModulePluginProvider = MailComposeModulePlugin_Factory.create(provideRoomMailDatabaseProvider, providePreferencesProvider, commandFactoryProvider, persistentCommandEnqueuerProvider, provideAttachmentRepositoryProvider, providePayMailManagerProvider, pinLockManagerProvider, provideApplicationContextProvider, connectivityManagerWrapperProvider, webviewDayNightHandlerProvider, mailQuotaRepoProvider, provideCrashManagerProvider, (dagger.internal.Provider) cloudPluginImplProvider, provideRemoteConfigsRepositoryProvider);
            // Must be assigned before the next line, which captures it for the in-app purchase
            // plugin.
            this.entryPointProvider = SingleCheck.provider(EntryPointProvider_Factory.create());
            // Unscoped. Each plugin gets the shared entry point provider but a fresh result from
            // every unscoped dependency.
            this.inAppPurchaseModulePluginProvider = InAppPurchaseModulePlugin_Factory.create(provideAnaGeneralResolverProvider, provideApplicationContextProvider, provideEntryPointManagerProvider, entryPointProvider, provideFeatureManagerProvider, iAPEntryPointDataCreatorProvider, providePayMailManagerProvider, providePreferencesProvider, bindUpsellFeatureProvider);
            // Unscoped, so a new adapter is built on each get().
            this.mailDraftSyncModuleAdapterProvider = MailDraftSyncModuleAdapter_Factory.create(provideApplicationContextProvider, providePreferencesProvider, provideCrashManagerProvider, provideMailCommunicatorProvider);
            // Unscoped. The argument order must follow the factory's parameters, since several
            // arguments are providers of related repositories.
            this.mailOutboxSyncModuleAdapterProvider = MailOutboxSyncModuleAdapter_Factory.create(provideApplicationContextProvider, providePreferencesProvider, provideMailCommunicatorProvider, provideDraftRepoProvider, outboxItemConverterProvider, provideFolderRepositoryProvider, mailAppMonProxyProvider, provideCrashManagerProvider, provideSelectedStateRepositoryProvider, provideOutboxRepoProvider);
            // Unscoped. It receives both searchRequestExecutorProvider and the ad providers, so it
            // is built only after those fields exist.
            this.mailSyncModuleAdapterImplProvider = MailSyncModuleAdapterImpl_Factory.create(providePreferencesProvider, provideRoomMailDatabaseProvider, restUiControllerProvider, commandsProvider, provideApplicationContextProvider, inboxAdDbInserterProvider, mailSyncExceptionHandlerProvider, textBodyDownloaderProvider, searchRequestExecutorProvider, adControllerProvider);
            // Assigned before the smart search executor, which is built on top of it.
            this.mailListCommunicatorProvider = MailListCommunicatorProvider_Factory.create(provideApplicationContextProvider, provideNetworkCommunicatorProvider, provideOkHttpClientProvider);
            // Assigned before the search repo on the next line, which captures it.
            this.smartSearchRequestExecutorProvider = SmartSearchRequestExecutor_Factory.create(mailListCommunicatorProvider);
            // Unscoped, so each get() returns a separate search repo. The plain and smart search
            // executors are distinct arguments and must not be swapped.
            this.searchRepoProvider = SearchRepo_Factory.create(providePreferencesProvider, provideMailProviderClientProvider, searchRequestExecutorProvider, smartSearchRequestExecutorProvider, provideBackgroundDispatcherProvider, restMessageHeaderPersisterProvider, provideMailRepositoryProvider, provideFolderRepositoryProvider, textBodyDownloaderProvider);
            // The adapter is cached with SingleCheck but depends on the unscoped search repo. It
            // keeps whichever search repo it received when first built, and that repo is not
            // shared with other callers.
            this.trackAndTraceAdapterProvider = SingleCheck.provider(TrackAndTraceAdapter_Factory.create(provideMailCommunicatorProvider, provideFolderManagerProvider, searchRepoProvider, persistentCommandEnqueuerProvider, textBodyDownloaderProvider, inboxAdDbInserterProvider, provideAccountManagerProvider));
            // Built once per component with thread-safe caching, so all callers share one login
            // adapter.
            this.mailLoginAdapterProvider = DoubleCheck.provider(MailLoginAdapter_Factory.create(provideApplicationContextProvider, cocosCommandProvider, configUpdaterProvider, provideBackgroundDispatcherProvider, provideCrashManagerProvider, mailAppMonProxyProvider));
            // Built once per component. The long argument list is positional and must keep the
            // factory's parameter order. IapWrapper and AnaDispatcher factories are created inline
            // rather than stored in fields, so no other binding here shares them.
            this.mailListModuleAdapterImplProvider = DoubleCheck.provider(MailListModuleAdapterImpl_Factory.create(provideRoomMailDatabaseProvider, provideInboxAdRoomDatabaseProvider, inboxAdsRepositoryProvider, provideDraftRepoProvider, provideOutboxRepoProvider, provideFolderRepositoryProvider, oneInboxMailListRepoProvider, mailModuleTrackerProvider, provideFolderManagerProvider, mailRefresherProvider, providePreferencesProvider, mailListActionProvider, deleteNotUndoableSwipesPreferencesProvider, mailComposeStarterProvider, connectivityManagerWrapperProvider, provideApplicationContextProvider, adsPreferencesProvider, provideFeatureManagerProvider, IapWrapper_Factory.create(), provideEntryPointManagerProvider, provideCrashManagerProvider, inboxAdTrackerHelperProvider, persistentCommandEnqueuerProvider, googlePersonalizedAdsStatusProvider, inboxAdDbInserterProvider, restUiControllerProvider, folderLastVisitDateUpdaterProvider, inAppRatingManagerProvider, mailPclMessageProvider, actionModeMenuActionsProvider, loadMoreMailsCommandProvider, navigationDrawerManagerProvider, provideVirtualFolderRepositoryProvider, provideAdManagerBuilderExtensionInterfaceProvider, trustedDialogPromotionProvider, smartInboxPermissionStoreProvider, addressParserProvider, folderNameExtractorProvider, provideMailApplicationProvider, provideBackgroundDispatcherProvider, iAPEntryPointDataCreatorProvider, provideSelectedStateRepositoryProvider, providePayMailManagerProvider, adControllerProvider, consentStatusProvider, adPlacementManagerProvider, provideEndlessIbaApiProvider, advertisementHelperProvider, provideAnaGeneralResolverProvider, AnaDispatcher_Factory.create()));
            // Unscoped; it depends only on the swipe-to-upsell config block provider, which must
            // already be assigned.
            this.coCosConfigModuleAdapterImplProvider = CoCosConfigModuleAdapterImpl_Factory.create(swipe2UpsellConfigBlockProvider);
            // Cached once per component. It takes the non-redirecting HTTP client rather than the
            // default one, and the two must not be swapped.
            this.securityVerificationModuleAdapterImplProvider = DoubleCheck.provider(SecurityVerificationModuleAdapterImpl_Factory.create(provideApplicationContextProvider, provideMailCommunicatorProvider, provideAccountManagerProvider, provideNonRedirectOkHttpClientProvider, provideCrashManagerProvider, mailAppMonProxyProvider));
            // Unscoped, so each get() returns a new adapter around the application provider.
            this.netIdModuleAdapterImplProvider = NetIdModuleAdapterImpl_Factory.create(provideMailApplicationProvider);
            // Unscoped. It needs commandFactoryProvider and connectivityManagerWrapperProvider to
            // be assigned before this method runs.
            this.mailBodyDownloaderProvider = MailBodyDownloader_Factory.create(commandFactoryProvider, connectivityManagerWrapperProvider, provideMailRepositoryProvider);
            // Built once per component, so the permission store and brand matcher are read into a
            // single shared service.
            this.smartActionsServiceProvider = DoubleCheck.provider(SmartActionsService_Factory.create(provideMailCommunicatorProvider, smartInboxPermissionStoreProvider, smartInboxAccountBrandMatcherProvider, providePreferencesProvider));
            this.inlineAttachmentDownloaderProvider = InlineAttachmentDownloader_Factory.create(commandFactoryProvider, provideAttachmentRepositoryProvider);
            // Unscoped, so each get() returns a new fragment factory.
            this.smartInboxViewFragmentFactoryProvider = SmartInboxViewFragmentFactory_Factory.create(provideFeatureManagerProvider, provideVirtualFolderRepositoryProvider);
            // Cached without locking. Concurrent first calls may construct more than one instance
            // before one is kept.
            this.saveAttachmentToFileProvider = SingleCheck.provider(SaveAttachmentToFile_Factory.create(provideAttachmentRepositoryProvider, provideApplicationContextProvider, commandFactoryProvider));
            // This is the only binding here that goes through a module instance. It needs
            // applicationModule to be non-null and pinLockManagerProvider to be assigned already.
            this.providePinLockManagerModuleAdapterProvider = ApplicationModule_ProvidePinLockManagerModuleAdapterFactory.create(applicationModule, pinLockManagerProvider);
        }
    }
}
