package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.AccountCapabilities_Factory;
import com.meltarix.portal.account.AccountIdProvider;
import com.meltarix.portal.account.AccountIdProvider_Factory;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder_Factory;
import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleMobileAdsClient;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleMobileAdsClient_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper_Factory;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider_Factory;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.developer.DeveloperOptions;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMainDispatcherFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePclHandlerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePersonalizedAdsBundleProviderFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DeveloperModule_ProvideDeveloperOptionsFactory;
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
import com.meltarix.portal.injection.modules.UserInfoDaggerModule_ProvideUserInfoRepositoryFactory;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter_Factory;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter_Factory;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier_Factory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.poll.ReschedulePollWorker_Enqueuer_Factory;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.tracking.AccountIdHelper;
import com.meltarix.portal.tracking.AccountIdHelper_Factory;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaNotificationBuilder;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaNotificationBuilder_Factory;
import com.meltarix.portal.ui.pinlock.LockScreenViewModelFactory;
import com.meltarix.portal.ui.pinlock.LockScreenViewModelFactory_Factory;
import com.meltarix.portal.ui.pinlock.PinLockLifecycleObserver;
import com.meltarix.portal.ui.pinlock.PinLockLifecycleObserver_Factory;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.splash.SplashScreenRepositoryImpl;
import com.meltarix.portal.ui.splash.SplashScreenRepositoryImpl_Factory;
import com.meltarix.portal.ui.splash.SplashScreenResolver;
import com.meltarix.portal.ui.splash.SplashScreenResolver_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Generated Dagger component for the live application. The provider fields here cover ads,
 * inbox, pin lock, account and splash handling.
 */
public final class DaggerLiveApplicationComponent {
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    Provider<CoroutineDispatcher> provideMainDispatcherProvider;

    Provider<PinLockManager> pinLockManagerProvider;

    Provider<LoadedPibaProvider> loadedPibaProvider;

    Provider<PersonalizedAdsBundleProvider> providePersonalizedAdsBundleProvider;

    Provider<SplashScreenRepositoryImpl> splashScreenRepositoryImplProvider;

    Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider;

    Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider;

    Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;

    Provider<PibaFallbackHandler> pibaFallbackHandlerProvider;

    Provider<PinLockLifecycleObserver> pinLockLifecycleObserverProvider;

    Provider<AccountIdProvider> accountIdProvider;

    Provider<UserInfoRepository> provideUserInfoRepositoryProvider;

    Provider<AccountCapabilities> accountCapabilitiesProvider;

    Provider<ReschedulePollWorker.Enqueuer> enqueuerProvider5;

    Provider<AccountRemover> accountRemoverProvider;

    Provider<AccountIdHelper> accountIdHelperProvider;

    Provider<AdRequestBuilder> adRequestBuilderProvider;

    Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

    Provider<DraftItemConverter> draftItemConverterProvider;

    Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

    Provider<GoogleMobileAdsClient> googleMobileAdsClientProvider;

    Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

    Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

    Provider<LockScreenViewModelFactory> lockScreenViewModelFactoryProvider;

    Provider<MailQuotaNotificationBuilder> mailQuotaNotificationBuilderProvider;

    Provider<OutboxItemConverter> outboxItemConverterProvider;

    Provider<AccountManager> provideAccountManagerProvider;

    Provider<AdDependencyProvider> provideAdDependenciesProvider;

    Provider<AdManagerBuilderExtension> provideAdManagerBuilderExtensionProvider;

    Provider<Android15ActivityOptionsProvider> provideAndroid15ActivityOptionsProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<CrashManager> provideCrashManagerProvider;

    Provider<DeveloperOptions> provideDeveloperOptionsProvider;

    Provider<EndlessInboxAdDao> provideEndlessInboxAdDaoProvider;

    Provider<InboxAdDao> provideInboxAdDaoProvider;

    Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

    Provider<CoroutineDispatcher> provideNamedBackgroundDispatcherProvider;

