package com.meltarix.portal.injection;

import android.content.Context;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.adapter.FolderToRestFolderResponseConverter;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleteTracker;
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider;
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.consents.TracoConsentUpdater;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.MailSignatureUpdater;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountPickerStateManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCameraHelperFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCustomTabsLauncherFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule_ProvideNavDrawerMediaCodeFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase;
import com.meltarix.portal.mail.maillist.helper.OneInboxTextProvider;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper;
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellPreferenceProvider;
import com.meltarix.portal.mail.maillist.view.SmadiBannerUseCase;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.navigationDrawer.repo.DefaultNavigationDrawerRepo;
import com.meltarix.portal.navigationDrawer.repo.DrawerAccountListRepo;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.navdrawer.NewsDrawerViewModelFactory;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.pcl.local.StorageQuotaLocalPclScheduler;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator;
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewViewModelFactory;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.main.MainFragmentViewModelFactory;
import com.meltarix.portal.ui.permissionPlayOut.FakePermissionPlayout;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutLogicViewModelFactory;
import com.meltarix.portal.ui.preferences.CameraHelper;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.util.TimeTracker;
import dagger.internal.DoubleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerLiveApplicationComponent {
  /**
   * Every accessor below returns the result of a call to new or to a module method. It never
   * stores what it returns, so each call gives the caller its own object. Only the objects taken
   * from the provider fields can be shared, and that depends on how each provider was set up.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * The three modules are kept because some accessors call module methods directly through their
     * static helpers. They do not go through a provider field, so the module method runs again on
     * every call.
     */
    private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

    private final ApplicationModule applicationModule;

    private final MediaCodeDaggerModule mediaCodeDaggerModule;

    dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<CommandFactory> commandFactoryProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

    dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<PclHandler> providePclHandlerProvider;

    dagger.internal.Provider<TimeTracker> timeTrackerProvider;

    dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

    dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

    dagger.internal.Provider<FolderManager> provideFolderManagerProvider;

    dagger.internal.Provider<MailSignatureUpdater> mailSignatureUpdaterProvider;

    dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

    dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

    dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    dagger.internal.Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;

    dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    dagger.internal.Provider<FeatureManagerModuleAdapter> provideFeatureManagerModuleAdapterProvider;

    dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

    dagger.internal.Provider<FolderToRestFolderResponseConverter> folderToRestFolderResponseConverterProvider;

    dagger.internal.Provider<FolderManagementRepo> folderManagementRepoProvider;

    dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

    dagger.internal.Provider<LoadedBannerProvider> loadedBannerProvider;

    dagger.internal.Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

    dagger.internal.Provider<ConsentStorage> consentStorageProvider;

    dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    public StorageQuotaLocalPclScheduler storageQuotaLocalPclScheduler() {
      return new StorageQuotaLocalPclScheduler(provideApplicationContextProvider.get(), providePreferencesProvider.get(), providePclHandlerProvider.get(), timeRetrieverProvider.get(), storageQuotaLocalPclCreator());
    }

    public TracoConsentUpdater tracoConsentUpdater() {
      return new TracoConsentUpdater(provideMailCommunicatorProvider.get(), consentStorageProvider.get(), providePreferencesProvider.get());
    }

    public SmartInboxViewCounter smartInboxViewCounter() {
      return new SmartInboxViewCounter(provideApplicationContextProvider.get());
    }

    public DeleteNotUndoableSwipesPreferences deleteNotUndoableSwipesPreferences(
        ) {
      return new DeleteNotUndoableSwipesPreferences(provideApplicationContextProvider.get());
    }

    public AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreferences(
        ) {
      return new AttachmentsPreviewMailListPreferences(provideApplicationContextProvider.get());
    }

    public PermissionPlayOutLogicViewModelFactory permissionPlayOutLogicViewModelFactory(
        ) {
      // A new FakePermissionPlayout is made on every call. The remote configs repository is
      // fetched from the module on every call too, so two factories from this method share neither
      // of these.
      return new PermissionPlayOutLogicViewModelFactory(providePreferencesProvider.get(), permissionPlayOutHelper(), timeTrackerProvider.get(), mailAppMonProxyProvider.get(), provideCrashManagerProvider.get(), new FakePermissionPlayout(), RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule));
    }

    public SwipeToUpsellPreferenceProvider swipeToUpsellPreferenceProvider() {
      return new SwipeToUpsellPreferenceProvider(provideApplicationContextProvider.get(), swipe2UpsellDebugPreferencesProvider.get(), getCoCosConfigModuleAdapter());
    }

    public SwipeToUpsellHelper swipeToUpsellHelper() {
      // swipeToUpsellPreferenceProvider() is called here rather than read from a field. Each
      // helper therefore gets its own preference provider, separate from any other caller's.
      return new SwipeToUpsellHelper(provideFeatureManagerModuleAdapterProvider.get(), provideMailListModuleAdapterProvider.get(), swipeToUpsellPreferenceProvider(), provideBackgroundDispatcherProvider.get());
    }

    public IbaImageUrlLauncher ibaImageUrlLauncher() {
      // The custom tabs launcher is requested from the application module on every call, and the
      // ExternalUrlLauncher is always new. An IbaImageUrlLauncher keeps its own pair for as long
      // as it lives.
      return new IbaImageUrlLauncher(ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule), new ExternalUrlLauncher());
    }

    public MainFragmentViewModelFactory mainFragmentViewModelFactory(
        ) {
      return new MainFragmentViewModelFactory(provideApplicationContextProvider.get(), providePreferencesProvider.get(), provideFolderManagerProvider.get(), mailSignatureUpdaterProvider.get(), provideVirtualFolderRepositoryProvider.get(), provideOneInboxRepositoryProvider.get(), smartInboxPermissionStoreProvider.get(), provideSelectedStateRepositoryProvider.get(), provideMailListModuleAdapterProvider.get(), provideBackgroundDispatcherProvider.get());
    }

    public OneInboxTextProvider oneInboxTextProvider() {
      return new OneInboxTextProvider(provideApplicationContextProvider.get());
    }

    public DrawerAccountListRepo drawerAccountListRepo() {
      return new DrawerAccountListRepo(provideBackgroundDispatcherProvider.get(), providePreferencesProvider.get(), provideFolderRepositoryProvider.get(), provideApplicationContextProvider.get());
    }

    public DefaultNavigationDrawerRepo defaultNavigationDrawerRepo() {
      return new DefaultNavigationDrawerRepo(provideRoomMailDatabaseProvider.get(), provideApplicationContextProvider.get());
    }

    public AccountPickerStateManager accountPickerStateManager() {
      // The account picker state manager comes from the application module on every call. Nothing
      // here caches it, so separate callers only share state if the module itself returns a shared
      // object.
      return ApplicationModule_ProvideAccountPickerStateManagerFactory.provideAccountPickerStateManager(applicationModule, provideApplicationContextProvider.get());
    }

    /**
     * The nav drawer media code is worked out by the module from the application context each time
     * this runs. Callers that need a stable value should keep it rather than call again.
     */
    public String mediaCodeString2() {
      return MediaCodeDaggerModule_ProvideNavDrawerMediaCodeFactory.provideNavDrawerMediaCode(mediaCodeDaggerModule, provideApplicationContextProvider.get());
    }

    public FolderLastVisitDateUpdater folderLastVisitDateUpdater() {
      return new FolderLastVisitDateUpdater(provideFolderRepositoryProvider.get(), provideVirtualFolderRepositoryProvider.get(), provideMailRepositoryProvider.get());
    }

    public RestUiController restUiController() {
      // Both DoubleCheck.lazy wrappers defer getting the folder management repo and the Room
      // database until the controller first calls get() on them. Each Lazy then keeps that first
      // result for later calls. Passing the plain values instead would obtain both as soon as the
      // controller is built.
      return new RestUiController(provideMailApplicationProvider.get(), folderListPersister(), DoubleCheck.lazy(folderManagementRepoProvider), DoubleCheck.lazy(provideRoomMailDatabaseProvider), folderToRestFolderResponseConverterProvider.get(), provideFolderManagerProvider.get());
    }

    public InboxAdDeleteTracker inboxAdDeleteTracker() {
      return new InboxAdDeleteTracker(inboxAdsRepositoryProvider.get(), provideTrackerProvider.get());
    }

    public SelectCorrectFolderInDrawerUseCase selectCorrectFolderInDrawerUseCase(
        ) {
      // mailListRepository() is built through its own accessor at this point, so each use case
      // holds the repository it was given when it was created.
      return new SelectCorrectFolderInDrawerUseCase(provideMailListModuleAdapterProvider.get(), mailListRepository(), provideSelectedStateRepositoryProvider.get(), provideTrackerProvider.get());
    }

    public SmadiBannerUseCase smadiBannerUseCase() {
      return new SmadiBannerUseCase(provideFeatureManagerModuleAdapterProvider.get(), bannerAdsRepositoryProvider.get(), loadedBannerProvider.get(), provideMailListModuleAdapterProvider.get());
    }

    public NewsDrawerViewModelFactory newsDrawerViewModelFactory() {
      // accountAvatarRepository() is likewise built per call, while the navigation drawer manager
      // comes from its provider.
      return new NewsDrawerViewModelFactory(navigationDrawerManagerProvider.get(), accountAvatarRepository());
    }

    public TokenizedAttachmentUriCreator tokenizedAttachmentUriCreator() {
      return new TokenizedAttachmentUriCreator(provideApplicationContextProvider.get(), provideMailApplicationProvider.get(), providePreferencesProvider.get());
    }

    public MailFilePreviewViewModelFactory mailFilePreviewViewModelFactory(
        ) {
      // tokenizedAttachmentUriCreator() builds a fresh creator for each factory. Its context,
      // application and preferences come from the same providers that the standalone accessor
      // uses.
      return new MailFilePreviewViewModelFactory(provideAttachmentRepositoryProvider.get(), providePreferencesProvider.get(), tokenizedAttachmentUriCreator(), commandFactoryProvider.get());
    }

    public CameraHelper cameraHelper() {
      // Camera helpers are likewise made by the module per call, with the application context from
      // the provider.
      return ApplicationModule_ProvideCameraHelperFactory.provideCameraHelper(applicationModule, provideApplicationContextProvider.get());
    }
  }
}
