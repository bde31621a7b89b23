package com.meltarix.portal.injection;
import android.content.Context;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule_ProvideEsimRepositoryFactory;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.trackandtrace.paging.OrdersEndlessScrollDecider;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker;
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker_MembersInjector;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorkHelper;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorker;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorker_MembersInjector;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay;
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay_MembersInjector;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelFactory;
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelFactory_MembersInjector;
import com.meltarix.portal.news.NewsDrawerFragment;
import com.meltarix.portal.news.NewsDrawerFragment_MembersInjector;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragmentViewModelFactory;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragmentViewModelFactory_MembersInjector;
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory_MembersInjector;
import com.meltarix.portal.trackandtrace.views.status.BaseStatusIndicatorItem;
import com.meltarix.portal.trackandtrace.views.status.BaseStatusIndicatorItem_MembersInjector;
import com.meltarix.portal.tracking.EsimTrackerHelper;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.SpinnerStateManager;
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity;
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity_MembersInjector;
import com.meltarix.portal.ui.login.reenter.CorruptedAccountDialogFragment;
import com.meltarix.portal.ui.login.reenter.CorruptedAccountDialogFragment_MembersInjector;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Entry point for the application-wide object graph. Each inject method here fills the fields of
 * an instance that was created outside the graph (a fragment, worker, view or factory) and hands
 * back that same instance.
 */
public final class DaggerLiveApplicationComponent {
  /**
   * Every inject method resolves its values at the moment it is called. It fetches them one by
   * one, in the order written, and sets each on the instance right away. If a provider throws
   * partway through, the fields set before it stay set and the rest keep whatever they held
   * before.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * Module instances are kept only for the static factory calls in the inject methods. Each of
     * those calls runs the module method again on every injection. Whether callers then share one
     * object depends on the module, not on this class.
     */
    private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

    private final AlertCenterDaggerModule alertCenterDaggerModule;

    private final EsimDaggerModule esimDaggerModule;

    /**
     * These providers are not final and have no initializer, so they are assigned after
     * construction. All of them must be set before any inject method runs, because every get()
     * below dereferences its provider without a null check.
     */
    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;

    dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

    dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

    dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

    dagger.internal.Provider<PinLockManager> pinLockManagerProvider;

    dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    dagger.internal.Provider<AccountRemover> accountRemoverProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<CommandsProvider> commandsProvider;

    dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

    dagger.internal.Provider<SpinnerStateManager> providesSpinnerStateManagerProvider;

    dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

    dagger.internal.Provider<FolderManager> provideFolderManagerProvider;

    dagger.internal.Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;

    dagger.internal.Provider<EsimTrackerHelper> esimTrackerHelperProvider;

    dagger.internal.Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

    dagger.internal.Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

    dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;

    dagger.internal.Provider<TrackAndTraceRepo> provideTrackAndTraceRepoProvider;

    dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

    dagger.internal.Provider<MailPclMessageProvider> mailPclMessageProvider;

    dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

    dagger.internal.Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

    dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

    dagger.internal.Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;

    dagger.internal.Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

    dagger.internal.Provider<OrdersEndlessScrollDecider> ordersEndlessScrollDeciderProvider;

    dagger.internal.Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

    dagger.internal.Provider<MarkInboxAdReadUseCase> provideMarkInboxAdReadUseCaseProvider;

    /**
     * Fills the dialog's fields and returns the same instance, so the call can be chained or
     * assigned.
     */
    private CorruptedAccountDialogFragment injectCorruptedAccountDialogFragment(
        CorruptedAccountDialogFragment instance) {
      CorruptedAccountDialogFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      // This takes the generic Tracker binding. NavigationDrawerViewModelFactory also has an
      // injectTrackerHelper, but it is fed from mailModuleTrackerProvider. Changing either binding
      // does not affect the other.
      CorruptedAccountDialogFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      CorruptedAccountDialogFragment_MembersInjector.injectAccountRemover(instance, accountRemoverProvider.get());
      // The background dispatcher is passed in as the dialog's coroutine context. Work the dialog
      // launches on that context therefore does not run on the main thread unless it switches
      // there itself.
      CorruptedAccountDialogFragment_MembersInjector.injectCoroutineContext(instance, provideBackgroundDispatcherProvider.get());
      CorruptedAccountDialogFragment_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      return instance;
    }

