package com.meltarix.portal.android.onlinestorage.injection;

import android.content.ContentResolver;
import android.content.Context;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationStore;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.analytics.ActionBottomSheetAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideAccountPickerStateManagerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvideCloudCoreDataCleanerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;
import com.meltarix.portal.android.onlinestorage.maildrop.MailDropHtmlContentParserImpl;
import com.meltarix.portal.android.onlinestorage.maildrop.MailDropUploaderRepositoryImpl;
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileImportAdapterImpl;
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileSizeHelperImpl;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.CameraFolderDetector;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.data.CloudCoreDataCleaner;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule;
import com.meltarix.portal.android.onlinestorage.network.SessionController;
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationViewModelFactory;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListViewModelFactory;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.push.CloudPushPreferences;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoDbAccessor;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.shares.ConnectedSharesRepository;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.link.ResourceListSorter;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareRestApiBuilder;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.service.QuotaHelper;
import com.meltarix.portal.android.onlinestorage.transfer.service.QuotaHelper_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadRepository;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileDownloaderForExternalOpening;
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper_Factory;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds the application-wide object graph; the nested implementation wires every binding from the
 * modules and the dispatcher component it is given.
 */
public final class DaggerLiveApplicationComponent {
  /**
   * Each accessor that calls new or a factory method builds a fresh instance on every call, so
   * callers must not rely on two calls returning the same object; only the Provider fields can
   * hand out shared instances, depending on how they are set up.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * Self reference kept so nested builders can reach back into this component without capturing
     * an outer this.
     */
    private final LiveApplicationComponentImpl liveApplicationComponentImpl = this;

    /**
     * Kept because several accessors ask it for the IO dispatcher at call time rather than once at
     * construction.
     */
    private final DispatcherComponent dispatcherComponent;

    /**
     * Kept for accessors that call module factory methods lazily, such as the account picker state
     * manager.
     */
    private final ApplicationModule applicationModule;

    /**
     * Kept so the cloud core data cleaner can be produced on demand from this module.
     */
    private final SmartDriveModule smartDriveModule;

    private final TextFieldValidatorModule textFieldValidatorModule;

    /**
     * Provider fields are left package visible and unset by the constructor itself; they are
     * assigned by the initializer methods, and any accessor called before those run would hit a
     * null provider.
     */
    Provider<Context> provideApplicationContextProvider;

    Provider<HostApi> provideHostApiProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<ContentResolver> provideContentResolverProvider;

    Provider<ExternalShareContextProvider> externalShareContextProvider;

    Provider<TransferHelper> transferHelperProvider;

    Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;

    Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

    Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

    Provider<ResourceHelper> provideResourceHelperProvider;

    Provider<BackupFolderCache> provideBackupFolderCacheProvider;

    Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;

    Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

    Provider<EntryPointManager> provideEntryPointManagerProvider;

    Provider<Analytics> provideAnalyticsProvider;

    Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

    Provider<UpsellingPreferences> provideUpsellingPreferencesProvider;

    Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

    Provider<AutoUploadManager> autoUploadManagerProvider;

    Provider<BackupNotificationManager> backupNotificationManagerProvider;

    Provider<AndroidPermissions> androidPermissionsProvider;

    Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

    Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

    /**
     * Fully qualified because another QuotaRepository type exists; this one is the restfs
     * repository variant the mail drop uploader needs.
     */
    Provider<com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository> quotaRepositoryProvider2;

    Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

