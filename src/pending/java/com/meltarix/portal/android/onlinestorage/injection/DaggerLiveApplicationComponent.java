package com.meltarix.portal.android.onlinestorage.injection;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.QuotaRepository;
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.homescreen.data.PhotoRemindersOptInDialogStore;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker;
import com.meltarix.portal.android.onlinestorage.inapppurchase.analytics.PremiumTrackerAdapterImpl;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeMigrator;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingMediaStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObservingServiceController;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.AutoBackupAdvertisingNotification;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker;
import com.meltarix.portal.android.onlinestorage.mediabrowser.DownloadUrlRepository;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoCacheProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.oovpreview.remote.OOVPreviewCommunicator;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository;
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCommandProvider;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqConfig;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FastQuotaNetworkCommunicator;
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaStore;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoDbAccessor;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.search.SearchRepository;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.search.timeline.SuggestionsExtension;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeTracker;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchEventBus;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModel;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareRestApiBuilder;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadServiceExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadServiceExecutor;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;
import com.meltarix.portal.android.permissioncenter.local.store.PermissionCenterLocalStore;
import com.meltarix.portal.android.permissioncenter.remote.PermissionCenterRemoteDataSource;
import com.meltarix.portal.android.permissioncenter.remote.api.PortalPermissionApi;
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationChannelValidator;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationTrayChannelManager;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.time.Clock;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Entry point for building the live application object graph. The class holds only static members
 * and the nested implementation, so it carries no state of its own.
 */
public final class DaggerLiveApplicationComponent {
  /**
   * Private so the class is never instantiated; callers go through builder().
   */
  private DaggerLiveApplicationComponent() {}

  /**
   * Returns a fresh Builder on every call, so each call starts a separate graph. Two graphs built
   * this way share no instances.
   */
  public static LiveApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds one Provider per binding of the live component. The fields are package-private and
   * non-final, so they are assigned after construction. A field must be set before anything reads
   * it through get().
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * The application Context binding sits first because many of the providers below depend on it.
     */
    Provider<Context> provideApplicationContextProvider;

    Provider<SharedPreferences> provideSharedPreferencesProvider;

    Provider<NetworkUtils> provideNetworkUtilsProvider;

    Provider<ContentResolver> provideContentResolverProvider;

    Provider<ChuckerInterceptor> provideChuckerInterceptorProvider;

    Provider<MobileServiceInterceptor> provideMobileServiceInterceptorProvider;

    Provider<HeaderProvider> provideHeaderProvider;

    /**
     * Three fields share the OkHttpClient type (this one, provideBasicOkHttpClientProvider and
     * provideNonRedirectOkHttpClientProvider), and a fourth is
     * providePermissionCenterHttpClientProvider. The type alone does not tell them apart, so
     * always pick the client by field name. Swapping them compiles without error but changes how
     * requests are sent.
     */
    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<Directories> provideDirectoriesProvider;

    /**
     * A separate OkHttpClient binding from provideOkHttpClientProvider. Keep the two apart when
     * rewiring consumers.
     */
    Provider<OkHttpClient> provideBasicOkHttpClientProvider;

    /**
     * Going by its name, this client is kept separate from the other OkHttpClient fields so that
     * redirect handling differs. Do not substitute another client where this one is expected.
     */
    Provider<OkHttpClient> provideNonRedirectOkHttpClientProvider;

    Provider<HostApi> provideHostApiProvider;

    Provider<CrashReporter> provideCrashReporterProvider;

    Provider<UserInfoDbAccessor> userInfoDbAccessorProvider;

    Provider<PCLProvider> providePCLProvider;

    Provider<UserInfoRepository> userInfoRepositoryProvider;

    Provider<FaqConfig> faqConfigProvider;

    Provider<Clock> provideSystemClockProvider;

    Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider;

    Provider<TimelineStoreProvider> timelineStoreProvider;

    Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

    Provider<AlbumRepository> albumRepositoryProvider;

    Provider<SearchRepository> searchRepositoryProvider;

    Provider<DeveloperPreferences> developerPreferencesProvider;

    Provider<TimelineMemoryDataSource> timelineMemoryDataSourceProvider;

    Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    Provider<SuggestionsListCleaner> suggestionsListCleanerProvider;

    Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;

    Provider<SuggestionsHistoryProvider> suggestionsHistoryProvider;

