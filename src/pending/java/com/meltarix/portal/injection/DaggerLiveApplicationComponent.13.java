package com.meltarix.portal.injection;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever_Factory;
import com.meltarix.portal.ads.inboxad.MailInboxAdCleanupRepository;
import com.meltarix.portal.ads.inboxad.MailInboxAdCleanupRepository_Factory;
import com.meltarix.portal.ads.inboxad.MailInboxAdUpdateEventReporter;
import com.meltarix.portal.ads.inboxad.MailInboxAdUpdateEventReporter_Factory;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider_Factory;
import com.meltarix.portal.ads.inboxad.TargetSectionProvider;
import com.meltarix.portal.ads.inboxad.TargetSectionProvider_Factory;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter_Factory;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager_Factory;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdDownloader;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdDownloader_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.UimInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.UimInboxAdLoader_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository_Factory;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.android.mail.ucl.data.UclRepository;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate_Factory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule_ProvideAdDependenciesProviderFactory;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideBannerAdDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdPositioningDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideNamedBackgroundDispatcherFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule_ProvideDraftRepoFactory;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule_ProvideOutboxRepoFactory;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule_ProvideSmAdi2CommunicatorFactory;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule_ProvideRepositoryFactory;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo_Factory;
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper;
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds the concrete implementation of the application-wide dependency graph.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Each field holds one binding. Factories wired in this class capture these fields by value
     * when they are created, so a field must be assigned before any factory that uses it is
     * created.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        dagger.internal.Provider<CloudAccessGate> cloudAccessGateProvider;
        dagger.internal.Provider<MailInboxAdUpdateEventReporter> mailInboxAdUpdateEventReporterProvider;
        dagger.internal.Provider<OutboxRepo> provideOutboxRepoProvider;
        dagger.internal.Provider<AdDependencyProvider> provideAdDependenciesProvider;
        dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;
        dagger.internal.Provider<InboxAdDownloader> inboxAdDownloaderProvider;
        dagger.internal.Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;
        dagger.internal.Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider;
        dagger.internal.Provider<BannerAdsRepository> bannerAdsRepositoryProvider;
        dagger.internal.Provider<BannerAdDao> provideBannerAdDaoProvider;
        dagger.internal.Provider<InboxAdManager> inboxAdManagerProvider;
        dagger.internal.Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;
        dagger.internal.Provider<AdsPreferences> adsPreferencesProvider;
        dagger.internal.Provider<MailApplication> provideMailApplicationProvider;
        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;
        dagger.internal.Provider<AdPlacementManager> adPlacementManagerProvider;
        dagger.internal.Provider<EndlessInboxAdImageDao> provideEndlessInboxAdImageDaoProvider;
        dagger.internal.Provider<InboxAdImageDao> provideInboxAdImageDaoProvider;
        dagger.internal.Provider<CoroutineContext> ioDispatcherProvider;
        dagger.internal.Provider<CoroutineDispatcher> provideNamedBackgroundDispatcherProvider;
        dagger.internal.Provider<InboxAdPositioningDao> provideInboxAdPositioningDaoProvider;
        dagger.internal.Provider<UimInboxAdLoader> uimInboxAdLoaderProvider;
        dagger.internal.Provider<UclRepository> provideRepositoryProvider;
        dagger.internal.Provider<MailSettingsRepository> mailSettingsRepositoryProvider;
        dagger.internal.Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider;
        dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;
        dagger.internal.Provider<InboxAdDao> provideInboxAdDaoProvider;
        dagger.internal.Provider<AdFreeStateProvider> provideAdFreeStateProvider;
        dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;
        dagger.internal.Provider<EndlessInboxAdDao> provideEndlessInboxAdDaoProvider;
        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;
        dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;
        dagger.internal.Provider<DraftRepo> provideDraftRepoProvider;
        dagger.internal.Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;
        dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;
        dagger.internal.Provider<InboxAdRoomDatabase> provideInboxAdRoomDatabaseProvider;
        dagger.internal.Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;
        dagger.internal.Provider<FeatureManagerModuleAdapter> provideFeatureManagerModuleAdapterProvider;
        dagger.internal.Provider<MailInboxAdCleanupRepository> mailInboxAdCleanupRepositoryProvider;
        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;
        dagger.internal.Provider<TargetSectionProvider> targetSectionProvider;
        dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;
        dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;
        dagger.internal.Provider<CategoryNavigationHelper> categoryNavigationHelperProvider;
        dagger.internal.Provider<SmAdi2Communicator> provideSmAdi2CommunicatorProvider;
        dagger.internal.Provider<SmartHeaderAdDao> provideSmartHeaderAdDaoProvider;
        dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

        /**
         * Wires the advertising, draft, outbox and one-inbox bindings. Every provider field read
         * but not assigned here, such as provideRemoteConfigsRepositoryProvider,
         * timeRetrieverProvider and provideInboxAdRoomDatabaseProvider, must already be set when
         * this runs. Otherwise the factories below capture null and fail on their first get().
         */
        private void initialize5(final ApplicationModule applicationModule, final NetworkModule networkModule,
                final AppWidgetModule appWidgetModule, final TrackerModule trackerModule,
                final DeveloperModule developerModule, final CocosModule cocosModule,
                final OnboardingWizardCocosModule onboardingWizardCocosModule,
                final MailSearchModule mailSearchModule, final ComposeDaggerModule composeDaggerModule,
                final DraftSyncDaggerModule draftSyncDaggerModule,
                final MailOperationQueueModule mailOperationQueueModule, final AppMonModule appMonModule,
                final TrackAndTraceModule trackAndTraceModule, final ImageLoaderModule imageLoaderModule,
                final OutboxSyncDaggerModule outboxSyncDaggerModule,
                final MailSyncDaggerModule mailSyncDaggerModule,
                final MailListExtensionModule mailListExtensionModule,
                final SecurityVerificationDaggerModule securityVerificationDaggerModule,
                final Tracking2DaggerModule tracking2DaggerModule,
                final Smadi2DaggerModule smadi2DaggerModule,
                final AlertCenterDaggerModule alertCenterDaggerModule,
                final EsimDaggerModule esimDaggerModule,
                final AuthenticationDaggerModule authenticationDaggerModule,
                final HelpAndFeedbackModule helpAndFeedbackModule, final ScopeComponent.Module scopeComponentModule,
                final PremiumAdapterModule premiumAdapterModule, final UclDaggerModule uclDaggerModule,
                final UppNativeDaggerModule uppNativeDaggerModule,
                final WelcomeTourDaggerModule welcomeTourDaggerModule,
                final MediaCodeDaggerModule mediaCodeDaggerModule,
                final RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                final InAppUpdateDaggerModule inAppUpdateDaggerModule,
                final AdDependencyProviderModule adDependencyProviderModule,
                final RebrandingDaggerModule rebrandingDaggerModule,
                final UserInfoDaggerModule userInfoDaggerModule,
                final ModulesDaggerModule modulesDaggerModule, final DispatcherComponent dispatcherComponent) {
            // Must come before the InboxAdDownloader factory, which takes this provider as an
            // argument.
            this.inboxAdResponseConverterProvider = InboxAdResponseConverter_Factory.create(this.provideRemoteConfigsRepositoryProvider, this.timeRetrieverProvider);
            this.provideSmAdi2CommunicatorProvider = Smadi2DaggerModule_ProvideSmAdi2CommunicatorFactory.create(smadi2DaggerModule);
            // provideAdDependenciesProvider may still be an empty placeholder here. Its delegate
            // is set further down. Factories only store the provider and call get() when an
            // instance is requested, so capturing it now is fine as long as nothing requests an
            // instance before this method finishes.
            this.targetSectionProvider = TargetSectionProvider_Factory.create(this.provideAdDependenciesProvider);
            // Banner ad DAO comes from the inbox ad Room database, so that database provider must
            // already be assigned.
            this.provideBannerAdDaoProvider = ApplicationModule_ProvideBannerAdDaoFactory.create(applicationModule, this.provideInboxAdRoomDatabaseProvider);
            // Memoized with DoubleCheck, so one BannerAdsRepository exists per component. The same
            // local is passed straight to the InboxAdDownloader factory, so the downloader shares
            // that instance with everyone else.
            dagger.internal.Provider<BannerAdsRepository> provider = DoubleCheck.provider(BannerAdsRepository_Factory.create(this.provideBannerAdDaoProvider, this.timeRetrieverProvider));
            this.bannerAdsRepositoryProvider = provider;
            this.adPlacementManagerProvider = AdPlacementManager_Factory.create(this.provideRemoteConfigsRepositoryProvider, this.provideAdFreeStateProvider);
            this.provideRepositoryProvider = UclDaggerModule_ProvideRepositoryFactory.create(uclDaggerModule);
            this.provideInboxAdPositioningDaoProvider = ApplicationModule_ProvideInboxAdPositioningDaoFactory.create(applicationModule, this.provideInboxAdRoomDatabaseProvider);
            // One dispatcher instance per component. Both the positioning repository and
            // InboxAdsRepository receive this provider, so they run on the same dispatcher.
            this.provideNamedBackgroundDispatcherProvider = DoubleCheck.provider(ApplicationModule_ProvideNamedBackgroundDispatcherFactory.create(applicationModule));
            // Single positioning repository per component, built from the positioning DAO and the
            // named background dispatcher.
            this.inboxAdPositioningRepositoryProvider = DoubleCheck.provider(InboxAdPositioningRepository_Factory.create(this.provideInboxAdPositioningDaoProvider, this.provideNamedBackgroundDispatcherProvider));
            this.mailInboxAdCleanupRepositoryProvider = MailInboxAdCleanupRepository_Factory.create(this.provideAdDependenciesProvider);
            // Not memoized: every get() builds a new reporter. The local is reused as the last
            // downloader argument so the field and the downloader refer to the same factory
            // object.
            MailInboxAdUpdateEventReporter_Factory create = MailInboxAdUpdateEventReporter_Factory.create(this.provideAdDependenciesProvider);
            this.mailInboxAdUpdateEventReporterProvider = create;
            // Argument order must match the InboxAdDownloader constructor parameters one to one.
            // Swapping two arguments of the same type would still compile but inject the wrong
            // dependency. The downloader is memoized, so all loaders share one instance.
            this.inboxAdDownloaderProvider = DoubleCheck.provider(InboxAdDownloader_Factory.create(this.adsPreferencesProvider, this.inboxAdResponseConverterProvider, this.provideInboxAdRoomDatabaseProvider, this.timeRetrieverProvider, this.provideSmAdi2CommunicatorProvider, this.targetSectionProvider, provider, this.adPlacementManagerProvider, this.provideRepositoryProvider, this.inboxAdPositioningRepositoryProvider, this.mailInboxAdCleanupRepositoryProvider, create));
            // InboxAdsRepository is part of a cycle. The UimInboxAdLoader needs it, the retriever
            // needs the loader, the ad dependency provider needs the retriever, and the repository
            // needs the ad dependency provider. This placeholder breaks the cycle. Calling get()
            // on it before its delegate is set throws IllegalStateException.
            DelegateFactory<InboxAdsRepository> delegateFactory = new DelegateFactory<>();
            this.inboxAdsRepositoryProvider = delegateFactory;
            // Receives the placeholder, not a finished repository. The loader may only resolve it
            // after the delegate below has been set.
            this.uimInboxAdLoaderProvider = UimInboxAdLoader_Factory.create(this.inboxAdDownloaderProvider, delegateFactory, this.provideAdDependenciesProvider, this.provideRemoteConfigsRepositoryProvider);
            this.inboxAdManagerProvider = InboxAdManager_Factory.create(this.provideRemoteConfigsRepositoryProvider, this.provideAdDependenciesProvider);
            this.inboxAdsRetrieverProvider = InboxAdsRetriever_Factory.create(this.uimInboxAdLoaderProvider, this.provideAdDependenciesProvider, this.adPlacementManagerProvider, this.inboxAdManagerProvider, this.provideInboxAdDaoProvider, this.timeRetrieverProvider);
            // Kept in a local so the exact same factory object is passed into the ad dependency
            // provider below.
            SmartCategoriesForInboxAdProvider_Factory create2 = SmartCategoriesForInboxAdProvider_Factory.create(this.provideRemoteConfigsRepositoryProvider);
            this.smartCategoriesForInboxAdProvider = create2;
            // Completes the ad dependency placeholder that the target section, cleanup, update
            // reporter, inbox ad manager and retriever factories already captured. setDelegate
            // accepts only a DelegateFactory and may be called once per placeholder, so a second
            // call or a non-placeholder field fails at startup. It must run after
            // inboxAdsRetrieverProvider and create2 are assigned, because both are passed in here.
            DelegateFactory.setDelegate(this.provideAdDependenciesProvider, AdDependencyProviderModule_ProvideAdDependenciesProviderFactory.create(adDependencyProviderModule, this.provideAdFreeStateProvider, this.providePreferencesProvider, this.provideMailListModuleAdapterProvider, this.provideFeatureManagerModuleAdapterProvider, this.provideOneInboxRepositoryProvider, this.consentStatusProvider, this.provideMailApplicationProvider, this.googlePersonalizedAdsStatusProvider, this.mailAppMonProxyProvider, this.provideMailRepositoryProvider, this.inboxAdsRetrieverProvider, this.mailSettingsRepositoryProvider, create2, this.smartInboxPermissionStoreProvider, this.provideRemoteConfigsRepositoryProvider));
            // Completes the InboxAdsRepository placeholder with a memoized factory, so the loader
            // and every other holder of the placeholder get one shared repository. This must be
            // the last step of the cycle, since the repository itself depends on the ad dependency
            // provider completed just above.
            DelegateFactory.setDelegate(this.inboxAdsRepositoryProvider, DoubleCheck.provider(InboxAdsRepository_Factory.create(this.provideInboxAdDaoProvider, this.provideInboxAdImageDaoProvider, this.provideEndlessInboxAdImageDaoProvider, this.provideEndlessInboxAdDaoProvider, this.provideSmartHeaderAdDaoProvider, this.timeRetrieverProvider, this.provideAdDependenciesProvider, this.adsPreferencesProvider, this.provideNamedBackgroundDispatcherProvider)));
            // Draft and outbox repositories are not memoized here, so the scope of the module's
            // provide method decides whether instances are shared.
            this.provideDraftRepoProvider = DraftSyncDaggerModule_ProvideDraftRepoFactory.create(draftSyncDaggerModule);
            this.provideOutboxRepoProvider = OutboxSyncDaggerModule_ProvideOutboxRepoFactory.create(outboxSyncDaggerModule);
            // Single navigation helper per component, shared with OneInboxMailListRepo through the
            // local passed on the next statement.
            dagger.internal.Provider<CategoryNavigationHelper> provider3 = DoubleCheck.provider(CategoryNavigationHelper_Factory.create());
            this.categoryNavigationHelperProvider = provider3;
            this.oneInboxMailListRepoProvider = OneInboxMailListRepo_Factory.create(this.provideVirtualFolderRepositoryProvider, this.providePreferencesProvider, provider3);
            // Memoized, so one CloudAccessGate per component. It runs its work on the injected IO
            // dispatcher context.
            this.cloudAccessGateProvider = DoubleCheck.provider(CloudAccessGate_Factory.create(this.provideRemoteConfigsRepositoryProvider, this.ioDispatcherProvider));
        }
    }
}
