package com.meltarix.portal.injection;

import android.content.Context;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.account.ottjump.AccessTokenProviderFactory;
import com.meltarix.portal.account.ottjump.AccessTokenProviderFactory_Factory;
import com.meltarix.portal.account.ottjump.SharedLoginUrlProviderImpl_Factory;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.AdController_Factory;
import com.meltarix.portal.ads.AditionTargetingProvider;
import com.meltarix.portal.ads.AditionTargetingProvider_Factory;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper_Factory;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher_Factory;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.lib.ott.OttClient;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.EndlessIbaDownloader;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.EndlessIbaDownloader_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi;
import com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad.EndlessIbaUseCase;
import com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad.EndlessIbaUseCase_Factory;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideAnaUriParserFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideHandleUpdateChannelFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOneTimeTokenProviderFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOpenInBrowserChannelFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOpenInSystemHandlerFactory;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;
import com.meltarix.portal.android.mail.commons.util.AtomQuoter_Factory;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser_Factory;
import com.meltarix.portal.android.mail.draftsync.helper.Rfc822TokenizerWrapper_Factory;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand_Factory;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider_Factory;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.AdvertisementHelperProvider;
import com.meltarix.portal.helper.AdvertisementHelperProvider_Factory;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.iap.IapWrapper_Factory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEndlessIbaApiFactory;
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
import com.meltarix.portal.injection.modules.NetworkModule_ProvideOttHttpClientFactory;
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
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager_Factory;
import com.meltarix.portal.pcl.IapPclValidator;
import com.meltarix.portal.pcl.IapPclValidator_Factory;
import com.meltarix.portal.pcl.MailPCLActionExecutor;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.pcl.MailPclMessageProvider_Factory;
import com.meltarix.portal.pcl.PCLDisplayFilterValidator;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions_Factory;
import com.meltarix.portal.ui.search.FolderNameExtractor;
import com.meltarix.portal.ui.search.FolderNameExtractor_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import okhttp3.OkHttpClient;

