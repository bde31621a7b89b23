package com.meltarix.portal.android.onlinestorage.injection;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.biometric.BiometricManager;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionOttProvider;
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionUrlProvider;
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivityViewModelFactory;
import com.meltarix.portal.android.onlinestorage.activity.AccountSettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.QuotaRepository;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer;
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailViewModelFactory;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryViewModelFactory;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Navigation;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveTabNavController;
import com.meltarix.portal.android.onlinestorage.fragment.tracker.NavDrawerAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveViewModelFactory;
import com.meltarix.portal.android.onlinestorage.homescreen.data.MissingBackupFolderDialogStore;
import com.meltarix.portal.android.onlinestorage.inapppurchase.CloudIapConfigProvider;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideBiometricManagerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideSystemClockFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadModuleFeature;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.ExifDataManager;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailViewModelFactory;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.Android11PermissionsMigrator;
import com.meltarix.portal.android.onlinestorage.modules.SystemUpdateMigrator;
import com.meltarix.portal.android.onlinestorage.modules.SystemUpdateStore;
import com.meltarix.portal.android.onlinestorage.network.PushNetworkExecutor;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.notifications.ModuleNotificationManager;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository;
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralSettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.push.CloudPush;
import com.meltarix.portal.android.onlinestorage.push.CloudPushRequestHandler;
import com.meltarix.portal.android.onlinestorage.push.CloudPushUrnProvider;
import com.meltarix.portal.android.onlinestorage.push.PushMessageHandler;
import com.meltarix.portal.android.onlinestorage.push.ShareNotificationsManager;
import com.meltarix.portal.android.onlinestorage.push.WritableSharePushDataHandler;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.receiver.BackupFoldersMigrator;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.search.DailyAggregationResponseConverter;
import com.meltarix.portal.android.onlinestorage.search.EventBusToRxJavaConverter;
import com.meltarix.portal.android.onlinestorage.search.SearchRepository;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeTracker;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModel;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.RepositoryHelper;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailViewModelFactory;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.transfer.tracker.UploadQueueAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLiveApplicationComponent {

    // Component implementation that wires the app's objects. Each method that calls a constructor
    // directly builds a fresh instance on every call, so two calls never share state. Only the
    // Provider fields hand back whatever their binding supplies, possibly one shared object. The
    // fields are package-private and not final, so they must be assigned before any method below
    // runs, or the first get() throws a NullPointerException.
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        Provider<AlbumRepository> albumRepositoryProvider;
        Provider<AndroidPermissions> androidPermissionsProvider;
        Provider<AutoUploadManager> autoUploadManagerProvider;
        Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;
        Provider<NotificationManagerProxy> notificationManagerProxyProvider;
        Provider<PhotoBackupRepository> photoBackupRepositoryProvider;
        Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;
        Provider<PortalPermissionRepository> portalPermissionRepositoryProvider;
        Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;
        Provider<Analytics> provideAnalyticsProvider;
        Provider<Context> provideApplicationContextProvider;
        Provider<ContentResolver> provideContentResolverProvider;
        Provider<FileNotificationManager> provideFileNotificationManagerProvider;
        Provider<HostApi> provideHostApiProvider;
        Provider<OkHttpClient> provideNonRedirectOkHttpClientProvider;
        Provider<OkHttpClient> provideOkHttpClientProvider;
        Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;
        Provider<ResourceHelper> provideResourceHelperProvider;
        Provider<SharedPreferences> provideSharedPreferencesProvider;
        Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;
        Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;
        Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;
        Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider;
        Provider<TimeTracker> timeTrackerProvider;
        Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;
        Provider<TimelineSearchViewModel> timelineSearchViewModelProvider;
        Provider<TransferHelper> transferHelperProvider;

        /**
         * Used only for ioDispatcher(). Every caller wraps the result in
         * checkNotNullFromComponent, so a null dispatcher fails at construction time, not later
         * inside a coroutine.
         */
        private final DispatcherComponent dispatcherComponent;

        /**
         * Module instance passed to the static ApplicationModule factories, so the module's own
         * state, if any, takes part in building BiometricManager and the system clock.
         */
        private final ApplicationModule applicationModule;

        /**
         * Several analytics helpers take the same Analytics from the provider plus their own
         * upsellingLabelBuilder() result. The label builder is re-created for each helper rather
         * than shared.
         */
        public NavDrawerAnalyticsHelper navDrawerAnalyticsHelper() {
            return new NavDrawerAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        public ExifDataManager exifDataManager() {
            return new ExifDataManager(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get());
        }

        public MediaDetailViewModelFactory mediaDetailViewModelFactory() {
            // Builds a new ExifDataManager and resource repository per factory. The two event
            // buses come from providers, so this factory sees the same event streams as the other
            // consumers of those buses.
            return new MediaDetailViewModelFactory(resourceRepository(), exifDataManager(), resourceNameDialogEventBusProvider.get(), timelineAlteredEventBusProvider.get());
        }

        public AccountSettingsAnalyticsHelper accountSettingsAnalyticsHelper() {
            return new AccountSettingsAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        public AccountDeletionOttProvider accountDeletionOttProvider() {
            return new AccountDeletionOttProvider(provideApplicationContextProvider.get(), provideNonRedirectOkHttpClientProvider.get());
        }

        public AccountDeletionUrlProvider accountDeletionUrlProvider() {
            // A new OTT provider is built for each URL provider. The OTT provider uses the
            // non-redirect OkHttpClient rather than the default one, so redirects in the token
            // response are not followed automatically.
            return new AccountDeletionUrlProvider(accountDeletionOttProvider(), provideOnlineStorageAccountManagerProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public AccountInfoActivityViewModelFactory accountInfoActivityViewModelFactory() {
            // The dependency chain here is factory, then URL provider, then OTT provider, then
            // HTTP client. A single call constructs all three layers anew.
            return new AccountInfoActivityViewModelFactory(accountDeletionUrlProvider(), provideHostApiProvider.get(), provideAccountAvatarRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public UploadQueueAnalyticsHelper uploadQueueAnalyticsHelper() {
            return new UploadQueueAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        public DayAndNightModeHelper dayAndNightModeHelper() {
            return new DayAndNightModeHelper(provideApplicationContextProvider.get());
        }

        public GeneralSettingsAnalyticsHelper generalSettingsAnalyticsHelper() {
            return new GeneralSettingsAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public BiometricManager biometricManager() {
            // Delegates to the module factory so BiometricManager creation stays defined in
            // ApplicationModule. The context comes from the application-context provider, not an
            // Activity, so the manager does not hold an Activity.
            return ApplicationModule_ProvideBiometricManagerFactory.provideBiometricManager(applicationModule, provideApplicationContextProvider.get());
        }

        public GeneralPreferencesViewModelFactory generalPreferencesViewModelFactory() {
            return new GeneralPreferencesViewModelFactory(provideHostApiProvider.get(), dayAndNightModeHelper(), provideSharedPreferencesProvider.get(), generalSettingsAnalyticsHelper(), biometricManager());
        }

        public PhotoBackupPreferencesAnalyticsHelper photoBackupPreferencesAnalyticsHelper() {
            return new PhotoBackupPreferencesAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public PhotoBackupPreferencesViewModelFactory photoBackupPreferencesViewModelFactory() {
            // Argument order must match the PhotoBackupPreferencesViewModelFactory constructor.
            // Several arguments are distinct types, but any reordering of same-typed parameters
            // would compile silently.
            return new PhotoBackupPreferencesViewModelFactory(autoUploadManagerProvider.get(), getAutoUploadEnabler(), photoBackupPreferencesAnalyticsHelper(), androidPermissionsProvider.get(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get(), getDeveloperPreferences());
        }

        public AlbumDetailAnalyticsHelper albumDetailAnalyticsHelper() {
            return new AlbumDetailAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public AlbumDetailViewModelFactory albumDetailViewModelFactory() {
            return new AlbumDetailViewModelFactory(albumRepositoryProvider.get(), getDeveloperPreferences(), albumDetailAnalyticsHelper(), transferHelperProvider.get());
        }

        public StoryAnalyticsHelper storyAnalyticsHelper() {
            return new StoryAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public StoryViewModelFactory storyViewModelFactory() {
            return new StoryViewModelFactory(albumRepositoryProvider.get(), storyAnalyticsHelper());
        }

        public TimelineAnalyticsHelper timelineAnalyticsHelper() {
            return new TimelineAnalyticsHelper(provideApplicationContextProvider.get(), provideAnalyticsProvider.get());
        }

        public TimelineSearchViewModelFactory timelineSearchViewModelFactory() {
            // Passes the Provider itself, not an instance. The factory can then obtain a view
            // model on demand each time it creates one, instead of holding a single instance fixed
            // at factory construction.
            return new TimelineSearchViewModelFactory(timelineSearchViewModelProvider);
        }

        public RepositoryHelper repositoryHelper() {
            return new RepositoryHelper(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get());
        }

        public SharesRepository sharesRepository() {
            // Same context and account manager are given both directly and through the
            // RepositoryHelper built just above.
            return new SharesRepository(provideResourceHelperProvider.get(), provideOnlineStorageAccountManagerProvider.get(), provideApplicationContextProvider.get(), repositoryHelper(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public ShareDetailViewModelFactory shareDetailViewModelFactory() {
            // ShareExpirityDecider has no dependencies and is created inline, so each factory gets
            // its own.
            return new ShareDetailViewModelFactory(shareUrlConstructor(), sharesRepository(), new ShareExpirityDecider(), confirmationDialogEventBusProvider.get(), getAppSettingsPreferences());
        }

        public ShareNotificationsManager shareNotificationsManager() {
            // Shared by ModuleNotificationManager and WritableSharePushDataHandler, but each of
            // those calls this method and so gets a separate ShareNotificationsManager.
            return new ShareNotificationsManager(provideApplicationContextProvider.get(), notificationManagerProxyProvider.get());
        }

        public ModuleNotificationManager moduleNotificationManager() {
            return new ModuleNotificationManager(provideFileNotificationManagerProvider.get(), shareNotificationsManager());
        }

        public WritableSharePushDataHandler writableSharePushDataHandler() {
            return new WritableSharePushDataHandler(shareNotificationsManager(), provideOnlineStorageAccountManagerProvider.get(), resourceRepository());
        }

        public PushMessageHandler pushMessageHandler() {
            // Push handling chain: PushMessageHandler, then the writable-share handler, then share
            // notifications and the resource repository. All are rebuilt per call.
            return new PushMessageHandler(writableSharePushDataHandler());
        }

        public PushNetworkExecutor pushNetworkExecutor() {
            // Uses the default OkHttpClient, unlike account deletion, which uses the non-redirect
            // client.
            return new PushNetworkExecutor(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get(), sessionController());
        }

        public CloudPushRequestHandler cloudPushRequestHandler() {
            return new CloudPushRequestHandler(provideHostApiProvider.get(), pushNetworkExecutor(), new CloudPushUrnProvider());
        }

        public CloudPush cloudPush() {
            // CurrentTime is created inline, so it is not replaceable through this component.
            // Settings come from two separate preference sources, app settings and cloud push
            // preferences.
            return new CloudPush(provideOnlineStorageAccountManagerProvider.get(), cloudPushRequestHandler(), getAppSettingsPreferences(), cloudPushPreferences(), new CurrentTime(), provideHostApiProvider.get());
        }

        public AttentionMessageStore attentionMessageStore() {
            return new AttentionMessageStore(provideApplicationContextProvider.get());
        }

        public QuotaRepository quotaRepository() {
            return new QuotaRepository(provideApplicationContextProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public AttentionMessagesManager attentionMessagesManager() {
            // AttentionMessagesManager gets its own store and quota repository, each new per call.
            // Two managers do not share in-memory state beyond what the context-backed stores
            // persist.
            return new AttentionMessagesManager(attentionMessageStore(), provideHostApiProvider.get(), new CurrentTime(), quotaRepository(), provideOnlineStorageAccountManagerProvider.get());
        }

        public BackupFoldersMigrator.Migrator migrator() {
            // The inner Migrator and BackupFoldersMigrator both receive the sync database helper
            // from the same provider.
            return new BackupFoldersMigrator.Migrator(provideContentResolverProvider.get(), provideSyncDatabaseAccessorProvider.get());
        }

        public BackupFoldersMigrator backupFoldersMigrator() {
            // The migrator is built first and then handed in, with the same database helper as its
            // second argument.
            return new BackupFoldersMigrator(migrator(), provideSyncDatabaseAccessorProvider.get());
        }

        public SystemUpdateStore systemUpdateStore() {
            return new SystemUpdateStore(provideApplicationContextProvider.get());
        }

        public SystemUpdateMigrator systemUpdateMigrator() {
            // Combines the backup-folder migration with the store, which keeps the system-update
            // state based on the application context.
            return new SystemUpdateMigrator(backupFoldersMigrator(), systemUpdateStore());
        }

        public PackageInformation packageInformation() {
            return new PackageInformation(provideApplicationContextProvider.get());
        }

        public CloudIapConfigProvider cloudIapConfigProvider() {
            return new CloudIapConfigProvider(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get(), packageInformation(), getAppSettingsPreferences());
        }

        public Android11PermissionsMigrator android11PermissionsMigrator() {
            // Migrator reads the shared auto-upload manager, time tracker and permissions from
            // providers, so it acts on the same instances the rest of the app uses when those
            // bindings are shared.
            return new Android11PermissionsMigrator(autoUploadManagerProvider.get(), timeTrackerProvider.get(), androidPermissionsProvider.get());
        }

        public AutoUploadStore autoUploadStore() {
            return new AutoUploadStore(provideApplicationContextProvider.get());
        }

        public AutoUploadModuleFeature autoUploadModuleFeature() {
            // Needs the same AutoUploadManager as the preferences view model above. The store and
            // repository are rebuilt here.
            return new AutoUploadModuleFeature(autoUploadManagerProvider.get(), autoUploadStore(), backupFoldersRepository(), new CurrentTime());
        }

        public PinlockStore pinlockStore() {
            return new PinlockStore(provideApplicationContextProvider.get());
        }

        public CloudDocumentsProviderEnabler cloudDocumentsProviderEnabler() {
            // Enabler reads a fresh PinlockStore built from the application context, so it sees
            // the pin-lock state persisted there, not a cached copy.
            return new CloudDocumentsProviderEnabler(provideApplicationContextProvider.get(), pinlockStore());
        }

        public LocalPclEnqueuer localPclEnqueuer() {
            return new LocalPclEnqueuer(provideApplicationContextProvider.get());
        }

        public Navigation navigation() {
            return new Navigation(navigationStore());
        }

        public MissingBackupFolderDialogStore missingBackupFolderDialogStore() {
            // Clock comes from the module, so tests can substitute time through ApplicationModule.
            // The other time users here take CurrentTime directly instead.
            return new MissingBackupFolderDialogStore(photoBackupRepositoryProvider.get(), backupFoldersRepository(), provideSharedPreferencesProvider.get(), ApplicationModule_ProvideSystemClockFactory.provideSystemClock(applicationModule));
        }

        public SmartDriveAnalyticsHelper smartDriveAnalyticsHelper() {
            return new SmartDriveAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public SmartDriveViewModelFactory smartDriveViewModelFactory() {
            // Constructor argument order matters and there are fourteen arguments. Navigation, the
            // dialog store and the analytics helper are built fresh. SmartDriveTabNavController is
            // created inline per factory. The rest come from providers.
            return new SmartDriveViewModelFactory(provideApplicationContextProvider.get(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get(), navigation(), androidPermissionsProvider.get(), singleEventStoragePermissionRevokedEventBusProvider.get(), quotaUploadRestarterProvider.get(), missingBackupFolderDialogStore(), photoRemindersRepositoryProvider.get(), portalPermissionRepositoryProvider.get(), smartDriveAnalyticsHelper(), getDeveloperPreferences(), new SmartDriveTabNavController(), albumRepositoryProvider.get());
        }

        public ContainerEvents containerEvents() {
            // Bridges the event buses into Rx through a new EventBusToRxJavaConverter per call.
            // The buses themselves come from providers, so events posted elsewhere reach these
            // subscribers when the bindings are shared.
            return new ContainerEvents(provideApplicationContextProvider.get(), resourceNameDialogEventBusProvider.get(), new EventBusToRxJavaConverter(), timelineAlteredEventBusProvider.get(), confirmationDialogEventBusProvider.get());
        }

        public SearchRepository searchRepository() {
            // DailyAggregationResponseConverter has no dependencies and is created per repository.
            return new SearchRepository(provideOnlineStorageAccountManagerProvider.get(), new DailyAggregationResponseConverter());
        }

    }
}
