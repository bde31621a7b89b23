package com.meltarix.portal.injection;

import android.app.Application;
import android.content.Context;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider_Factory;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi;
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.core.controller.rest.PushManager;
import com.meltarix.portal.core.controller.rest.PushManager_Factory;
import com.meltarix.portal.featuretoggle.features.Tracking2ConfigurationProvider;
import com.meltarix.portal.featuretoggle.features.Tracking2ConfigurationProvider_Factory;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule_ProvideID5ProviderFactory;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountAvatarRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMetaBidderTokenProviderFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.CocosModule_ProvideFeatureConfigBlockFactory;
import com.meltarix.portal.injection.modules.CocosModule_ProvideHotlineAccessConfigBlockFactory;
import com.meltarix.portal.injection.modules.CocosModule_ProvideSwipe2UpsellConfigBlockFactory;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideMobileContextListenerFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideConfixRequestParametersProviderFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule_ProvideOnBoardingFlavourDataStoreApiFactory;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.manager.FeaturesConfigBlock;
import com.meltarix.portal.manager.HotlineAccessConfigBlock;
import com.meltarix.portal.manager.HotlineAccessConfigBlock_Factory;
import com.meltarix.portal.manager.MailAdvertisementStatusCallback;
import com.meltarix.portal.manager.MailAdvertisementStatusCallback_Factory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.Tracking2DataStoreManager;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.notifications.NotificationChannelManager_Factory;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.premium.PremiumAdapterModule_ProvidePremiumFeatureToggleAdapterBindingFactory;
import com.meltarix.portal.premium.PremiumFeatureToggleAdapterImpl;
import com.meltarix.portal.premium.PremiumFeatureToggleAdapterImpl_Factory;
import com.meltarix.portal.premium.SetPaidStatusListener;
import com.meltarix.portal.premium.SetPaidStatusListener_Factory;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.service.UserActionServiceHelper_Factory;
import com.meltarix.portal.tracking2.Tracking2Adapter;
import com.meltarix.portal.tracking2.Tracking2Adapter_Factory;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.login.reenter.EnterPasswordNotificationManager;
import com.meltarix.portal.ui.login.reenter.EnterPasswordNotificationManager_Factory;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager_Factory;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.pinlock.PinLockManager_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Generated Dagger component for the live application. Wires the providers for the user action,
 * security, notification, onboarding, network, tracking, advertising, premium and remote config
 * objects during component initialization.
 */
public final class DaggerLiveApplicationComponent {
  /**
   * Holds one provider per binding in package-access fields that the initialize steps fill in
   * turn. A factory receives the value a field has at the moment the factory is created, so any
   * field it reads must already be assigned by then.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<Android15ActivityOptionsProvider> provideAndroid15ActivityOptionsProvider;

    dagger.internal.Provider<EnterPasswordNotificationManager>
        enterPasswordNotificationManagerProvider;

    dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<LogoutEventManager> logoutEventManagerProvider;

    dagger.internal.Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

    dagger.internal.Provider<Tracking2ConfigurationProvider> tracking2ConfigurationProvider;

    dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    dagger.internal.Provider<Application> provideApplicationProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<ESimRepository> provideEsimRepositoryProvider;

    /**
     * Typed as CoroutineDispatcher. ioDispatcherProvider below is typed as the wider
     * CoroutineContext, so the two fields can't be swapped where a dispatcher is required.
     */
    dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<AccountManager> provideAccountManagerProvider;

    dagger.internal.Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

    dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

    dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

    dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    dagger.internal.Provider<Tracking2Adapter> tracking2AdapterProvider;

    dagger.internal.Provider<AppLanguageProvider> appLanguageProvider;

    dagger.internal.Provider<MetaBidderTokenProvider> provideMetaBidderTokenProvider;

    dagger.internal.Provider<ID5Provider> provideID5Provider;

    dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

    dagger.internal.Provider<CoroutineContext> ioDispatcherProvider;

    dagger.internal.Provider<MailAdvertisementStatusCallback> mailAdvertisementStatusCallbackProvider;

    dagger.internal.Provider<SetPaidStatusListener> setPaidStatusListenerProvider;

    dagger.internal.Provider<ConfixRequestParametersProvider>
        provideConfixRequestParametersProvider;

    /**
     * The concrete implementation is unscoped. Only the interface binding in the next field is
     * held as a single instance.
     */
    dagger.internal.Provider<PremiumFeatureToggleAdapterImpl> premiumFeatureToggleAdapterImplProvider;

    dagger.internal.Provider<PremiumFeatureToggleAdapter> providePremiumFeatureToggleAdapterBindingProvider;

    dagger.internal.Provider<PinLockManager> pinLockManagerProvider;

