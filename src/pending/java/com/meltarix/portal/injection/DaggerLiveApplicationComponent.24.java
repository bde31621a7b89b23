package com.meltarix.portal.injection;
import androidx.lifecycle.LifecycleObserver;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher_Factory;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepoImpl;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId;
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.cloud.CloudPluginImpl;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.core.InAppPurchaseModulePlugin;
import com.meltarix.portal.core.MailComposeModulePlugin;
import com.meltarix.portal.core.MailDraftSyncModuleAdapter;
import com.meltarix.portal.core.MailOutboxSyncModuleAdapter;
import com.meltarix.portal.core.MailSyncModuleAdapterImpl;
import com.meltarix.portal.core.MailViewModuleAdapterImpl;
import com.meltarix.portal.core.MailViewModuleAdapterImpl_Factory;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.gradlemoduleadapter.NetIdModuleAdapterImpl;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule_ProvideLogFilesHandlerFactory;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule_ProvideLogFilesManagerFactory;
import com.meltarix.portal.helper.InlineAttachmentDownloader;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideNewsPreferenceManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideOneInboxModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideSearchModuleAdapterFactory;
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
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule_ProvideMailAttachmentToLargeMediaCodeFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule_ProvideMailStorageToLargeMediaCodeFactory;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideHeaderProviderFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideAdvertisementStatusAppLifecycleObserverFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigurationAppLifecycleObserverFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule_ProvideUserInfoLifecycleObserverFactory;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.module_init.FeatureModulesInitializer;
import com.meltarix.portal.module_init.FeatureModulesInitializer_Factory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.news.NewsIntentResolver;
import com.meltarix.portal.news.NewsIntentResolver_Factory;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.ui.login.MailLoginAdapter;
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider;
import com.meltarix.portal.ui.maildetails.MailBodyDownloader;
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl;
import com.meltarix.portal.ui.splash.CustomSplashScreenCallbacks;
import com.meltarix.portal.ui.splash.CustomSplashScreenCallbacks_Factory;
import com.meltarix.portal.uppnative.UppNativeAdapter_Factory;
import com.meltarix.portal.util.logging.file.TimberFileTree_Factory;
import com.meltarix.portal.welcometour.WelcomeTourModuleAdapterImpl_Factory;
import com.meltarix.portal.welcometour.eligibility.AutoBackupPageEligible;
import com.meltarix.portal.welcometour.eligibility.AutoBackupPageEligible_Factory;
import com.meltarix.portal.welcometour.eligibility.BreakingNewsEligible;
import com.meltarix.portal.welcometour.eligibility.BreakingNewsEligible_Factory;
import com.meltarix.portal.welcometour.eligibility.PageEligibilityManagerImpl;
import com.meltarix.portal.welcometour.eligibility.PageEligibilityManagerImpl_Factory;
import com.meltarix.portal.welcometour.error.WelcomeTourErrorTrackerImpl_Factory;
import com.meltarix.portal.welcometour.premium.PremiumPortImpl;
import com.meltarix.portal.welcometour.premium.PremiumPortImpl_Factory;
import com.meltarix.portal.welcometour.tracking.WelcomeTourTrackerImpl_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;