    Provider<PayMailManager> providePayMailManagerProvider;

    Provider<PclHandler> providePclHandlerProvider;

    Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    Provider<Tracker> provideTrackerProvider;

    Provider<SplashScreenResolver> splashScreenResolverProvider;

    Provider<TimeRetriever> timeRetrieverProvider;

    /**
     * Assigns one batch of the component's providers. Each factory gets the current value of the
     * provider fields it names, so every field it reads must already be assigned when its line
     * runs. A field that is still null is passed as null and is not picked up by a later
     * assignment. Of the module parameters, only the application, developer and user-info modules
     * are read in this batch.
     */
    private void initialize15(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam,
        final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam,
        final ScopeComponent.Module scopeModuleParam, final PremiumAdapterModule premiumAdapterModuleParam,
        final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // SingleCheck caches the first instance it creates but does not lock. Two threads calling
      // get() at the same time may each build one, and the cache keeps only one of them. Use
      // DoubleCheck where exactly one instance must exist.
      this.draftItemConverterProvider = SingleCheck.provider(DraftItemConverter_Factory.create());
      // timeRetrieverProvider is not assigned in this method, so it must be set before this method
      // runs. The same holds for the loaded-ad holder and both ad loaders below.
      this.outboxItemConverterProvider = SingleCheck.provider(OutboxItemConverter_Factory.create(timeRetrieverProvider));
      this.googleMobileAdsClientProvider = SingleCheck.provider(GoogleMobileAdsClient_Factory.create());
      // Relies on googleMobileAdsClientProvider from the line above. The context, ad-dependency
      // and background-dispatcher providers are read here but assigned outside this method and
      // must already be set.
      this.googleInboxAdLoaderHelperProvider = DoubleCheck.provider(GoogleInboxAdLoaderHelper_Factory.create(provideApplicationContextProvider, provideAdDependenciesProvider, googleMobileAdsClientProvider, provideNamedBackgroundDispatcherProvider));
      // Not wrapped, so every get() calls the module method again. Assigned here, ahead of the two
      // loader lines that take it.
      this.provideMainDispatcherProvider = ApplicationModule_ProvideMainDispatcherFactory.create(applicationModuleParam);
      this.loadedPibaProvider = DoubleCheck.provider(LoadedPibaProvider_Factory.create(timeRetrieverProvider));
      // Must come before adRequestBuilderProvider, which takes this bundle provider.
      // googlePersonalizedAdsStatusProvider is read here, not assigned, and must already be set.
      this.providePersonalizedAdsBundleProvider = DoubleCheck.provider(ApplicationModule_ProvidePersonalizedAdsBundleProviderFactory.create(applicationModuleParam, googlePersonalizedAdsStatusProvider));
      // The request builder is cached without locking. It pairs the ad-manager builder extension
      // with the bundle provider from the line above.
      this.adRequestBuilderProvider = SingleCheck.provider(AdRequestBuilder_Factory.create(provideAdManagerBuilderExtensionProvider, providePersonalizedAdsBundleProvider));
      // Assigned before the three loader lines that take it, so the Google, Meta and wrapper
      // loaders share this one handler.
      this.pibaFallbackHandlerProvider = DoubleCheck.provider(PibaFallbackHandler_Factory.create(provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, inboxAdPositioningRepositoryProvider, provideAdDependenciesProvider, provideTrackerProvider));
      // Needs the helper, main dispatcher, loaded-ad holder, request builder and fallback handler
      // fields, all assigned above in this method. DoubleCheck keeps one loader per component, so
      // the Google loader here and the one inside the wrapper are the same instance.
      this.googleInboxAdLoaderProvider = DoubleCheck.provider(GoogleInboxAdLoader_Factory.create(googleInboxAdLoaderHelperProvider, provideAdDependenciesProvider, timeRetrieverProvider, provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, provideNamedBackgroundDispatcherProvider, provideMainDispatcherProvider, loadedPibaProvider, adRequestBuilderProvider, pibaFallbackHandlerProvider));
      this.metaInboxAdLoaderProvider = DoubleCheck.provider(MetaInboxAdLoader_Factory.create(provideApplicationContextProvider, provideAdDependenciesProvider, timeRetrieverProvider, provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, provideNamedBackgroundDispatcherProvider, provideMainDispatcherProvider, loadedPibaProvider, pibaFallbackHandlerProvider, provideRemoteConfigsRepositoryProvider));
      // Must stay after the Google and Meta loader lines and the fallback handler line, because
      // this wrapper takes all three. Moving it earlier would pass null for those loaders.
      this.programmaticInboxAdLoaderWrapperProvider = DoubleCheck.provider(ProgrammaticInboxAdLoaderWrapper_Factory.create(provideAdDependenciesProvider, googleInboxAdLoaderProvider, metaInboxAdLoaderProvider, provideNamedBackgroundDispatcherProvider, provideAccountManagerProvider, provideRemoteConfigsRepositoryProvider, pibaFallbackHandlerProvider));
      this.mailQuotaNotificationBuilderProvider = SingleCheck.provider(MailQuotaNotificationBuilder_Factory.create(provideApplicationContextProvider, provideAndroid15ActivityOptionsProvider));
      // Unscoped, so each splash repository or other consumer that calls get() receives a new
      // resolver. Assigned before the repository line that takes it.
      this.splashScreenResolverProvider = SplashScreenResolver_Factory.create(providePreferencesProvider);
      // Single repository instance for the component, built from the resolver above plus
      // preferences, remote configs and the pay-mail manager. The last three must already be
      // assigned.
      this.splashScreenRepositoryImplProvider = DoubleCheck.provider(SplashScreenRepositoryImpl_Factory.create(splashScreenResolverProvider, provideRemoteConfigsRepositoryProvider, providePayMailManagerProvider));
      this.providePclHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidePclHandlerFactory.create(applicationModuleParam));
      // One AppBarInteractionCarrier per component, so every injection point shares the same
      // carrier instance.
      this.appBarInteractionCarrierProvider = DoubleCheck.provider(AppBarInteractionCarrier_Factory.create());
      this.accountIdHelperProvider = SingleCheck.provider(AccountIdHelper_Factory.create(provideMailListModuleAdapterProvider));
      // pinLockManagerProvider, accountRemoverProvider and provideCrashManagerProvider are read
      // here but assigned outside this method, so they must be set before it runs.
      this.lockScreenViewModelFactoryProvider = SingleCheck.provider(LockScreenViewModelFactory_Factory.create(accountRemoverProvider, providePreferencesProvider, pinLockManagerProvider, provideCrashManagerProvider));
      // One AccountIdProvider per component, with no dependencies.
      this.accountIdProvider = DoubleCheck.provider(AccountIdProvider_Factory.create());
      // Unscoped, so every get() calls the module method again.
      this.provideUserInfoRepositoryProvider = UserInfoDaggerModule_ProvideUserInfoRepositoryFactory.create(userInfoDaggerModuleParam);
      this.accountCapabilitiesProvider = SingleCheck.provider(AccountCapabilities_Factory.create(providePreferencesProvider));
      this.provideDeveloperOptionsProvider = DoubleCheck.provider(DeveloperModule_ProvideDeveloperOptionsFactory.create(developerModuleParam));
      // Shares pinLockManagerProvider with the lock-screen factory above. Whether both get the
      // same manager depends on how that provider is scoped.
      this.pinLockLifecycleObserverProvider = SingleCheck.provider(PinLockLifecycleObserver_Factory.create(pinLockManagerProvider));
      // Unscoped, so a new enqueuer is made for each get(). It depends only on the application
      // context provider.
      this.enqueuerProvider5 = ReschedulePollWorker_Enqueuer_Factory.create(provideApplicationContextProvider);
    }
  }
}