    dagger.internal.Provider<SecurityPushSubscriber> provideSecurityPushSubscriberProvider;

    dagger.internal.Provider<SecurityNotificationManager>
        provideSecurityNotificationManagerProvider;

    dagger.internal.Provider<PushManager> pushManagerProvider;

    dagger.internal.Provider<UserActionServiceHelper> userActionServiceHelperProvider;

    dagger.internal.Provider<CocosBucketProvider> cocosBucketProvider;

    dagger.internal.Provider<WelcomeTourDataStoreApi> provideOnBoardingFlavourDataStoreApiProvider;

    dagger.internal.Provider<NetworkCommunicatorProvider.MobileContextListener>
        provideMobileContextListenerProvider;

    dagger.internal.Provider<NotificationChannelManager> notificationChannelManagerProvider;

    dagger.internal.Provider<HelpAndFeedbackConfig> provideHelpAndFeedbackConfigProvider;

    dagger.internal.Provider<HotlineAccessConfigBlock> hotlineAccessConfigBlockProvider;

    dagger.internal.Provider<FeaturesConfigBlock> featuresConfigBlockProvider;

    /**
     * Three fields share the type ConfigBlock<ConfigDocument>. Each is wired to its own
     * CocosModule method, so mixing up these names would hand consumers the wrong block.
     */
    dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideFeatureConfigBlockProvider;

    dagger.internal.Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

    dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideSwipe2UpsellConfigBlockProvider;

    dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideHotlineAccessConfigBlockProvider;

    /**
     * Assignment order in this method is part of its correctness. Each create call copies the
     * current field values, so a field read before it is assigned would be passed as null and fail
     * only when first used. Fields read here but not assigned here, such as
     * providePreferencesProvider, featuresConfigBlockProvider and swipe2UpsellConfigBlockProvider,
     * must be set before this method runs. DoubleCheck keeps one instance per component and locks
     * so concurrent first calls still share it. SingleCheck also caches, but two threads racing on
     * the first get may each run the factory. A bare factory builds a new object on every get.
     */
    private void initialize12(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam,
        final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam,
        final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam,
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
        final ScopeComponent.Module moduleParam,
        final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam,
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
      // The inner assignment runs first, so pushManagerProvider is set before it is passed in.
      // PushManager itself is unscoped: the cached helper keeps the one it got, and any other
      // reader of pushManagerProvider gets a new PushManager on each get.
      this.userActionServiceHelperProvider = SingleCheck.provider(UserActionServiceHelper_Factory.create(pushManagerProvider = PushManager_Factory.create(providePreferencesProvider), providePreferencesProvider));

      // Unscoped, so every get calls the module method again.
      this.provideSecurityPushSubscriberProvider = SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory.create(securityVerificationDaggerModuleParam);

      // Must be assigned before notificationChannelManagerProvider, which reads it on the next
      // step.
      this.provideSecurityNotificationManagerProvider = SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory.create(securityVerificationDaggerModuleParam);

      // Cached with SingleCheck, so a concurrent first access may build more than one manager, but
      // only one is kept.
      this.notificationChannelManagerProvider = SingleCheck.provider(NotificationChannelManager_Factory.create(provideApplicationContextProvider, providePreferencesProvider, provideSecurityNotificationManagerProvider));

      // Must precede the mobile context listener, which takes this provider as its last argument.
      this.provideOnBoardingFlavourDataStoreApiProvider = WelcomeTourDaggerModule_ProvideOnBoardingFlavourDataStoreApiFactory.create(welcomeTourDaggerModuleParam);

      // One listener per component, even when first requested from several threads. It captures
      // the preferences, pay mail, one-inbox and onboarding providers as they stand here.
      this.provideMobileContextListenerProvider = DoubleCheck.provider(NetworkModule_ProvideMobileContextListenerFactory.create(networkModuleParam, providePreferencesProvider, providePayMailManagerProvider, provideOneInboxRepositoryProvider, provideOnBoardingFlavourDataStoreApiProvider));

      // Assigned before logoutEventManagerProvider, which reads it on the next step.
      this.enterPasswordNotificationManagerProvider = SingleCheck.provider(EnterPasswordNotificationManager_Factory.create(provideApplicationContextProvider, provideTrackerProvider, provideAndroid15ActivityOptionsProvider));

      // Unscoped, so each get builds a new LogoutEventManager. All of them share the one cached
      // EnterPasswordNotificationManager.
      this.logoutEventManagerProvider = LogoutEventManager_Factory.create(provideTrackerProvider, providePreferencesProvider, mailAppMonProxyProvider, enterPasswordNotificationManagerProvider);

      // Must be assigned before tracking2AdapterProvider, which takes it as its first argument.
      this.tracking2ConfigurationProvider = Tracking2ConfigurationProvider_Factory.create(tracking2DataStoreManagerProvider);

      // Also read by tracking2AdapterProvider, so it has to be set first. It is unscoped, so each
      // get runs the module method again.
      this.provideAccountAvatarRepositoryProvider = ApplicationModule_ProvideAccountAvatarRepositoryFactory.create(applicationModuleParam, provideApplicationContextProvider);

      // Eleven providers are captured here. Every one of them, including those assigned in earlier
      // steps, must be non-null at this point. The adapter itself is built once per component.
      this.tracking2AdapterProvider = DoubleCheck.provider(Tracking2Adapter_Factory.create(tracking2ConfigurationProvider, provideMailCommunicatorProvider, providePreferencesProvider, provideApplicationProvider, connectivityManagerWrapperProvider, provideEsimRepositoryProvider, provideBackgroundDispatcherProvider, provideCrashManagerProvider, provideAccountAvatarRepositoryProvider, provideOneInboxRepositoryProvider, provideRemoteConfigsRepositoryProvider));

      // Only the application context is needed. SingleCheck may build it more than once under a
      // race, but only one is kept.
      this.appLanguageProvider = SingleCheck.provider(AppLanguageProvider_Factory.create(provideApplicationContextProvider));

      // Built once per component. It captures the background dispatcher, account manager and
      // remote configs providers as assigned before this line.
      this.provideMetaBidderTokenProvider = DoubleCheck.provider(ApplicationModule_ProvideMetaBidderTokenProviderFactory.create(applicationModuleParam, provideApplicationContextProvider, provideBackgroundDispatcherProvider, provideAccountManagerProvider, provideRemoteConfigsRepositoryProvider));

      // The module method runs at most once per component.
      this.provideID5Provider = DoubleCheck.provider(AdDependencyProviderModule_ProvideID5ProviderFactory.create(adDependencyProviderModuleParam));

      // Receives ioDispatcherProvider typed as CoroutineContext, not the CoroutineDispatcher field
      // used elsewhere.
      this.mailAdvertisementStatusCallbackProvider = DoubleCheck.provider(MailAdvertisementStatusCallback_Factory.create(providePayMailManagerProvider, ioDispatcherProvider));

      // Shares providePayMailManagerProvider with the advertisement callback above. Each is held
      // as its own single instance.
      this.setPaidStatusListenerProvider = DoubleCheck.provider(SetPaidStatusListener_Factory.create(providePayMailManagerProvider));

      // cocosBucketProvider and providePreferencesProvider must be assigned before this line. The
      // result is cached once per component.
      this.provideConfixRequestParametersProvider = DoubleCheck.provider(RemoteConfigsDaggerModule_ProvideConfixRequestParametersProviderFactory.create(remoteConfigsDaggerModuleParam, cocosBucketProvider, providePreferencesProvider));

      // The inner assignment stores the unscoped implementation factory first, then the module
      // binding wraps it in DoubleCheck. Injecting PremiumFeatureToggleAdapter yields one shared
      // instance, while reading premiumFeatureToggleAdapterImplProvider directly yields a new one
      // on each get.
      this.providePremiumFeatureToggleAdapterBindingProvider = DoubleCheck.provider(PremiumAdapterModule_ProvidePremiumFeatureToggleAdapterBindingFactory.create(premiumAdapterModuleParam, premiumFeatureToggleAdapterImplProvider = PremiumFeatureToggleAdapterImpl_Factory.create(provideRemoteConfigsRepositoryProvider, providePreferencesProvider)));

      // Needs both the context provider and the MailApplication provider, held once per component.
      this.pinLockManagerProvider = DoubleCheck.provider(PinLockManager_Factory.create(provideApplicationContextProvider, provideMailApplicationProvider));

      // featuresConfigBlockProvider is only read here, so its value from an earlier step is what
      // this block keeps.
      this.provideFeatureConfigBlockProvider = CocosModule_ProvideFeatureConfigBlockFactory.create(cocosModuleParam, featuresConfigBlockProvider);

      // Same rule as above for swipe2UpsellConfigBlockProvider.
      this.provideSwipe2UpsellConfigBlockProvider = CocosModule_ProvideSwipe2UpsellConfigBlockFactory.create(cocosModuleParam, swipe2UpsellConfigBlockProvider);

      // hotlineAccessConfigBlockProvider is assigned inline before being passed. Both it and the
      // resulting ConfigBlock are unscoped, so every get builds a new block from
      // provideHelpAndFeedbackConfigProvider.
      this.provideHotlineAccessConfigBlockProvider = CocosModule_ProvideHotlineAccessConfigBlockFactory.create(cocosModuleParam, hotlineAccessConfigBlockProvider = HotlineAccessConfigBlock_Factory.create(provideHelpAndFeedbackConfigProvider));
    }
  }
}