/**
 * Dagger component for the live application. Holds provider fields of the implementation and
 * the initializer that wires the view, feature, lifecycle and eligibility objects together.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Component implementation. Each dependency is held as a provider field, and the initialize
     * methods fill those fields in dependency order.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
      dagger.internal.Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;
      dagger.internal.Provider<AutoBackupPageEligible> autoBackupPageEligibleProvider;
      dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;
      dagger.internal.Provider<BreakingNewsEligible> breakingNewsEligibleProvider;
      dagger.internal.Provider<CloudPluginImpl> cloudPluginImplProvider;
      dagger.internal.Provider<CoCosConfigModuleAdapterImpl> coCosConfigModuleAdapterImplProvider;
      dagger.internal.Provider<CommandFactory> commandFactoryProvider;
      dagger.internal.Provider<CommandsProvider> commandsProvider;
      dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;
      dagger.internal.Provider<CustomSplashScreenCallbacks> customSplashScreenCallbacksProvider;
      dagger.internal.Provider<EncryptedMailDecider> encryptedMailDeciderProvider;
      dagger.internal.Provider<FeatureModulesInitializer> featureModulesInitializerProvider;
      dagger.internal.Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;
      dagger.internal.Provider<IAPEntryPointDataCreator> iAPEntryPointDataCreatorProvider;
      dagger.internal.Provider<InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider;
      dagger.internal.Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;
      dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;
      dagger.internal.Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;
      dagger.internal.Provider<InlineAttachmentDownloader> inlineAttachmentDownloaderProvider;
      /**
       * Coroutine context handed to the mail view adapter as its I/O dispatcher.
       */
      dagger.internal.Provider<CoroutineContext> ioDispatcherProvider;
      dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;
      dagger.internal.Provider<MailBodyDownloader> mailBodyDownloaderProvider;
      dagger.internal.Provider<MailComposeModulePlugin> mailComposeModulePluginProvider;
      dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;
      dagger.internal.Provider<MailDraftSyncModuleAdapter> mailDraftSyncModuleAdapterProvider;
      dagger.internal.Provider<MailDropEligibilityRepoImpl> mailDropEligibilityRepoImplProvider;
      dagger.internal.Provider<MailListModuleAdapterImpl> mailListModuleAdapterImplProvider;
      dagger.internal.Provider<MailListRepository> mailListRepositoryProvider;
      dagger.internal.Provider<MailLoginAdapter> mailLoginAdapterProvider;
      dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;
      dagger.internal.Provider<MailOutboxSyncModuleAdapter> mailOutboxSyncModuleAdapterProvider;
      dagger.internal.Provider<MailSettingsRepository> mailSettingsRepositoryProvider;
      dagger.internal.Provider<MailSyncModuleAdapterImpl> mailSyncModuleAdapterImplProvider;
      dagger.internal.Provider<MailViewModuleAdapterImpl> mailViewModuleAdapterImplProvider;
      /**
       * Keyed by screen id. It is assigned inline while the eligibility manager is created, so it
       * is null before that statement runs.
       */
      dagger.internal.Provider<Map<ScreenId, ScreenEligible>> mapOfScreenIdAndScreenEligibleProvider;
      dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;
      dagger.internal.Provider<NetIdModuleAdapterImpl> netIdModuleAdapterImplProvider;
      dagger.internal.Provider<NewsIntentResolver> newsIntentResolverProvider;
      dagger.internal.Provider<PageEligibilityManagerImpl> pageEligibilityManagerImplProvider;
      dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;
      dagger.internal.Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;
      dagger.internal.Provider<PremiumPortImpl> premiumPortImplProvider;
      dagger.internal.Provider<PremiumProvisionNavigationFactoryImpl> premiumProvisionNavigationFactoryImplProvider;
      dagger.internal.Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;
      dagger.internal.Provider<AccountAwareActivityDelegate> provideAccountAwareActivityDelegateProvider;
      dagger.internal.Provider<AccountManager> provideAccountManagerProvider;
      dagger.internal.Provider<AdDependencyProvider> provideAdDependenciesProvider;
      /**
       * One of the lifecycle-observer providers created from the remote-config module.
       */
      dagger.internal.Provider<LifecycleObserver> provideAdvertisementStatusAppLifecycleObserverProvider;
      dagger.internal.Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

      /**
       * Only wires provider fields: no object is built until some get() call runs. Each factory
       * keeps the provider references it is given at create time, so every field read here,
       * including those not declared in this view such as commandsProvider, must already be
       * assigned. A field that is still null is captured as null and fails only later, at get().
       * Inside the method, the same rule fixes the order of the statements.
       */
      private void initialize17(final ApplicationModule applicationModuleParam, final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam, final OnboardingWizardCocosModule onboardingWizardCocosModuleParam, final MailSearchModule mailSearchModuleParam, final ComposeDaggerModule composeDaggerModuleParam, final DraftSyncDaggerModule draftSyncDaggerModuleParam, final MailOperationQueueModule mailOperationQueueModuleParam, final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam, final ImageLoaderModule imageLoaderModuleParam, final OutboxSyncDaggerModule outboxSyncDaggerModuleParam, final MailSyncDaggerModule mailSyncDaggerModuleParam, final MailListExtensionModule mailListExtensionModuleParam, final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam, final Tracking2DaggerModule tracking2DaggerModuleParam, final Smadi2DaggerModule smadi2DaggerModuleParam, final AlertCenterDaggerModule alertCenterDaggerModuleParam, final EsimDaggerModule esimDaggerModuleParam, final AuthenticationDaggerModule authenticationDaggerModuleParam, final HelpAndFeedbackModule helpAndFeedbackModuleParam, final ScopeComponent.Module moduleParam, final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam, final UppNativeDaggerModule uppNativeDaggerModuleParam, final WelcomeTourDaggerModule welcomeTourDaggerModuleParam, final MediaCodeDaggerModule mediaCodeDaggerModuleParam, final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam, final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam, final AdDependencyProviderModule adDependencyProviderModuleParam, final RebrandingDaggerModule rebrandingDaggerModuleParam, final UserInfoDaggerModule userInfoDaggerModuleParam, final ModulesDaggerModule modulesDaggerModuleParam, final DispatcherComponent dispatcherComponentParam) {
      // Not wrapped in DoubleCheck or SingleCheck, so every get() creates a new adapter. The raw
      // cast on the last argument skips the generic check. Whatever the cloud plugin provider
      // returns must still match what the factory expects, or the mismatch only shows up as a
      // ClassCastException at get().
      this.mailViewModuleAdapterImplProvider = MailViewModuleAdapterImpl_Factory.create(commandsProvider, provideFolderManagerProvider, provideAttachmentRepositoryProvider, smartHeaderTypeProvider, provideCrashManagerProvider, mailBodyDownloaderProvider, connectivityManagerWrapperProvider, trackingModulePluginProvider, smartActionsServiceProvider, encryptedMailDeciderProvider, searchRepoProvider, provideMailRepositoryProvider, provideMailProviderClientProvider, inlineAttachmentDownloaderProvider, smartInboxViewFragmentFactoryProvider, navigationDrawerManagerProvider, commandFactoryProvider, saveAttachmentToFileProvider, persistentCommandEnqueuerProvider, mailComposeStarterProvider, webviewDayNightHandlerProvider, mailModuleTrackerProvider, inboxAdTrackerHelperProvider, provideAccountAwareActivityDelegateProvider, provideEventBusDelegateProvider, providePinLockManagerModuleAdapterProvider, provideRoomMailDatabaseProvider, mailListRepositoryProvider, inboxAdsRepositoryProvider, googleInboxAdLoaderHelperProvider, ioDispatcherProvider, providePreferencesProvider, (dagger.internal.Provider) cloudPluginImplProvider);
      this.provideOneInboxModuleAdapterProvider = ApplicationModule_ProvideOneInboxModuleAdapterFactory.create(applicationModuleParam, providePreferencesProvider, mailSettingsRepositoryProvider, provideTrackerProvider, provideOneInboxRepositoryProvider);
      this.provideSearchModuleAdapterProvider = ApplicationModule_ProvideSearchModuleAdapterFactory.create(applicationModuleParam, provideMailSearchSuggestionsRepositoryProvider, searchRepoProvider);
      this.provideMailStorageToLargeMediaCodeProvider = MediaCodeDaggerModule_ProvideMailStorageToLargeMediaCodeFactory.create(mediaCodeDaggerModuleParam, provideApplicationContextProvider);
      this.provideMailAttachmentToLargeMediaCodeProvider = MediaCodeDaggerModule_ProvideMailAttachmentToLargeMediaCodeFactory.create(mediaCodeDaggerModuleParam, provideApplicationContextProvider);
      this.provideHeaderProvider = NetworkModule_ProvideHeaderProviderFactory.create(networkModuleParam, provideApplicationContextProvider);
      this.provideNewsPreferenceManagerProvider = ApplicationModule_ProvideNewsPreferenceManagerFactory.create(applicationModuleParam);
      // Reads the news preference manager provider assigned on the line above. These two lines
      // must keep this order.
      this.breakingNewsEligibleProvider = BreakingNewsEligible_Factory.create(provideAppBrandProvider, playStoreAvailabilityHelperProvider, provideNewsPreferenceManagerProvider);
      this.autoBackupPageEligibleProvider = AutoBackupPageEligible_Factory.create(provideMailApplicationProvider);
      // The map field is assigned inside the argument list so that the same provider instance is
      // stored on this object and given to the eligibility manager. Splitting this into two
      // statements is fine only if the assignment stays first.
      this.pageEligibilityManagerImplProvider = PageEligibilityManagerImpl_Factory.create(this.mapOfScreenIdAndScreenEligibleProvider = mapOfScreenIdAndScreenEligibleBuilder(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam));
      this.uppNativeAdapterProvider = UppNativeAdapter_Factory.create(provideCrashManagerProvider);
      // Reads the IAP entry-point creator, upsell feature and background dispatcher providers.
      // They must already be set before this line, as must the account manager provider.
      this.premiumPortImplProvider = PremiumPortImpl_Factory.create(provideApplicationContextProvider, provideAccountManagerProvider, iAPEntryPointDataCreatorProvider, bindUpsellFeatureProvider, provideBackgroundDispatcherProvider);
      this.welcomeTourTrackerImplProvider = WelcomeTourTrackerImpl_Factory.create(provideAccountManagerProvider, provideTrackerProvider);
      this.welcomeTourErrorTrackerImplProvider = WelcomeTourErrorTrackerImpl_Factory.create(provideCrashManagerProvider);
      // Must stay after the assignments from the mail view adapter down to the welcome-tour error
      // tracker, because it reads all of those fields. This provider is not memoized, so each
      // get() builds a new initializer.
      this.featureModulesInitializerProvider = FeatureModulesInitializer_Factory.create(provideApplicationContextProvider, provideOkHttpClientProvider, provideNonRedirectOkHttpClientProvider, provideOttHttpClientProvider, mailComposeModulePluginProvider, inAppPurchaseModulePluginProvider, mailDraftSyncModuleAdapterProvider, mailOutboxSyncModuleAdapterProvider, mailSyncModuleAdapterImplProvider, trackAndTraceAdapterProvider, mailLoginAdapterProvider, providePreferencesProvider, provideAccountAvatarRepositoryProvider, mailListModuleAdapterImplProvider, coCosConfigModuleAdapterImplProvider, provideFeatureManagerModuleAdapterProvider, securityVerificationModuleAdapterImplProvider, netIdModuleAdapterImplProvider, mailViewModuleAdapterImplProvider, provideAlertCenterModuleAdapterProvider, provideAccountManagerProvider, provideAnaGeneralResolverProvider, AnaDispatcher_Factory.create(), provideOneInboxModuleAdapterProvider, provideSearchModuleAdapterProvider, provideOneInboxRepositoryProvider, provideTrackerProvider, (dagger.internal.Provider) mailAppMonProxyProvider, providePayMailManagerProvider, inboxAdsRepositoryProvider, inboxAdsRetrieverProvider, provideFeatureManagerProvider, provideMailStorageToLargeMediaCodeProvider, provideMailAttachmentToLargeMediaCodeProvider, (dagger.internal.Provider) mailDropEligibilityRepoImplProvider, appBarInteractionCarrierProvider, provideAdDependenciesProvider, provideHeaderProvider, provideRemoteConfigsRepositoryProvider, (dagger.internal.Provider) pageEligibilityManagerImplProvider, uppNativeAdapterProvider, premiumPortImplProvider, welcomeTourTrackerImplProvider, welcomeTourErrorTrackerImplProvider, provideRebrandingFeatureConfigProvider, WelcomeTourModuleAdapterImpl_Factory.create(), (dagger.internal.Provider) premiumProvisionNavigationFactoryImplProvider);
      // Held in a local so that the exact memoized provider stored in the field is also the one
      // handed to the log-files handler. Both paths then share one manager instance.
      dagger.internal.Provider provider = DoubleCheck.provider(HelpAndFeedbackModule_ProvideLogFilesManagerFactory.create(helpAndFeedbackModuleParam, provideApplicationContextProvider));
      this.provideLogFilesManagerProvider = provider;
      // DoubleCheck builds the handler at most once, under a lock, and returns that same instance
      // afterwards. It depends on the manager provider from the previous statement.
      this.provideLogFilesHandlerProvider = DoubleCheck.provider(HelpAndFeedbackModule_ProvideLogFilesHandlerFactory.create(helpAndFeedbackModuleParam, provideCrashManagerProvider, provider, provideHelpAndFeedbackConfigProvider));
      // Reads the handler field assigned just above. Moving this line earlier would capture null.
      this.timberFileTreeProvider = DoubleCheck.provider(TimberFileTree_Factory.create(this.provideLogFilesHandlerProvider, provideHelpAndFeedbackConfigProvider));
      // These three observer providers are plain factories, so every get() calls the remote-config
      // or user-info module again.
      this.provideAdvertisementStatusAppLifecycleObserverProvider = RemoteConfigsDaggerModule_ProvideAdvertisementStatusAppLifecycleObserverFactory.create(remoteConfigsDaggerModuleParam);
      this.provideRemoteConfigurationAppLifecycleObserverProvider = RemoteConfigsDaggerModule_ProvideRemoteConfigurationAppLifecycleObserverFactory.create(remoteConfigsDaggerModuleParam);
      this.provideUserInfoLifecycleObserverProvider = UserInfoDaggerModule_ProvideUserInfoLifecycleObserverFactory.create(userInfoDaggerModuleParam);
      // Receives the same full list of module parameters as the screen-eligibility map builder. It
      // runs after the three lifecycle-observer providers above are assigned.
      this.setOfLifecycleObserverProvider = setOfLifecycleObserverBuilder(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);
      // Memoized with DoubleCheck, so the splash callbacks are a single instance for this
      // component. The raw cast passes the repository provider without a compile-time type check.
      this.customSplashScreenCallbacksProvider = DoubleCheck.provider(CustomSplashScreenCallbacks_Factory.create((dagger.internal.Provider) splashScreenRepositoryImplProvider));
      // SingleCheck caches the first value but takes no lock. Concurrent first calls may each
      // build an instance, though later calls return the cached one.
      this.newsIntentResolverProvider = SingleCheck.provider(NewsIntentResolver_Factory.create());
    }
  }
}