/**
 * Holds the application-wide object graph, with one provider field per binding that other bindings
 * and entry points read from.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Each provider field stays null until its initializer assigns it. A factory captures the
   * provider references it is given at creation time, so a field has to be assigned before any
   * factory that takes it is created. Otherwise that factory keeps the null.
   */
  @SuppressWarnings("unchecked")
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * Plain factory: every get() builds a new AccessTokenProviderFactory from the current context
     * and account manager providers.
     */
    dagger.internal.Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider;

    dagger.internal.Provider<ActionModeMenuActions> actionModeMenuActionsProvider;

    dagger.internal.Provider<AdController> adControllerProvider;

    dagger.internal.Provider<AddressParser> addressParserProvider;

    dagger.internal.Provider<AditionTargetingProvider> aditionTargetingProvider;

    dagger.internal.Provider<AdvertisementHelperProvider> advertisementHelperProvider;

    dagger.internal.Provider<ApplicationHelper> applicationHelperProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<DeviceTargetingHelper> deviceTargetingHelperProvider;

    dagger.internal.Provider<EndlessIbaDownloader> endlessIbaDownloaderProvider;

    dagger.internal.Provider<EndlessIbaUseCase> endlessIbaUseCaseProvider;

    dagger.internal.Provider<FolderNameExtractor> folderNameExtractorProvider;

    dagger.internal.Provider<IapPclValidator> iapPclValidatorProvider;

    dagger.internal.Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

    dagger.internal.Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider;

    dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

    dagger.internal.Provider<LoadMoreMailsCommand> loadMoreMailsCommandProvider;

    dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

    dagger.internal.Provider<MailListActionProvider> mailListActionProvider;

    dagger.internal.Provider<MailPCLActionExecutor> mailPCLActionExecutorProvider;

    dagger.internal.Provider<MailPclMessageProvider> mailPclMessageProvider;

    dagger.internal.Provider<MailSyncer> mailSyncerProvider;

    dagger.internal.Provider<NavigationDrawerManager>
        navigationDrawerManagerProvider;

    dagger.internal.Provider<PCLDisplayFilterValidator> pCLDisplayFilterValidatorProvider;

    dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

    dagger.internal.Provider<AccountManager> provideAccountManagerProvider;

    dagger.internal.Provider<AdDependencyProvider> provideAdDependenciesProvider;

    dagger.internal.Provider<AdFreeStateProvider> provideAdFreeStateProvider;

    dagger.internal.Provider<AdManagerBuilderExtensionInterface>
        provideAdManagerBuilderExtensionInterfaceProvider;

    dagger.internal.Provider<AnaUriParser> provideAnaUriParserProvider;

    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    dagger.internal.Provider<CustomTabsLauncher> provideCustomTabsLauncherProvider;

    dagger.internal.Provider<EndlessIbaApi> provideEndlessIbaApiProvider;

    dagger.internal.Provider<FolderManager> provideFolderManagerProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    dagger.internal.Provider<FallbackActionHandler<FallbackAction.HandleUpdate>>
        provideHandleUpdateChannelProvider;

    dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideNamedBackgroundDispatcherProvider;

    dagger.internal.Provider<OkHttpClient> provideOkHttpClientProvider;

    dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

    dagger.internal.Provider<OneTimeTokenProvider> provideOneTimeTokenProvider;

    dagger.internal.Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>>
        provideOpenInBrowserChannelProvider;

    dagger.internal.Provider<FallbackActionHandler<FallbackAction.OpenInSystem>>
        provideOpenInSystemHandlerProvider;

    dagger.internal.Provider<OttClient> provideOttHttpClientProvider;

    dagger.internal.Provider<PCLProvider> providePCLProvider;

    dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences>
        providePreferencesProvider;

    dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    dagger.internal.Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;

    dagger.internal.Provider<SmAdi2Communicator>
        provideSmAdi2CommunicatorProvider;

    dagger.internal.Provider<Set<AnaActionResolver>> setOfAnaActionResolverProvider;

    /**
     * Precondition: every provider field read here as an argument must already be assigned when
     * this runs, because each factory stores the reference it receives. Reordering steps so a
     * field is assigned after it is used leaves the consumer holding null and fails on its first
     * get().
     */
    @SuppressWarnings("unchecked")
    private void initialize10(final ApplicationModule applicationModuleParam,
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

      // The assignment stores the validator provider in its field and keeps a typed local, so the
      // message provider below gets the same unscoped factory. Both paths build a fresh
      // IapPclValidator per get().
      IapPclValidator_Factory factory = 
          (IapPclValidator_Factory) (iapPclValidatorProvider = IapPclValidator_Factory.create(
          providePayMailManagerProvider,
          IapWrapper_Factory.create()));
      // Must stay after the validator step, since the local factory is only set there.
      mailPclMessageProvider =
          MailPclMessageProvider_Factory.create(
              providePCLProvider,
              mailPCLActionExecutorProvider,
              providePreferencesProvider,
              pCLDisplayFilterValidatorProvider,
              factory);
      actionModeMenuActionsProvider =
          ActionModeMenuActions_Factory.create(
              provideApplicationContextProvider,
              persistentCommandEnqueuerProvider,
              mailComposeStarterProvider,
              mailListActionProvider,
              provideMailRepositoryProvider,
              providePreferencesProvider);
      // SingleCheck caches the first command it builds. Under concurrent first access more than
      // one may be built, but callers then keep getting the cached one.
      loadMoreMailsCommandProvider =
          SingleCheck.provider(
              LoadMoreMailsCommand_Factory.create(
                  providePreferencesProvider,
                  provideFolderRepositoryProvider,
                  mailSyncerProvider));
      // One cached drawer manager per component (SingleCheck). It uses the background dispatcher,
      // not the named one used for the inbox-ad download below.
      navigationDrawerManagerProvider =
          SingleCheck.provider(
              NavigationDrawerManager_Factory.create(
                  providePreferencesProvider,
                  provideOneInboxRepositoryProvider,
                  provideSelectedStateRepositoryProvider,
                  provideBackgroundDispatcherProvider,
                  provideFolderManagerProvider));
      // The inner assignment publishes the device targeting provider to its field and hands the
      // same provider to the targeting factory. Both therefore share one cached
      // DeviceTargetingHelper instead of keeping two caches.
      aditionTargetingProvider =
          SingleCheck.provider(
              AditionTargetingProvider_Factory.create(
                  deviceTargetingHelperProvider =
                      SingleCheck.provider(
                          DeviceTargetingHelper_Factory.create(
                              provideApplicationContextProvider, connectivityManagerWrapperProvider)),
                  applicationHelperProvider));
      advertisementHelperProvider =
          SingleCheck.provider(
              AdvertisementHelperProvider_Factory.create(provideAdDependenciesProvider));
      // DoubleCheck guarantees a single instance even under concurrent first access. It depends on
      // the two ad helper providers assigned just above, so this step has to follow them.
      provideAdManagerBuilderExtensionInterfaceProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory.create(
                  applicationModuleParam,
                  aditionTargetingProvider,
                  advertisementHelperProvider));
      trustedDialogPromotionProvider =
              TrustedDialogPromotionProvider_Factory.create(provideRemoteConfigsRepositoryProvider);
      // Unscoped: each get() builds a new parser with its own tokenizer and quoter.
      addressParserProvider = AddressParser_Factory.create(Rfc822TokenizerWrapper_Factory.create(), AtomQuoter_Factory.create());
      folderNameExtractorProvider = FolderNameExtractor_Factory.create(provideApplicationContextProvider, providePreferencesProvider, provideFolderManagerProvider);
      // Cached once, so the ad-free state provider is read when the controller is first built, not
      // per get().
      adControllerProvider = SingleCheck.provider(AdController_Factory.create(provideAdFreeStateProvider));
      // The nested assignments set the downloader and use-case fields to the exact providers wired
      // into the API factory. Each is unscoped, so every get() of the API builds a new use case
      // with a new downloader. The remote configs provider is passed twice: once to the downloader
      // and once to the use case.
      provideEndlessIbaApiProvider = ApplicationModule_ProvideEndlessIbaApiFactory.create(applicationModuleParam, (endlessIbaUseCaseProvider = EndlessIbaUseCase_Factory.create(
              endlessIbaDownloaderProvider = EndlessIbaDownloader_Factory.create(provideAdDependenciesProvider, provideSmAdi2CommunicatorProvider, targetSectionProvider, inboxAdResponseConverterProvider, inboxAdsRepositoryProvider, inboxAdPositioningRepositoryProvider, provideMailRepositoryProvider, provideRemoteConfigsRepositoryProvider), provideNamedBackgroundDispatcherProvider, provideRemoteConfigsRepositoryProvider)));
      // Forwards every module and the dispatcher component unchanged. The argument order has to
      // match that builder's parameter list, because several parameters share no type that would
      // catch a swap.
      setOfAnaActionResolverProvider = setOfAnaActionResolverBuilder(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);
      // DoubleCheck keeps one browser-channel handler per component. The custom tabs provider must
      // be assigned before this step.
      provideOpenInBrowserChannelProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOpenInBrowserChannelFactory.create(provideCustomTabsLauncherProvider, ExternalUrlLauncher_Factory.create()));
      // Each fallback handler gets its own unscoped launcher factory, so no launcher instance is
      // shared between the three channels through these providers.
      provideOpenInSystemHandlerProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOpenInSystemHandlerFactory.create(ExternalUrlLauncher_Factory.create()));
      provideHandleUpdateChannelProvider = DoubleCheck.provider(AnaModule_Companion_ProvideHandleUpdateChannelFactory.create(ExternalUrlLauncher_Factory.create()));
      // Has no dependencies, so its position here does not matter for ordering. DoubleCheck still
      // keeps the parser to a single instance.
      provideAnaUriParserProvider = DoubleCheck.provider(AnaModule_Companion_ProvideAnaUriParserFactory.create());
      accessTokenProviderFactoryProvider = AccessTokenProviderFactory_Factory.create(provideApplicationContextProvider, provideAccountManagerProvider);
      // The inner assignment publishes the OTT client provider, wrapped in DoubleCheck, to its
      // field. The token provider and any other reader of that field therefore share one client
      // built from the common OkHttpClient provider. The OkHttpClient provider must be assigned
      // before this step.
      provideOneTimeTokenProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOneTimeTokenProviderFactory.create(
              provideOttHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOttHttpClientFactory.create(networkModuleParam, provideOkHttpClientProvider))));
      // Must come last among these steps because it reads both the access token factory and the
      // one-time token provider assigned just above. Unscoped: each get() builds a new login URL
      // provider, while the token provider stays shared.
      sharedLoginUrlProviderImplProvider = SharedLoginUrlProviderImpl_Factory.create(provideApplicationContextProvider, provideAccountManagerProvider, accessTokenProviderFactoryProvider, provideOneTimeTokenProvider);
    }

  }
}
