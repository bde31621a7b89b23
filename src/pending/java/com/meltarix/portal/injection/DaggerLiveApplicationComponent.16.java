package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.database.room.WidgetNotifier_Factory;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher_Factory;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleter;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule_ProvideEsimRepositoryFactory;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker_Enqueuer_Factory;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase_Factory;
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase;
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase_Factory;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.helper.refresh.MailRefresherProvider_Factory;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IAPEntryPointDataCreator_Factory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCustomTabsLauncherFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule_ProvideMainOperationQueueFactory;
import com.meltarix.portal.injection.modules.MailOperationQueueModule_ProvideMainOperationQueueHandleFactory;
import com.meltarix.portal.injection.modules.MailOperationQueueModule_ProvideRetryOperationsSchedulerFactory;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule_ProvideMailFolderTreeRefresherFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule_ProvideTrackAndTraceRepoFactory;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mail.maillist.upselling.ResourceProvider;
import com.meltarix.portal.mail.maillist.upselling.ResourceProvider_Factory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.queue.FolderCountsUpdater;
import com.meltarix.portal.queue.FolderCountsUpdater_Factory;
import com.meltarix.portal.queue.MailOperationFactory;
import com.meltarix.portal.queue.MailOperationFactory_Factory;
import com.meltarix.portal.queue.MailOperationQueueDependencyHandler;
import com.meltarix.portal.queue.MailOperationQueueDependencyHandler_Factory;
import com.meltarix.portal.queue.MailOperationQueueModuleAdapter;
import com.meltarix.portal.queue.MailOperationQueueModuleAdapter_Factory;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.repository.MailListRepository_Factory;
import com.meltarix.portal.service.OperationEnqueuer;
import com.meltarix.portal.service.OperationEnqueuer_Factory;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.service.PersistentCommandEnqueuer_Factory;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.SpinnerStateManager;
import com.meltarix.portal.ui.maillist.MailsDeleteActionHandler;
import com.meltarix.portal.ui.maillist.MailsDeleteActionHandler_Factory;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftsDeletionActionHandler;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftsDeletionActionHandler_Factory;
import com.meltarix.portal.ui.maillist.viewmodel.MailListClickExecutor;
import com.meltarix.portal.ui.maillist.viewmodel.MailListClickExecutor_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.worker.RetryOperationsScheduler;
import com.meltarix.portal.worker.RetryOperationsWorker;
import com.meltarix.portal.worker.RetryOperationsWorker_Enqueuer_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holder for the application-wide object graph. The graph's state lives in the nested
 * implementation, not in this outer class.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Keeps one provider field per binding. Factories built from these fields capture the provider
     * object itself, not the field. Each field must therefore hold its final provider before any
     * factory that reads it is created, or that factory keeps a null. Provider wrapping sets
     * lifetime: DoubleCheck gives exactly one instance per component, even under concurrent first
     * access. SingleCheck caches one instance but may build more than one if threads race on first
     * use. A bare factory builds a new instance on every get().
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        dagger.internal.Provider<AppMessageDispatcher> appMessageDispatcherProvider;
        dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;
        dagger.internal.Provider<CommandsProvider> commandsProvider;
        dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;
        dagger.internal.Provider<DraftsDeletionActionHandler> draftsDeletionActionHandlerProvider;
        dagger.internal.Provider<EmptySpamOrTrashFolderUseCase> emptySpamOrTrashFolderUseCaseProvider;
        dagger.internal.Provider<RetryOperationsWorker.Enqueuer> enqueuerProvider2;
        dagger.internal.Provider<OutboxSyncWorker.Enqueuer> enqueuerProvider3;
        dagger.internal.Provider<FolderCountsUpdater> folderCountsUpdaterProvider;
        dagger.internal.Provider<IAPEntryPointDataCreator> iAPEntryPointDataCreatorProvider;
        dagger.internal.Provider<InboxAdDeleter> inboxAdDeleterProvider;
        dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;
        dagger.internal.Provider<CoroutineContext> ioDispatcherProvider;
        dagger.internal.Provider<MailListClickExecutor> mailListClickExecutorProvider;
        dagger.internal.Provider<MailListRepository> mailListRepositoryProvider;
        dagger.internal.Provider<MailOperationFactory> mailOperationFactoryProvider;
        dagger.internal.Provider<MailOperationQueueDependencyHandler> mailOperationQueueDependencyHandlerProvider;
        dagger.internal.Provider<MailOperationQueueModuleAdapter> mailOperationQueueModuleAdapterProvider;
        dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;
        dagger.internal.Provider<MailSyncer> mailSyncerProvider;
        dagger.internal.Provider<MailsDeleteActionHandler> mailsDeleteActionHandlerProvider;
        dagger.internal.Provider<OperationEnqueuer> operationEnqueuerProvider;
        dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;
        dagger.internal.Provider<AccountManager> provideAccountManagerProvider;
        dagger.internal.Provider<Context> provideApplicationContextProvider;
        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;
        dagger.internal.Provider<RxCommandExecutor> provideCommandExecutorProvider;
        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;
        dagger.internal.Provider<CustomTabsLauncher> provideCustomTabsLauncherProvider;
        dagger.internal.Provider<DraftRepo> provideDraftRepoProvider;
        dagger.internal.Provider<ESimRepository> provideEsimRepositoryProvider;
        dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;
        dagger.internal.Provider<ListSmartFolderOperation> provideListSmartFolderOperationProvider;
        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;
        dagger.internal.Provider<MailFolderTreeRefresher> provideMailFolderTreeRefresherProvider;
        dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;
        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;
        dagger.internal.Provider<MailSyncNetworkCommunicatorProvider> provideMailSyncNetworkCommunicatorProvider;
        dagger.internal.Provider<OperationQueueHandle> provideMainOperationQueueHandleProvider;
        dagger.internal.Provider<OperationQueue> provideMainOperationQueueProvider;
        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;
        dagger.internal.Provider<RetryOperationsScheduler> provideRetryOperationsSchedulerProvider;
        dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;
        dagger.internal.Provider<TrackAndTraceRepo> provideTrackAndTraceRepoProvider;
        dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;
        dagger.internal.Provider<SpinnerStateManager> providesSpinnerStateManagerProvider;
        dagger.internal.Provider<PushProblemTracker> pushProblemTrackerProvider;
        dagger.internal.Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider;
        dagger.internal.Provider<ResourceProvider> resourceProvider;
        dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;
        dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;
        dagger.internal.Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider;

        /**
         * One step of the graph's setup, split across numbered steps. Fields read here but not
         * assigned here, such as mailSyncerProvider, provideMailRepositoryProvider and
         * persistentCommandEnqueuerProvider, must already hold providers when this runs. Statement
         * order inside is load-bearing: each assignment feeds later factories. Reordering can
         * leave a factory holding null, which only fails when get() is first called.
         */
        private void initialize8(final ApplicationModule applicationModuleParam, final NetworkModule networkModuleParam,
                final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam,
                final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam,
                final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
                final MailSearchModule mailSearchModuleParam, final ComposeDaggerModule composeDaggerModuleParam,
                final DraftSyncDaggerModule draftSyncDaggerModuleParam,
                final MailOperationQueueModule mailOperationQueueModuleParam, final AppMonModule appMonModuleParam,
                final TrackAndTraceModule trackAndTraceModuleParam, final ImageLoaderModule imageLoaderModuleParam,
                final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
                final MailSyncDaggerModule mailSyncDaggerModuleParam,
                final MailListExtensionModule mailListExtensionModuleParam,
                final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
                final Tracking2DaggerModule tracking2DaggerModuleParam,
                final Smadi2DaggerModule smadi2DaggerModuleParam,
                final AlertCenterDaggerModule alertCenterDaggerModuleParam,
                final EsimDaggerModule esimDaggerModuleParam,
                final AuthenticationDaggerModule authenticationDaggerModuleParam,
                final HelpAndFeedbackModule helpAndFeedbackModuleParam, final ScopeComponent.Module scopeModule,
                final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam,
                final UppNativeDaggerModule uppNativeDaggerModuleParam,
                final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
                final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
                final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
                final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
                final AdDependencyProviderModule adDependencyProviderModuleParam,
                final RebrandingDaggerModule rebrandingDaggerModuleParam,
                final UserInfoDaggerModule userInfoDaggerModuleParam,
                final ModulesDaggerModule modulesDaggerModuleParam, final DispatcherComponent dispatcherComponentParam) {
            // Assigned before the empty-folder use case below, which captures this field. Moving
            // it later would hand that factory a null provider.
            this.refreshFolderUseCaseProvider = SingleCheck.provider(
                    RefreshFolderUseCase_Factory.create(mailSyncerProvider));
            // This use case takes persistentCommandEnqueuerProvider before its real provider is
            // attached further down. That only works because that field is a placeholder whose
            // delegate is set later in this method. It closes the cycle: use case, persistent
            // enqueuer, operation enqueuer, operation factory, use case.
            this.emptySpamOrTrashFolderUseCaseProvider =
                    SingleCheck.provider(EmptySpamOrTrashFolderUseCase_Factory.create(
                            provideMailRepositoryProvider, provideFolderRepositoryProvider,
                            provideMailCommunicatorProvider, providePreferencesProvider,
                            persistentCommandEnqueuerProvider, refreshFolderUseCaseProvider));
            // Left unscoped, so every operation factory build and every other get() gets its own
            // notifier.
            this.widgetNotifierProvider = WidgetNotifier_Factory.create(provideApplicationContextProvider);
            // Cached once, so the operation factory below and anything else reading this field
            // share one repository.
            this.provideTrackAndTraceRepoProvider = SingleCheck.provider(
                    TrackAndTraceModule_ProvideTrackAndTraceRepoFactory.create(
                            trackAndTraceModuleParam));
            // Unscoped: each get() builds a fresh updater from the shared folder and
            // virtual-folder repositories.
            this.folderCountsUpdaterProvider = FolderCountsUpdater_Factory.create(
                    provideFolderRepositoryProvider, provideVirtualFolderRepositoryProvider,
                    virtualFolderCountHelperProvider);
            // Must exist before the queue handle and the operation enqueuer below, which both
            // capture it. Its argument list indirectly depends on
            // persistentCommandEnqueuerProvider through the empty-folder use case, which is still
            // a placeholder at this point. Calling get() on this provider inside this method,
            // before the delegate is set, would fail.
            this.mailOperationFactoryProvider = SingleCheck.provider(
                    MailOperationFactory_Factory.create(provideFolderRepositoryProvider,
                            provideMailRepositoryProvider, provideMailProviderClientProvider,
                            commandsProvider, inboxAdDeleterProvider, providePreferencesProvider,
                            mailSyncerProvider, appMessageDispatcherProvider,
                            virtualFolderCountHelperProvider, providesSpinnerStateManagerProvider,
                            provideListSmartFolderOperationProvider,
                            emptySpamOrTrashFolderUseCaseProvider, widgetNotifierProvider,
                            provideVirtualFolderRepositoryProvider, provideTrackAndTraceRepoProvider,
                            folderCountsUpdaterProvider));
            // Built with no dependencies. Its single cached instance is what the queue handle
            // below receives.
            this.mailOperationQueueDependencyHandlerProvider = SingleCheck.provider(
                    MailOperationQueueDependencyHandler_Factory.create());
            // DoubleCheck guarantees one retry scheduler for the whole component, so retries are
            // never planned by two instances. The retry worker enqueuer is created and stored into
            // enqueuerProvider2 as a side effect of building the argument list. That field is
            // therefore only set once this statement has run.
            this.provideRetryOperationsSchedulerProvider = DoubleCheck.provider(
                    MailOperationQueueModule_ProvideRetryOperationsSchedulerFactory.create(
                            mailOperationQueueModuleParam,
                            enqueuerProvider2 = SingleCheck.provider(
                                    RetryOperationsWorker_Enqueuer_Factory.create(
                                            provideApplicationContextProvider)),
                            timeRetrieverProvider));
            // Gives the queue a single adapter bound to the shared crash manager.
            this.mailOperationQueueModuleAdapterProvider = SingleCheck.provider(
                    MailOperationQueueModuleAdapter_Factory.create(provideCrashManagerProvider));
            // The queue and its handle are both DoubleCheck, so the app has exactly one main queue
            // and one handle. provideMainOperationQueueHandleProvider is assigned inside the
            // argument list. Code reading that field must run after this statement. The handle
            // captures the retry scheduler, operation factory and dependency handler assigned
            // above, which is why those come first.
            this.provideMainOperationQueueProvider = DoubleCheck.provider(
                    MailOperationQueueModule_ProvideMainOperationQueueFactory.create(
                            mailOperationQueueModuleParam,
                            provideMainOperationQueueHandleProvider = DoubleCheck.provider(
                                    MailOperationQueueModule_ProvideMainOperationQueueHandleFactory.create(
                                            mailOperationQueueModuleParam, provideApplicationContextProvider,
                                            mailOperationFactoryProvider,
                                            mailOperationQueueDependencyHandlerProvider,
                                            provideRetryOperationsSchedulerProvider,
                                            mailOperationQueueModuleAdapterProvider)),
                            connectivityManagerWrapperProvider));
            // Unscoped, so each get() builds a new enqueuer. All of them share the single main
            // queue and the cached operation factory.
            this.operationEnqueuerProvider = OperationEnqueuer_Factory.create(provideMailProviderClientProvider,
                    providePreferencesProvider, provideFolderRepositoryProvider, mailOperationFactoryProvider,
                    provideMainOperationQueueProvider, provideCrashManagerProvider);
            // Attaches the real provider to the placeholder that earlier factories already
            // captured, closing the dependency cycle. This must run exactly once. DelegateFactory
            // rejects a second delegate, and a field that is not a DelegateFactory fails the cast.
            // It must also run after operationEnqueuerProvider is assigned, or the persistent
            // enqueuer would capture a null.
            DelegateFactory.setDelegate(persistentCommandEnqueuerProvider,
                    SingleCheck.provider(PersistentCommandEnqueuer_Factory.create(
                            providePreferencesProvider, provideCommandExecutorProvider, operationEnqueuerProvider)));
            // Outbox worker enqueuer, stored in enqueuerProvider3. It must be set before the mail
            // refresher below captures it.
            this.enqueuerProvider3 = SingleCheck.provider(
                    OutboxSyncWorker_Enqueuer_Factory.create(provideApplicationContextProvider));
            // Cached so all refresh paths share one folder-tree refresher.
            this.provideMailFolderTreeRefresherProvider = SingleCheck.provider(
                    MailSyncDaggerModule_ProvideMailFolderTreeRefresherFactory.create(
                            mailSyncDaggerModuleParam));
            // Unscoped: each get() builds a new refresher. Shared state comes only from the scoped
            // providers passed in, such as preferences, the persistent enqueuer and the
            // folder-tree refresher. Both enqueuerProvider3 and
            // provideMailFolderTreeRefresherProvider must already be assigned above.
            this.mailRefresherProvider = MailRefresherProvider_Factory.create(
                    provideApplicationContextProvider, providePreferencesProvider,
                    provideFolderRepositoryProvider, persistentCommandEnqueuerProvider,
                    connectivityManagerWrapperProvider, provideVirtualFolderRepositoryProvider,
                    enqueuerProvider3, provideMailFolderTreeRefresherProvider,
                    provideMailSyncNetworkCommunicatorProvider, smartInboxPermissionStoreProvider,
                    timeRetrieverProvider, pushProblemTrackerProvider, ioDispatcherProvider);
            // Unscoped, so each click executor gets the launcher returned by a fresh module call.
            this.provideCustomTabsLauncherProvider = ApplicationModule_ProvideCustomTabsLauncherFactory.create(
                    applicationModuleParam);
            // Unscoped, so every get() asks the module again; no repository instance is cached
            // here.
            this.provideEsimRepositoryProvider = EsimDaggerModule_ProvideEsimRepositoryFactory.create(
                    esimDaggerModuleParam);
            // resourceProvider is assigned inside the argument list, so the field is only valid
            // after this statement. Neither the resources nor the creator is cached, so each get()
            // builds both anew.
            this.iAPEntryPointDataCreatorProvider = IAPEntryPointDataCreator_Factory.create(
                    resourceProvider = ResourceProvider_Factory.create(provideApplicationContextProvider),
                    bindUpsellFeatureProvider);
            // Unscoped: each get() builds a new list repository over the shared database and
            // background dispatcher.
            this.mailListRepositoryProvider = MailListRepository_Factory.create(
                    provideRoomMailDatabaseProvider, provideApplicationContextProvider,
                    provideBackgroundDispatcherProvider);
            // ExternalUrlLauncher_Factory.create() takes no dependencies and is unscoped, so each
            // executor gets its own new URL launcher. The executor depends on the list repository
            // and the IAP creator assigned just above, so those must come first.
            this.mailListClickExecutorProvider = MailListClickExecutor_Factory.create(
                    provideVirtualFolderRepositoryProvider, provideFolderRepositoryProvider,
                    provideCustomTabsLauncherProvider, ExternalUrlLauncher_Factory.create(),
                    provideEsimRepositoryProvider, provideAccountManagerProvider,
                    iAPEntryPointDataCreatorProvider, providePreferencesProvider,
                    inboxAdsRepositoryProvider, mailListRepositoryProvider, ioDispatcherProvider);
            // Deletions go through the persistent enqueuer. The placeholder is resolved by this
            // point, so the handler can be used as soon as this method returns.
            this.mailsDeleteActionHandlerProvider = MailsDeleteActionHandler_Factory.create(
                    persistentCommandEnqueuerProvider, provideMailRepositoryProvider);
            // Unscoped: each get() builds a new handler over the shared draft repository provider.
            this.draftsDeletionActionHandlerProvider = DraftsDeletionActionHandler_Factory.create(
                    provideDraftRepoProvider);
        }
    }
}
