package com.meltarix.portal.injection;

import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.AccountIdProvider;
import com.meltarix.portal.account.AccountPacExposer;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.account.deletion.AccountDeletionOttJumpResultProvider;
import com.meltarix.portal.account.deletion.AccountDeletionRequestProvider;
import com.meltarix.portal.account.ottjump.AccessTokenProviderFactory;
import com.meltarix.portal.account.ottjump.AccountOttProvider;
import com.meltarix.portal.account.permission.AccountPermissionOttJumpResultProvider;
import com.meltarix.portal.account.permission.AccountPermissionRequestProvider;
import com.meltarix.portal.account.permission.AccountPermissionUriBuilder;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.AditionTargetingProvider;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.BillingAdFreeStateProvider;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.workmanager.DelegatingWorkerFactory;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.EndlessIbaDownloader;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad.EndlessIbaUseCase;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.mailsync.network.DownloadSmartFolderMessagesHeadersCommand;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.remoteconfig.cocosconfig.CocosOnboardingWizardConfigHandler;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.cloud.CloudPluginImpl;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.cocosconfig.CocosConfigHandler;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.featuretoggle.features.FeatureProvider;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helper.AdvertisementHelperProvider;
import com.meltarix.portal.helper.DeviceInfoHelper;
import com.meltarix.portal.iap.EntryPointProvider;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCustomTabsLauncherFactory;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.manager.FeaturesConfigBlock;
import com.meltarix.portal.module_init.FeatureModulesInitializer;
import com.meltarix.portal.modules.di.MailHostApiComponent;
import com.meltarix.portal.modules.di.MailHostApiModule;
import com.meltarix.portal.modules.di.MailHostApiModule_ProvideHostApiFactory;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.news.preferences.NewsPreferenceManager_MembersInjector;
import com.meltarix.portal.notifications.BaseNotificationBuilder;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.poll.PollWorker;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.queue.FolderCountsUpdater;
import com.meltarix.portal.service.AuthorityConfigServiceStubImpl;
import com.meltarix.portal.tracking.AccountIdHelper;
import com.meltarix.portal.tracking.AppLifecycleTracker;
import com.meltarix.portal.tracking.EsimTrackerHelper;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.login.reenter.EnterPasswordNotificationManager;
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider;
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftListItemClickExecutor;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftsDeletionActionHandler;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper;
import com.meltarix.portal.ui.preferences.AccountSettingsFragment;
import com.meltarix.portal.ui.preferences.AccountSettingsFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.AvatarAndroidPermissions;
import com.meltarix.portal.ui.preferences.AvatarAndroidPermissions_Factory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModelFactory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModelFactory_Factory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModelFactory;
import com.meltarix.portal.ui.search.FolderNameExtractor;
import com.meltarix.portal.ui.splash.CustomSplashScreenCallbacks;
import com.meltarix.portal.ui.utils.FolderListPersister;
import com.meltarix.portal.welcometour.eligibility.AutoBackupPageEligible;
import com.meltarix.portal.welcometour.eligibility.BreakingNewsEligible;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker;
import com.meltarix.portal.worker.RetryOperationsWorker;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