    Provider<TimelineSearchViewModel> timelineSearchViewModelProvider;

    Provider<TimelineAnalyticsHelper> timelineAnalyticsHelperProvider;

    Provider<PermissionCenterLocalStore> permissionCenterLocalStoreProvider;

    Provider<PortalPermissionApi> providePortalPermissionApiProvider;

    /**
     * The permission center gets its own OkHttpClient field, distinct from the general clients
     * above. It sits next to the PortalPermissionApi and remote data source providers that share
     * its feature area.
     */
    Provider<OkHttpClient> providePermissionCenterHttpClientProvider;

    Provider<PermissionCenterRemoteDataSource> permissionCenterRemoteDataSourceProvider;

    Provider<PortalPermissionRepository> portalPermissionRepositoryProvider;

    /**
     * One of three CoroutineScope fields, along with provideMainScopeProvider and
     * provideIoScopeProvider. They have the same type, so the field name is the only thing that
     * decides which scope a consumer receives.
     */
    Provider<CoroutineScope> provideDefaultScopeProvider;

    Provider<Analytics> provideAnalyticsProvider;

    Provider<EntryPointManager> provideEntryPointManagerProvider;

    Provider<RxCommandExecutor> provideCommandExecutorProvider;

    Provider<PremiumTrackerAdapterImpl> premiumTrackerAdapterImplProvider;

    /**
     * Declared as the PremiumTrackerAdapter interface, while premiumTrackerAdapterImplProvider
     * above exposes the concrete PremiumTrackerAdapterImpl. Both fields exist, so a consumer can
     * depend on either the interface or the implementation type.
     */
    Provider<PremiumTrackerAdapter> providePremiumTrackerAdapterAppCorePremiumTrackingDebugProvider;

    Provider<InAppPurchaseApi> provideInAppPurchaseApiProvider;

    Provider<RegistrationConfig> registrationConfigProvider;

    Provider<UpsellingPreferences> provideUpsellingPreferencesProvider;

    Provider<CloudAccessGate> cloudAccessGateProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<UpsellingConfig> upsellingConfigProvider;

    Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider;

    Provider<ObfuscatedIapUserIdWorker.Enqueuer> enqueuerProvider2;

    Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider;

    Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

    Provider<PackageInformation> packageInformationProvider;

    Provider<FaqCommandProvider> faqCommandProvider;

    Provider<PinlockStore> pinlockStoreProvider;

    Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider;

    Provider<Handler> provideMainThreadHandlerProvider;

    /**
     * A provider of a whole Set of AnaActionResolver, not of a single resolver. The set may hold
     * several entries, or none, and consumers should not rely on any particular order of
     * resolvers.
     */
    Provider<Set<AnaActionResolver>> setOfAnaActionResolverProvider;

    Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

    Provider<SharedLoginUrlProvider> provideSharedLoginUrlProvider;

    Provider<AnaUriParser> provideAnaUriParserProvider;

    /**
     * Three FallbackActionHandler fields differ only in their type argument: OpenInBrowser,
     * HandleUpdate and OpenInSystem. The generic parameter is what ties each handler to its action
     * kind, so keep it matched to the field when editing.
     */
    Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>> provideOpenInBrowserChannelProvider;

    Provider<FallbackActionHandler<FallbackAction.HandleUpdate>> provideHandleUpdateChannelProvider;

    Provider<CustomTabsLauncher> provideCustomTubsLauncherProvider;

    Provider<FallbackActionHandler<FallbackAction.OpenInSystem>> provideOpenInSystemHandlerProvider;

    Provider<AnaActivityNameGuard> anaActivityNameGuardProvider;

    Provider<AutoBackupAdvertisingMediaStore> autoBackupAdvertisingMediaStoreProvider;

    Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;

    Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider;

    Provider<AutoBackupAdvertisingNotification> autoBackupAdvertisingNotificationProvider;

    Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

    Provider<EventBusNotifications> provideEventBusNotificationsProvider;

    Provider<ResourceHelper> provideResourceHelperProvider;

    Provider<ResourceRepository> resourceRepositoryProvider;

    Provider<SuggestionsExtension> suggestionsExtensionProvider;

    Provider<TimeTracker> timeTrackerProvider;

    Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider;

    Provider<AutoUploadEnabler> autoUploadEnablerProvider;

