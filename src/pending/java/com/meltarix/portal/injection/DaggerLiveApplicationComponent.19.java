package com.meltarix.portal.injection;

import android.app.Application;
import android.content.Context;
import com.meltarix.portal.adapter.TrinityStorageAdapter_Factory;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher_Factory;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard_Factory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideAnaGeneralResolverFactory;
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider_Factory;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepoImpl;
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepoImpl_Factory;
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfigDataStore;
import com.meltarix.portal.android.mail.maildrop.di.MailDrop_Module_ProvideNotificationManagerFactory;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor;
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor_Factory;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.AdvertisementHelperProvider;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule_ProvideInAppUpdateDebugOverridesDataStoreFactory;
import com.meltarix.portal.helper.update.InAppUpdateDebugOverridesStore;
import com.meltarix.portal.helper.update.InAppUpdateDebugOverridesStore_Factory;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IapWrapper_Factory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideAnaSharedLoginUrlProviderFactory;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAdManagerBuilderExtensionFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideApplicationFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAttachmentRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailListModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePayMailAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideStorageAdapterFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule_ProvideIdentityRepoFactory;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideNonRedirectOkHttpClientFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule_ProvideRebrandingDataStoreFactory;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule_ProvideRebrandingFeatureConfigFactory;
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
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.manager.ConfigHandler_Factory;
import com.meltarix.portal.manager.InAppRatingManager;
import com.meltarix.portal.modules.ModulesManager;
import com.meltarix.portal.modules.ModulesManager_Factory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.modules.di.ModulesDaggerModule_ProvideModulesByTypeFactory;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.news.preferences.NewsAccountFilter;
import com.meltarix.portal.news.preferences.NewsAccountFilter_Factory;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;
import com.meltarix.portal.news.preferences.NewsPushAccountManager_Factory;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.rebranding.RebrandingFeatureConfigDataStore_Factory;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.search.FolderNameExtractor;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds the component implementation; it exposes no members of its own.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Wires every binding as a Provider field. Factories read the field value when create() runs,
   * not when get() is called. A field must therefore be assigned before any factory that takes it
   * is built; if the order is changed, the factory keeps whatever value the field held at that
   * moment.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    dagger.internal.Provider<ActionModeMenuActions> actionModeMenuActionsProvider;

    dagger.internal.Provider<AdController> adControllerProvider;

    dagger.internal.Provider<AdPlacementManager> adPlacementManagerProvider;

    dagger.internal.Provider<AddressParser> addressParserProvider;

    dagger.internal.Provider<AdsPreferences> adsPreferencesProvider;

    dagger.internal.Provider<AdvertisementHelperProvider> advertisementHelperProvider;

    dagger.internal.Provider<AnaActivityNameGuard> anaActivityNameGuardProvider;

    dagger.internal.Provider<ConfigHandler> configHandlerProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;

    dagger.internal.Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider;

    dagger.internal.Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

    dagger.internal.Provider<FolderNameExtractor> folderNameExtractorProvider;

    dagger.internal.Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

    dagger.internal.Provider<IAPEntryPointDataCreator> iAPEntryPointDataCreatorProvider;

    dagger.internal.Provider<InAppRatingManager> inAppRatingManagerProvider;

    dagger.internal.Provider<InAppUpdateDebugOverridesStore> inAppUpdateDebugOverridesStoreProvider;

    dagger.internal.Provider<InboxAdDbInserter> inboxAdDbInserterProvider;

    dagger.internal.Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;

    dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

    dagger.internal.Provider<LoadMoreMailsCommand> loadMoreMailsCommandProvider;

    dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

    dagger.internal.Provider<MailDropEligibilityRepoImpl> mailDropEligibilityRepoImplProvider;

    dagger.internal.Provider<MailDropFeatureConfigDataStore> mailDropFeatureConfigDataStoreProvider;

    dagger.internal.Provider<MailListActionProvider> mailListActionProvider;

    dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;

    dagger.internal.Provider<MailPclMessageProvider> mailPclMessageProvider;

    dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;

    dagger.internal.Provider<MailSentryInitializer> mailSentryInitializerProvider;

    dagger.internal.Provider<MailViewAttachmentNetworkExecutor> mailViewAttachmentNetworkExecutorProvider;

    dagger.internal.Provider<ModulesManager> modulesManagerProvider;

    dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

    dagger.internal.Provider<NewsAccountFilter> newsAccountFilterProvider;

    dagger.internal.Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

    dagger.internal.Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider;

    dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

    dagger.internal.Provider<AdManagerBuilderExtensionInterface> provideAdManagerBuilderExtensionInterfaceProvider;

    dagger.internal.Provider<AdManagerBuilderExtension> provideAdManagerBuilderExtensionProvider;

    dagger.internal.Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

    dagger.internal.Provider<SharedLoginUrlProvider> provideAnaSharedLoginUrlProvider;

    dagger.internal.Provider<AnaUriParser> provideAnaUriParserProvider;

    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<Application> provideApplicationProvider;

    dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<DraftRepo> provideDraftRepoProvider;

    dagger.internal.Provider<EndlessIbaApi> provideEndlessIbaApiProvider;

    dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;

    dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

    dagger.internal.Provider<FolderManager> provideFolderManagerProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    /**
     * Builds one slice of the provider graph. It reads fields set before it runs, such as the Room
     * database, preferences and PayMail manager providers. The statement order inside is a
     * dependency order: each right-hand side may only name fields already assigned here or
     * earlier. Only a few of the module parameters are read in this slice, but all are passed so
     * every slice shares one signature.
     */
    private void initialize11(
        final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam,
        final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam,
        final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam,
        final TrackAndTraceModule trackAndTraceModuleParam,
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
        final PremiumAdapterModule premiumAdapterModuleParam,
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
      // DoubleCheck memoizes under a lock, so every get() on this component returns the same
      // instance, even from concurrent threads. It must be assigned before the resolver below
      // captures it.
      this.provideAnaSharedLoginUrlProvider =
          DoubleCheck.provider(
              AnaBindModule_Companion_ProvideAnaSharedLoginUrlProviderFactory.create(
                  this.sharedLoginUrlProviderImplProvider));
      // Left unscoped, so each get() builds a new guard. It is assigned here because the resolver
      // factory captures it on the next statement.
      this.anaActivityNameGuardProvider =
          AnaActivityNameGuard_Factory.create(this.provideApplicationContextProvider);
      // This needs the shared login URL provider and the activity name guard, both set just above.
      // It must itself be assigned before the mail list adapter delegate below, which takes it as
      // its last dependency.
      this.provideAnaGeneralResolverProvider =
          DoubleCheck.provider(
              AnaModule_Companion_ProvideAnaGeneralResolverFactory.create(
                  setOfAnaActionResolverProvider,
                  provideOpenInBrowserChannelProvider,
                  provideOpenInSystemHandlerProvider,
                  provideHandleUpdateChannelProvider,
                  provideAnaUriParserProvider,
                  provideAnaSharedLoginUrlProvider,
                  anaActivityNameGuardProvider));
      // This field was created earlier as an empty DelegateFactory and already handed to other
      // factories, which breaks a dependency cycle. It gets its real factory here. A
      // DelegateFactory accepts a delegate once: a second setDelegate throws
      // IllegalStateException, and a get() before this line throws too. Any dependency listed here
      // must already be assigned, or its current value is captured.
      DelegateFactory.setDelegate(
          this.provideMailListModuleAdapterProvider,
          ApplicationModule_ProvideMailListModuleAdapterFactory.create(
              applicationModuleParam,
              this.provideRoomMailDatabaseProvider,
              this.provideInboxAdRoomDatabaseProvider,
              this.inboxAdsRepositoryProvider,
              this.provideDraftRepoProvider,
              this.provideOutboxRepoProvider,
              this.provideFolderRepositoryProvider,
              this.oneInboxMailListRepoProvider,
              this.mailModuleTrackerProvider,
              this.provideFolderManagerProvider,
              this.mailRefresherProvider,
              this.providePreferencesProvider,
              this.mailListActionProvider,
              this.deleteNotUndoableSwipesPreferencesProvider,
              this.mailComposeStarterProvider,
              this.connectivityManagerWrapperProvider,
              this.provideApplicationContextProvider,
              this.adsPreferencesProvider,
              this.provideFeatureManagerProvider,
              IapWrapper_Factory.create(),
              this.provideEntryPointManagerProvider,
              this.provideCrashManagerProvider,
              this.inboxAdTrackerHelperProvider,
              this.persistentCommandEnqueuerProvider,
              this.providePayMailManagerProvider,
              this.googlePersonalizedAdsStatusProvider,
              this.inboxAdDbInserterProvider,
              this.restUiControllerProvider,
              this.folderLastVisitDateUpdaterProvider,
              this.inAppRatingManagerProvider,
              this.mailPclMessageProvider,
              this.actionModeMenuActionsProvider,
              this.loadMoreMailsCommandProvider,
              this.navigationDrawerManagerProvider,
              this.provideVirtualFolderRepositoryProvider,
              this.provideAdManagerBuilderExtensionInterfaceProvider,
              this.trustedDialogPromotionProvider,
              this.smartInboxPermissionStoreProvider,
              this.addressParserProvider,
              this.folderNameExtractorProvider,
              this.iAPEntryPointDataCreatorProvider,
              this.provideSelectedStateRepositoryProvider,
              this.adControllerProvider,
              this.consentStatusProvider,
              this.adPlacementManagerProvider,
              this.provideEndlessIbaApiProvider,
              this.advertisementHelperProvider,
              this.provideAnaGeneralResolverProvider,
              AnaDispatcher_Factory.create()));
      // Wraps the extension interface provider. Both fields yield one instance each for the
      // component's lifetime.
      this.provideAdManagerBuilderExtensionProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideAdManagerBuilderExtensionFactory.create(
                  applicationModuleParam, provideAdManagerBuilderExtensionInterfaceProvider));
      // SingleCheck memoizes without a lock. Concurrent first calls may build more than one
      // executor, but later calls reuse one. This is fine only for a type that tolerates a
      // duplicate. It must be set before the attachment repository below captures it.
      this.mailViewAttachmentNetworkExecutorProvider =
          SingleCheck.provider(
              MailViewAttachmentNetworkExecutor_Factory.create(
                  provideMailCommunicatorProvider,
                  provideMailProviderClientProvider,
                  providePreferencesProvider));
      // Depends on the attachment executor set just above and on the background dispatcher
      // assigned earlier.
      this.provideAttachmentRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideAttachmentRepositoryFactory.create(
                  applicationModuleParam,
                  provideApplicationContextProvider,
                  provideRoomMailDatabaseProvider,
                  provideMailCommunicatorProvider,
                  providePreferencesProvider,
                  mailViewAttachmentNetworkExecutorProvider,
                  provideBackgroundDispatcherProvider));
      // Assigned before the news account filter below, which captures this field.
      this.provideApplicationProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
      this.provideNotificationManagerProvider =
          DoubleCheck.provider(
              MailDrop_Module_ProvideNotificationManagerFactory.create(
                  provideApplicationContextProvider));
      // Assigned before the MailDrop eligibility repo, which captures it.
      this.providePayMailAdapterProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvidePayMailAdapterFactory.create(
                  applicationModuleParam, providePayMailManagerProvider));
      // The storage adapter on the next statement captures this instance, so it is built first.
      this.trinityStorageAdapterProvider =
          DoubleCheck.provider(TrinityStorageAdapter_Factory.create(providePreferencesProvider));
      this.provideStorageAdapterProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideStorageAdapterFactory.create(
                  applicationModuleParam, trinityStorageAdapterProvider));
      // The raw cast drops the type argument. The compiler no longer checks this provider against
      // the factory's parameter type, so a mismatch would only surface at runtime.
      this.mailDropEligibilityRepoImplProvider =
          DoubleCheck.provider(
              MailDropEligibilityRepoImpl_Factory.create(
                  (dagger.internal.Provider) mailDropFeatureConfigDataStoreProvider,
                  providePayMailAdapterProvider,
                  provideStorageAdapterProvider));
      // Unscoped: each get() calls the module method again. Whether that returns the same store
      // depends on the module, not on this wiring.
      this.provideRebrandingDataStoreProvider =
          RebrandingDaggerModule_ProvideRebrandingDataStoreFactory.create(
              rebrandingDaggerModuleParam, provideApplicationContextProvider);
      // Unscoped, so each get() builds a new config data store. BuildInfoProvider takes no
      // dependencies and gets an inline factory.
      this.rebrandingFeatureConfigDataStoreProvider =
          RebrandingFeatureConfigDataStore_Factory.create(
              provideApplicationContextProvider,
              provideRebrandingDataStoreProvider,
              provideRemoteConfigsRepositoryProvider,
              BuildInfoProvider_Factory.create());
      // Also unscoped. Every get() walks the whole chain above again, down to the module's data
      // store method.
      this.provideRebrandingFeatureConfigProvider =
          RebrandingDaggerModule_ProvideRebrandingFeatureConfigFactory.create(
              rebrandingDaggerModuleParam, rebrandingFeatureConfigDataStoreProvider);
      // Assigned before the debug overrides store, which captures it. DoubleCheck keeps a single
      // data store per component.
      this.provideInAppUpdateDebugOverridesDataStoreProvider =
          DoubleCheck.provider(
              InAppUpdateDaggerModule_ProvideInAppUpdateDebugOverridesDataStoreFactory.create(
                  inAppUpdateDaggerModuleParam, provideApplicationContextProvider));
      this.inAppUpdateDebugOverridesStoreProvider =
          DoubleCheck.provider(
              InAppUpdateDebugOverridesStore_Factory.create(
                  provideInAppUpdateDebugOverridesDataStoreProvider));
      // ConfigHandler must be set before the modules-by-type factory captures it. SingleCheck may
      // build it twice on a racing first access.
      this.configHandlerProvider =
          SingleCheck.provider(
              ConfigHandler_Factory.create(provideApplicationContextProvider, providePreferencesProvider));
      // Unscoped, so every get() recomputes the modules map from the module. The modules manager
      // below is the memoized holder, so the map is read once per manager instance.
      this.provideModulesByTypeProvider =
          ModulesDaggerModule_ProvideModulesByTypeFactory.create(
              modulesDaggerModuleParam,
              provideApplicationContextProvider,
              configHandlerProvider,
              mailSentryInitializerProvider);
      // DoubleCheck ensures one ModulesManager, so the unscoped map above is only consulted when
      // it is first created.
      this.modulesManagerProvider =
          DoubleCheck.provider(ModulesManager_Factory.create(provideModulesByTypeProvider));
      // Captures the application provider set further up, so that statement must stay before this
      // one.
      this.newsAccountFilterProvider =
          SingleCheck.provider(
              NewsAccountFilter_Factory.create(
                  provideApplicationProvider, providePreferencesProvider, providePayMailManagerProvider));
      // The filter above must be assigned first. Both are memoized without a lock.
      this.newsPushAccountManagerProvider =
          SingleCheck.provider(NewsPushAccountManager_Factory.create(newsAccountFilterProvider));
      // Wraps the shared OkHttp client provider, which must already be assigned. One instance is
      // kept for the component.
      this.provideNonRedirectOkHttpClientProvider =
          DoubleCheck.provider(
              NetworkModule_ProvideNonRedirectOkHttpClientFactory.create(
                  networkModuleParam, provideOkHttpClientProvider));
      // Unscoped and has only the module as input, so each get() calls the module method again.
      this.provideIdentityRepoProvider =
          ComposeDaggerModule_ProvideIdentityRepoFactory.create(composeDaggerModuleParam);
    }
  }

}