    /**
     * The module instances must be non null; they are stored or handed straight to the
     * initializers without checks here.
     */
    public LiveApplicationComponentImpl(ApplicationModule applicationModule, TrackerModule trackerModule,
        SmartDriveModule smartDriveModule, TextFieldValidatorModule textFieldValidatorModule,
        DispatcherComponent dispatcherComponent) {
      // Fields are assigned before any initializer runs so that providers created during
      // initialization can already read them.
      this.dispatcherComponent = dispatcherComponent;
      this.applicationModule = applicationModule;
      this.smartDriveModule = smartDriveModule;
      this.textFieldValidatorModule = textFieldValidatorModule;
      // provider setup is split over several initializer methods
      initialize(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      // The initializers run in a fixed order because later ones may wrap providers created by
      // earlier ones; reordering can leave a provider pointing at a still-null field.
      initialize2(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      initialize3(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      initialize4(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      initialize5(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      initialize6(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
    }

    public MediaStoreHelper mediaStoreHelper() {
      return new MediaStoreHelper(provideApplicationContextProvider.get());
    }

    public BackupFolderSizeHelper backupFolderSizeHelper() {
      return new BackupFolderSizeHelper(provideApplicationContextProvider.get());
    }

    public BackupFolderHelperTools backupFolderHelperTools() {
      // Camera folder detection gets a new detector each time, and the media store and size
      // helpers are rebuilt too, so each call yields a fully separate tool set.
      return new BackupFolderHelperTools(provideApplicationContextProvider.get(), provideSyncDatabaseAccessorProvider.get(), backupNotificationManagerProvider.get(), androidPermissionsProvider.get(), new CameraFolderDetector(), mediaStoreHelper(), backupFolderSizeHelper());
    }

    public PhotoBackupAnalyticsHelper photoBackupAnalyticsHelper() {
      return new PhotoBackupAnalyticsHelper(provideAnalyticsProvider.get());
    }

    public SessionController sessionController() {
      return new SessionController(provideOnlineStorageAccountManagerProvider.get());
    }

    public CloudUpsellManager cloudUpsellManager() {
      return new CloudUpsellManager(provideAnaGeneralResolverProvider.get(), provideEntryPointManagerProvider.get(), provideOnlineStorageAccountManagerProvider.get(), quotaUploadRestarterProvider.get());
    }

    public CloudCoreDataCleaner cloudCoreDataCleaner() {
      // Goes through the generated factory so the module method is invoked with the current
      // application context on every call.
      return SmartDriveModule_ProvideCloudCoreDataCleanerFactory.provideCloudCoreDataCleaner(smartDriveModule, provideApplicationContextProvider.get());
    }

    public CloudPushPreferences cloudPushPreferences() {
      return new CloudPushPreferences(provideApplicationContextProvider.get(), getAppSettingsPreferences());
    }

    public ExternalShareRestApiBuilder externalShareRestApiBuilder() {
      return new ExternalShareRestApiBuilder(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get());
    }

    public ExternalShareNetworkRequest externalShareNetworkRequest() {
      return new ExternalShareNetworkRequest(externalShareRestApiBuilder());
    }

    public FileDownloaderForExternalOpening fileDownloaderForExternalOpening() {
      // Combines the external share network stack with the account manager and content resolver;
      // each call also builds its own REST API builder through the network request accessor.
      return new FileDownloaderForExternalOpening(provideContentResolverProvider.get(), provideOnlineStorageAccountManagerProvider.get(), externalShareContextProvider.get(), externalShareNetworkRequest());
    }

    public ResourceRepository resourceRepository() {
      // The IO dispatcher is checked for null at every call; a component that returns null fails
      // here with an exception instead of passing null into the repository.
      return new ResourceRepository(provideOnlineStorageAccountManagerProvider.get(), provideApplicationContextProvider.get(), provideResourceHelperProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    public BackupFolderManager backupFolderManager() {
      return new BackupFolderManager(provideApplicationContextProvider.get(), provideBackupFolderCacheProvider.get(), provideOnlineStorageAccountManagerProvider.get());
    }

    public UploadRepository uploadRepository() {
      // Each upload repository gets its own backup folder manager and media store helper, while
      // the event bus comes from the shared provider so share change events reach every listener.
      return new UploadRepository(provideOnlineStorageAccountManagerProvider.get(), externalShareAlteredEventBusProvider.get(), externalShareNetworkRequest(), backupFolderManager(), mediaStoreHelper());
    }

    public FileImportHelper.FilePropertiesResolver filePropertiesResolver() {
      return new FileImportHelper.FilePropertiesResolver(provideApplicationContextProvider.get(), new CurrentTime());
    }

    public FileImportHelper fileImportHelper() {
      // Two separate CurrentTime instances are created, one here and one inside the properties
      // resolver.
      return new FileImportHelper(new CurrentTime(), filePropertiesResolver());
    }

    public FileImportAdapterImpl fileImportAdapterImpl() {
      return new FileImportAdapterImpl(provideApplicationContextProvider.get(), fileImportHelper());
    }

    public ShareUrlConstructor shareUrlConstructor() {
      return new ShareUrlConstructor(sessionController(), provideOnlineStorageAccountManagerProvider.get());
    }

    public FileSizeHelperImpl fileSizeHelperImpl() {
      return new FileSizeHelperImpl(provideApplicationContextProvider.get());
    }

    public MailDropUploaderRepositoryImpl mailDropUploaderRepositoryImpl() {
      // The widest graph in this component: every call rebuilds the resource, upload, import,
      // share URL and file size collaborators, so obtaining it repeatedly is comparatively costly.
      return new MailDropUploaderRepositoryImpl(resourceRepository(), provideOnlineStorageAccountManagerProvider.get(), provideContentResolverProvider.get(), provideResourceHelperProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), uploadRepository(), fileImportAdapterImpl(), quotaRepositoryProvider2.get(), shareUrlConstructor(), fileSizeHelperImpl());
    }

    public MailDropHtmlContentParserImpl mailDropHtmlContentParserImpl() {
      return new MailDropHtmlContentParserImpl(provideApplicationContextProvider.get());
    }

    public BackupFoldersRepository backupFoldersRepository() {
      // Like the resource repository, it takes the IO dispatcher checked for null at the moment of
      // the call.
      return new BackupFoldersRepository(provideSyncDatabaseAccessorProvider.get(), backupFolderHelperTools(), autoUploadManagerProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    public UpsellingConfig upsellingConfig() {
      // Reads developer preferences on each call, so a changed preference is seen the next time
      // this config is built.
      return new UpsellingConfig(provideApplicationContextProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get());
    }

    public UpsellingLabelBuilder upsellingLabelBuilder() {
      return new UpsellingLabelBuilder(provideApplicationContextProvider.get(), upsellingConfig());
    }

    public PhotoBackupActivationAnalyticsHelper photoBackupActivationAnalyticsHelper() {
      return new PhotoBackupActivationAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
    }

    public PhotoBackupActivationViewModelFactory photoBackupActivationViewModelFactory() {
      // Avatar repository and photo backup repository come from providers, while the folder
      // repository and analytics helper are rebuilt per factory.
      return new PhotoBackupActivationViewModelFactory(provideOnlineStorageAccountManagerProvider.get(), androidPermissionsProvider.get(), backupFoldersRepository(), photoBackupRepositoryProvider.get(), photoBackupActivationAnalyticsHelper(), provideAccountAvatarRepositoryProvider.get());
    }

    public PhotoBackupFolderListAnalyticsHelper photoBackupFolderListAnalyticsHelper() {
      return new PhotoBackupFolderListAnalyticsHelper(provideAnalyticsProvider.get());
    }

    public PhotoBackupFolderListViewModelFactory photoBackupFolderListViewModelFactory() {
      return new PhotoBackupFolderListViewModelFactory(backupFoldersRepository(), photoBackupFolderListAnalyticsHelper());
    }

    public DevelopmentConfig developmentConfig() {
      return new DevelopmentConfig(provideApplicationContextProvider.get());
    }

    public SettingsAnalyticsHelper settingsAnalyticsHelper() {
      return new SettingsAnalyticsHelper(provideAnalyticsProvider.get());
    }

    public SettingsViewModelFactory settingsViewModelFactory() {
      return new SettingsViewModelFactory(developmentConfig(), settingsAnalyticsHelper(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get());
    }

    public NavigationStore navigationStore() {
      return new NavigationStore(provideApplicationContextProvider.get());
    }

    public LoginHelper loginHelper() {
      // Built through the generated factory's newInstance, which bypasses providers and passes the
      // dependencies directly.
      return LoginHelper_Factory.newInstance(provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get(), navigationStore());
    }

    public CloudSnackbar cloudSnackbar() {
      return new CloudSnackbar(provideApplicationContextProvider.get());
    }

    public DevicePerformanceIndicator devicePerformanceIndicator() {
      return new DevicePerformanceIndicator(provideApplicationContextProvider.get());
    }

    public ExceptionHelper exceptionHelper() {
      // Shares the host API and account manager but gets its own snackbar instance.
      return new ExceptionHelper(cloudSnackbar(), provideOnlineStorageAccountManagerProvider.get(), provideHostApiProvider.get());
    }

    public ShareLabelsProvider shareLabelsProvider() {
      // A new expiry decider is created per call; the same type is also created separately for the
      // connected shares repository.
      return new ShareLabelsProvider(provideApplicationContextProvider.get(), new ShareExpirityDecider());
    }

    public ResourceOpener resourceOpener() {
      return new ResourceOpener(cloudSnackbar(), getDeveloperPreferences());
    }

    public UserInfoDbAccessor userInfoDbAccessor() {
      return new UserInfoDbAccessor(provideApplicationContextProvider.get());
    }

    public UserInfoRepository userInfoRepository() {
      return new UserInfoRepository(userInfoDbAccessor(), provideOnlineStorageAccountManagerProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    public ConnectedSharesRepository connectedSharesRepository() {
      return new ConnectedSharesRepository(provideOnlineStorageAccountManagerProvider.get(), new ShareExpirityDecider(), externalShareAlteredEventBusProvider.get(), userInfoRepository());
    }

    public ExternalShareViewModelFactory externalShareViewModelFactory() {
      // Event buses come from providers so that the external share screen and dialogs exchange
      // events on the same bus instances.
      return new ExternalShareViewModelFactory(externalShareNetworkRequest(), transferHelperProvider.get(), externalShareContextProvider.get(), new ResourceListSorter(), externalShareAlteredEventBusProvider.get(), resourceNameDialogEventBusProvider.get(), confirmationDialogEventBusProvider.get(), connectedSharesRepository(), resourceOpenerDeciderProvider.get());
    }

    public PhotoIntentLauncher photoIntentLauncher() {
      return new PhotoIntentLauncher(provideApplicationContextProvider.get(), new TimeProvider());
    }

    public ActionBottomSheetAnalyticsHelper actionBottomSheetAnalyticsHelper() {
      return new ActionBottomSheetAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
    }

    public IconHelper iconHelper() {
      return new IconHelper(provideOnlineStorageAccountManagerProvider.get());
    }

    public QuotaHelper quotaHelper() {
      // Assembled through the generated factory with a freshly built upselling config each time.
      return QuotaHelper_Factory.newInstance(provideApplicationContextProvider.get(), provideUpsellingPreferencesProvider.get(), upsellingConfig(), quotaNotificationBuilderProvider.get(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get());
    }

    public FolderManagerOpener folderManagerOpener() {
      return new FolderManagerOpener(provideApplicationContextProvider.get());
    }

    public AccountPickerStateManager accountPickerStateManager() {
      // Delegates to the application module with the current context, giving a new state manager
      // on each call.
      return ApplicationModule_ProvideAccountPickerStateManagerFactory.provideAccountPickerStateManager(applicationModule, provideApplicationContextProvider.get());
    }
  }
}
