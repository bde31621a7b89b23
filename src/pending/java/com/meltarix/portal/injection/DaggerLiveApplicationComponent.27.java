package com.meltarix.portal.injection;

import android.app.Application;
import android.content.Context;
import androidx.lifecycle.LifecycleObserver;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.ads.BillingAdFreeStateProvider;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider;
import com.meltarix.portal.android.lib.workmanager.di.WorkManagerComponent_Module_ProvideWorkManagerFactory;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId;
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepository;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule_ProvideAdDependenciesProviderFactory;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAdFreeStateProviderFactory;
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
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggle;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggleImpl;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.welcometour.eligibility.AutoBackupPageEligible;
import com.meltarix.portal.welcometour.eligibility.BreakingNewsEligible;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class DaggerLiveApplicationComponent {

    /**
     * This implementation serves every accessor from the provider fields below. Those fields are
     * not final and start out null, so each one must be assigned before any accessor or builder
     * method reads it, or the call throws NullPointerException.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        dagger.internal.Provider<AutoBackupPageEligible> autoBackupPageEligibleProvider;

        dagger.internal.Provider<BillingAdFreeStateProvider> billingAdFreeStateProvider;

        dagger.internal.Provider<BreakingNewsEligible> breakingNewsEligibleProvider;

        dagger.internal.Provider<CommandFactory> commandFactoryProvider;

        dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;

        dagger.internal.Provider<ObfuscatedUserIdWorker.Enqueuer> enqueuerProvider;

        dagger.internal.Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

        dagger.internal.Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

        dagger.internal.Provider<PersonalizedEntryPointsToggleImpl> personalizedEntryPointsToggleImplProvider;

        dagger.internal.Provider<PremiumProvisionNavigationFactoryImpl> premiumProvisionNavigationFactoryImplProvider;

        dagger.internal.Provider<AdManagerBuilderExtension> provideAdManagerBuilderExtensionProvider;

        /**
         * The three LifecycleObserver fields share one type as well. Only
         * setOfLifecycleObserverBuilder tells them apart, by which field it adds.
         */
        dagger.internal.Provider<LifecycleObserver> provideAdvertisementStatusAppLifecycleObserverProvider;

        /**
         * Context, Application and MailApplication each have their own provider. A binding that
         * asks for one type does not receive the others.
         */
        dagger.internal.Provider<Context> provideApplicationContextProvider;

        dagger.internal.Provider<Application> provideApplicationProvider;

        dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

        /**
         * The io, main and default scopes share the type CoroutineScope and differ only by field.
         * Swapping two of them still compiles but runs work on the wrong dispatcher.
         */
        dagger.internal.Provider<CoroutineScope> provideDefaultScopeProvider;

        dagger.internal.Provider<FeatureManagerModuleAdapter> provideFeatureManagerModuleAdapterProvider;

        dagger.internal.Provider<CoroutineScope> provideIoScopeProvider;

        dagger.internal.Provider<LauncherBadge> provideLauncherBadgeProvider;

        dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

        dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

        dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

        dagger.internal.Provider<CoroutineScope> provideMainScopeProvider;

        dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

        dagger.internal.Provider<LifecycleObserver> provideRemoteConfigurationAppLifecycleObserverProvider;

        dagger.internal.Provider<Tracker> provideTrackerProvider;

        dagger.internal.Provider<LifecycleObserver> provideUserInfoLifecycleObserverProvider;

        dagger.internal.Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

        dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

        dagger.internal.Provider<WorkManagerConfigurationProvider> workManagerConfigurationProvider;

        /**
         * These module and component references are fixed for the component's lifetime and are
         * passed into factory calls directly instead of through providers.
         */
        private final ApplicationModule applicationModule;

        private final DispatcherComponent dispatcherComponent;

        private final AdDependencyProviderModule adDependencyProviderModule;

        /**
         * Only the provider fields are read here. The module and component arguments do not change
         * the result.
         */
        public MapFactory<ScreenId, ScreenEligible> mapOfScreenIdAndScreenEligibleBuilder(
                ApplicationModule applicationModuleParam, NetworkModule networkModuleParam,
                AppWidgetModule appWidgetModuleParam, TrackerModule trackerModuleParam,
                DeveloperModule developerModuleParam, CocosModule cocosModuleParam,
                OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
                MailSearchModule mailSearchModuleParam, ComposeDaggerModule composeDaggerModuleParam,
                DraftSyncDaggerModule draftSyncDaggerModuleParam,
                MailOperationQueueModule mailOperationQueueModuleParam, AppMonModule appMonModuleParam,
                TrackAndTraceModule trackAndTraceModuleParam, ImageLoaderModule imageLoaderModuleParam,
                OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
                MailSyncDaggerModule mailSyncDaggerModuleParam,
                MailListExtensionModule mailListExtensionModuleParam,
                SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
                Tracking2DaggerModule tracking2DaggerModuleParam,
                Smadi2DaggerModule smadi2DaggerModuleParam,
                AlertCenterDaggerModule alertCenterDaggerModuleParam,
                EsimDaggerModule esimDaggerModuleParam,
                AuthenticationDaggerModule authenticationDaggerModuleParam,
                HelpAndFeedbackModule helpAndFeedbackModuleParam, ScopeComponent.Module moduleParam,
                PremiumAdapterModule premiumAdapterModuleParam, UclDaggerModule uclDaggerModuleParam,
                UppNativeDaggerModule uppNativeDaggerModuleParam,
                WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
                MediaCodeDaggerModule mediaCodeDaggerModuleParam,
                RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
                InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
                AdDependencyProviderModule adDependencyProviderModuleParam,
                RebrandingDaggerModule rebrandingDaggerModuleParam,
                UserInfoDaggerModule userInfoDaggerModuleParam, ModulesDaggerModule modulesDaggerModuleParam,
                DispatcherComponent dispatcherComponentParam) {
            // Raw builder: the eligibility providers are subtypes of ScreenEligible
            MapFactory.Builder builder = MapFactory.builder(3);
            // The size passed to MapFactory.builder is the number of put calls, three here, so
            // change it along with them. The map holds providers rather than instances, and every
            // provider is asked for a value each time the map itself is requested. AUTO_UPLOAD and
            // AUTO_UPLOAD_GMX_U30 share one provider, so both screens always get the same
            // eligibility rule. The provider fields must already be assigned when this runs,
            // because the builder rejects a null key or provider.
            builder.put(ScreenId.NEWS_NOTIFICATIONS, breakingNewsEligibleProvider);
            builder.put(ScreenId.AUTO_UPLOAD, autoBackupPageEligibleProvider);
            builder.put(ScreenId.AUTO_UPLOAD_GMX_U30, autoBackupPageEligibleProvider);
            return builder.build();
        }

        /**
         * As with the screen map, only the three observer provider fields go into the set.
         */
        public SetFactory<LifecycleObserver> setOfLifecycleObserverBuilder(
                ApplicationModule applicationModuleParam, NetworkModule networkModuleParam,
                AppWidgetModule appWidgetModuleParam, TrackerModule trackerModuleParam,
                DeveloperModule developerModuleParam, CocosModule cocosModuleParam,
                OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
                MailSearchModule mailSearchModuleParam, ComposeDaggerModule composeDaggerModuleParam,
                DraftSyncDaggerModule draftSyncDaggerModuleParam,
                MailOperationQueueModule mailOperationQueueModuleParam, AppMonModule appMonModuleParam,
                TrackAndTraceModule trackAndTraceModuleParam, ImageLoaderModule imageLoaderModuleParam,
                OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
                MailSyncDaggerModule mailSyncDaggerModuleParam,
                MailListExtensionModule mailListExtensionModuleParam,
                SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
                Tracking2DaggerModule tracking2DaggerModuleParam,
                Smadi2DaggerModule smadi2DaggerModuleParam,
                AlertCenterDaggerModule alertCenterDaggerModuleParam,
                EsimDaggerModule esimDaggerModuleParam,
                AuthenticationDaggerModule authenticationDaggerModuleParam,
                HelpAndFeedbackModule helpAndFeedbackModuleParam, ScopeComponent.Module moduleParam,
                PremiumAdapterModule premiumAdapterModuleParam, UclDaggerModule uclDaggerModuleParam,
                UppNativeDaggerModule uppNativeDaggerModuleParam,
                WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
                MediaCodeDaggerModule mediaCodeDaggerModuleParam,
                RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
                InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
                AdDependencyProviderModule adDependencyProviderModuleParam,
                RebrandingDaggerModule rebrandingDaggerModuleParam,
                UserInfoDaggerModule userInfoDaggerModuleParam, ModulesDaggerModule modulesDaggerModuleParam,
                DispatcherComponent dispatcherComponentParam) {
            // The two sizes are the count of single-element providers, three, and of collection
            // providers, none. They must match the addProvider calls that follow. All three
            // observers have the same type, so only the field picked decides which one joins the
            // set. Two elements that compare equal collapse into one, and a provider that yields
            // null makes the set lookup fail.
            return SetFactory.<LifecycleObserver>builder(3, 0).addProvider(provideAdvertisementStatusAppLifecycleObserverProvider).addProvider(provideRemoteConfigurationAppLifecycleObserverProvider).addProvider(provideUserInfoLifecycleObserverProvider).build();
        }

        @Override
        public Configuration.Provider configProvider() {
            // This returns whatever the configuration provider supplies, typed as WorkManager's
            // Configuration.Provider.
            return workManagerConfigurationProvider.get();
        }

        @Override
        public WorkManager getWorkManager() {
            // No provider field caches this. Every call goes back to the work manager factory with
            // the current application context.
            return WorkManagerComponent_Module_ProvideWorkManagerFactory.provideWorkManager(provideApplicationContextProvider.get());
        }

        @Override
        public ObfuscatedUserIdWorker.Enqueuer obfuscatedUserIdWorkerEnqueuer() {
            return enqueuerProvider.get();
        }

        @Override
        public ObfuscatedAccountIdRepository obfuscatedAccountIdRepository() {
            return obfuscatedAccountIdRepositoryImpl();
        }

        @Override
        public CoroutineContext defaultDispatcher() {
            // checkNotNullFromComponent throws if the dispatcher component hands back null, so a
            // missing dispatcher fails at the point it is asked for instead of later inside a
            // coroutine. The same rule applies to the io and main dispatchers below.
            return Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher());
        }

        @Override
        public CoroutineContext ioDispatcher() {
            return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
        }

        @Override
        public CoroutineContext mainDispatcher() {
            return Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher());
        }

        /**
         * The provider decides whether repeated calls return the same scope. This accessor adds no
         * caching of its own.
         */
        @Override
        public CoroutineScope ioScope() {
            return provideIoScopeProvider.get();
        }

        @Override
        public CoroutineScope mainScope() {
            return provideMainScopeProvider.get();
        }

        @Override
        public CoroutineScope defaultScope() {
            return provideDefaultScopeProvider.get();
        }

        @Override
        public PersonalizedEntryPointsToggle personalizedEntryPointsToggle() {
            // This also resolves to the implementation's provider, typed as the toggle interface.
            return personalizedEntryPointsToggleImplProvider.get();
        }

        @Override
        public PremiumProvisionNavigationFactory navigationFactory() {
            // The interface is served by its single implementation's provider, so swapping the
            // implementation only means changing that field.
            return premiumProvisionNavigationFactoryImplProvider.get();
        }

        @Override
        public Tracker getTracker() {
            return provideTrackerProvider.get();
        }

        @Override
        public AdDependencyProvider getAdDependencyProvider() {
            // The argument order must follow the factory's parameter list exactly. The four
            // DoubleCheck.lazy wrappers delay building the mail list adapter, feature manager
            // adapter, inbox ads retriever and remote configs repository until first use, and then
            // reuse that instance. Every other argument is resolved right now. Each call returns
            // the result of a fresh factory invocation, as nothing here caches it.
            return AdDependencyProviderModule_ProvideAdDependenciesProviderFactory.provideAdDependenciesProvider(adDependencyProviderModule,
                    getAdFreeStateProvider(), providePreferencesProvider.get(),
                    DoubleCheck.lazy(provideMailListModuleAdapterProvider),
                    DoubleCheck.lazy(provideFeatureManagerModuleAdapterProvider),
                    provideOneInboxRepositoryProvider.get(), consentStatusProvider(),
                    provideMailApplicationProvider.get(), googlePersonalizedAdsStatusProvider.get(),
                    mailAppMonProxyProvider.get(), provideMailRepositoryProvider.get(),
                    DoubleCheck.lazy(inboxAdsRetrieverProvider), mailSettingsRepository(),
                    smartCategoriesForInboxAdProvider(), smartInboxPermissionStoreProvider.get(),
                    DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider));
        }

        @Override
        public AdFreeStateProvider getAdFreeStateProvider() {
            // The module's mapping is applied again on every call. Only the billing state provider
            // underneath comes from a held provider.
            return ApplicationModule_ProvideAdFreeStateProviderFactory.provideAdFreeStateProvider(applicationModule,
                    billingAdFreeStateProvider.get());
        }

        @Override
        public AdManagerBuilderExtension getAdManagerBuilderExtension() {
            return provideAdManagerBuilderExtensionProvider.get();
        }

        @Override
        public AccountManager getAccountManager() {
            // This goes straight to the application module on every call. No provider field stands
            // in between.
            return ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule);
        }

        @Override
        public MailProviderClient getMailProviderClient() {
            return provideMailProviderClientProvider.get();
        }

        @Override
        public MailRepository getMailRepository() {
            return provideMailRepositoryProvider.get();
        }

        @Override
        public AttachmentRepository getAttachmentRepository() {
            return provideAttachmentRepositoryProvider.get();
        }

        @Override
        public Context getApplicationContext() {
            return provideApplicationContextProvider.get();
        }

        @Override
        public MailApplication getMailApplication() {
            return provideMailApplicationProvider.get();
        }

        @Override
        public Application getApplication() {
            return provideApplicationProvider.get();
        }

        @Override
        public CommandFactory getCommandFactory() {
            return commandFactoryProvider.get();
        }

        @Override
        public com.meltarix.portal.account.Preferences getPreferences() {
            return providePreferencesProvider.get();
        }

        @Override
        public LauncherBadge getLauncherBadge() {
            return provideLauncherBadgeProvider.get();
        }

        @Override
        public MailCommunicatorProvider getMailCommunicatorProvider() {
            return provideMailCommunicatorProvider.get();
        }

        @Override
        public PayMailManager getPayMailManager() {
            return providePayMailManagerProvider.get();
        }
    }
}