    /**
     * Takes a single value, from dayAndNightModeHelper(), and returns the same item.
     */
    private BaseStatusIndicatorItem injectBaseStatusIndicatorItem(BaseStatusIndicatorItem instance) {
      BaseStatusIndicatorItem_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
      return instance;
    }

    /**
     * Fills the worker's fields and returns the same instance. Preferences and the crash manager
     * come from the same providers the dialog above uses.
     */
    private AccountDataCleanerPostWorker injectAccountDataCleanerPostWorker(
        AccountDataCleanerPostWorker instance) {
      AccountDataCleanerPostWorker_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
      AccountDataCleanerPostWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      AccountDataCleanerPostWorker_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      AccountDataCleanerPostWorker_MembersInjector.injectPermissionStore(instance, smartInboxPermissionStoreProvider.get());
      return instance;
    }

    /**
     * Fills the migration worker's fields and returns the same instance.
     */
    private EueLegacyToOauth2MigrationWorker injectEueLegacyToOauth2MigrationWorker(
        EueLegacyToOauth2MigrationWorker instance) {
      EueLegacyToOauth2MigrationWorker_MembersInjector.injectEueLegacyAccountCleanupUseCase(instance, eueLegacyAccountCleanupUseCase());
      // A new helper is constructed for every worker injected here. State kept in one helper is
      // never seen by another worker.
      EueLegacyToOauth2MigrationWorker_MembersInjector.injectWorkHelper(instance, new EueLegacyToOauth2MigrationWorkHelper());
      EueLegacyToOauth2MigrationWorker_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      return instance;
    }

    /**
     * Takes a single value, from oneInboxTextProvider(), and returns the same overlay.
     */
    private MailSpotLightOverlay injectMailSpotLightOverlay(MailSpotLightOverlay instance) {
      MailSpotLightOverlay_MembersInjector.injectOneInboxTextProvider(instance, oneInboxTextProvider());
      return instance;
    }