/**
 * Raw and unchecked warnings are suppressed for the whole file because providers from the parent
 * component are passed through raw casts, as in the avatar view model factory setup.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLiveApplicationComponent {
  // The class is never instantiated. Components are only obtained through builder().
  private DaggerLiveApplicationComponent() {
  }

  // Each call returns a fresh builder, so two calls lead to two independent component graphs with
  // separate scoped instances.
  public static LiveApplicationComponent.Builder builder() {
    return new Builder();
  }

  // This child component reads its dependencies straight from the parent's provider fields, so it
  // shares the parent's scoped instances rather than creating its own.
  public static final class MailHostApiComponentImpl implements MailHostApiComponent {
    private final MailHostApiComponentImpl mailHostApiComponentImpl = this;

    /**
     * The parent reference must be set before initialize runs, because initialize reads the
     * parent's provider fields.
     */
    private final LiveApplicationComponentImpl liveApplicationComponentImpl;

    /**
     * This field is not final because it is assigned in initialize rather than at declaration.
     */
    dagger.internal.Provider<HostApi> provideHostApiProvider;

    dagger.internal.Provider<AccountSettingsAvatarViewModelFactory> accountSettingsAvatarViewModelFactoryProvider;

    dagger.internal.Provider<AvatarAndroidPermissions> avatarAndroidPermissionsProvider;

    public MailHostApiComponentImpl(LiveApplicationComponentImpl liveApplicationComponentImpl,
        MailHostApiModule mailHostApiModuleParam) {
      this.liveApplicationComponentImpl = liveApplicationComponentImpl;

      // All providers must be assigned here, before any getter or inject call. Otherwise those
      // calls would dereference a null provider.
      initialize(mailHostApiModuleParam);

    }

    /**
     * Each parent field is read once, at this point, and its current reference is captured into a
     * factory. The parent's providers must therefore already be assigned before this component is
     * constructed. Reassigning them later does not reach this component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MailHostApiModule mailHostApiModuleParam) {
      // DoubleCheck memoizes with locking. Exactly one HostApi exists per instance of this
      // component, even when getHostApi and the inject methods race on different threads.
      this.provideHostApiProvider = DoubleCheck.provider(MailHostApiModule_ProvideHostApiFactory.create(mailHostApiModuleParam));
      // SingleCheck caches the first result but does not lock. Concurrent first calls may each
      // build a factory, and only one of them is kept. Use DoubleCheck here if a single instance
      // must be guaranteed. The raw cast on cloudPluginImplProvider bypasses the generic type
      // check, so the argument's type is not verified here.
      this.accountSettingsAvatarViewModelFactoryProvider = SingleCheck.provider(AccountSettingsAvatarViewModelFactory_Factory.create(liveApplicationComponentImpl.provideTrackerProvider, liveApplicationComponentImpl.provideAccountManagerProvider, (dagger.internal.Provider) liveApplicationComponentImpl.cloudPluginImplProvider, liveApplicationComponentImpl.provideAccountAvatarRepositoryProvider, liveApplicationComponentImpl.provideCameraHelperProvider));
      // Also SingleCheck, so it has the same weak guarantee on concurrent first access. It depends
      // only on the parent's application context provider.
      this.avatarAndroidPermissionsProvider = SingleCheck.provider(AvatarAndroidPermissions_Factory.create(liveApplicationComponentImpl.provideApplicationContextProvider));
    }

    @Override
    public HostApi getHostApi() {
      // This returns the same HostApi on every call for the lifetime of this component, because
      // the provider is double-checked.
      return provideHostApiProvider.get();
    }

    @Override
    public void inject(AccountSettingsFragment accountSettingsFragment) {
      injectAccountSettingsFragment(accountSettingsFragment);
    }

    @Override
    public void inject(NewsPreferenceManager newsPreferenceManager) {
      injectNewsPreferenceManager(newsPreferenceManager);
    }

    /**
     * Fields are set one after another in a fixed order. Every dependency is resolved while this
     * method runs, so any dependency whose provider throws stops injection partway through,
     * leaving the fragment partially filled. The instance passed in is the one returned.
     */
    private AccountSettingsFragment injectAccountSettingsFragment(
        AccountSettingsFragment instance) {
      // This instance comes from the parent component, so the fragment shares the parent's tracker
      // rather than owning one.
      AccountSettingsFragment_MembersInjector.injectTrackerHelper(instance, liveApplicationComponentImpl.provideTrackerProvider.get());
      AccountSettingsFragment_MembersInjector.injectPreferences(instance, liveApplicationComponentImpl.providePreferencesProvider.get());
      // This is the same HostApi the getter returns, so code that compares the two sees one
      // object.
      AccountSettingsFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      AccountSettingsFragment_MembersInjector.injectFeatureManager(instance, liveApplicationComponentImpl.provideFeatureManagerProvider.get());
      AccountSettingsFragment_MembersInjector.injectSmartInboxPermissionStore(instance, liveApplicationComponentImpl.smartInboxPermissionStoreProvider.get());
      AccountSettingsFragment_MembersInjector.injectViewModelFactory(instance, liveApplicationComponentImpl.accountSettingsViewModelFactoryProvider.get());
      AccountSettingsFragment_MembersInjector.injectAvatarViewModelFactory(instance, accountSettingsAvatarViewModelFactoryProvider.get());
      // A new AnaDispatcher is created on every injection, so two fragments never share one
      // through this path.
      AccountSettingsFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      // This is resolved through a method on the parent rather than a provider field, so each
      // injection calls that method again.
      AccountSettingsFragment_MembersInjector.injectPlayStoreAvailabilityHelper(instance, liveApplicationComponentImpl.playStoreAvailabilityHelper());
      AccountSettingsFragment_MembersInjector.injectJsonAuthorityConfigFactoryFactory(instance, liveApplicationComponentImpl.jsonAuthorityConfigFactoryFactory());
      // The launcher comes from a direct call on the parent's application module with no caching
      // here, so each injection asks the module again.
      AccountSettingsFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(liveApplicationComponentImpl.applicationModule));
      AccountSettingsFragment_MembersInjector.injectIapEntryPointDataCreator(instance, liveApplicationComponentImpl.iAPEntryPointDataCreator());
      // This shares the SingleCheck-cached permissions object with every fragment injected by this
      // component.
      AccountSettingsFragment_MembersInjector.injectAvatarAndroidPermissions(instance, avatarAndroidPermissionsProvider.get());
      AccountSettingsFragment_MembersInjector.injectApplicationHelper(instance, liveApplicationComponentImpl.applicationHelperProvider.get());
      AccountSettingsFragment_MembersInjector.injectSmartInboxAccountBrandMatcher(instance, liveApplicationComponentImpl.smartInboxAccountBrandMatcherProvider.get());
      AccountSettingsFragment_MembersInjector.injectNavigationFactory(instance, liveApplicationComponentImpl.premiumProvisionNavigationFactoryImplProvider.get());
      AccountSettingsFragment_MembersInjector.injectUpsellFeature(instance, liveApplicationComponentImpl.bindUpsellFeatureProvider.get());
      // The argument is returned unchanged so that the call can be chained.
      return instance;
    }

    /**
     * Only the HostApi is injected, and it is the same double-checked instance the rest of this
     * component uses.
     */
    private NewsPreferenceManager injectNewsPreferenceManager(NewsPreferenceManager instance) {
      NewsPreferenceManager_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      return instance;
    }
  }

  // The provider fields are package-private and not final so that the child component can read
  // them directly. Each must hold a provider before a child component is built from this instance.
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    dagger.internal.Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider;

    dagger.internal.Provider<AccountCapabilities> accountCapabilitiesProvider;

    dagger.internal.Provider<AccountDeletionOttJumpResultProvider> accountDeletionOttJumpResultProvider;

    dagger.internal.Provider<AccountDeletionRequestProvider> accountDeletionRequestProvider;

    dagger.internal.Provider<AccountIdHelper> accountIdHelperProvider;

    dagger.internal.Provider<AccountIdProvider> accountIdProvider;

    dagger.internal.Provider<AccountOttProvider> accountOttProvider;

    dagger.internal.Provider<AccountPacExposer> accountPacExposerProvider;

    dagger.internal.Provider<AccountPermissionOttJumpResultProvider> accountPermissionOttJumpResultProvider;

    dagger.internal.Provider<AccountPermissionRequestProvider> accountPermissionRequestProvider;

    dagger.internal.Provider<AccountPermissionUriBuilder> accountPermissionUriBuilderProvider;

    dagger.internal.Provider<AccountRemover> accountRemoverProvider;

    /**
     * The child reads this field at every fragment injection rather than capturing it, so it must
     * stay assigned for as long as fragments are being injected.
     */
    dagger.internal.Provider<AccountSettingsViewModelFactory> accountSettingsViewModelFactoryProvider;

    dagger.internal.Provider<ActionModeMenuActions> actionModeMenuActionsProvider;

    dagger.internal.Provider<AdController> adControllerProvider;

    dagger.internal.Provider<AdPlacementManager> adPlacementManagerProvider;

    dagger.internal.Provider<AdRequestBuilder> adRequestBuilderProvider;

    dagger.internal.Provider<AddressParser> addressParserProvider;

    dagger.internal.Provider<AddressWrapper> addressWrapperProvider;

    dagger.internal.Provider<AditionTargetingProvider> aditionTargetingProvider;

    dagger.internal.Provider<AdsPreferences> adsPreferencesProvider;

    dagger.internal.Provider<AdvertisementHelperProvider> advertisementHelperProvider;

    dagger.internal.Provider<AnaActivityNameGuard> anaActivityNameGuardProvider;

    dagger.internal.Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

    dagger.internal.Provider<AppLanguageProvider> appLanguageProvider;

    dagger.internal.Provider<AppLifecycleTracker> appLifecycleTrackerProvider;

    dagger.internal.Provider<AppMessageDispatcher> appMessageDispatcherProvider;

    dagger.internal.Provider<AppUpdateRepository> appUpdateRepositoryProvider;

    dagger.internal.Provider<ApplicationHelper> applicationHelperProvider;

    dagger.internal.Provider<AttachmentViewModelFactory> attachmentViewModelFactoryProvider;

    dagger.internal.Provider<AuthorityConfigServiceStubImpl> authorityConfigServiceStubImplProvider;

    dagger.internal.Provider<AutoBackupPageEligible> autoBackupPageEligibleProvider;

    dagger.internal.Provider<BannerAdProvider> bannerAdProvider;

    dagger.internal.Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

    dagger.internal.Provider<BannerWebViewClientProvider> bannerWebViewClientProvider;

    dagger.internal.Provider<BaseNotificationBuilder> baseNotificationBuilderProvider;

    dagger.internal.Provider<BillingAdFreeStateProvider> billingAdFreeStateProvider;

    dagger.internal.Provider<MailCategoryNotificationConfig> bindMailCategoryNotificationConfigProvider;

    dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;

    dagger.internal.Provider<BodyFileHelper> bodyFileHelperProvider;

    dagger.internal.Provider<BreakingNewsEligible> breakingNewsEligibleProvider;

    dagger.internal.Provider<CategoryNavigationHelper> categoryNavigationHelperProvider;

    dagger.internal.Provider<CloudAccessGate> cloudAccessGateProvider;

    /**
     * The child passes this through a raw cast into the avatar view model factory. Changing the
     * bound type here is not caught by the compiler at that call site.
     */
    dagger.internal.Provider<CloudPluginImpl> cloudPluginImplProvider;

    dagger.internal.Provider<CoCosConfigModuleAdapterImpl> coCosConfigModuleAdapterImplProvider;

    dagger.internal.Provider<CocosBucketProvider> cocosBucketProvider;

    dagger.internal.Provider<CocosCommandProvider> cocosCommandProvider;

    dagger.internal.Provider<CocosConfigHandler> cocosConfigHandlerProvider;

    dagger.internal.Provider<CocosOnboardingWizardConfigHandler> cocosOnboardingWizardConfigHandlerProvider;

    dagger.internal.Provider<CommandFactory> commandFactoryProvider;

    dagger.internal.Provider<CommandsProvider> commandsProvider;

    dagger.internal.Provider<ConfigHandler> configHandlerProvider;

    dagger.internal.Provider<ConfigUpdater> configUpdaterProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;

    dagger.internal.Provider<ConsentStorage> consentStorageProvider;

    dagger.internal.Provider<ContactBadgeHelper> contactBadgeHelperProvider;

    dagger.internal.Provider<Contacts> contactsProvider;

    dagger.internal.Provider<CustomSplashScreenCallbacks> customSplashScreenCallbacksProvider;

    dagger.internal.Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

    /**
     * The field is typed as CoroutineContext, not as a dispatcher type, so consumers receive only
     * the context interface.
     */
    dagger.internal.Provider<CoroutineContext> defaultDispatcherProvider;

    dagger.internal.Provider<DelegatingWorkerFactory> delegatingWorkerFactoryProvider;

    dagger.internal.Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider;

    dagger.internal.Provider<DeviceInfoHelper> deviceInfoHelperProvider;

    dagger.internal.Provider<DeviceTargetingHelper> deviceTargetingHelperProvider;

    dagger.internal.Provider<DownloadSmartFolderMessagesHeadersCommand> downloadSmartFolderMessagesHeadersCommandProvider;

    dagger.internal.Provider<DraftItemConverter> draftItemConverterProvider;

    dagger.internal.Provider<DraftListItemClickExecutor> draftListItemClickExecutorProvider;

    dagger.internal.Provider<DraftsDeletionActionHandler> draftsDeletionActionHandlerProvider;

    dagger.internal.Provider<EmptySpamOrTrashFolderUseCase> emptySpamOrTrashFolderUseCaseProvider;

    dagger.internal.Provider<EncryptedMailDecider> encryptedMailDeciderProvider;

    dagger.internal.Provider<EndlessIbaDownloader> endlessIbaDownloaderProvider;

    dagger.internal.Provider<EndlessIbaUseCase> endlessIbaUseCaseProvider;

    dagger.internal.Provider<ObfuscatedUserIdWorker.Enqueuer> enqueuerProvider;

    /**
     * Suffix 2 holds the RetryOperationsWorker enqueuer.
     */
    dagger.internal.Provider<RetryOperationsWorker.Enqueuer> enqueuerProvider2;

    /**
     * Suffix 3 holds the OutboxSyncWorker enqueuer.
     */
    dagger.internal.Provider<OutboxSyncWorker.Enqueuer> enqueuerProvider3;

    /**
     * Suffix 4 holds the NewsPushSubscriptionUpdateWorker enqueuer.
     */
    dagger.internal.Provider<NewsPushSubscriptionUpdateWorker.Enqueuer> enqueuerProvider4;

    /**
     * Suffix 5 holds the ReschedulePollWorker enqueuer, which is distinct from the PollWorker one
     * below.
     */
    dagger.internal.Provider<ReschedulePollWorker.Enqueuer> enqueuerProvider5;

    /**
     * Suffix 6 holds the PollWorker enqueuer.
     */
    dagger.internal.Provider<PollWorker.Enqueuer> enqueuerProvider6;

    dagger.internal.Provider<EnterPasswordNotificationManager> enterPasswordNotificationManagerProvider;

    dagger.internal.Provider<EntryPointProvider> entryPointProvider;

    dagger.internal.Provider<EsimTrackerHelper> esimTrackerHelperProvider;

    dagger.internal.Provider<ObfuscatedUserIdWorker.Factory> factoryProvider;

    dagger.internal.Provider<FeatureModulesInitializer> featureModulesInitializerProvider;

    dagger.internal.Provider<FeatureProvider> featureProvider;

    dagger.internal.Provider<FeaturesConfigBlock> featuresConfigBlockProvider;

    dagger.internal.Provider<FolderCountsUpdater> folderCountsUpdaterProvider;

    dagger.internal.Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

    dagger.internal.Provider<FolderListPersister> folderListPersisterProvider;

    dagger.internal.Provider<FolderManagementRepo> folderManagementRepoProvider;

    dagger.internal.Provider<FolderNameExtractor> folderNameExtractorProvider;
  }
}