    Provider<BackupFolderCache> provideBackupFolderCacheProvider;

    Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

    Provider<NotificationChannelValidator> notificationChannelValidatorProvider;

    Provider<NotificationTrayChannelManager> notificationTrayChannelManagerProvider;

    Provider<NotificationFactory> notificationFactoryProvider;

    Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    Provider<BackupNotificationManager> backupNotificationManagerProvider;

    Provider<MediaStoreHelper> mediaStoreHelperProvider;

    Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider;

    /**
     * This is the AutoUploadResumingWorker.Enqueuer; compare enqueuerProvider2 above. Its slot
     * sits among the auto-upload and quota providers that follow.
     */
    Provider<AutoUploadResumingWorker.Enqueuer> enqueuerProvider;

    Provider<QuotaStore> quotaStoreProvider;

    /**
     * This QuotaRepository is the one imported from the advertising attentionmessage package. It
     * is a different type from the restfsrepository QuotaRepository in quotaRepositoryProvider2.
     */
    Provider<QuotaRepository> quotaRepositoryProvider;

    /**
     * Written with its full package name because the simple name QuotaRepository is already taken
     * by the attentionmessage import. The "2" suffix only separates the field names; it does not
     * mean a second instance of the same type.
     */
    Provider<com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository> quotaRepositoryProvider2;

    Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

    Provider<AutoUploadStore> autoUploadStoreProvider;

    Provider<AutoUploadManager> autoUploadManagerProvider;

    Provider<ExternalShareRestApiBuilder> externalShareRestApiBuilderProvider;

    Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;

    Provider<AttentionMessageStore> attentionMessageStoreProvider;

    Provider<AttentionMessagesManager> attentionMessagesManagerProvider;

    Provider<FolderManagerOpener> folderManagerOpenerProvider;

    Provider<TransferNotificationBuilder> transferNotificationBuilderProvider;

    Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

    /**
     * One of three CoroutineContext fields, along with mainDispatcherProvider and
     * defaultDispatcherProvider. As with the scopes, only the field name says which dispatcher is
     * supplied, so code doing blocking I/O must be handed this one.
     */
    Provider<CoroutineContext> ioDispatcherProvider;

    Provider<BackupFolderSizeMigrator> backupFolderSizeMigratorProvider;

    Provider<TransferNotificationManager> transferNotificationManagerProvider;

    Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider;

    Provider<UploadServiceExecutor> uploadServiceExecutorProvider;

    Provider<DownloadServiceExecutor> downloadServiceExecutorProvider;

    Provider<CancellableExecutor> provideTransferServiceExecutorProvider;

    Provider<BackupFoldersTable> backupFoldersTableProvider;

    Provider<TransferDatabaseHelper> provideTransferDatabaseHelperProvider;

    Provider<TransferHelper> transferHelperProvider;

    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

    Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider;

    Provider<DownloadUrlRepository> downloadUrlRepositoryProvider;

    Provider<FileModule> provideFileModuleProvider;

    Provider<FileNotificationManager> provideFileNotificationManagerProvider;

    Provider<OOVPreviewCommunicator> oOVPreviewCommunicatorProvider;

    Provider<OOVPreviewRepository> oOVPreviewRepositoryProvider;

    /**
     * The main and IO scopes are kept in separate fields from provideDefaultScopeProvider above.
     * Take care not to cross them when wiring UI work or disk and network work.
     */
    Provider<CoroutineScope> provideMainScopeProvider;

    Provider<CoroutineScope> provideIoScopeProvider;

    Provider<CoroutineContext> mainDispatcherProvider;

    Provider<VideoCacheProvider> videoCacheProvider;

    Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider;

    Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

    Provider<ContainerEvents> containerEventsProvider;

    Provider<CloudAnalyticsHelper> cloudAnalyticsHelperProvider;

    Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

    Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;

    Provider<ExternalShareContextProvider> externalShareContextProvider;

    Provider<AndroidPermissions> androidPermissionsProvider;

    Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;

    Provider<PhotoRemindersOptInDialogStore> photoRemindersOptInDialogStoreProvider;

    Provider<TimelineSearchEventBus> timelineSearchEventBusProvider;

    Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

    Provider<CoroutineContext> defaultDispatcherProvider;

    /**
     * PresenterProvider is referenced without an import, so it lives in this same injection
     * package.
     */
    Provider<PresenterProvider> providePresenterProvider;
  }
}