    /**
     * Sets twenty-nine fields on the drawer factory, in the order written, and returns the same
     * instance. Values from private methods such as drawerAccountListRepo() are requested anew on
     * each call to this method.
     */
    private NavigationDrawerViewModelFactory injectNavigationDrawerViewModelFactory(
        NavigationDrawerViewModelFactory instance) {
      // The context comes from the application-context provider, not from whoever calls this
      // method.
      NavigationDrawerViewModelFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectTrackerHelper(instance, mailModuleTrackerProvider.get());
      // Each factory gets its own newly constructed IapWrapper. No other injected object shares
      // it.
      NavigationDrawerViewModelFactory_MembersInjector.injectIapWrapper(instance, new IapWrapper());
      NavigationDrawerViewModelFactory_MembersInjector.injectEntryPointManager(instance, provideEntryPointManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectBackgroundDispatcher(instance, provideBackgroundDispatcherProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectDrawerAccountListRepo(instance, drawerAccountListRepo());
      NavigationDrawerViewModelFactory_MembersInjector.injectNavigationDrawerRepo(instance, defaultNavigationDrawerRepo());
      NavigationDrawerViewModelFactory_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectCommandsProvider(instance, commandsProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectSpinnerStateManager(instance, providesSpinnerStateManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectAccountPickerStateManager(instance, accountPickerStateManager());
      // The alert-center and eSIM repositories come straight from their module methods, with no
      // provider field in between. Each drawer factory injection calls those methods again.
      NavigationDrawerViewModelFactory_MembersInjector.injectAlertCenterRepository(instance, AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory.provideAlertCenterRepository(alertCenterDaggerModule));
      NavigationDrawerViewModelFactory_MembersInjector.injectEsimRepository(instance, EsimDaggerModule_ProvideEsimRepositoryFactory.provideEsimRepository(esimDaggerModule));
      NavigationDrawerViewModelFactory_MembersInjector.injectSelectedStateRepository(instance, provideSelectedStateRepositoryProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectEsimTrackerHelper(instance, esimTrackerHelperProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectAccountAvatarRepository(instance, accountAvatarRepository());
      NavigationDrawerViewModelFactory_MembersInjector.injectAnaGeneralResolver(instance, provideAnaGeneralResolverProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectIapEntryPointDataCreator(instance, iAPEntryPointDataCreator());
      NavigationDrawerViewModelFactory_MembersInjector.injectOneInboxRepository(instance, provideOneInboxRepositoryProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectUpsellFeature(instance, bindUpsellFeatureProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectMediaCode(instance, mediaCodeString2());
      // The remote-configs repository is obtained the same way in
      // injectShoppingListViewModelFactory. The module method is called separately for each
      // factory.
      NavigationDrawerViewModelFactory_MembersInjector.injectRemoteConfigsRepository(instance, RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule));
      return instance;
    }

    /**
     * Sets twenty-five fields on the shopping-list factory, in the order written, and returns the
     * same instance.
     */
    private ShoppingListViewModelFactory injectShoppingListViewModelFactory(
        ShoppingListViewModelFactory instance) {
      ShoppingListViewModelFactory_MembersInjector.injectMailDatabase(instance, provideRoomMailDatabaseProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectTrackAndTraceRepo(instance, provideTrackAndTraceRepoProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectOrderConverter(instance, orderConverter());
      ShoppingListViewModelFactory_MembersInjector.injectTracker(instance, mailModuleTrackerProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectFolderLastVisitDateUpdater(instance, folderLastVisitDateUpdater());
      ShoppingListViewModelFactory_MembersInjector.injectMailPclMessageProvider(instance, mailPclMessageProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectVirtualFolderRepository(instance, provideVirtualFolderRepositoryProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectInboxAdsRepository(instance, inboxAdsRepositoryProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectInboxAdTrackerHelper(instance, inboxAdTrackerHelperProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectTimeRetriever(instance, timeRetrieverProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectRestUiController(instance, restUiController());
      ShoppingListViewModelFactory_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectProgrammaticInboxAdLoaderWrapper(instance, programmaticInboxAdLoaderWrapperProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectInboxAdsRetriever(instance, inboxAdsRetrieverProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectInboxAdDeleteTracker(instance, inboxAdDeleteTracker());
      ShoppingListViewModelFactory_MembersInjector.injectEndlessScrollDecider(instance, ordersEndlessScrollDeciderProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectOneInboxRepository(instance, provideOneInboxRepositoryProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectSelectCorrectFolderInDrawerUseCase(instance, selectCorrectFolderInDrawerUseCase());
      ShoppingListViewModelFactory_MembersInjector.injectBannerAdsRepository(instance, bannerAdsRepositoryProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectSmadiBannerUseCase(instance, smadiBannerUseCase());
      // The module method is called again here, independently of the drawer factory's call.
      ShoppingListViewModelFactory_MembersInjector.injectRemoteConfigsRepository(instance, RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule));
      ShoppingListViewModelFactory_MembersInjector.injectMarkInboxAdReadUseCase(instance, provideMarkInboxAdReadUseCaseProvider.get());
      return instance;
    }

    /**
     * Sets five fields on the rejection factory and returns the same instance. The context comes
     * from the application-context provider.
     */
    private CategoryRejectionFragmentViewModelFactory injectCategoryRejectionFragmentViewModelFactory(
        CategoryRejectionFragmentViewModelFactory instance) {
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectMailListModuleAdapter(instance, provideMailListModuleAdapterProvider.get());
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectOnboardingFlowRepository(instance, onboardingFlowRepository());
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectSelectedStateRepository(instance, provideSelectedStateRepositoryProvider.get());
      return instance;
    }

    /**
     * The view-model factory from newsDrawerViewModelFactory() is requested each time a fragment
     * is injected.
     */
    private NewsDrawerFragment injectNewsDrawerFragment(NewsDrawerFragment instance) {
      NewsDrawerFragment_MembersInjector.injectViewModelFactory(instance, newsDrawerViewModelFactory());
      return instance;
    }

    /**
     * The preview factory from mailFilePreviewViewModelFactory() is requested each time an
     * activity is injected.
     */
    private MailFilePreviewActivity injectMailFilePreviewActivity(MailFilePreviewActivity instance) {
      MailFilePreviewActivity_MembersInjector.injectFactoryMailFilePreview(instance, mailFilePreviewViewModelFactory());
      return instance;
    }

    /**
     * Does nothing. The argument's fields are left as they were passed in.
     */
    @Override
    public void inject(RestUiController restUiController) {
    }

    /**
     * Does nothing. The argument's fields are left as they were passed in.
     */
    @Override
    public void inject(MailFolderTreeRefresher mailFolderTreeRefresher) {
    }
  }
}
