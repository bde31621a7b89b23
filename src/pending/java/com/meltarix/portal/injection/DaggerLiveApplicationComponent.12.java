package com.meltarix.portal.injection;

import android.content.Context;
import androidx.work.WorkManager;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.account.ObfuscatedUserIdWorker_Enqueuer_Factory;
import com.meltarix.portal.ads.BillingAdFreeStateProvider;
import com.meltarix.portal.ads.BillingAdFreeStateProvider_Factory;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences_Factory;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl_Factory;
import com.meltarix.portal.android.mail.tracking.ReachTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.ConsentStatusProvider_Factory;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.consents.ConsentStorage_Factory;
import com.meltarix.portal.consents.GoogleConsentStorage;
import com.meltarix.portal.consents.GoogleConsentStorage_Factory;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider_Factory;
import com.meltarix.portal.consents.TracoUserConsentStorage;
import com.meltarix.portal.consents.TracoUserConsentStorage_Factory;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAdFreeStateProviderFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEndlessInboxAdDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEndlessInboxAdImageDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdImageDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdRoomDatabaseFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideSmartHeaderAdDaoFactory;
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
import com.meltarix.portal.injection.modules.TrackerModule_ProvideReachTrackerFactory;
import com.meltarix.portal.injection.modules.TrackerModule_ProvideTrackerFactory;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.trackingcrashes.CrashManager;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class DaggerLiveApplicationComponent {
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        dagger.internal.Provider<AdsPreferences> adsPreferencesProvider;

        dagger.internal.Provider<BillingAdFreeStateProvider> billingAdFreeStateProvider;

        dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;

        dagger.internal.Provider<ConsentStorage> consentStorageProvider;

        dagger.internal.Provider<CoroutineContext> defaultDispatcherProvider;

        dagger.internal.Provider<ObfuscatedUserIdWorker.Enqueuer> enqueuerProvider;

        dagger.internal.Provider<GoogleConsentStorage> googleConsentStorageProvider;

        dagger.internal.Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

        dagger.internal.Provider<CoroutineContext> mainDispatcherProvider;

        dagger.internal.Provider<ObfuscatedAccountIdRepositoryImpl> obfuscatedAccountIdRepositoryImplProvider;

        dagger.internal.Provider<PremiumProvisionNavigationFactoryImpl> premiumProvisionNavigationFactoryImplProvider;

        dagger.internal.Provider<AdDependencyProvider> provideAdDependenciesProvider;

        dagger.internal.Provider<AdFreeStateProvider> provideAdFreeStateProvider;

        dagger.internal.Provider<Context> provideApplicationContextProvider;

        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

        dagger.internal.Provider<CoroutineScope> provideDefaultScopeProvider;

        dagger.internal.Provider<EndlessInboxAdDao> provideEndlessInboxAdDaoProvider;

        dagger.internal.Provider<EndlessInboxAdImageDao> provideEndlessInboxAdImageDaoProvider;

        dagger.internal.Provider<InboxAdDao> provideInboxAdDaoProvider;

        dagger.internal.Provider<InboxAdImageDao> provideInboxAdImageDaoProvider;

        dagger.internal.Provider<InboxAdRoomDatabase> provideInboxAdRoomDatabaseProvider;

        dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

        dagger.internal.Provider<CoroutineScope> provideMainScopeProvider;

        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        dagger.internal.Provider<ReachTracker> provideReachTrackerProvider;

        dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

        dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

        dagger.internal.Provider<SmartHeaderAdDao> provideSmartHeaderAdDaoProvider;

        dagger.internal.Provider<Tracker> provideTrackerProvider;

        dagger.internal.Provider<WorkManager> provideWorkManagerProvider;

        dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

        dagger.internal.Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider;

        // Wires the scope, tracker, inbox ad, consent and ad preference providers; later ones reuse earlier ones.
        private void initialize4(final ApplicationModule applicationModule,
                                 final NetworkModule networkModule, final AppWidgetModule appWidgetModule,
                                 final TrackerModule trackerModule, final DeveloperModule developerModule,
                                 final CocosModule cocosModule,
                                 final OnboardingWizardCocosModule onboardingWizardCocosModule,
                                 final MailSearchModule mailSearchModule,
                                 final ComposeDaggerModule composeDaggerModule,
                                 final DraftSyncDaggerModule draftSyncDaggerModule,
                                 final MailOperationQueueModule mailOperationQueueModule,
                                 final AppMonModule appMonModule,
                                 final TrackAndTraceModule trackAndTraceModule,
                                 final ImageLoaderModule imageLoaderModule,
                                 final OutboxSyncDaggerModule outboxSyncDaggerModule,
                                 final MailSyncDaggerModule mailSyncDaggerModule,
                                 final MailListExtensionModule mailListExtensionModule,
                                 final SecurityVerificationDaggerModule securityVerificationDaggerModule,
                                 final Tracking2DaggerModule tracking2DaggerModule,
                                 final Smadi2DaggerModule smadi2DaggerModule,
                                 final AlertCenterDaggerModule alertCenterDaggerModule,
                                 final EsimDaggerModule esimDaggerModule,
                                 final AuthenticationDaggerModule authenticationDaggerModule,
                                 final HelpAndFeedbackModule helpAndFeedbackModule,
                                 final ScopeComponent.Module scopeModule,
                                 final PremiumAdapterModule premiumAdapterModule,
                                 final UclDaggerModule uclDaggerModule,
                                 final UppNativeDaggerModule uppNativeDaggerModule,
                                 final WelcomeTourDaggerModule welcomeTourDaggerModule,
                                 final MediaCodeDaggerModule mediaCodeDaggerModule,
                                 final RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                                 final InAppUpdateDaggerModule inAppUpdateDaggerModule,
                                 final AdDependencyProviderModule adDependencyProviderModule,
                                 final RebrandingDaggerModule rebrandingDaggerModule,
                                 final UserInfoDaggerModule userInfoDaggerModule,
                                 final ModulesDaggerModule modulesDaggerModule,
                                 final DispatcherComponent dispatcherComponent) {
            // Every provider field read in this method (work manager, account id repository, crash
            // manager, remote configs, pay mail manager, application context, preferences, room
            // mail database, time retriever) must already be assigned. Each create call captures
            // the field's current reference, so a null here stays null inside the factory, and a
            // later reassignment of the field is not seen. SingleCheck caches the first enqueuer,
            // but two threads asking at the same time may each build one.
            this.enqueuerProvider =
                    SingleCheck.provider(ObfuscatedUserIdWorker_Enqueuer_Factory.create(this.provideWorkManagerProvider,
                            (dagger.internal.Provider) this.obfuscatedAccountIdRepositoryImplProvider,
                            this.provideCrashManagerProvider));
            // The main dispatcher provider is stored in its field and handed to the scope factory
            // in one expression, so both hold the same object. DoubleCheck makes the main scope
            // one locked instance for the whole component.
            this.provideMainScopeProvider = DoubleCheck.provider(ScopeComponent_Module_ProvideMainScopeFactory
                    .create(scopeModule, this.mainDispatcherProvider = new MainDispatcherProvider(dispatcherComponent)));
            // This mirrors the main scope with the default dispatcher. It is also held once per
            // component, so everything injected with it shares one CoroutineScope.
            this.provideDefaultScopeProvider = DoubleCheck.provider(ScopeComponent_Module_ProvideDefaultScopeFactory
                    .create(scopeModule,
                            this.defaultDispatcherProvider = new DefaultDispatcherProvider(dispatcherComponent)));
            // This is unscoped, so each get() builds a new navigation factory from the remote
            // configs repository captured here.
            this.premiumProvisionNavigationFactoryImplProvider = PremiumProvisionNavigationFactoryImpl_Factory
                    .create(this.provideRemoteConfigsRepositoryProvider);
            // DoubleCheck keeps a single Tracker per component, even under concurrent first
            // access.
            this.provideTrackerProvider =
                    DoubleCheck.provider(TrackerModule_ProvideTrackerFactory.create(trackerModule));
            // The inbox ad database is wrapped in DoubleCheck and stored before the DAO factories
            // below read the field. This way the five DAO providers all draw from one database
            // instance. The DAO providers themselves are unscoped, so each get() asks the module
            // again.
            this.provideInboxAdDaoProvider = ApplicationModule_ProvideInboxAdDaoFactory.create(applicationModule,
                    this.provideInboxAdRoomDatabaseProvider = DoubleCheck.provider(
                            ApplicationModule_ProvideInboxAdRoomDatabaseFactory.create(applicationModule)));
            // This reads the database field assigned just above. Moving this line before that
            // assignment would capture null.
            this.provideInboxAdImageDaoProvider =
                    ApplicationModule_ProvideInboxAdImageDaoFactory.create(applicationModule,
                            this.provideInboxAdRoomDatabaseProvider);
            this.provideEndlessInboxAdImageDaoProvider =
                    ApplicationModule_ProvideEndlessInboxAdImageDaoFactory.create(applicationModule,
                            this.provideInboxAdRoomDatabaseProvider);
            this.provideEndlessInboxAdDaoProvider =
                    ApplicationModule_ProvideEndlessInboxAdDaoFactory.create(applicationModule,
                            this.provideInboxAdRoomDatabaseProvider);
            this.provideSmartHeaderAdDaoProvider =
                    ApplicationModule_ProvideSmartHeaderAdDaoFactory.create(applicationModule,
                            this.provideInboxAdRoomDatabaseProvider);
            // The billing state provider is cached with SingleCheck and assigned inline. The
            // ad-free state provider is unscoped, so each get() calls the module again, but with
            // that same cached billing instance underneath.
            this.provideAdFreeStateProvider = ApplicationModule_ProvideAdFreeStateProviderFactory
                    .create(applicationModule, this.billingAdFreeStateProvider = SingleCheck.provider(
                            BillingAdFreeStateProvider_Factory.create(this.providePayMailManagerProvider)));
            // This is only a placeholder here, and nothing in this method reads it. A
            // DelegateFactory's get() fails until its delegate is set.
            this.provideMailListModuleAdapterProvider = new DelegateFactory<>();
            // This is cached with SingleCheck, so it is shared by the consent storage and the
            // personalized ads provider below, barring a race on first use.
            this.googleConsentStorageProvider =
                    SingleCheck.provider(GoogleConsentStorage_Factory.create(this.provideApplicationContextProvider));
            // DoubleCheck keeps a single ReachTracker per component. It must be assigned before
            // ConsentStorage_Factory reads it on the next lines.
            this.provideReachTrackerProvider =
                    DoubleCheck.provider(TrackerModule_ProvideReachTrackerFactory.create(trackerModule));
            // The Traco storage factory is left unscoped. Each get() creates a new
            // TracoUserConsentStorage, both for ConsentStorage and for ConsentStatusProvider.
            TracoUserConsentStorage_Factory tracoUserConsentStorage_Factory =
                    TracoUserConsentStorage_Factory.create(this.provideApplicationContextProvider);
            this.tracoUserConsentStorageProvider = tracoUserConsentStorage_Factory;
            // The local variable and the field hold the same cached provider, so
            // ConsentStatusProvider below gets the same ConsentStorage source as the field.
            dagger.internal.Provider<ConsentStorage> provider =
                    SingleCheck.provider(ConsentStorage_Factory.create(this.providePreferencesProvider,
                            this.googleConsentStorageProvider, this.provideReachTrackerProvider,
                            tracoUserConsentStorage_Factory));
            this.consentStorageProvider = provider;
            // The consent status provider is unscoped and assigned inline. The personalized ads
            // provider built from it is cached with SingleCheck, so the first one created is
            // reused afterwards.
            this.googlePersonalizedAdsStatusProvider =
                    SingleCheck.provider(GooglePersonalizedAdsStatusProvider_Factory.create(
                            this.consentStatusProvider = ConsentStatusProvider_Factory.create(
                                    this.providePreferencesProvider, provider, this.tracoUserConsentStorageProvider),
                            this.googleConsentStorageProvider));
            // DoubleCheck keeps one MailRepository per component. The room mail database and
            // context providers must be assigned before this line.
            this.provideMailRepositoryProvider = DoubleCheck.provider(
                    ApplicationModule_ProvideMailRepositoryFactory.create(applicationModule,
                            this.provideApplicationContextProvider, this.provideRoomMailDatabaseProvider));
            // An empty DelegateFactory stands in for the ad dependency provider, so AdsPreferences
            // can be wired before that dependency exists. Calling get() on it before a delegate is
            // set throws IllegalStateException.
            DelegateFactory delegateFactory = new DelegateFactory<>();
            this.provideAdDependenciesProvider = delegateFactory;
            // AdsPreferences is unscoped. Every get() builds a new instance, and each one pulls
            // the ad dependencies through the delegate, so this only works after the delegate is
            // filled.
            this.adsPreferencesProvider = AdsPreferences_Factory.create(this.provideApplicationContextProvider,
                    this.provideRemoteConfigsRepositoryProvider, delegateFactory, this.timeRetrieverProvider);
        }
    }
}
