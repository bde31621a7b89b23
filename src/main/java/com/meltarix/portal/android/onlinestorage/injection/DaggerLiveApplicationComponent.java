/*
 * Builds and holds the object graph for this part of the app. A Builder collects the modules and a
 * DispatcherComponent, and build() passes them to LiveApplicationComponentImpl. That class's
 * constructor fills its Provider fields in six initialize steps that must run in order, because
 * each factory keeps the provider references it is given. Fields wrapped in DoubleCheck or
 * SingleCheck keep one instance per component. Plain factories, the public accessor methods and
 * most getters build a new object on every call. Objects created by Android or by other code are
 * filled through inject overloads, each of which calls a private helper that writes fields with
 * the matching MembersInjector.
 */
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
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupMediaStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObservingServiceController;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.AutoBackupAdvertisingNotification;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListActivity;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListFinishedEventBus;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListFinishedEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListViewModelFactory;
import com.meltarix.portal.apps.android.core.analytics.internal.HostTrackerAnalytics;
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
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpener;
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
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.CameraFolderDetector;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.data.CloudCoreDataCleaner;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule;
import com.meltarix.portal.android.onlinestorage.network.SessionController;
import com.meltarix.portal.android.onlinestorage.photo.PhotoIntentLauncher;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationViewModelFactory;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFolderListViewModelFactory;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.push.CloudPushPreferences;
import com.meltarix.portal.android.onlinestorage.shares.ConnectedSharesRepository;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.link.ResourceListSorter;
import com.meltarix.portal.android.onlinestorage.tracking.UpsellingLabelBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.service.QuotaHelper;
import com.meltarix.portal.android.onlinestorage.transfer.service.QuotaHelper_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadRepository;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileDownloaderForExternalOpening;
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper;
import com.meltarix.portal.android.onlinestorage.utils.LoginHelper_Factory;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.IconHelper;
import dagger.internal.Preconditions;
import androidx.biometric.BiometricManager;
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionOttProvider;
import com.meltarix.portal.android.onlinestorage.account.deletion.AccountDeletionUrlProvider;
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivityViewModelFactory;
import com.meltarix.portal.android.onlinestorage.activity.AccountSettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailViewModelFactory;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryViewModelFactory;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.Navigation;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.SmartDriveTabNavController;
import com.meltarix.portal.android.onlinestorage.fragment.tracker.NavDrawerAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveViewModelFactory;
import com.meltarix.portal.android.onlinestorage.homescreen.data.MissingBackupFolderDialogStore;
import com.meltarix.portal.android.onlinestorage.inapppurchase.CloudIapConfigProvider;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideBiometricManagerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideSystemClockFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadModuleFeature;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.ExifDataManager;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailViewModelFactory;
import com.meltarix.portal.android.onlinestorage.modules.Android11PermissionsMigrator;
import com.meltarix.portal.android.onlinestorage.modules.SystemUpdateMigrator;
import com.meltarix.portal.android.onlinestorage.modules.SystemUpdateStore;
import com.meltarix.portal.android.onlinestorage.network.PushNetworkExecutor;
import com.meltarix.portal.android.onlinestorage.notifications.ModuleNotificationManager;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralSettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.push.CloudPush;
import com.meltarix.portal.android.onlinestorage.push.CloudPushRequestHandler;
import com.meltarix.portal.android.onlinestorage.push.CloudPushUrnProvider;
import com.meltarix.portal.android.onlinestorage.push.PushMessageHandler;
import com.meltarix.portal.android.onlinestorage.push.ShareNotificationsManager;
import com.meltarix.portal.android.onlinestorage.push.WritableSharePushDataHandler;
import com.meltarix.portal.android.onlinestorage.receiver.BackupFoldersMigrator;
import com.meltarix.portal.android.onlinestorage.search.DailyAggregationResponseConverter;
import com.meltarix.portal.android.onlinestorage.search.EventBusToRxJavaConverter;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.RepositoryHelper;
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailViewModelFactory;
import com.meltarix.portal.android.onlinestorage.transfer.tracker.UploadQueueAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper;
import com.meltarix.android.pcl.controller.CocosPCLConfiguration;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.CloudPclProvider;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.LocalPclValidator;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OTTJumpHandler;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.OnlineStoragePclActionExecutor;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.filter.PclFiltersProvider;
import com.meltarix.portal.android.onlinestorage.explorer.ContentObserverToRxJavaConverter;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerRepository;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerViewModelFactory;
import com.meltarix.portal.android.onlinestorage.explorer.FolderContentStateMachine;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.AllFilesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.BrowserAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.explorer.tracker.TrashAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.explorer.type.SendTextIntentHelper;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.FileHandler;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ResourceListPclHelper;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveTabDependencyHolder;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_PclConfigurationFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCustomTubsLauncherFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.pcl.AutoUploadActivationPclFilter;
import com.meltarix.portal.android.onlinestorage.preferences.feedback.FeedbackMailComposer;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.receiver.UpsellingConfigMigrator;
import com.meltarix.portal.android.onlinestorage.scan.ScanIntentLauncher;
import com.meltarix.portal.android.onlinestorage.search.search.SearchAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.search.search.SearchViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.BackupDialogViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchFilterViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchSuggestionsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineViewModelFactoryWrapper;
import com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen.TimelineScreenViewModelFactory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.DailyAggregationConverter;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelinePersistedDataSource;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineStoreItemToTimelineItemConverter;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.NetworkResponseInconsistencyDetector;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsMerger;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsNameUniquifier;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.BackupDialogAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.SharesAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.SharesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.picker.CompatibleApps;
import com.meltarix.portal.android.onlinestorage.shares.picker.ExportedActivitiesRetriever;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerStore;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerViewModelFactory;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightManager;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightStore;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingStore;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingViewModelFactory;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperActions;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler_Factory;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderNotifier_Factory;
import com.meltarix.portal.android.onlinestorage.inapppurchase.IAPDevelopersHelper;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdNetworkExecutor;
import com.meltarix.portal.android.onlinestorage.inapppurchase.analytics.PremiumTrackerAdapterImpl_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideApplicationContextFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideBasicOkHttpClientFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideChuckerInterceptorFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCommandExecutorFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideOkHttpClientFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideOnlineStorageAccountManagerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideTransferServiceExecutorFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProviderTransferQueueHelperFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.CoroutineScopeModule_ProvideIoScopeFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.PremiumTrackingModule_ProvidePremiumTrackerAdapter$onlinestoragemodule_gmxReleaseFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvideSyncDatabaseAccessorFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvideTransferDatabaseHelperFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule_ProvideAnalyticsFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeHelper_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeMigrator_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObservingServiceController_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker_Enqueuer_Factory;
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewViewModelFactory;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentViewModelFactory;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidator;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule_ProvideFolderNameTextFieldValidatorFactory;
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator;
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewViewModelFactory;
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore_Factory;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.AppSettingsModule;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareGeneralSettingsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePasswordManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable_Factory;
import dagger.internal.DoubleCheck;
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideBackupFolderCacheFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCrashReporterFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideDirectoriesFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideFileNotificationManagerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideHostApiFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideMainThreadHandlerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideNetworkUtilsFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideNonRedirectOkHttpClientFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvidePresenterProviderFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.CoroutineScopeModule_ProvideDefaultScopeFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.CoroutineScopeModule_ProvideMainScopeFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupMediaStore_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.AutoBackupAdvertisingNotification_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime_Factory;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate_Factory;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions_Factory;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation_Factory;
import dagger.internal.SingleCheck;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore_Factory;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager_Factory;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.QuotaRepository_Factory;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences_Factory;
import com.meltarix.portal.android.onlinestorage.config.PreferencesToRxJavaConverter_Factory;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig_Factory;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider_Factory;
import com.meltarix.portal.android.onlinestorage.config.cocos.BucketProvider_Factory;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences_Factory;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideContentResolverFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideMobileServiceInterceptorFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideResourceHelperFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener_Factory;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoCacheProvider_Factory;
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FastQuotaNetworkCommunicator_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaStore_Factory;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider_Factory;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadServiceExecutor_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadServiceExecutor_Factory;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher_Factory;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard_Factory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideAnaGeneralResolverFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideAnaUriParserFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideHandleUpdateChannelFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOpenInBrowserChannelFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOpenInSystemHandlerFactory;
import com.meltarix.portal.android.onlinestorage.ana.AnaCloudModule_ProvideSharedLoginUrlProviderFactory;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider_Factory;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideAccountAvatarRepositoryFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideEntryPointManagerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideEventBusNotificationsFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideUpsellingPreferencesFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.CameraFolderDetector_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper_Factory;
import com.meltarix.portal.android.onlinestorage.oovpreview.remote.OOVPreviewCommunicator_Factory;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository_Factory;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository_Factory;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler_Factory;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter_Factory;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents_Factory;
import com.meltarix.portal.android.onlinestorage.search.EventBusToRxJavaConverter_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder_Factory;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper_Factory;
import com.meltarix.portal.android.onlinestorage.utils.ResourceHelperWrapper_Factory;
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer_Factory;
import com.meltarix.portal.android.lib.util.TimeProvider_Factory;
import com.meltarix.portal.android.onlinestorage.album.repository.AlbumRepository_Factory;
import com.meltarix.portal.android.onlinestorage.ana.AnaCloudModule_ProvideInAppPurchaseResolverFactory;
import com.meltarix.portal.android.onlinestorage.homescreen.data.PhotoRemindersOptInDialogStore_Factory;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker_Enqueuer_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideFileModuleFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideInAppPurchaseApiFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideSharedPreferencesFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvideHeaderProviderFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvidePCLProviderFactory;
import com.meltarix.portal.android.onlinestorage.mediabrowser.DownloadUrlRepository_Factory;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository_Factory;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCommandProvider_Factory;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqConfig_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoDbAccessor_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoRepository_Factory;
import com.meltarix.portal.android.onlinestorage.search.DailyAggregationResponseConverter_Factory;
import com.meltarix.portal.android.onlinestorage.search.SearchRepository_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.SuggestionsExtension_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeLineLoadingTimeTracker_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimeTracker_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.DailyAggregationConverter_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineMemoryDataSource_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.NetworkResponseInconsistencyDetector_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsHistoryProvider_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsListCleaner_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsMerger_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.SuggestionsNameUniquifier_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen.TimelineSearchViewModel_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.TimelineAnalyticsHelper_Factory;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest_Factory;
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareRestApiBuilder_Factory;
import com.meltarix.portal.android.onlinestorage.tracking.CloudAnalyticsHelper_Factory;
import com.meltarix.portal.android.permissioncenter.di.PermissionCenterModule_ProvidePermissionCenterHttpClientFactory;
import com.meltarix.portal.android.permissioncenter.di.PermissionCenterModule_ProvidePortalPermissionApiFactory;
import com.meltarix.portal.android.permissioncenter.local.store.PermissionCenterLocalStore_Factory;
import com.meltarix.portal.android.permissioncenter.remote.PermissionCenterRemoteDataSource_Factory;
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository_Factory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationChannelValidator_Factory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory_Factory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationTrayChannelManager_Factory;
import dagger.internal.SetFactory;
import com.meltarix.portal.android.maildrop.MailDropHtmlContentParser;
import com.meltarix.portal.android.maildrop.MailDropUploaderRepository;
import com.meltarix.portal.android.onlinestorage.account.DeleteAccountCommand;
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity;
import com.meltarix.portal.android.onlinestorage.activity.BaseFileListActivity;
import com.meltarix.portal.android.onlinestorage.activity.SystemSharingActivity;
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.TargetViewHolder;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailActivity;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryActivity;
import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider;
import com.meltarix.portal.android.onlinestorage.config.PreferencesToRxJavaConverter;
import com.meltarix.portal.android.onlinestorage.config.cocos.BucketProvider;
import com.meltarix.portal.android.onlinestorage.documentsprovider.ResourceDownloader;
import com.meltarix.portal.android.onlinestorage.documentsprovider.ResourcesRepository;
import com.meltarix.portal.android.onlinestorage.fragment.PrepareFilesToUploadFragment;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ContentManager;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment;
import com.meltarix.portal.android.onlinestorage.mediabackup.BootReceiver;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaUploader;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationIntentHandlingService;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailFragment;
import com.meltarix.portal.android.onlinestorage.network.QuotaNetworkExecutor;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsActivity;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FullRestFSClientImpl;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.TimelineSearchActivity;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareFragment;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateDownloadTransfer;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateUploadTransfer;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.Downloader;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.Uploader;
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueFragment;
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueFragment;
import com.meltarix.portal.android.onlinestorage.utils.ModuleDataCleaner;
import com.meltarix.portal.android.onlinestorage.account.dropdown.AccountsFragment;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.BaseFileListActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.SystemSharingActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingFragment;
import com.meltarix.portal.android.onlinestorage.developer.AdbDebugBroadcastReceiver;
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.MalwareInfoDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker;
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaUploader_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService;
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPlayerFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPreviewFragment;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentActivity;
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewFragment;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.PinDialogFragment;
import com.meltarix.portal.android.onlinestorage.preferences.about.AboutPreferenceFragment;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.AccountsInfoModule;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.DebugViewerActivity;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCocosWorker;
import com.meltarix.portal.android.onlinestorage.preferences.help.HelpAndFeedbackFragment;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.receiver.OnModuleAppUpdateReceiver;
import com.meltarix.portal.android.onlinestorage.search.search.SearchActivity;
import com.meltarix.portal.android.onlinestorage.search.search.SearchFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchFilterFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchSuggestionsFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineSectionWithStatusViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareActivity;
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.OpenShareInBrowserFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.NewSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerDialogFragment;
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment;
import com.meltarix.portal.android.onlinestorage.transfer.notification.NotificationCancelReceiver;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadWorker;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadWorker;
import com.meltarix.portal.android.onlinestorage.ui.common.PclContainerFragment;
import com.meltarix.portal.android.onlinestorage.upselling.AustriaLevyUpsellActivity;
import com.meltarix.portal.android.onlinestorage.utils.BadCredentialsDialog;
import com.meltarix.portal.android.onlinestorage.workers.AppSettingsCocosWorker;
import com.meltarix.portal.android.onlinestorage.workers.AutoUploadWorker;
import com.meltarix.portal.android.onlinestorage.workers.DownloadPclConfigWorker;
import com.meltarix.portal.android.onlinestorage.workers.ExternalDownloadWorker;
import com.meltarix.portal.android.onlinestorage.workers.GlideDiskCacheCleanUpWorker;
import com.meltarix.portal.android.onlinestorage.workers.IncreaseQuotaWorker;
import com.meltarix.portal.android.onlinestorage.workers.UploadPreparationWorker;
import com.meltarix.portal.android.onlinestorage.workers.UploadQueueRetryingWorker;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.PrepareFilesToUploadFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ContentManager_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.BootReceiver_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationIntentHandlingService_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.photo.PhotoPickerLauncher;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateDownloadTransfer_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateUploadTransfer_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadItem_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadItem_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.account.DeleteAccountCommand_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPreviewFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.modules.FileModule_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.about.AboutPreferenceFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FullRestFSClientImpl_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.TimelineSearchActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.NewSharesFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.AppSettingsCocosWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.AutoUploadWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.DownloadPclConfigWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.ExplorerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.PhotoBackupStateIconSetter;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPlayerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentResultLauncher;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCocosWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.help.HelpAndFeedbackFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.receiver.OnModuleAppUpdateReceiver_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.search.SearchActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.search.SearchFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineSectionWithStatusViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.external.OpenShareInBrowserFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerAdapter;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.UploadQueueRetryingWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.account.dropdown.AccountsFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingActivity;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.developer.AdbDebugBroadcastReceiver_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.MalwareInfoDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.NavigationManager;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetDialogFragment;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.PinDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.AccountsInfoModule_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.DebugViewerActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchFilterFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchSuggestionsFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.notification.NotificationCancelReceiver_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.ui.common.PclContainerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.upselling.AustriaLevyUpsellActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.utils.BadCredentialsDialog_MembersInjector;
import com.meltarix.portal.android.onlinestorage.utils.ResourceHelperWrapper;
import com.meltarix.portal.android.onlinestorage.workers.ExternalDownloadWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.GlideDiskCacheCleanUpWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.IncreaseQuotaWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.UploadPreparationWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.injection.module.PremiumTrackingModule;
import com.meltarix.portal.android.onlinestorage.mediabrowser.image.ImagePreviewFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.ExoPlayerWrapper;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightOverlay;
import com.meltarix.portal.android.onlinestorage.transfer.service.TransfererBase;
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker;
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.jobs.PublicStorageCleanUpJob;
import com.meltarix.portal.android.onlinestorage.jobs.PublicStorageCleanUpJob_MembersInjector;
import com.meltarix.portal.android.onlinestorage.jobs.config.AppSettingsCocosJob;
import com.meltarix.portal.android.onlinestorage.jobs.config.AppSettingsCocosJob_MembersInjector;
import com.meltarix.portal.android.onlinestorage.jobs.DownloadPclConfigJob;
import com.meltarix.portal.android.onlinestorage.jobs.DownloadPclConfigJob_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.ForceUpdateFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ForceUpdateFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.DeleteAccountConfirmationFragment;
import com.meltarix.portal.android.onlinestorage.fragment.DeleteAccountConfirmationFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.RenameDialogFragment;
import com.meltarix.portal.android.onlinestorage.search.RenameDialogFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogStore_Factory;
import com.meltarix.portal.android.onlinestorage.monitoring.RemoteLoggerConfig_Factory;
import com.meltarix.portal.android.onlinestorage.utils.PublicStorageCleanUpCommand_Factory;
import com.meltarix.portal.android.onlinestorage.search.RenameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.search.RenameDialogEventBus_Factory;

/**
 * Entry point for building the live application object graph. The class holds only static members
 * and the nested implementation, so it carries no state of its own.
 *
 * Holds the application-wide object graph; the nested implementation wires every binding from the
 * modules and the dispatcher component it is given.
 *
 * Dagger component implementation for the live application graph. Each factory method builds a new
 * object on every call and wires it from the held providers. Sharing or scoping is decided by what
 * each Provider returns, not by these methods.
 *
 * Holds the generated implementation of LiveApplicationComponent. Object graph wiring lives in the
 * nested class, and this outer class only serves as its container.
 *
 * Holds the generated component implementation for the live application graph.
 *
 * Dagger component for the live application graph. Each binding is held as a provider field so
 * that factories can receive other bindings as providers and resolve them lazily on each get().
 *
 * Suppressions cover raw and unchecked provider generics and references to Kotlin-internal types
 * from Java; without them each generated assignment would raise a compiler warning.
 *
 * Holds the application-wide object graph. Each binding is a Provider field, and the initializeN
 * methods fill them in a fixed order so that every factory receives providers that have already
 * been assigned.
 *
 * Holder for the Dagger component that wires the application's objects together. All members used
 * here are reached through the nested implementation class.
 *
 * Dagger component implementation. Each inject(...) override delegates to a private injectX
 * helper, which writes dependencies into an already-constructed object through the generated
 * *_MembersInjector static methods and returns that same instance. Objects created by the platform
 * (activities, fragments, services, receivers, workers, view holders) cannot use constructor
 * injection, so they must call inject(this) themselves before touching any injected field.
 *
 * Holds the component implementation. Every inject method below takes an instance it did not
 * create, sets its members and returns that same instance.
 *
 * Wires the live application's object graph. Each inject method fills the fields of an instance
 * created elsewhere (by Android or an adapter) and returns that same instance, so callers may
 * chain on the result.
 *
 * Outer holder for the component implementation. Every dependency is either pulled from a scoped
 * provider field or built by a helper method at the moment of injection, so the component is the
 * single place that decides each object's lifetime.
 *
 * Entry point to the dependency graph; instances come only from the nested Builder, since its
 * constructor is private.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerLiveApplicationComponent {
  // Private, so nothing outside this class can create an instance; all access goes through the
  // static builder().
  private DaggerLiveApplicationComponent() {}

  // Returns a new Builder on every call. Two components built from separate builders share no
  // provider state unless the caller hands both builders the same module or dispatcher objects.
  public static LiveApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Collects the inputs of one component. Each setter rejects null at once, so a bad argument
  // fails at the call site instead of later in a factory. Each setter returns this for chaining.
  // Calling a setter twice keeps the last value.
  public static final class Builder implements LiveApplicationComponent.Builder {
    /**
     * Required input. build() throws if it is still null, because most bindings call provider
     * methods on this module.
     */
    private ApplicationModule applicationModule;

    /**
     * Optional input. When left unset, build() puts a default-constructed TrackerModule here
     * before creating the component.
     */
    private TrackerModule trackerModule;

    /**
     * Optional input. When left unset, build() fills it with a new SmartDriveModule, the same way
     * as the tracker module.
     */
    private SmartDriveModule smartDriveModule;

    /**
     * Required input. It supplies the main, IO and default coroutine dispatchers that many
     * factories and accessors read.
     */
    private DispatcherComponent dispatcherComponent;

    /**
     * Private, so builders come only from DaggerLiveApplicationComponent.builder().
     */
    private Builder() {
    }

    @Override
    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException on null and otherwise returns its argument, so
      // the check and the assignment happen in one expression.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    @Override
    public Builder trackerModule(TrackerModule trackerModule) {
      this.trackerModule = Preconditions.checkNotNull(trackerModule);
      return this;
    }

    @Override
    public Builder premiumTrackingModule(PremiumTrackingModule premiumTrackingModule) {
      Preconditions.checkNotNull(premiumTrackingModule);
      return this;
    }

    @Override
    public Builder smartDriveModule(SmartDriveModule smartDriveModule) {
      this.smartDriveModule = Preconditions.checkNotNull(smartDriveModule);
      return this;
    }

    @Override
    public Builder dispatcherComponent(DispatcherComponent dispatcherComponent) {
      this.dispatcherComponent = Preconditions.checkNotNull(dispatcherComponent);
      return this;
    }

    @Override
    public LiveApplicationComponent build() {
      // Throws IllegalStateException naming ApplicationModule if the setter was never called.
      // Example: builder().dispatcherComponent(d).build() fails here, before any provider exists.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // With only the two required inputs set, this branch and the next each create a default
      // module, so the component still gets a TrackerModule and a SmartDriveModule.
      if (trackerModule == null) {
        this.trackerModule = new TrackerModule();
      }
      if (smartDriveModule == null) {
        this.smartDriveModule = new SmartDriveModule();
      }
      // Checked after the defaults are filled in, so a missing dispatcher component is reported
      // even when every other input is present.
      Preconditions.checkBuilderRequirement(dispatcherComponent, DispatcherComponent.class);
      // TextFieldValidatorModule has no setter and is always created here. The constructor runs
      // all six initialize steps before build() returns, but objects behind DoubleCheck and
      // SingleCheck are only created on their first get().
      return new LiveApplicationComponentImpl(applicationModule, trackerModule, smartDriveModule, new TextFieldValidatorModule(), dispatcherComponent);
    }
  }

  /**
   * Holds one Provider per binding of the live component. The fields are package-private and
   * non-final, so they are assigned after construction. A field must be set before anything reads
   * it through get().
   *
   * Each accessor that calls new or a factory method builds a fresh instance on every call, so
   * callers must not rely on two calls returning the same object; only the Provider fields can
   * hand out shared instances, depending on how they are set up.
   */
  // Component implementation that wires the app's objects. Each method that calls a constructor
  // directly builds a fresh instance on every call, so two calls never share state. Only the
  // Provider fields hand back whatever their binding supplies, possibly one shared object. The
  // fields are package-private and not final, so they must be assigned before any method below
  // runs, or the first get() throws a NullPointerException.
  /**
   * Implements LiveApplicationComponent. Fields typed Provider are read through get() only when
   * a factory method runs. Any of them still unset at that point fails with a
   * NullPointerException, so every provider must be assigned before the first factory call.
   *
   * Component implementation. Fields wrapped in DoubleCheck.provider hand out one instance per
   * component for its whole lifetime. Providers from a plain *_Factory.create build a fresh
   * object on every get(). The accessor methods below also build a new object on each call. They
   * do share the memoized dependencies they pull from providers.
   *
   * Stores one provider per binding. Fields stay package-visible so the wiring steps and the
   * nested dispatcher providers can read them. A provider is usable only after the step that
   * assigns it has run.
   *
   * Dependent providers are passed by reference when their factory is created. A field therefore
   * has to be assigned before any later factory that takes it is built. Otherwise that factory
   * keeps a null provider and fails on its first get().
   */
  // Component implementation whose provider fields are wired in several initialize steps. A field
  // may only be handed to a factory after the step that assigns it has run, because factories
  // capture the Provider reference at creation time, not the value it will later hold.
  // Fields stay package-visible and non-final because several initializeN methods assign them
  // one after another. A provider passed into a factory must already be assigned at that point,
  // or the factory keeps a null reference and fails on its first get().
  /**
   * Component implementation. Fields typed Provider<T> are handed out through get(), while several
   * getters build a fresh object on every call with "new". A caller that needs to keep one shared
   * instance must hold on to the result of those getters, because calling them again gives a
   * different object.
   *
   * The Provider fields are resolved per call via get(), so whether two injected objects share an
   * instance depends on how each provider was bound, not on this class. Helpers that call a
   * factory method directly (for example loginHelper() or cloudSnackbar()) obtain the value from
   * that method on every call.
   *
   * The Provider fields are package-visible and not final. Nothing in this class assigns them, so
   * each one must be set before any inject method runs, or the first get() throws a
   * NullPointerException.
   *
   * Component implementation; the helpers below inject members into activities,
   * fragments, workers and other host objects.
   *
   * Dependencies reach injected objects only through the Provider fields, the two final components
   * and the helper methods this class calls. Whether a Provider hands out one shared object or a
   * new one per get() depends on how it was bound, not on the call sites below.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {

    /**
     * Wrapped in DoubleCheck in initialize, so every consumer gets the one Context returned by the
     * application module's first call. Almost every later factory takes this provider, which is
     * why it is assigned near the top of the first step.
     */
    Provider<Context> provideApplicationContextProvider;

    /**
     * Memoized module binding assigned in initialize5. It is read by the photo reminder opt-in
     * store, by missingBackupFolderDialogStore(), by the general preferences factory and by
     * upselling preference injection.
     */
    Provider<SharedPreferences> provideSharedPreferencesProvider;

    /**
     * Memoized in initialize2 before autoBackupAdvertisingProvider, which takes it a few lines
     * later. The resource opener decider, uploader, downloader and several injected screens read
     * it as well.
     */
    Provider<NetworkUtils> provideNetworkUtilsProvider;

    /**
     * Memoized in initialize3. It is read only through get() by accessors and injectors that query
     * content, such as fileDownloaderForExternalOpening() and the backup folder migrator.
     */
    Provider<ContentResolver> provideContentResolverProvider;

    /**
     * Memoized in initialize before the main OkHttp client, whose factory takes it together with
     * the basic client.
     */
    Provider<ChuckerInterceptor> provideChuckerInterceptorProvider;

    /**
     * Memoized in initialize3 from the account manager. The permission center HTTP client in
     * initialize5 takes it, and getMobileServiceInterceptor() returns the same instance.
     */
    Provider<MobileServiceInterceptor> provideMobileServiceInterceptorProvider;

    /**
     * Not wrapped in DoubleCheck or SingleCheck, so each get() calls the SmartDriveModule provider
     * method again. It is assigned in initialize5 directly before the permission repository that
     * takes it.
     */
    Provider<HeaderProvider> provideHeaderProvider;

    /**
     * Main HTTP client, memoized in initialize and built from the context, the basic client and
     * the Chucker interceptor. The non-redirect client and the permission center client are
     * derived from this provider, so they are created after it.
     */
    Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Memoized module binding from initialize2. It is read by FullRestFSClientImpl injection and
     * by the public storage clean-up command.
     */
    Provider<Directories> provideDirectoriesProvider;

    /**
     * Memoized plain client from the application module. It has no dependencies inside this
     * component, so initialize can build it before the main client.
     */
    Provider<OkHttpClient> provideBasicOkHttpClientProvider;

    /**
     * Memoized in initialize2 from the main client provider. Account deletion uses it through
     * accountDeletionOttProvider().
     */
    Provider<OkHttpClient> provideNonRedirectOkHttpClientProvider;

    /**
     * Memoized in initialize2. initialize3 hands this field to UpsellingConfig_Factory and
     * AttentionMessagesManager_Factory, so initialize2 has to run first or those factories keep a
     * null provider.
     */
    Provider<HostApi> provideHostApiProvider;

    /**
     * Memoized module binding. Only getCrashReporter() reads it.
     */
    Provider<CrashReporter> provideCrashReporterProvider;

    /**
     * Plain factory, so each get() builds a new accessor. Its only reader is
     * userInfoRepositoryProvider. The userInfoDbAccessor() accessor constructs its own instance
     * instead of using this field.
     */
    Provider<UserInfoDbAccessor> userInfoDbAccessorProvider;

    /**
     * Memoized in initialize6 from the SmartDriveModule. cloudPclProvider() and pclDisplayer()
     * read the same instance.
     */
    Provider<PCLProvider> providePCLProvider;

    /**
     * Plain factory from initialize5, used only by the timeline search view model factory. The
     * userInfoRepository() accessor builds separate instances directly.
     */
    Provider<UserInfoRepository> userInfoRepositoryProvider;

    /**
     * Plain factory assigned in initialize6 just before faqCommandProvider, which captures it.
     * faqConfig() builds its own copy for injection.
     */
    Provider<FaqConfig> faqConfigProvider;

    /**
     * Plain module factory, not memoized. photoRemindersOptInDialogStoreProvider and
     * photoRemindersRepositoryProvider share this provider. missingBackupFolderDialogStore() calls
     * the module's clock method directly instead.
     */
    Provider<Clock> provideSystemClockProvider;

    /**
     * Memoized in initialize3, ahead of timelineStoreProvider, which takes it on the following
     * lines. ModuleDataCleaner receives the same database provider instance.
     */
    Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider;

    /**
     * Memoized store built from the context, the account manager and the timeline item database
     * provider. It must be assigned after timelineItemDatabaseProvider.
     */
    Provider<TimelineStoreProvider> timelineStoreProvider;

    /**
     * Plain factory, so factories that take it get a new preferences object per get().
     * getAppSettingsPreferences() also constructs a separate instance on each call.
     */
    Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

    /**
     * Memoized in initialize5. Album, story, smart drive and timeline screens all receive the same
     * repository.
     */
    Provider<AlbumRepository> albumRepositoryProvider;

    /**
     * Plain factory; it feeds timelineMemoryDataSourceProvider. The searchRepository() accessor
     * constructs fresh repositories for the accessor-built data sources.
     */
    Provider<SearchRepository> searchRepositoryProvider;

    /**
     * Plain factory, so every factory that captures it builds a new DeveloperPreferences on each
     * get(). The public getDeveloperPreferences() likewise returns a new object on each call.
     */
    Provider<DeveloperPreferences> developerPreferencesProvider;

    /**
     * Plain factory used only inside TimelineSearchViewModel_Factory. timelineMemoryDataSource()
     * builds its own for the other screens.
     */
    Provider<TimelineMemoryDataSource> timelineMemoryDataSourceProvider;

    /**
     * Memoized module binding assigned in initialize before autoUploadManagerProvider and
     * cloudAccessGateProvider capture it.
     */
    Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    /**
     * Plain factory whose merger and uniquifier factories are created inline. It is read only
     * through the timeline search view model factory.
     */
    Provider<SuggestionsListCleaner> suggestionsListCleanerProvider;

    /**
     * Memoized event bus from initialize3. ContainerEvents and media screens share it, so an event
     * posted by one consumer reaches the others.
     */
    Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;

    /**
     * Plain factory; each get() makes a new history provider from the context.
     */
    Provider<SuggestionsHistoryProvider> suggestionsHistoryProvider;

    /**
     * Plain factory given as a Provider to TimelineSearchViewModelFactory. Each get() there builds
     * a separate view model, with fresh plain dependencies and shared memoized ones.
     */
    Provider<TimelineSearchViewModel> timelineSearchViewModelProvider;

    /**
     * Plain factory that feeds only the timeline search view model. timelineAnalyticsHelper()
     * builds separate helpers for injection.
     */
    Provider<TimelineAnalyticsHelper> timelineAnalyticsHelperProvider;

    /**
     * Memoized local store for the permission center, assigned in initialize5 before the
     * repository that takes it.
     */
    Provider<PermissionCenterLocalStore> permissionCenterLocalStoreProvider;

    /**
     * Memoized API built from the dedicated permission center HTTP client.
     */
    Provider<PortalPermissionApi> providePortalPermissionApiProvider;

    /**
     * Memoized client derived from the main OkHttp client and the mobile service interceptor. Both
     * inputs must already be assigned, in initialize and initialize3.
     */
    Provider<OkHttpClient> providePermissionCenterHttpClientProvider;

    /**
     * Plain factory around the permission API; the memoized repository captures it and calls it
     * once.
     */
    Provider<PermissionCenterRemoteDataSource> permissionCenterRemoteDataSourceProvider;

    /**
     * Memoized repository that combines the remote source, the local store, the IO dispatcher
     * adapter and the header provider.
     */
    Provider<PortalPermissionRepository> portalPermissionRepositoryProvider;

    /**
     * Memoized scope built from defaultDispatcherProvider on first use. provideDefaultScope()
     * returns the same scope every time.
     */
    Provider<CoroutineScope> provideDefaultScopeProvider;

    /**
     * First field assigned. It is memoized, so every analytics helper built by the accessors wraps
     * the same Analytics instance.
     */
    Provider<Analytics> provideAnalyticsProvider;

    /**
     * Memoized module binding. cloudUpsellManager() and the Ana general resolver chain read it.
     */
    Provider<EntryPointManager> provideEntryPointManagerProvider;

    /**
     * Memoized command executor from the application module, captured by the auto upload manager
     * and read by the navigation drawer and the media content observer service.
     */
    Provider<RxCommandExecutor> provideCommandExecutorProvider;

    /**
     * Plain factory around the shared Analytics. It is only read once, through the memoized
     * premium tracker adapter wrapper.
     */
    Provider<PremiumTrackerAdapterImpl> premiumTrackerAdapterImplProvider;

    /**
     * Memoized wrapper around the premium tracking module provider, which receives
     * premiumTrackerAdapterImplProvider. getPremiumTrackerAdapter() always returns this one
     * adapter.
     */
    Provider<PremiumTrackerAdapter> providePremiumTrackerAdapterAppCorePremiumTrackingDebugProvider;

    /**
     * Memoized module binding from initialize6. developerActions() reads it.
     */
    Provider<InAppPurchaseApi> provideInAppPurchaseApiProvider;

    /**
     * Plain factory captured by the app settings command provider. getRegistrationConfig() builds
     * its own instance directly.
     */
    Provider<RegistrationConfig> registrationConfigProvider;

    /**
     * Memoized module binding. quotaHelper() reads it, and UpsellingPreferences injection writes
     * fields into whatever instance the caller passes.
     */
    Provider<UpsellingPreferences> provideUpsellingPreferencesProvider;

    /**
     * Memoized in initialize2 from remote configs and the IO dispatcher adapter. It must exist
     * before notificationManagerProxyProvider, which captures it.
     */
    Provider<CloudAccessGate> cloudAccessGateProvider;

    /**
     * Memoized account manager used by almost every binding. initialize builds it from the
     * context, IO scope, main OkHttp client, an inline notifier factory and the documents provider
     * enabler.
     */
    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    /**
     * Plain factory assigned in initialize3 from the context, developer preferences and host API.
     * upsellingConfig() constructs independent instances for the accessors.
     */
    Provider<UpsellingConfig> upsellingConfigProvider;

    /**
     * Plain factory captured by the folder size migrator and the helper tools factory; each get()
     * creates a new helper.
     */
    Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider;

    Provider<ObfuscatedIapUserIdWorker.Enqueuer> enqueuerProvider2;

    /**
     * Plain factory, so the auto upload manager and the advertising binding each hold their own
     * preferences object. The accessor uses the factory's newInstance.
     */
    Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider;

    /**
     * Memoized repository from initialize4. It needs the transfer queue, the auto upload manager,
     * container events, the restfs quota repository and the auto upload enabler, all assigned
     * earlier.
     */
    Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

    /**
     * Plain factory from initialize2. It is captured by the app settings command provider, the FAQ
     * command provider and the force update and monitoring injectors.
     */
    Provider<PackageInformation> packageInformationProvider;

    /**
     * Memoized FAQ command provider from initialize6 with seven dependencies. faqConfigProvider is
     * assigned directly above it.
     */
    Provider<FaqCommandProvider> faqCommandProvider;

    /**
     * Plain factory assigned in initialize so the documents provider enabler factory on the next
     * line can capture it.
     */
    Provider<PinlockStore> pinlockStoreProvider;

    /**
     * Plain factory that feeds the account manager binding in initialize.
     * cloudDocumentsProviderEnabler() builds separate enablers for FileModule injection.
     */
    Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider;

    /**
     * Memoized module binding. Only getMainThreadHandler() reads it.
     */
    Provider<Handler> provideMainThreadHandlerProvider;

    /**
     * Set-producing provider from setOfAnaActionResolverBuilder. It is not memoized itself, but
     * the memoized Ana general resolver asks it only once.
     */
    Provider<Set<AnaActionResolver>> setOfAnaActionResolverProvider;

    /**
     * Memoized resolver that combines the resolver set, the three fallback handlers, the URI
     * parser, the shared login URL provider and the activity name guard, all assigned above it in
     * initialize4.
     */
    Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

    /**
     * Memoized shared login URL provider, created with no dependencies.
     */
    Provider<SharedLoginUrlProvider> provideSharedLoginUrlProvider;

    /**
     * Memoized URI parser with no dependencies, captured by the Ana general resolver.
     */
    Provider<AnaUriParser> provideAnaUriParserProvider;

    /**
     * Memoized handler built from the custom tabs launcher provider and an inline external URL
     * launcher factory.
     */
    Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>> provideOpenInBrowserChannelProvider;

    /**
     * Memoized handler built from its own external URL launcher factory, separate from the ones
     * used by the other two handlers.
     */
    Provider<FallbackActionHandler<FallbackAction.HandleUpdate>> provideHandleUpdateChannelProvider;

    /**
     * Plain module factory, so each get() calls the module method again. Several injectors skip
     * this field and call the module method directly.
     */
    Provider<CustomTabsLauncher> provideCustomTubsLauncherProvider;

    /**
     * Memoized handler with its own inline external URL launcher factory.
     */
    Provider<FallbackActionHandler<FallbackAction.OpenInSystem>> provideOpenInSystemHandlerProvider;

    /**
     * Plain factory from the context; the memoized Ana general resolver takes one guard from it.
     */
    Provider<AnaActivityNameGuard> anaActivityNameGuardProvider;

    /**
     * Plain factory; only the memoized auto backup advertising binding reads it.
     */
    Provider<AutoBackupMediaStore> autoBackupAdvertisingMediaStoreProvider;
    /**
     * Memoized sync database accessor derived from the transfer database helper in initialize.
     * Backup folder, auto upload and migrator code all reach the same accessor.
     */
    Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;

    /**
     * Memoized in initialize3 with eleven dependencies. The cocos worker, the cocos job,
     * developerActions() and getApplyAppSettingsCommandProvider() all share this one instance.
     */
    Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider;

    /**
     * Plain factory from the context and the notification manager proxy; the advertising binding
     * captures it.
     */
    Provider<AutoBackupAdvertisingNotification> autoBackupAdvertisingNotificationProvider;

    /**
     * Memoized advertising binding from initialize2. It needs networkUtils, the notification
     * factory and the media store factory assigned just above it in the same step.
     */
    Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

    /**
     * Memoized module binding. Upload, download and external download workers receive the same
     * notifications object.
     */
    Provider<EventBusNotifications> provideEventBusNotificationsProvider;

    /**
     * Memoized resource helper from initialize3. Repositories built in later steps and by the
     * accessors capture it.
     */
    Provider<ResourceHelper> provideResourceHelperProvider;

    /**
     * Plain factory from initialize5, used by the timeline search and photo reminder bindings.
     * resourceRepository() builds separate repositories directly.
     */
    Provider<ResourceRepository> resourceRepositoryProvider;

    /**
     * Plain factory from the context, read only inside the timeline search view model factory.
     */
    Provider<SuggestionsExtension> suggestionsExtensionProvider;

    /**
     * Memoized tracker from initialize5 with an inline CurrentTime factory. initialize6 wraps it
     * in the loading time tracker, so initialize5 must run first.
     */
    Provider<TimeTracker> timeTrackerProvider;

    /**
     * Memoized in initialize6 from timeTrackerProvider. timelinePersistedDataSource() reads it.
     */
    Provider<TimeLineLoadingTimeTracker> timeLineLoadingTimeTrackerProvider;

    /**
     * Plain factory from initialize4, captured by the photo backup repository.
     * getAutoUploadEnabler() builds enablers directly instead.
     */
    Provider<AutoUploadEnabler> autoUploadEnablerProvider;

    /**
     * Memoized module binding from initialize2, read by the auto upload enabler and
     * backupFolderManager().
     */
    Provider<BackupFolderCache> provideBackupFolderCacheProvider;

    /**
     * Plain factory with the same inputs as backupFolderHelperTools(). The auto upload enabler
     * factory captures this one.
     */
    Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

    /**
     * Memoized validator with no dependencies, captured by the tray channel manager in the next
     * assignment.
     */
    Provider<NotificationChannelValidator> notificationChannelValidatorProvider;

    Provider<NotificationTrayChannelManager> notificationTrayChannelManagerProvider;

    /**
     * Memoized notification factory; the same two workers read it.
     */
    Provider<NotificationFactory> notificationFactoryProvider;

    /**
     * SingleCheck provider: the value is cached after the first get(), but two threads hitting the
     * first get() together may each run the factory, and only one result is kept.
     */
    Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    /**
     * SingleCheck provider built from the notification manager proxy. Backup helper tools and the
     * notification intent service read it.
     */
    Provider<BackupNotificationManager> backupNotificationManagerProvider;

    /**
     * Plain factory from the context, captured by the backup folder helper tools factory.
     * mediaStoreHelper() is the direct counterpart.
     */
    Provider<MediaStoreHelper> mediaStoreHelperProvider;

    /**
     * Plain factory captured by the memoized auto upload manager, which calls it once.
     */
    Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider;

    /**
     * Plain factory for the AutoUploadResumingWorker enqueuer, captured by the auto upload
     * manager.
     */
    Provider<AutoUploadResumingWorker.Enqueuer> enqueuerProvider;

    /**
     * Plain factory from the context and the account manager; the restfs quota repository captures
     * it.
     */
    Provider<QuotaStore> quotaStoreProvider;

    /**
     * Plain factory for the attentionmessage QuotaRepository, the one imported at the top. The
     * attention messages manager factory captures it.
     */
    Provider<QuotaRepository> quotaRepositoryProvider;

    /**
     * Memoized restfs QuotaRepository. Its type is written in full because a different
     * QuotaRepository is imported. The photo backup repository, the upload restarter and the mail
     * drop uploader share this instance.
     */
    Provider<com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository> quotaRepositoryProvider2;

    /**
     * Memoized restarter from initialize4 that uses the default dispatcher adapter.
     * cloudUpsellManager() and several view model factories share it.
     */
    Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

    /**
     * Plain factory captured by the transfer queue helper, the auto upload manager and the photo
     * backup repository. Each of them gets its own store object.
     */
    Provider<AutoUploadStore> autoUploadStoreProvider;

    /**
     * Memoized auto upload manager from initialize2 with fourteen dependencies. Many accessors,
     * injectors and getAutoUploadManager() return this one instance.
     */
    Provider<AutoUploadManager> autoUploadManagerProvider;

    /**
     * Plain factory from initialize6 built from the context and the main client; only
     * externalShareNetworkRequestProvider reads it.
     */
    Provider<ExternalShareRestApiBuilder> externalShareRestApiBuilderProvider;

    /**
     * Plain factory that the memoized download URL repository captures.
     * externalShareNetworkRequest() builds separate requests elsewhere.
     */
    Provider<ExternalShareNetworkRequest> externalShareNetworkRequestProvider;

    /**
     * Plain factory captured by the attention messages manager factory in initialize3.
     */
    Provider<AttentionMessageStore> attentionMessageStoreProvider;

    /**
     * Plain factory captured by the app settings command provider. attentionMessagesManager()
     * builds separate managers for FileModule.
     */
    Provider<AttentionMessagesManager> attentionMessagesManagerProvider;

    /**
     * Plain factory, assigned right before the transfer notification builder factory that captures
     * it.
     */
    Provider<FolderManagerOpener> folderManagerOpenerProvider;

    /**
     * Plain factory from the context, file notification manager, notification proxy and folder
     * opener. The transfer notification manager captures it.
     */
    Provider<TransferNotificationBuilder> transferNotificationBuilderProvider;

    /**
     * SingleCheck provider. quotaHelper(), developerActions() and account info injection read the
     * cached builder.
     */
    Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

    /**
     * Adapter over the dispatcher component. It is not memoized, so each get() asks the component
     * for its IO dispatcher again.
     */
    Provider<CoroutineContext> ioDispatcherProvider;

    /**
     * Plain factory between the folder size helper and the backup folders table.
     */
    Provider<BackupFolderSizeMigrator> backupFolderSizeMigratorProvider;

    /**
     * SingleCheck manager from initialize3. The uploader and downloader built by getUploader() and
     * getDownloader() share it.
     */
    Provider<TransferNotificationManager> transferNotificationManagerProvider;

    /**
     * Plain factory captured by the auto upload enabler. photoBackupAnalyticsHelper() builds
     * separate helpers elsewhere.
     */
    Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider;

    /**
     * Memoized executor with no dependencies. Every uploader returned by getUploader() uses it.
     */
    Provider<UploadServiceExecutor> uploadServiceExecutorProvider;

    /**
     * Memoized executor with no dependencies. Every downloader returned by getDownloader() uses
     * it.
     */
    Provider<DownloadServiceExecutor> downloadServiceExecutorProvider;

    /**
     * Memoized module binding assigned before the transfer queue helper that captures it.
     * MediaUploader and TransferHelper share it.
     */
    Provider<CancellableExecutor> provideTransferServiceExecutorProvider;

    /**
     * Plain factory at the end of the size helper, migrator and table chain that the transfer
     * database helper captures.
     */
    Provider<BackupFoldersTable> backupFoldersTableProvider;

    /**
     * Memoized transfer database helper. The sync database accessor and the transfer queue helper
     * are built from it in initialize, so it has to come first.
     */
    Provider<TransferDatabaseHelper> provideTransferDatabaseHelperProvider;

    /**
     * SingleCheck transfer helper from initialize4. It is read by many view model factories and by
     * the timeline search view model factory in initialize5.
     */
    Provider<TransferHelper> transferHelperProvider;

    /**
     * Memoized transfer queue helper from initialize. getTransferQueueHelper() and many injectors
     * return this one instance.
     */
    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    /**
     * Memoized avatar repository from the application module.
     */
    Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

    /**
     * Plain factory captured by the restfs quota repository. fastQuotaNetworkCommunicator() builds
     * separate ones for developerActions().
     */
    Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider;

    /**
     * Memoized repository from initialize6. It depends on externalShareContextProvider, which
     * initialize3 assigned.
     */
    Provider<DownloadUrlRepository> downloadUrlRepositoryProvider;

    /**
     * Memoized module binding, read by the navigation drawer and the PIN dialog.
     */
    Provider<FileModule> provideFileModuleProvider;

    /**
     * Memoized file notification manager from initialize2. It must come before the transfer and
     * quota notification builders, which capture it in later steps.
     */
    Provider<FileNotificationManager> provideFileNotificationManagerProvider;

    /**
     * SingleCheck communicator from the context, main client, an inline NetworkCommunicator
     * factory, the account manager and the IO adapter.
     */
    Provider<OOVPreviewCommunicator> oOVPreviewCommunicatorProvider;

    /**
     * Memoized repository built from the communicator, which is assigned just above it.
     */
    Provider<OOVPreviewRepository> oOVPreviewRepositoryProvider;

    /**
     * Memoized scope built once from mainDispatcherProvider.
     */
    Provider<CoroutineScope> provideMainScopeProvider;

    /**
     * Memoized scope built in initialize from ioDispatcherProvider. The account manager factory
     * takes it on the next few lines.
     */
    Provider<CoroutineScope> provideIoScopeProvider;

    /**
     * Adapter that asks the dispatcher component for the main dispatcher on every get().
     */
    Provider<CoroutineContext> mainDispatcherProvider;

    /**
     * Memoized video cache; ModuleDataCleaner and the video player fragment share it.
     */
    Provider<VideoCacheProvider> videoCacheProvider;

    /**
     * Memoized event bus shared by the auto upload manager, the smart drive factory and
     * MediaUploader injection, so all three see the same bus.
     */
    Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider;

    /**
     * Memoized event bus shared by container events, the media detail and external share
     * factories, and the name dialog fragment.
     */
    Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

    /**
     * Memoized bus for the search rename dialog.
     */
    Provider<RenameDialogEventBus> renameDialogEventBusProvider;

    /**
     * Plain factory captured by the photo backup repository. containerEvents() constructs separate
     * instances for the screen factories.
     */
    Provider<ContainerEvents> containerEventsProvider;

    /**
     * Plain factory read only through the timeline search view model factory.
     */
    Provider<CloudAnalyticsHelper> cloudAnalyticsHelperProvider;

    /**
     * Memoized confirmation dialog bus shared by container events, the share factories and the
     * dialog fragment.
     */
    Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

    /**
     * Memoized bus shared by upload and connected-share repositories and the external share
     * factories.
     */
    Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;

    /**
     * Memoized context provider with no dependencies. File downloads and the download URL
     * repository share it.
     */
    Provider<ExternalShareContextProvider> externalShareContextProvider;

    /**
     * SingleCheck provider around the permissions helper. It is captured by the auto upload
     * manager and the later steps, and injected into many screens.
     */
    Provider<AndroidPermissions> androidPermissionsProvider;

    /**
     * Memoized photo reminders repository from initialize5.
     */
    Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;

    /**
     * Plain factory from shared preferences and the clock provider; the reminders repository
     * captures it.
     */
    Provider<PhotoRemindersOptInDialogStore> photoRemindersOptInDialogStoreProvider;

    /**
     * Memoized bus from initialize6, read by the timeline wrapper and the search filter factory.
     */
    Provider<TimelineSearchEventBus> timelineSearchEventBusProvider;

    /**
     * Memoized bus read by the backup folder list view model factory.
     */
    Provider<BackupFolderListFinishedEventBus> backupFolderListFinishedEventBusProvider;

    /**
     * Memoized decider from initialize4. It combines network utils, the account manager, inline
     * wrapper factories, the preview repository and the IO scope.
     */
    Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

    /**
     * Adapter that asks the dispatcher component for the default dispatcher on every get(). The
     * quota upload restarter and the default scope capture it.
     */
    Provider<CoroutineContext> defaultDispatcherProvider;

    /**
     * Memoized module binding returned by getPresenterProvider().
     */
    Provider<PresenterProvider> providePresenterProvider;
    private final LiveApplicationComponentImpl liveApplicationComponentImpl = this;



    /**
     * Kept so accessors and injectors can read dispatchers directly. Each read is wrapped in
     * checkNotNullFromComponent, which throws NullPointerException if the component returns null.
     */
    private final DispatcherComponent dispatcherComponent;



    /**
     * Kept for accessors that call module provider methods directly: the account picker, biometric
     * manager, clock, custom tabs launcher and PCL configuration. Those results are not cached by
     * this component.
     */
    private final ApplicationModule applicationModule;

    /**
     * Kept only so cloudCoreDataCleaner() can call the module's cleaner provider method on each
     * call.
     */
    private final SmartDriveModule smartDriveModule;

    /**
     * Kept for textFieldValidatorQualifierTextFieldValidator(), which calls the module's folder
     * name validator method on each call.
     */
    private final TextFieldValidatorModule textFieldValidatorModule;

    /**
     * Stores the final references first and then wires every provider field. Once the constructor
     * returns, every accessor, getter and injector below can run.
     */
    public LiveApplicationComponentImpl(ApplicationModule applicationModule, TrackerModule trackerModule,
        SmartDriveModule smartDriveModule, TextFieldValidatorModule textFieldValidatorModule,
        DispatcherComponent dispatcherComponent) {
      // The final fields are assigned before the initialize steps, but the steps read their own
      // parameters, so they do not depend on this order.
      this.dispatcherComponent = dispatcherComponent;
      this.applicationModule = applicationModule;
      this.smartDriveModule = smartDriveModule;
      this.textFieldValidatorModule = textFieldValidatorModule;
      // provider setup is split over several initializer methods
      initialize(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      // The steps must run in this order. Each step hands providers assigned earlier to factories
      // that keep the reference. Running initialize3 before initialize2, for example, would give
      // UpsellingConfig_Factory a null provideHostApiProvider, which fails on its first get().
      initialize2(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      // initialize3 reads packageInformationProvider, autoBackupAdvertisingProvider,
      // registrationConfigProvider and notificationManagerProxyProvider, all assigned in
      // initialize2.
      initialize3(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      // initialize4 needs the event buses and the restfs quota repository from initialize3 and the
      // default dispatcher adapter from initialize2.
      initialize4(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      // initialize5 takes transferHelperProvider from initialize4, developerPreferencesProvider
      // from initialize3 and mainDispatcherProvider from initialize2.
      initialize5(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
      // Runs last because its factories capture timeTrackerProvider from initialize5 and
      // appSettingsPreferencesProvider, developerPreferencesProvider and
      // externalShareContextProvider from initialize3.
      initialize6(applicationModule, trackerModule, smartDriveModule, textFieldValidatorModule, dispatcherComponent);
    }

    /**
     * Builds a new helper on each call from the memoized Context. Repeated calls inside one
     * accessor tree therefore produce separate helpers.
     */
    public MediaStoreHelper mediaStoreHelper() {
      return new MediaStoreHelper(provideApplicationContextProvider.get());
    }

    /**
     * Like mediaStoreHelper(), this makes a new helper per call, independent of
     * backupFolderSizeHelperProvider.
     */
    public BackupFolderSizeHelper backupFolderSizeHelper() {
      return new BackupFolderSizeHelper(provideApplicationContextProvider.get());
    }

    /**
     * Mixes four shared objects (sync accessor, backup notification manager, permissions, context)
     * with three fresh ones. Each call builds a new CameraFolderDetector, MediaStoreHelper and
     * BackupFolderSizeHelper, so two calls give distinct tools over the same database accessor.
     */
    public BackupFolderHelperTools backupFolderHelperTools() {
      return new BackupFolderHelperTools(provideApplicationContextProvider.get(), provideSyncDatabaseAccessorProvider.get(), backupNotificationManagerProvider.get(), androidPermissionsProvider.get(), new CameraFolderDetector(), mediaStoreHelper(), backupFolderSizeHelper());
    }

    /**
     * New helper per call, always wrapping the single memoized Analytics, so tracking from
     * different helpers reaches the same sink.
     */
    public PhotoBackupAnalyticsHelper photoBackupAnalyticsHelper() {
      return new PhotoBackupAnalyticsHelper(provideAnalyticsProvider.get());
    }

    /**
     * New controller per call around the memoized account manager. Share URL construction, push
     * networking, quota and IAP executors each create their own.
     */
    public SessionController sessionController() {
      return new SessionController(provideOnlineStorageAccountManagerProvider.get());
    }

    /**
     * Combines the memoized Ana resolver, entry point manager, account manager and quota upload
     * restarter. Each caller gets a new manager, but they all share those four collaborators.
     */
    public CloudUpsellManager cloudUpsellManager() {
      return new CloudUpsellManager(provideAnaGeneralResolverProvider.get(), provideEntryPointManagerProvider.get(), provideOnlineStorageAccountManagerProvider.get(), quotaUploadRestarterProvider.get());
    }

    /**
     * Calls the SmartDriveModule provider method on every call through the factory's static
     * helper, so the component caches nothing here.
     */
    public CloudCoreDataCleaner cloudCoreDataCleaner() {
      return SmartDriveModule_ProvideCloudCoreDataCleanerFactory.provideCloudCoreDataCleaner(smartDriveModule, provideApplicationContextProvider.get());
    }

    /**
     * Receives a brand-new AppSettingsPreferences from getAppSettingsPreferences(), so it never
     * shares that preferences object with any other caller.
     */
    public CloudPushPreferences cloudPushPreferences() {
      return new CloudPushPreferences(provideApplicationContextProvider.get(), getAppSettingsPreferences());
    }

    /**
     * New builder per call on top of the memoized main OkHttp client, so every external share
     * request shares the client's connection pool and interceptors.
     */
    public ExternalShareRestApiBuilder externalShareRestApiBuilder() {
      return new ExternalShareRestApiBuilder(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get());
    }

    /**
     * Each call builds a fresh request with its own fresh REST API builder, unlike the plain
     * externalShareNetworkRequestProvider, which is only read by the download URL repository.
     */
    public ExternalShareNetworkRequest externalShareNetworkRequest() {
      return new ExternalShareNetworkRequest(externalShareRestApiBuilder());
    }

    /**
     * Combines the memoized content resolver, account manager and external share context with a
     * freshly built network request.
     */
    public FileDownloaderForExternalOpening fileDownloaderForExternalOpening() {
      return new FileDownloaderForExternalOpening(provideContentResolverProvider.get(), provideOnlineStorageAccountManagerProvider.get(), externalShareContextProvider.get(), externalShareNetworkRequest());
    }

    /**
     * Reads the IO dispatcher straight from the dispatcher component instead of through
     * ioDispatcherProvider. Many factories call this accessor, so each view model factory holds
     * its own repository.
     */
    public ResourceRepository resourceRepository() {
      return new ResourceRepository(provideOnlineStorageAccountManagerProvider.get(), provideApplicationContextProvider.get(), provideResourceHelperProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    /**
     * New manager per call over the memoized backup folder cache and account manager, so folder
     * state kept in the cache is shared.
     */
    public BackupFolderManager backupFolderManager() {
      return new BackupFolderManager(provideApplicationContextProvider.get(), provideBackupFolderCacheProvider.get(), provideOnlineStorageAccountManagerProvider.get());
    }

    /**
     * Each call builds a fresh network request, backup folder manager and media store helper, and
     * reuses the memoized account manager and external share bus.
     */
    public UploadRepository uploadRepository() {
      return new UploadRepository(provideOnlineStorageAccountManagerProvider.get(), externalShareAlteredEventBusProvider.get(), externalShareNetworkRequest(), backupFolderManager(), mediaStoreHelper());
    }

    /**
     * Builds a resolver with its own CurrentTime instance from the context.
     */
    public FileImportHelper.FilePropertiesResolver filePropertiesResolver() {
      return new FileImportHelper.FilePropertiesResolver(provideApplicationContextProvider.get(), new CurrentTime());
    }

    /**
     * Holds two separate CurrentTime objects, one directly and one inside the resolver returned by
     * filePropertiesResolver().
     */
    public FileImportHelper fileImportHelper() {
      return new FileImportHelper(new CurrentTime(), filePropertiesResolver());
    }

    /**
     * New adapter per call that wraps a freshly built import helper.
     */
    public FileImportAdapterImpl fileImportAdapterImpl() {
      return new FileImportAdapterImpl(provideApplicationContextProvider.get(), fileImportHelper());
    }

    /**
     * New constructor per call; its session controller is also freshly built.
     */
    public ShareUrlConstructor shareUrlConstructor() {
      return new ShareUrlConstructor(sessionController(), provideOnlineStorageAccountManagerProvider.get());
    }

    /**
     * New size helper per call from the memoized context.
     */
    public FileSizeHelperImpl fileSizeHelperImpl() {
      return new FileSizeHelperImpl(provideApplicationContextProvider.get());
    }

    /**
     * Ten dependencies. Resource repository, upload repository, import adapter, URL constructor
     * and size helper are built fresh; account manager, resolver, resource helper and restfs quota
     * repository are shared. provideMailDropUploaderRepository() returns this result.
     */
    public MailDropUploaderRepositoryImpl mailDropUploaderRepositoryImpl() {
      return new MailDropUploaderRepositoryImpl(resourceRepository(), provideOnlineStorageAccountManagerProvider.get(), provideContentResolverProvider.get(), provideResourceHelperProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), uploadRepository(), fileImportAdapterImpl(), quotaRepositoryProvider2.get(), shareUrlConstructor(), fileSizeHelperImpl());
    }

    /**
     * New parser per call; provideMailDropHtmlContentParser() exposes it.
     */
    public MailDropHtmlContentParserImpl mailDropHtmlContentParserImpl() {
      return new MailDropHtmlContentParserImpl(provideApplicationContextProvider.get());
    }

    /**
     * Builds fresh backup folder helper tools on each call, while the sync accessor and the auto
     * upload manager are the memoized instances.
     */
    public BackupFoldersRepository backupFoldersRepository() {
      return new BackupFoldersRepository(provideSyncDatabaseAccessorProvider.get(), backupFolderHelperTools(), autoUploadManagerProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    /**
     * Calls getDeveloperPreferences(), so each UpsellingConfig gets its own DeveloperPreferences
     * as well.
     */
    public UpsellingConfig upsellingConfig() {
      return new UpsellingConfig(provideApplicationContextProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get());
    }

    /**
     * New builder per call with a fresh UpsellingConfig. Most analytics helpers below call this,
     * so each helper carries its own config object.
     */
    public UpsellingLabelBuilder upsellingLabelBuilder() {
      return new UpsellingLabelBuilder(provideApplicationContextProvider.get(), upsellingConfig());
    }

    /**
     * Pairs the shared Analytics with a freshly built label builder.
     */
    public PhotoBackupActivationAnalyticsHelper photoBackupActivationAnalyticsHelper() {
      return new PhotoBackupActivationAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
    }

    /**
     * Six dependencies: fresh backup folders repository and analytics helper, shared account
     * manager, permissions, photo backup repository and avatar repository.
     */
    public PhotoBackupActivationViewModelFactory photoBackupActivationViewModelFactory() {
      return new PhotoBackupActivationViewModelFactory(provideOnlineStorageAccountManagerProvider.get(), androidPermissionsProvider.get(), backupFoldersRepository(), photoBackupRepositoryProvider.get(), photoBackupActivationAnalyticsHelper(), provideAccountAvatarRepositoryProvider.get());
    }

    /**
     * New helper per call around the shared Analytics.
     */
    public PhotoBackupFolderListAnalyticsHelper photoBackupFolderListAnalyticsHelper() {
      return new PhotoBackupFolderListAnalyticsHelper(provideAnalyticsProvider.get());
    }

    /**
     * Each call builds a new backup folders repository, so two screens do not share that
     * repository.
     */
    public PhotoBackupFolderListViewModelFactory photoBackupFolderListViewModelFactory() {
      return new PhotoBackupFolderListViewModelFactory(backupFoldersRepository(), photoBackupFolderListAnalyticsHelper());
    }

    /**
     * Creates a new HostTrackerAnalytics per call rather than using the shared Analytics. It reads
     * the IO dispatcher directly from the dispatcher component.
     */
    public BackupFolderListViewModelFactory backupFolderListViewModelFactory() {
      return new BackupFolderListViewModelFactory(provideSyncDatabaseAccessorProvider.get(), backupFolderHelperTools(), backupFolderListFinishedEventBusProvider.get(), new HostTrackerAnalytics(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    /**
     * New config per call from the memoized context.
     */
    public DevelopmentConfig developmentConfig() {
      return new DevelopmentConfig(provideApplicationContextProvider.get());
    }

    /**
     * New helper per call around the shared Analytics.
     */
    public SettingsAnalyticsHelper settingsAnalyticsHelper() {
      return new SettingsAnalyticsHelper(provideAnalyticsProvider.get());
    }

    /**
     * Combines a fresh development config and analytics helper with the memoized host API and
     * account manager.
     */
    public SettingsViewModelFactory settingsViewModelFactory() {
      return new SettingsViewModelFactory(developmentConfig(), settingsAnalyticsHelper(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get());
    }

    /**
     * New store per call; loginHelper() and navigation() each build their own.
     */
    public NavigationStore navigationStore() {
      return new NavigationStore(provideApplicationContextProvider.get());
    }

    /**
     * Built through LoginHelper_Factory.newInstance, which takes values rather than providers,
     * with a fresh navigation store on each call.
     */
    public LoginHelper loginHelper() {
      return LoginHelper_Factory.newInstance(provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get(), navigationStore());
    }

    /**
     * New snackbar helper per call, so an injector that also calls exceptionHelper() ends up with
     * two snackbar objects.
     */
    public CloudSnackbar cloudSnackbar() {
      return new CloudSnackbar(provideApplicationContextProvider.get());
    }

    /**
     * New indicator per call from the memoized context.
     */
    public DevicePerformanceIndicator devicePerformanceIndicator() {
      return new DevicePerformanceIndicator(provideApplicationContextProvider.get());
    }

    /**
     * Builds its own CloudSnackbar through cloudSnackbar(), separate from any snackbar injected
     * next to it.
     */
    public ExceptionHelper exceptionHelper() {
      return new ExceptionHelper(cloudSnackbar(), provideOnlineStorageAccountManagerProvider.get(), provideHostApiProvider.get());
    }

    /**
     * New provider per call with a fresh ShareExpirityDecider.
     */
    public ShareLabelsProvider shareLabelsProvider() {
      return new ShareLabelsProvider(provideApplicationContextProvider.get(), new ShareExpirityDecider());
    }

    /**
     * Pairs a fresh snackbar with fresh DeveloperPreferences on each call.
     */
    public ResourceOpener resourceOpener() {
      return new ResourceOpener(cloudSnackbar(), getDeveloperPreferences());
    }

    /**
     * New accessor per call, independent of userInfoDbAccessorProvider.
     */
    public UserInfoDbAccessor userInfoDbAccessor() {
      return new UserInfoDbAccessor(provideApplicationContextProvider.get());
    }

    /**
     * Each call builds its own accessor and reads the IO dispatcher directly. Callers such as
     * spotlightManager() therefore hold separate repositories.
     */
    public UserInfoRepository userInfoRepository() {
      return new UserInfoRepository(userInfoDbAccessor(), provideOnlineStorageAccountManagerProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    /**
     * Combines the shared account manager and external share bus with a fresh decider and user
     * info repository.
     */
    public ConnectedSharesRepository connectedSharesRepository() {
      return new ConnectedSharesRepository(provideOnlineStorageAccountManagerProvider.get(), new ShareExpirityDecider(), externalShareAlteredEventBusProvider.get(), userInfoRepository());
    }

    /**
     * Nine dependencies. The network request, sorter and connected shares repository are built
     * fresh; the transfer helper, context provider, three event buses and resource opener decider
     * are shared.
     */
    public ExternalShareViewModelFactory externalShareViewModelFactory() {
      return new ExternalShareViewModelFactory(externalShareNetworkRequest(), transferHelperProvider.get(), externalShareContextProvider.get(), new ResourceListSorter(), externalShareAlteredEventBusProvider.get(), resourceNameDialogEventBusProvider.get(), confirmationDialogEventBusProvider.get(), connectedSharesRepository(), resourceOpenerDeciderProvider.get());
    }

    /**
     * Each call creates a new TimeProvider for the launcher.
     */
    public PhotoIntentLauncher photoIntentLauncher() {
      return new PhotoIntentLauncher(provideApplicationContextProvider.get(), new TimeProvider());
    }

    /**
     * Pairs the shared Analytics with a fresh upselling label builder.
     */
    public ActionBottomSheetAnalyticsHelper actionBottomSheetAnalyticsHelper() {
      return new ActionBottomSheetAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
    }

    /**
     * New helper per call around the shared account manager. Each view holder injection gets its
     * own.
     */
    public IconHelper iconHelper() {
      return new IconHelper(provideOnlineStorageAccountManagerProvider.get());
    }

    /**
     * Built through QuotaHelper_Factory.newInstance. The upselling config is fresh per call;
     * preferences, quota notification builder, host API and account manager are shared.
     */
    public QuotaHelper quotaHelper() {
      return QuotaHelper_Factory.newInstance(provideApplicationContextProvider.get(), provideUpsellingPreferencesProvider.get(), upsellingConfig(), quotaNotificationBuilderProvider.get(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get());
    }

    /**
     * New opener per call, used by the notification service and drawer injectors instead of
     * folderManagerOpenerProvider.
     */
    public FolderManagerOpener folderManagerOpener() {
      return new FolderManagerOpener(provideApplicationContextProvider.get());
    }

    /**
     * Calls the application module provider method on each call, so the component does not cache
     * the picker state manager.
     */
    public AccountPickerStateManager accountPickerStateManager() {
      return ApplicationModule_ProvideAccountPickerStateManagerFactory.provideAccountPickerStateManager(applicationModule, provideApplicationContextProvider.get());
    }

        /**
         * Pairs the shared Analytics with a fresh upselling label builder.
         */
        public NavDrawerAnalyticsHelper navDrawerAnalyticsHelper() {
            return new NavDrawerAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        /**
         * New manager per call over the context and account manager.
         */
        public ExifDataManager exifDataManager() {
            return new ExifDataManager(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get());
        }

        /**
         * Builds a fresh resource repository and EXIF manager and shares both event buses with
         * other screens.
         */
        public MediaDetailViewModelFactory mediaDetailViewModelFactory() {
            return new MediaDetailViewModelFactory(resourceRepository(), exifDataManager(), resourceNameDialogEventBusProvider.get(), timelineAlteredEventBusProvider.get());
        }

        /**
         * Pairs the shared Analytics with a fresh upselling label builder.
         */
        public AccountSettingsAnalyticsHelper accountSettingsAnalyticsHelper() {
            return new AccountSettingsAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        /**
         * Uses the non-redirect OkHttp client rather than the main client.
         */
        public AccountDeletionOttProvider accountDeletionOttProvider() {
            return new AccountDeletionOttProvider(provideApplicationContextProvider.get(), provideNonRedirectOkHttpClientProvider.get());
        }

        /**
         * Builds a fresh OTT provider and reads the IO dispatcher directly.
         */
        public AccountDeletionUrlProvider accountDeletionUrlProvider() {
            return new AccountDeletionUrlProvider(accountDeletionOttProvider(), provideOnlineStorageAccountManagerProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * Builds a fresh URL provider chain per call and shares the host API and avatar
         * repository.
         */
        public AccountInfoActivityViewModelFactory accountInfoActivityViewModelFactory() {
            return new AccountInfoActivityViewModelFactory(accountDeletionUrlProvider(), provideHostApiProvider.get(), provideAccountAvatarRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * Pairs the shared Analytics with a fresh upselling label builder.
         */
        public UploadQueueAnalyticsHelper uploadQueueAnalyticsHelper() {
            return new UploadQueueAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        /**
         * New helper per call from the context.
         */
        public DayAndNightModeHelper dayAndNightModeHelper() {
            return new DayAndNightModeHelper(provideApplicationContextProvider.get());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public GeneralSettingsAnalyticsHelper generalSettingsAnalyticsHelper() {
            return new GeneralSettingsAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Calls the application module provider method on each call, so the component does not
         * cache the result.
         */
        public BiometricManager biometricManager() {
            return ApplicationModule_ProvideBiometricManagerFactory.provideBiometricManager(applicationModule, provideApplicationContextProvider.get());
        }

        /**
         * Combines the shared host API and SharedPreferences with a fresh night mode helper,
         * analytics helper and biometric manager.
         */
        public GeneralPreferencesViewModelFactory generalPreferencesViewModelFactory() {
            return new GeneralPreferencesViewModelFactory(provideHostApiProvider.get(), dayAndNightModeHelper(), provideSharedPreferencesProvider.get(), generalSettingsAnalyticsHelper(), biometricManager());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public PhotoBackupPreferencesAnalyticsHelper photoBackupPreferencesAnalyticsHelper() {
            return new PhotoBackupPreferencesAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Takes a fresh enabler from getAutoUploadEnabler() plus fresh analytics and developer
         * preferences. Manager, permissions, host API and account manager are shared.
         */
        public PhotoBackupPreferencesViewModelFactory photoBackupPreferencesViewModelFactory() {
            return new PhotoBackupPreferencesViewModelFactory(autoUploadManagerProvider.get(), getAutoUploadEnabler(), photoBackupPreferencesAnalyticsHelper(), androidPermissionsProvider.get(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get(), getDeveloperPreferences());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public AlbumDetailAnalyticsHelper albumDetailAnalyticsHelper() {
            return new AlbumDetailAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Shares the album repository and transfer helper and builds new developer preferences and
         * analytics helper.
         */
        public AlbumDetailViewModelFactory albumDetailViewModelFactory() {
            return new AlbumDetailViewModelFactory(albumRepositoryProvider.get(), getDeveloperPreferences(), albumDetailAnalyticsHelper(), transferHelperProvider.get());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public StoryAnalyticsHelper storyAnalyticsHelper() {
            return new StoryAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Both album screens read the same memoized album repository.
         */
        public StoryViewModelFactory storyViewModelFactory() {
            return new StoryViewModelFactory(albumRepositoryProvider.get(), storyAnalyticsHelper());
        }

        /**
         * New helper per call from the context and shared Analytics, separate from
         * timelineAnalyticsHelperProvider.
         */
        public TimelineAnalyticsHelper timelineAnalyticsHelper() {
            return new TimelineAnalyticsHelper(provideApplicationContextProvider.get(), provideAnalyticsProvider.get());
        }

        /**
         * Passes the Provider itself, not a value. View models are only built when the factory
         * calls get(), and each call builds a new one.
         */
        public TimelineSearchViewModelFactory timelineSearchViewModelFactory() {
            return new TimelineSearchViewModelFactory(timelineSearchViewModelProvider);
        }

        /**
         * New helper per call over the context and account manager.
         */
        public RepositoryHelper repositoryHelper() {
            return new RepositoryHelper(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get());
        }

        /**
         * Builds a fresh helper and reads the IO dispatcher directly; share screens each hold
         * their own repository.
         */
        public SharesRepository sharesRepository() {
            return new SharesRepository(provideResourceHelperProvider.get(), provideOnlineStorageAccountManagerProvider.get(), provideApplicationContextProvider.get(), repositoryHelper(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * Uses fresh URL constructor, repository, decider and app settings preferences, and shares
         * the confirmation dialog bus.
         */
        public ShareDetailViewModelFactory shareDetailViewModelFactory() {
            return new ShareDetailViewModelFactory(shareUrlConstructor(), sharesRepository(), new ShareExpirityDecider(), confirmationDialogEventBusProvider.get(), getAppSettingsPreferences());
        }

        /**
         * New manager per call over the shared notification manager proxy.
         */
        public ShareNotificationsManager shareNotificationsManager() {
            return new ShareNotificationsManager(provideApplicationContextProvider.get(), notificationManagerProxyProvider.get());
        }

        /**
         * Combines the memoized file notification manager with a fresh share notifications
         * manager.
         */
        public ModuleNotificationManager moduleNotificationManager() {
            return new ModuleNotificationManager(provideFileNotificationManagerProvider.get(), shareNotificationsManager());
        }

        /**
         * Builds fresh notifications manager and resource repository per call.
         */
        public WritableSharePushDataHandler writableSharePushDataHandler() {
            return new WritableSharePushDataHandler(shareNotificationsManager(), provideOnlineStorageAccountManagerProvider.get(), resourceRepository());
        }

        /**
         * Each call builds a full new handler chain through writableSharePushDataHandler().
         */
        public PushMessageHandler pushMessageHandler() {
            return new PushMessageHandler(writableSharePushDataHandler());
        }

        /**
         * New executor per call on the main OkHttp client with a fresh session controller.
         */
        public PushNetworkExecutor pushNetworkExecutor() {
            return new PushNetworkExecutor(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get(), sessionController());
        }

        /**
         * Builds a fresh network executor and URN provider and shares the host API.
         */
        public CloudPushRequestHandler cloudPushRequestHandler() {
            return new CloudPushRequestHandler(provideHostApiProvider.get(), pushNetworkExecutor(), new CloudPushUrnProvider());
        }

        /**
         * Ends up with two separate AppSettingsPreferences: one passed directly, one built inside
         * cloudPushPreferences(). It also builds a fresh request handler and CurrentTime.
         */
        public CloudPush cloudPush() {
            return new CloudPush(provideOnlineStorageAccountManagerProvider.get(), cloudPushRequestHandler(), getAppSettingsPreferences(), cloudPushPreferences(), new CurrentTime(), provideHostApiProvider.get());
        }

        /**
         * New store per call from the context.
         */
        public AttentionMessageStore attentionMessageStore() {
            return new AttentionMessageStore(provideApplicationContextProvider.get());
        }

        /**
         * Returns the attentionmessage QuotaRepository type imported at the top, not the restfs
         * one held by quotaRepositoryProvider2.
         */
        public QuotaRepository quotaRepository() {
            return new QuotaRepository(provideApplicationContextProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * Builds a fresh store, CurrentTime and attentionmessage quota repository, and shares the
         * host API and account manager.
         */
        public AttentionMessagesManager attentionMessagesManager() {
            return new AttentionMessagesManager(attentionMessageStore(), provideHostApiProvider.get(), new CurrentTime(), quotaRepository(), provideOnlineStorageAccountManagerProvider.get());
        }

        /**
         * Builds the nested migrator from the shared content resolver and sync accessor.
         */
        public BackupFoldersMigrator.Migrator migrator() {
            return new BackupFoldersMigrator.Migrator(provideContentResolverProvider.get(), provideSyncDatabaseAccessorProvider.get());
        }

        /**
         * The migrator and the outer object both receive the same memoized sync accessor.
         */
        public BackupFoldersMigrator backupFoldersMigrator() {
            return new BackupFoldersMigrator(migrator(), provideSyncDatabaseAccessorProvider.get());
        }

        /**
         * New store per call from the context.
         */
        public SystemUpdateStore systemUpdateStore() {
            return new SystemUpdateStore(provideApplicationContextProvider.get());
        }

        /**
         * Builds its own backup folders migrator and store per call.
         */
        public SystemUpdateMigrator systemUpdateMigrator() {
            return new SystemUpdateMigrator(backupFoldersMigrator(), systemUpdateStore());
        }

        /**
         * New object per call, separate from packageInformationProvider.
         */
        public PackageInformation packageInformation() {
            return new PackageInformation(provideApplicationContextProvider.get());
        }

        /**
         * Combines fresh package information and app settings preferences with the shared context
         * and account manager.
         */
        public CloudIapConfigProvider cloudIapConfigProvider() {
            return new CloudIapConfigProvider(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get(), packageInformation(), getAppSettingsPreferences());
        }

        /**
         * Shares the auto upload manager, time tracker and permissions helper.
         */
        public Android11PermissionsMigrator android11PermissionsMigrator() {
            return new Android11PermissionsMigrator(autoUploadManagerProvider.get(), timeTrackerProvider.get(), androidPermissionsProvider.get());
        }

        /**
         * New store per call from the context.
         */
        public AutoUploadStore autoUploadStore() {
            return new AutoUploadStore(provideApplicationContextProvider.get());
        }

        /**
         * Builds a fresh store, backup folders repository and CurrentTime per call.
         */
        public AutoUploadModuleFeature autoUploadModuleFeature() {
            return new AutoUploadModuleFeature(autoUploadManagerProvider.get(), autoUploadStore(), backupFoldersRepository(), new CurrentTime());
        }

        /**
         * New store per call from the context.
         */
        public PinlockStore pinlockStore() {
            return new PinlockStore(provideApplicationContextProvider.get());
        }

        /**
         * Builds a fresh pinlock store per call.
         */
        public CloudDocumentsProviderEnabler cloudDocumentsProviderEnabler() {
            return new CloudDocumentsProviderEnabler(provideApplicationContextProvider.get(), pinlockStore());
        }

        /**
         * New enqueuer per call from the context.
         */
        public LocalPclEnqueuer localPclEnqueuer() {
            return new LocalPclEnqueuer(provideApplicationContextProvider.get());
        }

        /**
         * Builds its own navigation store per call.
         */
        public Navigation navigation() {
            return new Navigation(navigationStore());
        }

        /**
         * Calls the module's clock method directly instead of going through
         * provideSystemClockProvider, and builds a fresh backup folders repository.
         */
        public MissingBackupFolderDialogStore missingBackupFolderDialogStore() {
            return new MissingBackupFolderDialogStore(photoBackupRepositoryProvider.get(), backupFoldersRepository(), provideSharedPreferencesProvider.get(), ApplicationModule_ProvideSystemClockFactory.provideSystemClock(applicationModule));
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public SmartDriveAnalyticsHelper smartDriveAnalyticsHelper() {
            return new SmartDriveAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Fourteen dependencies. It creates a new SmartDriveTabNavController, separate from the
         * one in smartDriveTabDependencyHolder(), and fresh navigation, dialog store, analytics
         * helper and developer preferences.
         */
        public SmartDriveViewModelFactory smartDriveViewModelFactory() {
            return new SmartDriveViewModelFactory(provideApplicationContextProvider.get(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get(), navigation(), androidPermissionsProvider.get(), singleEventStoragePermissionRevokedEventBusProvider.get(), quotaUploadRestarterProvider.get(), missingBackupFolderDialogStore(), photoRemindersRepositoryProvider.get(), portalPermissionRepositoryProvider.get(), smartDriveAnalyticsHelper(), getDeveloperPreferences(), new SmartDriveTabNavController(), albumRepositoryProvider.get());
        }

        /**
         * New container events per call, with a fresh converter and the three memoized event
         * buses.
         */
        public ContainerEvents containerEvents() {
            return new ContainerEvents(provideApplicationContextProvider.get(), resourceNameDialogEventBusProvider.get(), new EventBusToRxJavaConverter(), timelineAlteredEventBusProvider.get(), confirmationDialogEventBusProvider.get());
        }

        /**
         * New repository per call with a fresh response converter.
         */
        public SearchRepository searchRepository() {
            return new SearchRepository(provideOnlineStorageAccountManagerProvider.get(), new DailyAggregationResponseConverter());
        }

        /**
         * Builds fresh search repository and converters, and shares the timeline store and loading
         * time tracker.
         */
        public TimelinePersistedDataSource timelinePersistedDataSource() {
            return new TimelinePersistedDataSource(searchRepository(), new DailyAggregationConverter(), new TimelineStoreItemToTimelineItemConverter(), timelineStoreProvider.get(), timeLineLoadingTimeTrackerProvider.get(), new NetworkResponseInconsistencyDetector());
        }
        /**
         * New helper per call around the shared Analytics.
         */
        public CloudAnalyticsHelper cloudAnalyticsHelper() {
            return new CloudAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * New filter per call over the shared auto upload manager.
         */
        public AutoUploadActivationPclFilter autoUploadActivationPclFilter() {
            return new AutoUploadActivationPclFilter(autoUploadManagerProvider.get());
        }

        /**
         * Builds a fresh activation filter per call.
         */
        public PclFiltersProvider pclFiltersProvider() {
            return new PclFiltersProvider(autoUploadActivationPclFilter());
        }

        /**
         * Builds a fresh filter provider chain per call.
         */
        public LocalPclValidator localPclValidator() {
            return new LocalPclValidator(pclFiltersProvider());
        }
        /**
         * Each call builds the whole filter, provider and validator chain again over the shared
         * PCL provider.
         */
        public CloudPclProvider cloudPclProvider() {
            return new CloudPclProvider(providePCLProvider.get(), localPclValidator());
        }

        /**
         * Seventeen dependencies. Container events, data source, repositories, analytics helpers
         * and the PCL provider are built fresh; photo backup, reminders, album repositories,
         * transfer helper, host API and account manager are shared.
         */
        public TimelineScreenViewModelFactory timelineScreenViewModelFactory() {
            return new TimelineScreenViewModelFactory(containerEvents(), timelinePersistedDataSource(), photoBackupRepositoryProvider.get(), resourceRepository(), photoRemindersRepositoryProvider.get(), transferHelperProvider.get(), provideHostApiProvider.get(), provideOnlineStorageAccountManagerProvider.get(), userInfoRepository(), timelineAnalyticsHelper(), cloudAnalyticsHelper(), cloudPclProvider(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), getDeveloperPreferences(),
                    albumRepositoryProvider.get(),
                    new FileUtilsWrapper(), new TimeProvider());
        }

        /**
         * Pairs the shared Analytics with a fresh upselling label builder.
         */
        public BackupDialogAnalyticsHelper backupDialogAnalyticsHelper() {
            return new BackupDialogAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        /**
         * Builds a fresh backup folders repository and analytics helper per call.
         */
        public BackupDialogViewModelFactory backupDialogViewModelFactory() {
            return new BackupDialogViewModelFactory(androidPermissionsProvider.get(), photoBackupRepositoryProvider.get(), backupFoldersRepository(), provideOnlineStorageAccountManagerProvider.get(), backupDialogAnalyticsHelper());
        }

        /**
         * Holds a new nav controller, a full fresh timeline screen factory, a backup dialog
         * factory, an upsell manager and an AnaDispatcher on each call.
         */
        public SmartDriveTabDependencyHolder smartDriveTabDependencyHolder() {
            return new SmartDriveTabDependencyHolder(new SmartDriveTabNavController(), timelineScreenViewModelFactory(), backupDialogViewModelFactory(), cloudUpsellManager(), new AnaDispatcher());
        }

        /**
         * Calls the application module method on each call, with fresh package information,
         * developer preferences and app settings preferences.
         */
        public CocosPCLConfiguration cocosPCLConfiguration() {
            return ApplicationModule_PclConfigurationFactory.pclConfiguration(applicationModule, provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get(), packageInformation(), getDeveloperPreferences(), getAppSettingsPreferences());
        }

        /**
         * Reads the IO dispatcher directly, builds fresh analytics and developer preferences, and
         * shares the remaining collaborators.
         */
        public InternalSharesViewModelFactory internalSharesViewModelFactory() {
            return new InternalSharesViewModelFactory(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get(), confirmationDialogEventBusProvider.get(), resourceOpenerDeciderProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), cloudAnalyticsHelper(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public SharesAnalyticsHelper sharesAnalyticsHelper() {
            return new SharesAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Builds a fresh analytics helper per call.
         */
        public SharesViewModelFactory sharesViewModelFactory() {
            return new SharesViewModelFactory(sharesAnalyticsHelper());
        }

        /**
         * Calls the module's custom tabs method directly and creates a new OTTJumpHandler on each
         * call.
         */
        public OnlineStoragePclActionExecutor onlineStoragePclActionExecutor() {
            return new OnlineStoragePclActionExecutor(provideApplicationContextProvider.get(), ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule), new OTTJumpHandler(), provideOkHttpClientProvider.get());
        }

        /**
         * New displayer per call over the shared PCL provider and host API.
         */
        public PclDisplayer pclDisplayer() {
            return new PclDisplayer(providePCLProvider.get(), provideHostApiProvider.get());
        }

        /**
         * Builds a fresh detector, search repository and converter per call.
         */
        public TimelineMemoryDataSource timelineMemoryDataSource() {
            return new TimelineMemoryDataSource(new NetworkResponseInconsistencyDetector(), searchRepository(), new DailyAggregationConverter());
        }

        /**
         * New store per call from the context.
         */
        public SpotlightStore spotlightStore() {
            return new SpotlightStore(provideApplicationContextProvider.get());
        }

        /**
         * Builds a fresh store and user info repository per call.
         */
        public SpotlightManager spotlightManager() {
            return new SpotlightManager(spotlightStore(), provideOnlineStorageAccountManagerProvider.get(), userInfoRepository());
        }

        /**
         * Sixteen dependencies. PCL provider, container events, both timeline data sources,
         * spotlight manager and repositories are fresh; the auto upload manager, transfer helper,
         * event bus and decider are shared.
         */
        public TimelineViewModelFactoryWrapper timelineViewModelFactoryWrapper() {
            return new TimelineViewModelFactoryWrapper(autoUploadManagerProvider.get(), resourceRepository(), cloudPclProvider(), containerEvents(), transferHelperProvider.get(), timelineSearchEventBusProvider.get(), timelinePersistedDataSource(), timelineMemoryDataSource(), provideOnlineStorageAccountManagerProvider.get(), userInfoRepository(), spotlightManager(), resourceOpenerDeciderProvider.get(), photoBackupRepositoryProvider.get(), cloudAnalyticsHelper(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        /**
         * Builds fresh search and resource repositories and container events, and shares the
         * transfer helper and decider.
         */
        public SearchViewModelFactory searchViewModelFactory() {
            return new SearchViewModelFactory(searchRepository(), resourceRepository(), transferHelperProvider.get(), containerEvents(), resourceOpenerDeciderProvider.get(), provideOnlineStorageAccountManagerProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public SearchAnalyticsHelper searchAnalyticsHelper() {
            return new SearchAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Builds a fresh upselling config per call.
         */
        public UpsellingConfigMigrator upsellingConfigMigrator() {
            return new UpsellingConfigMigrator(upsellingConfig());
        }

        /**
         * Creates a new ExternalDownloadInitializer per call.
         */
        public FileHandler fileHandler() {
            return new FileHandler(provideOnlineStorageAccountManagerProvider.get(), new ExternalDownloadInitializer());
        }

        /**
         * New retriever per call from the context.
         */
        public ExportedActivitiesRetriever exportedActivitiesRetriever() {
            return new ExportedActivitiesRetriever(provideApplicationContextProvider.get());
        }

        /**
         * New store per call from the context.
         */
        public SharingPickerStore sharingPickerStore() {
            return new SharingPickerStore(provideApplicationContextProvider.get());
        }

        /**
         * Builds a fresh retriever and store per call.
         */
        public CompatibleApps compatibleApps() {
            return new CompatibleApps(exportedActivitiesRetriever(), sharingPickerStore());
        }

        /**
         * Builds fresh compatible apps, URL constructor, decider and shares repository, and shares
         * the resource opener decider and account manager.
         */
        public SharingPickerViewModelFactory sharingPickerViewModelFactory() {
            return new SharingPickerViewModelFactory(compatibleApps(), shareUrlConstructor(), new ShareExpirityDecider(), sharesRepository(), resourceOpenerDeciderProvider.get(), provideOnlineStorageAccountManagerProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        /**
         * New config per call, separate from faqConfigProvider.
         */
        public FaqConfig faqConfig() {
            return new FaqConfig(provideApplicationContextProvider.get());
        }

        /**
         * Combines the shared context, host API, auto upload manager and account manager.
         */
        public FeedbackMailComposer feedbackMailComposer() {
            return new FeedbackMailComposer(provideApplicationContextProvider.get(), provideHostApiProvider.get(), autoUploadManagerProvider.get(), provideOnlineStorageAccountManagerProvider.get());
        }

        /**
         * New converter per call from the context.
         */
        public ContentObserverToRxJavaConverter contentObserverToRxJavaConverter() {
            return new ContentObserverToRxJavaConverter(provideApplicationContextProvider.get());
        }

        /**
         * Builds a fresh converter and sorter per call and reads the IO dispatcher directly.
         */
        public ExplorerRepository explorerRepository() {
            return new ExplorerRepository(provideOnlineStorageAccountManagerProvider.get(), provideResourceHelperProvider.get(), contentObserverToRxJavaConverter(), new ResourceListSorter(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * Reads the default dispatcher, not the IO one, from the dispatcher component.
         */
        public FolderContentStateMachine folderContentStateMachine() {
            return new FolderContentStateMachine(Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher()));
        }

        /**
         * Pairs the shared Analytics with a fresh upselling label builder.
         */
        public AllFilesAnalyticsHelper allFilesAnalyticsHelper() {
            return new AllFilesAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        /**
         * Builds a fresh PCL provider chain and reads the IO dispatcher directly.
         */
        public ResourceListPclHelper resourceListPclHelper() {
            return new ResourceListPclHelper(cloudPclProvider(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * Creates a new CurrentTime and reads the IO dispatcher directly.
         */
        public SendTextIntentHelper sendTextIntentHelper() {
            return new SendTextIntentHelper(provideApplicationContextProvider.get(), new CurrentTime(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * Twenty dependencies. It reads the IO dispatcher directly, builds every helper and
         * repository fresh, and shares the account manager, transfer helper, permissions, decider,
         * quota upload restarter and host API. Four explorer fragments call it, so each gets its
         * own full set.
         */
        public ExplorerViewModelFactory explorerViewModelFactory() {
            return new ExplorerViewModelFactory(explorerRepository(), provideOnlineStorageAccountManagerProvider.get(), containerEvents(), devicePerformanceIndicator(), folderContentStateMachine(), resourceRepository(), transferHelperProvider.get(), androidPermissionsProvider.get(), allFilesAnalyticsHelper(), provideApplicationContextProvider.get(), resourceOpenerDeciderProvider.get(), resourceListPclHelper(), sendTextIntentHelper(), spotlightManager(), getDeveloperPreferences(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), quotaUploadRestarterProvider.get(), cloudAnalyticsHelper(), actionBottomSheetAnalyticsHelper(), provideHostApiProvider.get());
        }

        /**
         * Creates a new TimeProvider per call.
         */
        public ScanIntentLauncher scanIntentLauncher() {
            return new ScanIntentLauncher(new TimeProvider());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public TrashAnalyticsHelper trashAnalyticsHelper() {
            return new TrashAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public BrowserAnalyticsHelper browserAnalyticsHelper() {
            return new BrowserAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Builds a fresh decider, converter, user info repository and developer preferences, and
         * shares the two event buses.
         */
        public ExternalSharesViewModelFactory externalSharesViewModelFactory() {
            return new ExternalSharesViewModelFactory(new ShareExpirityDecider(), provideOnlineStorageAccountManagerProvider.get(), externalShareAlteredEventBusProvider.get(), new EventBusToRxJavaConverter(), userInfoRepository(), confirmationDialogEventBusProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get());
        }

        /**
         * Shares the timeline search bus and item database provider and reads the IO dispatcher
         * directly.
         */
        public TimelineSearchFilterViewModelFactory timelineSearchFilterViewModelFactory() {
            return new TimelineSearchFilterViewModelFactory(provideOnlineStorageAccountManagerProvider.get(), timelineSearchEventBusProvider.get(), timelineItemDatabaseProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * New extension per call from the context.
         */
        public SuggestionsExtension suggestionsExtension() {
            return new SuggestionsExtension(provideApplicationContextProvider.get());
        }

        /**
         * New history provider per call from the context.
         */
        public SuggestionsHistoryProvider suggestionsHistoryProvider() {
            return new SuggestionsHistoryProvider(provideApplicationContextProvider.get());
        }

        /**
         * Builds a fresh merger and uniquifier per call.
         */
        public SuggestionsListCleaner suggestionsListCleaner() {
            return new SuggestionsListCleaner(new SuggestionsMerger(), new SuggestionsNameUniquifier());
        }

        /**
         * Builds fresh extension, history, spotlight manager and cleaner per call.
         */
        public TimelineSearchSuggestionsViewModelFactory timelineSearchSuggestionsViewModelFactory() {
            return new TimelineSearchSuggestionsViewModelFactory(provideOnlineStorageAccountManagerProvider.get(), suggestionsExtension(), suggestionsHistoryProvider(), spotlightManager(), suggestionsListCleaner());
        }

        /**
         * Pairs the shared Analytics with a fresh upselling label builder.
         */
        public NotificationPreferencesAnalyticsHelper notificationPreferencesAnalyticsHelper() {
            return new NotificationPreferencesAnalyticsHelper(provideAnalyticsProvider.get(), upsellingLabelBuilder());
        }

        /**
         * Reads the main dispatcher, not the IO one, and builds a fresh CloudPush chain per call.
         */
        public NotificationPreferencesViewModelFactory notificationPreferencesViewModelFactory() {
            return new NotificationPreferencesViewModelFactory(provideApplicationContextProvider.get(), cloudPush(), photoRemindersRepositoryProvider.get(), provideHostApiProvider.get(), portalPermissionRepositoryProvider.get(), notificationPreferencesAnalyticsHelper(), Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher()));
        }

        /**
         * Builds a fresh local PCL enqueuer per call.
         */
        public OnboardingViewModelFactory onboardingViewModelFactory() {
            return new OnboardingViewModelFactory(provideApplicationContextProvider.get(), provideHostApiProvider.get(), localPclEnqueuer());
        }

        /**
         * New store per call from the context.
         */
        public OnboardingStore onboardingStore() {
            return new OnboardingStore(provideApplicationContextProvider.get());
        }

        /**
         * Built through AutoBackupAdvertisingPreferences_Factory.newInstance with the memoized
         * context.
         */
        public AutoBackupAdvertisingPreferences autoBackupAdvertisingPreferences() {
            return AutoBackupAdvertisingPreferences_Factory.newInstance(provideApplicationContextProvider.get());
        }

        /**
         * Creates a new NetworkCommunicator per call and reads the IO dispatcher directly.
         */
        public FastQuotaNetworkCommunicator fastQuotaNetworkCommunicator() {
            return new FastQuotaNetworkCommunicator(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get(), new NetworkCommunicator(), provideOnlineStorageAccountManagerProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * Twenty-two dependencies. Stores, the push handler and the PCL configuration are built
         * fresh; memoized or single-checked ones include the FAQ command provider, advertising,
         * backup notifications, app settings command provider, quota notification builder and
         * in-app purchase API.
         */
        public DeveloperActions developerActions() {
            return new DeveloperActions(provideApplicationContextProvider.get(), getDeveloperPreferences(), developmentConfig(), faqCommandProvider.get(), pushMessageHandler(), autoBackupAdvertisingProvider.get(), backupNotificationManagerProvider.get(), spotlightStore(), attentionMessageStore(), onboardingStore(), autoBackupAdvertisingPreferences(), photoRemindersRepositoryProvider.get(), cocosPCLConfiguration(), applyAppSettingsCommandProvider.get(), quotaNotificationBuilderProvider.get(), provideHostApiProvider.get(), getAppSettingsPreferences(), provideOnlineStorageAccountManagerProvider.get(), provideOkHttpClientProvider.get(), provideInAppPurchaseApiProvider.get(), fastQuotaNetworkCommunicator(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * New executor per call on the main OkHttp client with a fresh session controller.
         */
        public ObfuscatedIapUserIdNetworkExecutor obfuscatedIapUserIdNetworkExecutor() {
            return new ObfuscatedIapUserIdNetworkExecutor(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get(), sessionController());
        }

        /**
         * Uses the memoized main scope and preview repository, and creates a new FileUtilsWrapper
         * and ExternalDownloadInitializer on each call.
         */
        public PdfPreviewViewModelFactory pdfPreviewViewModelFactory() {
            return new PdfPreviewViewModelFactory(provideApplicationContextProvider.get(), new FileUtilsWrapper(), oOVPreviewRepositoryProvider.get(), new ExternalDownloadInitializer(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), provideMainScopeProvider.get(), provideOnlineStorageAccountManagerProvider.get());
        }

        /**
         * New helper per call from the context.
         */
        public IAPDevelopersHelper iAPDevelopersHelper() {
            return new IAPDevelopersHelper(provideApplicationContextProvider.get());
        }

        /**
         * Each call builds a full fresh developerActions() tree, which is the most expensive
         * accessor here.
         */
        public AppSettingsModule appSettingsModule() {
            return new AppSettingsModule(provideApplicationContextProvider.get(), developerActions(), getDeveloperPreferences(), getAppSettingsPreferences(), new CurrentTime(), iAPDevelopersHelper());
        }

        /**
         * Calls the module's folder name validator method with a fresh resource repository.
         */
        public TextFieldValidator textFieldValidatorQualifierTextFieldValidator() {
            return TextFieldValidatorModule_ProvideFolderNameTextFieldValidatorFactory.provideFolderNameTextFieldValidator(textFieldValidatorModule, resourceRepository());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public CreateMomentAnalyticsHelper createMomentAnalyticsHelper() {
            return new CreateMomentAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Builds a fresh validator, resource repository, shares repository, preferences and
         * analytics helper per call.
         */
        public CreateMomentViewModelFactory createMomentViewModelFactory() {
            return new CreateMomentViewModelFactory(textFieldValidatorQualifierTextFieldValidator(), resourceRepository(), sharesRepository(), getAppSettingsPreferences(), createMomentAnalyticsHelper());
        }

        /**
         * New helper per call around the shared Analytics.
         */
        public ShareSettingsAnalyticsHelper shareSettingsAnalyticsHelper() {
            return new ShareSettingsAnalyticsHelper(provideAnalyticsProvider.get());
        }

        /**
         * Creates new permission and expiration managers, a FileUtilsWrapper and a fresh
         * repository and URL constructor on each call.
         */
        public ShareGeneralSettingsViewModelFactory shareGeneralSettingsViewModelFactory() {
            return new ShareGeneralSettingsViewModelFactory(sharesRepository(), shareUrlConstructor(), new SharePermissionManager(), new ShareExpirationPeriodManager(), shareSettingsAnalyticsHelper(), iconHelper(), provideOnlineStorageAccountManagerProvider.get(), new FileUtilsWrapper());
        }

        /**
         * Its permission and expiration managers are separate objects from the ones in the general
         * settings factory.
         */
        public ShareAccessSettingsViewModelFactory shareAccessSettingsViewModelFactory() {
            return new ShareAccessSettingsViewModelFactory(new SharePermissionManager(), new SharePasswordManager(), new ShareExpirationPeriodManager(), sharesRepository());
        }

        /**
         * Shares the download URL and preview repositories and reads the IO dispatcher directly.
         */
        public CloudFilePreviewViewModelFactory cloudFilePreviewViewModelFactory() {
            return new CloudFilePreviewViewModelFactory(downloadUrlRepositoryProvider.get(), resourceRepository(), oOVPreviewRepositoryProvider.get(), provideOnlineStorageAccountManagerProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * First wiring step. It sets the roots every later step captures: analytics, context, IO
         * scope, HTTP clients, the account manager and the transfer databases.
         */
        private void initialize(final ApplicationModule applicationModuleParam, final TrackerModule trackerModuleParam, final SmartDriveModule smartDriveModuleParam, final TextFieldValidatorModule textFieldValidatorModuleParam, final DispatcherComponent dispatcherComponentParam) {
            // Assigned first because the premium tracker chain on the next two lines captures this
            // provider.
            this.provideAnalyticsProvider = DoubleCheck.provider(TrackerModule_ProvideAnalyticsFactory.create(trackerModuleParam));
            this.premiumTrackerAdapterImplProvider = PremiumTrackerAdapterImpl_Factory.create(provideAnalyticsProvider);
            // DoubleCheck around the module method, so getPremiumTrackerAdapter() gets one
            // adapter, and the plain impl factory runs once.
            this.providePremiumTrackerAdapterAppCorePremiumTrackingDebugProvider = DoubleCheck.provider(PremiumTrackingModule_ProvidePremiumTrackerAdapter$onlinestoragemodule_gmxReleaseFactory.create(premiumTrackerAdapterImplProvider));
            // Memoized before any other factory in this step captures it.
            this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
            // The adapter must exist before the IO scope factory on the next line captures it.
            this.ioDispatcherProvider = new IoDispatcherProvider(dispatcherComponentParam);
            // Memoized, so the scope is built once from whatever dispatcher the adapter returns on
            // first get().
            this.provideIoScopeProvider = DoubleCheck.provider(CoroutineScopeModule_ProvideIoScopeFactory.create(ioDispatcherProvider));
            // Basic client first, because the main client below is built from it.
            this.provideBasicOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideBasicOkHttpClientFactory.create(applicationModuleParam));
            this.provideChuckerInterceptorProvider = DoubleCheck.provider(ApplicationModule_ProvideChuckerInterceptorFactory.create(applicationModuleParam, provideApplicationContextProvider));
            // Captures the context, basic client and interceptor providers assigned just above it.
            this.provideOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideOkHttpClientFactory.create(applicationModuleParam, provideApplicationContextProvider, provideBasicOkHttpClientProvider, provideChuckerInterceptorProvider));
            // Pinlock store, documents enabler and then the account manager: each line captures
            // the one before it.
            this.pinlockStoreProvider = PinlockStore_Factory.create(provideApplicationContextProvider);
            this.cloudDocumentsProviderEnablerProvider = CloudDocumentsProviderEnabler_Factory.create(provideApplicationContextProvider, pinlockStoreProvider);
            // The notifier factory is created inline and has no field. The account manager calls
            // it when it first builds.
            this.provideOnlineStorageAccountManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideOnlineStorageAccountManagerFactory.create(applicationModuleParam, provideApplicationContextProvider, provideIoScopeProvider, provideOkHttpClientProvider, CloudDocumentsProviderNotifier_Factory.create(), cloudDocumentsProviderEnablerProvider));
            this.backupFolderSizeHelperProvider = BackupFolderSizeHelper_Factory.create(provideApplicationContextProvider);
            this.backupFolderSizeMigratorProvider = BackupFolderSizeMigrator_Factory.create(backupFolderSizeHelperProvider);
            this.backupFoldersTableProvider = BackupFoldersTable_Factory.create(backupFolderSizeMigratorProvider);
            // Memoized so the sync database accessor and the transfer queue helper share one
            // database helper.
            this.provideTransferDatabaseHelperProvider = DoubleCheck.provider(SmartDriveModule_ProvideTransferDatabaseHelperFactory.create(smartDriveModuleParam, provideApplicationContextProvider, backupFoldersTableProvider));
            // Must come after the transfer database helper, whose provider this factory captures.
            this.provideSyncDatabaseAccessorProvider = DoubleCheck.provider(SmartDriveModule_ProvideSyncDatabaseAccessorFactory.create(smartDriveModuleParam, provideTransferDatabaseHelperProvider));
            this.autoBackupAdvertisingPreferencesProvider = AutoBackupAdvertisingPreferences_Factory.create(provideApplicationContextProvider);
            // Memoized command executor, assigned here because autoUploadManagerProvider in
            // initialize2 captures it.
            this.provideCommandExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideCommandExecutorFactory.create(applicationModuleParam));
            this.autoUploadStoreProvider = AutoUploadStore_Factory.create(provideApplicationContextProvider);
            this.provideTransferServiceExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideTransferServiceExecutorFactory.create(applicationModuleParam));
            // Captures the transfer database, context, auto upload store and transfer service
            // executor, all assigned above it in this step.
            this.providerTransferQueueHelperProvider = DoubleCheck.provider(ApplicationModule_ProviderTransferQueueHelperFactory.create(applicationModuleParam, provideTransferDatabaseHelperProvider, provideApplicationContextProvider, autoUploadStoreProvider, provideTransferServiceExecutorProvider));
            this.mediaObservingServiceControllerProvider = MediaObservingServiceController_Factory.create(provideApplicationContextProvider);
            this.provideRemoteConfigsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideRemoteConfigsRepositoryFactory.create(applicationModuleParam));
            // Last line of this step; the auto upload manager in initialize2 captures this
            // enqueuer provider.
            this.enqueuerProvider = AutoUploadResumingWorker_Enqueuer_Factory.create(provideApplicationContextProvider);
        }

    // Second wiring step; relies on providers assigned by earlier steps.
    private void initialize2(final ApplicationModule applicationModuleParam,
        final TrackerModule trackerModuleParam, final SmartDriveModule smartDriveModuleParam,
        final TextFieldValidatorModule textFieldValidatorModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // SingleCheck permissions helper, assigned first in this step because the auto upload
      // manager two lines below captures it.
      this.androidPermissionsProvider = SingleCheck.provider(AndroidPermissions_Factory.create(provideApplicationContextProvider));
      this.singleEventStoragePermissionRevokedEventBusProvider = DoubleCheck.provider(SingleEventStoragePermissionRevokedEventBus_Factory.create());
      // Fourteen inputs, all assigned either in initialize or above in this step.
      // CurrentTime_Factory is created inline.
      this.autoUploadManagerProvider = DoubleCheck.provider(AutoUploadManager_Factory.create(provideApplicationContextProvider, provideOnlineStorageAccountManagerProvider, provideSyncDatabaseAccessorProvider, autoBackupAdvertisingPreferencesProvider, provideCommandExecutorProvider, providerTransferQueueHelperProvider, autoUploadStoreProvider, CurrentTime_Factory.create(), mediaObservingServiceControllerProvider, provideRemoteConfigsRepositoryProvider, provideIoScopeProvider, enqueuerProvider, androidPermissionsProvider, singleEventStoragePermissionRevokedEventBusProvider));
      this.provideBackupFolderCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideBackupFolderCacheFactory.create(applicationModuleParam));
      // Must come before the notification proxy, which captures it on the next line.
      this.cloudAccessGateProvider = DoubleCheck.provider(CloudAccessGate_Factory.create(provideRemoteConfigsRepositoryProvider, ioDispatcherProvider));
      // SingleCheck proxy; the backup, file, transfer and quota notification bindings all capture
      // this field.
      this.notificationManagerProxyProvider = SingleCheck.provider(NotificationManagerProxy_Factory.create(provideApplicationContextProvider, provideOnlineStorageAccountManagerProvider, cloudAccessGateProvider, provideIoScopeProvider));
      this.backupNotificationManagerProvider = SingleCheck.provider(BackupNotificationManager_Factory.create(provideApplicationContextProvider, notificationManagerProxyProvider));
      // Main dispatcher adapter created before the main scope that captures it.
      this.mainDispatcherProvider = new MainDispatcherProvider(dispatcherComponentParam);
      this.provideMainScopeProvider = DoubleCheck.provider(CoroutineScopeModule_ProvideMainScopeFactory.create(mainDispatcherProvider));
      // Derived from the main client provider, so it is built after initialize.
      this.provideNonRedirectOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideNonRedirectOkHttpClientFactory.create(applicationModuleParam, provideOkHttpClientProvider));
      // Default dispatcher adapter created before the default scope and the quota upload restarter
      // capture it.
      this.defaultDispatcherProvider = new DefaultDispatcherProvider(dispatcherComponentParam);
      this.provideDefaultScopeProvider = DoubleCheck.provider(CoroutineScopeModule_ProvideDefaultScopeFactory.create(defaultDispatcherProvider));
      this.provideMainThreadHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvideMainThreadHandlerFactory.create(applicationModuleParam));
      this.provideDirectoriesProvider = DoubleCheck.provider(ApplicationModule_ProvideDirectoriesFactory.create(applicationModuleParam));
      // Host API assigned here, before initialize3 captures it for upselling config and attention
      // messages.
      this.provideHostApiProvider = DoubleCheck.provider(ApplicationModule_ProvideHostApiFactory.create(applicationModuleParam));
      this.providePresenterProvider = DoubleCheck.provider(ApplicationModule_ProvidePresenterProviderFactory.create(applicationModuleParam));
      this.provideCrashReporterProvider = DoubleCheck.provider(ApplicationModule_ProvideCrashReporterFactory.create(applicationModuleParam));
      // Captures the notification proxy assigned above; transfer and quota builders in later steps
      // capture this field.
      this.provideFileNotificationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideFileNotificationManagerFactory.create(applicationModuleParam, provideApplicationContextProvider, notificationManagerProxyProvider));
      this.packageInformationProvider = PackageInformation_Factory.create(provideApplicationContextProvider);
      // Network utils must precede the advertising binding five lines below.
      this.provideNetworkUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkUtilsFactory.create(applicationModuleParam, provideApplicationContextProvider));
      this.autoBackupAdvertisingNotificationProvider = AutoBackupAdvertisingNotification_Factory.create(provideApplicationContextProvider, notificationManagerProxyProvider);
      this.mediaStoreHelperProvider = MediaStoreHelper_Factory.create(provideApplicationContextProvider);
      this.autoBackupAdvertisingMediaStoreProvider = AutoBackupMediaStore_Factory.create(provideApplicationContextProvider);
      // Memoized advertising binding. Its notification and media store factories are assigned on
      // the two lines just above.
      this.autoBackupAdvertisingProvider = DoubleCheck.provider(AutoBackupAdvertising_Factory.create(autoBackupAdvertisingPreferencesProvider, provideNetworkUtilsProvider, autoBackupAdvertisingNotificationProvider, autoUploadManagerProvider, autoBackupAdvertisingMediaStoreProvider));
      // Plain factory assigned last; the app settings command provider in initialize3 captures it.
      this.registrationConfigProvider = RegistrationConfig_Factory.create(provideApplicationContextProvider);
    }

    private void initialize3(
        final ApplicationModule applicationModuleParam,
        final TrackerModule trackerModuleParam,
        final SmartDriveModule smartDriveModuleParam,
        final TextFieldValidatorModule textFieldValidatorModuleParam,
        final DispatcherComponent dispatcherComponentParam) {

      // Assigned first because upsellingConfigProvider, captured in the next assignment, needs it.
      this.developerPreferencesProvider =
          DeveloperPreferences_Factory.create(this.provideApplicationContextProvider);
      this.upsellingConfigProvider =
          UpsellingConfig_Factory.create(
              this.provideApplicationContextProvider,
              developerPreferencesProvider,
              this.provideHostApiProvider);
      this.attentionMessageStoreProvider =
          AttentionMessageStore_Factory.create(this.provideApplicationContextProvider);
      // This is the attentionmessage QuotaRepository factory, not the restfs one assigned later in
      // this step.
      this.quotaRepositoryProvider =
          QuotaRepository_Factory.create(
              this.provideApplicationContextProvider, this.ioDispatcherProvider);
      // Creates its own CurrentTime factory inline and captures the store and quota repository
      // assigned just above.
      this.attentionMessagesManagerProvider =
          AttentionMessagesManager_Factory.create(
              attentionMessageStoreProvider,
              this.provideHostApiProvider,
              CurrentTime_Factory.create(),
              quotaRepositoryProvider,
              this.provideOnlineStorageAccountManagerProvider);
      // Plain factory with inline converter and bucket provider factories, so each get() builds
      // all three again.
      this.appSettingsPreferencesProvider =
          AppSettingsPreferences_Factory.create(
              this.provideApplicationContextProvider,
              PreferencesToRxJavaConverter_Factory.create(),
              BucketProvider_Factory.create());
      // Memoized provider with eleven inputs. Every one is assigned earlier in this step or in
      // initialize and initialize2.
      this.applyAppSettingsCommandProvider =
          DoubleCheck.provider(
              ApplyAppSettingsCommandProvider_Factory.create(
                  this.provideApplicationContextProvider,
                  this.provideOnlineStorageAccountManagerProvider,
                  packageInformationProvider,
                  this.autoBackupAdvertisingProvider,
                  registrationConfigProvider,
                  this.upsellingConfigProvider,
                  attentionMessagesManagerProvider,
                  this.developerPreferencesProvider,
                  this.provideOkHttpClientProvider,
                  appSettingsPreferencesProvider,
                  CurrentTime_Factory.create()));
      // Memoized resource helper, assigned before resource-based repositories in initialize5
      // capture it.
      this.provideResourceHelperProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideResourceHelperFactory.create(
                  applicationModuleParam, this.provideApplicationContextProvider));
      // Database provider assigned before the timeline store provider, which captures it.
      this.timelineItemDatabaseProvider =
          DoubleCheck.provider(
              TimelineItemDatabaseProvider_Factory.create(this.provideApplicationContextProvider));
      this.timelineStoreProvider =
          DoubleCheck.provider(
              TimelineStoreProvider_Factory.create(
                  this.provideApplicationContextProvider,
                  this.provideOnlineStorageAccountManagerProvider,
                  timelineItemDatabaseProvider));
      this.videoCacheProvider =
          DoubleCheck.provider(
              VideoCacheProvider_Factory.create(this.provideApplicationContextProvider));
      // Memoized content resolver from the application module.
      this.provideContentResolverProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideContentResolverFactory.create(
                  applicationModuleParam, this.provideApplicationContextProvider));
      // Memoized context provider with no dependencies; initialize6 captures it for the download
      // URL repository.
      this.externalShareContextProvider =
          DoubleCheck.provider(ExternalShareContextProvider_Factory.create());
      // Depends on the account manager, so it has to follow initialize.
      this.provideMobileServiceInterceptorProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideMobileServiceInterceptorFactory.create(
                  applicationModuleParam, this.provideOnlineStorageAccountManagerProvider));
      this.uploadServiceExecutorProvider = DoubleCheck.provider(UploadServiceExecutor_Factory.create());
      // Assigned before the transfer notification builder factory that captures it.
      this.folderManagerOpenerProvider =
          FolderManagerOpener_Factory.create(this.provideApplicationContextProvider);
      this.transferNotificationBuilderProvider =
          TransferNotificationBuilder_Factory.create(
              this.provideApplicationContextProvider,
              this.provideFileNotificationManagerProvider,
              this.notificationManagerProxyProvider,
              folderManagerOpenerProvider);
      // SingleCheck manager that captures the transfer queue helper and the builder factory just
      // above.
      this.transferNotificationManagerProvider =
          SingleCheck.provider(
              TransferNotificationManager_Factory.create(
                  this.provideApplicationContextProvider,
                  this.providerTransferQueueHelperProvider,
                  transferNotificationBuilderProvider));
      this.downloadServiceExecutorProvider = DoubleCheck.provider(DownloadServiceExecutor_Factory.create());
      this.externalShareAlteredEventBusProvider =
          DoubleCheck.provider(ExternalShareAlteredEventBus_Factory.create());
      // Creates its own NetworkCommunicator factory inline.
      this.fastQuotaNetworkCommunicatorProvider =
          FastQuotaNetworkCommunicator_Factory.create(
              this.provideApplicationContextProvider,
              this.provideOkHttpClientProvider,
              NetworkCommunicator_Factory.create(),
              this.provideOnlineStorageAccountManagerProvider,
              this.ioDispatcherProvider);
      this.quotaStoreProvider =
          QuotaStore_Factory.create(
              this.provideApplicationContextProvider, this.provideOnlineStorageAccountManagerProvider);
      // Full package name because a different QuotaRepository is imported. It captures the fast
      // quota communicator, transfer queue helper and quota store assigned above.
      this.quotaRepositoryProvider2 =
          DoubleCheck.provider(
              com.meltarix.portal.android.onlinestorage.restfsrepository
                  .QuotaRepository_Factory.create(
                  this.provideApplicationContextProvider,
                  this.provideOnlineStorageAccountManagerProvider,
                  fastQuotaNetworkCommunicatorProvider,
                  this.providerTransferQueueHelperProvider,
                  quotaStoreProvider,
                  this.ioDispatcherProvider));
      this.resourceNameDialogEventBusProvider =
          DoubleCheck.provider(ResourceNameDialogEventBus_Factory.create());
      this.renameDialogEventBusProvider = DoubleCheck.provider(RenameDialogEventBus_Factory.create());
      // Last bus of this step. initialize4 needs it for container events.
      this.timelineAlteredEventBusProvider = DoubleCheck.provider(TimelineAlteredEventBus_Factory.create());
    }

    private void initialize4(final ApplicationModule applicationModuleParam,
        final TrackerModule trackerModuleParam, final SmartDriveModule smartDriveModuleParam,
        final TextFieldValidatorModule textFieldValidatorModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // Assigned before container events, which captures it on the next line.
      this.confirmationDialogEventBusProvider = DoubleCheck.provider(ConfirmationDialogEventBus_Factory.create());
      // Plain factory with an inline converter factory; the photo backup repository captures it a
      // few lines below.
      this.containerEventsProvider = ContainerEvents_Factory.create(provideApplicationContextProvider, resourceNameDialogEventBusProvider, EventBusToRxJavaConverter_Factory.create(), timelineAlteredEventBusProvider, confirmationDialogEventBusProvider);
      // Plain factory with the same inputs as backupFolderHelperTools(), captured by the auto
      // upload enabler.
      this.backupFolderHelperToolsProvider = BackupFolderHelperTools_Factory.create(provideApplicationContextProvider, provideSyncDatabaseAccessorProvider, backupNotificationManagerProvider, androidPermissionsProvider, CameraFolderDetector_Factory.create(), mediaStoreHelperProvider, backupFolderSizeHelperProvider);
      this.photoBackupAnalyticsHelperProvider = PhotoBackupAnalyticsHelper_Factory.create(provideAnalyticsProvider);
      // Ten inputs, including the main scope and backup folder cache from initialize2.
      this.autoUploadEnablerProvider = AutoUploadEnabler_Factory.create(androidPermissionsProvider, provideOnlineStorageAccountManagerProvider, providerTransferQueueHelperProvider, autoUploadManagerProvider, provideBackupFolderCacheProvider, provideSyncDatabaseAccessorProvider, backupFolderHelperToolsProvider, provideMainScopeProvider, ioDispatcherProvider, photoBackupAnalyticsHelperProvider);
      // Memoized repository that captures the restfs quota repository from initialize3 and the
      // enabler assigned just above.
      this.photoBackupRepositoryProvider = DoubleCheck.provider(PhotoBackupRepository_Factory.create(providerTransferQueueHelperProvider, autoUploadManagerProvider, containerEventsProvider, provideOnlineStorageAccountManagerProvider, autoUploadStoreProvider, androidPermissionsProvider, quotaRepositoryProvider2, autoUploadEnablerProvider, ioDispatcherProvider));
      this.provideAccountAvatarRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAccountAvatarRepositoryFactory.create(applicationModuleParam, provideApplicationContextProvider));
      // Builds the one-element resolver set before the Ana general resolver captures it.
      this.setOfAnaActionResolverProvider = setOfAnaActionResolverBuilder(applicationModuleParam, trackerModuleParam, smartDriveModuleParam, textFieldValidatorModuleParam, dispatcherComponentParam);
      this.provideCustomTubsLauncherProvider = ApplicationModule_ProvideCustomTubsLauncherFactory.create(applicationModuleParam);
      // Each fallback handler gets its own inline ExternalUrlLauncher factory.
      this.provideOpenInBrowserChannelProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOpenInBrowserChannelFactory.create(provideCustomTubsLauncherProvider, ExternalUrlLauncher_Factory.create()));
      this.provideOpenInSystemHandlerProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOpenInSystemHandlerFactory.create(ExternalUrlLauncher_Factory.create()));
      this.provideHandleUpdateChannelProvider = DoubleCheck.provider(AnaModule_Companion_ProvideHandleUpdateChannelFactory.create(ExternalUrlLauncher_Factory.create()));
      this.provideAnaUriParserProvider = DoubleCheck.provider(AnaModule_Companion_ProvideAnaUriParserFactory.create());
      this.provideSharedLoginUrlProvider = DoubleCheck.provider(AnaCloudModule_ProvideSharedLoginUrlProviderFactory.create());
      this.anaActivityNameGuardProvider = AnaActivityNameGuard_Factory.create(provideApplicationContextProvider);
      // Captures the resolver set, the three handlers, the parser, the login URL provider and the
      // guard, all assigned above it in this step.
      this.provideAnaGeneralResolverProvider = DoubleCheck.provider(AnaModule_Companion_ProvideAnaGeneralResolverFactory.create(setOfAnaActionResolverProvider, provideOpenInBrowserChannelProvider, provideOpenInSystemHandlerProvider, provideHandleUpdateChannelProvider, provideAnaUriParserProvider, provideSharedLoginUrlProvider, anaActivityNameGuardProvider));
      this.provideEntryPointManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideEntryPointManagerFactory.create(applicationModuleParam));
      // Uses the default dispatcher adapter, not the IO adapter.
      this.quotaUploadRestarterProvider = DoubleCheck.provider(QuotaUploadRestarter_Factory.create(quotaRepositoryProvider2, providerTransferQueueHelperProvider, provideOnlineStorageAccountManagerProvider, defaultDispatcherProvider));
      // SingleCheck transfer helper; initialize5 captures it for the timeline search view model.
      this.transferHelperProvider = SingleCheck.provider(TransferHelper_Factory.create(provideApplicationContextProvider, provideTransferServiceExecutorProvider, provideOnlineStorageAccountManagerProvider));
      // SingleCheck communicator with inline NetworkCommunicator.
      this.oOVPreviewCommunicatorProvider = SingleCheck.provider(OOVPreviewCommunicator_Factory.create(provideApplicationContextProvider, provideOkHttpClientProvider, NetworkCommunicator_Factory.create(), provideOnlineStorageAccountManagerProvider, ioDispatcherProvider));
      // Memoized repository with an inline FileUtilsWrapper factory, capturing the communicator
      // just above.
      this.oOVPreviewRepositoryProvider = DoubleCheck.provider(OOVPreviewRepository_Factory.create(FileUtilsWrapper_Factory.create(), oOVPreviewCommunicatorProvider, ioDispatcherProvider));
      // Captures the preview repository just above, plus inline wrapper and initializer factories
      // and the IO scope.
      this.resourceOpenerDeciderProvider = DoubleCheck.provider(ResourceOpenerDecider_Factory.create(provideApplicationContextProvider, provideNetworkUtilsProvider, provideOnlineStorageAccountManagerProvider, FileUtilsWrapper_Factory.create(), ResourceHelperWrapper_Factory.create(), oOVPreviewRepositoryProvider, ExternalDownloadInitializer_Factory.create(), provideIoScopeProvider));
      this.provideEventBusNotificationsProvider = DoubleCheck.provider(ApplicationModule_ProvideEventBusNotificationsFactory.create(applicationModuleParam));
      this.provideUpsellingPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideUpsellingPreferencesFactory.create(applicationModuleParam));
      // SingleCheck builder that captures the file notification manager and proxy from
      // initialize2.
      this.quotaNotificationBuilderProvider = SingleCheck.provider(QuotaNotificationBuilder_Factory.create(provideApplicationContextProvider, provideFileNotificationManagerProvider, notificationManagerProxyProvider));
    }

        /**
         * Fifth wiring step: repositories, search and timeline bindings, photo reminders and the
         * permission center chain.
         */
        @SuppressWarnings("unchecked")
        private void initialize5(final ApplicationModule applicationModuleParam,
                                 final TrackerModule trackerModuleParam,
                                 final SmartDriveModule smartDriveModuleParam,
                                 final TextFieldValidatorModule textFieldValidatorModuleParam,
                                 final DispatcherComponent dispatcherComponentParam) {
            // Memoized FileModule from the application module.
            this.provideFileModuleProvider = DoubleCheck.provider(ApplicationModule_ProvideFileModuleFactory.create(applicationModuleParam));
            // Memoized SharedPreferences, assigned before the reminder opt-in store captures it
            // below.
            this.provideSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideSharedPreferencesFactory.create(applicationModuleParam));
            this.albumRepositoryProvider = DoubleCheck.provider(AlbumRepository_Factory.create(provideOnlineStorageAccountManagerProvider, provideApplicationContextProvider, provideResourceHelperProvider, ioDispatcherProvider));
            // Plain search repository with an inline converter factory.
            this.searchRepositoryProvider = SearchRepository_Factory.create(provideOnlineStorageAccountManagerProvider, DailyAggregationResponseConverter_Factory.create());
            this.timelineMemoryDataSourceProvider = TimelineMemoryDataSource_Factory.create(NetworkResponseInconsistencyDetector_Factory.create(), searchRepositoryProvider, DailyAggregationConverter_Factory.create());
            this.suggestionsExtensionProvider = SuggestionsExtension_Factory.create(provideApplicationContextProvider);
            this.suggestionsHistoryProvider = SuggestionsHistoryProvider_Factory.create(provideApplicationContextProvider);
            this.suggestionsListCleanerProvider = SuggestionsListCleaner_Factory.create(SuggestionsMerger_Factory.create(), SuggestionsNameUniquifier_Factory.create());
            this.userInfoDbAccessorProvider = UserInfoDbAccessor_Factory.create(provideApplicationContextProvider);
            // Captures the DB accessor factory just above and the IO adapter.
            this.userInfoRepositoryProvider = UserInfoRepository_Factory.create(userInfoDbAccessorProvider, provideOnlineStorageAccountManagerProvider, ioDispatcherProvider);
            this.resourceRepositoryProvider = ResourceRepository_Factory.create(provideOnlineStorageAccountManagerProvider, provideApplicationContextProvider, provideResourceHelperProvider, ioDispatcherProvider);
            this.timelineAnalyticsHelperProvider = TimelineAnalyticsHelper_Factory.create(provideApplicationContextProvider, provideAnalyticsProvider);
            this.cloudAnalyticsHelperProvider = CloudAnalyticsHelper_Factory.create(provideAnalyticsProvider);
            // Fifteen inputs, including transferHelperProvider from initialize4 and
            // developerPreferencesProvider from initialize3.
            this.timelineSearchViewModelProvider = TimelineSearchViewModel_Factory.create(provideOnlineStorageAccountManagerProvider, timelineMemoryDataSourceProvider, suggestionsExtensionProvider, suggestionsHistoryProvider, suggestionsListCleanerProvider, userInfoRepositoryProvider, resourceRepositoryProvider, transferHelperProvider, timelineAnalyticsHelperProvider, cloudAnalyticsHelperProvider, provideHostApiProvider, developerPreferencesProvider, TimeProvider_Factory.create(), ioDispatcherProvider, mainDispatcherProvider);
            // SingleCheck enqueuer from the context and account manager.
            this.enqueuerProvider2 = SingleCheck.provider(ObfuscatedIapUserIdWorker_Enqueuer_Factory.create(provideApplicationContextProvider, provideOnlineStorageAccountManagerProvider));
            // Memoized tracker with an inline CurrentTime factory; initialize6 captures it.
            this.timeTrackerProvider = DoubleCheck.provider(TimeTracker_Factory.create(CurrentTime_Factory.create()));
            this.provideSystemClockProvider = ApplicationModule_ProvideSystemClockFactory.create(applicationModuleParam);
            // Captures SharedPreferences and the clock provider, which is assigned on the previous
            // line.
            this.photoRemindersOptInDialogStoreProvider = PhotoRemindersOptInDialogStore_Factory.create(provideSharedPreferencesProvider, provideSystemClockProvider);
            // Captures the resource repository provider assigned earlier in this step.
            this.photoRemindersRepositoryProvider = DoubleCheck.provider(PhotoRemindersRepository_Factory.create(provideHostApiProvider, resourceRepositoryProvider, photoRemindersOptInDialogStoreProvider, developerPreferencesProvider, provideSystemClockProvider));
            // The permission center client derives from the main client and the interceptor from
            // initialize3.
            this.providePermissionCenterHttpClientProvider = DoubleCheck.provider(PermissionCenterModule_ProvidePermissionCenterHttpClientFactory.create(provideOkHttpClientProvider, provideMobileServiceInterceptorProvider));
            this.providePortalPermissionApiProvider = DoubleCheck.provider(PermissionCenterModule_ProvidePortalPermissionApiFactory.create(providePermissionCenterHttpClientProvider));
            this.permissionCenterRemoteDataSourceProvider = PermissionCenterRemoteDataSource_Factory.create(providePortalPermissionApiProvider);
            this.permissionCenterLocalStoreProvider = DoubleCheck.provider(PermissionCenterLocalStore_Factory.create(provideApplicationContextProvider));
            // Header provider assigned right before the permission repository that captures it.
            this.provideHeaderProvider = SmartDriveModule_ProvideHeaderProviderFactory.create(smartDriveModuleParam, provideApplicationContextProvider);
            // Memoized repository that combines the remote source, local store, IO adapter and
            // header provider.
            this.portalPermissionRepositoryProvider = DoubleCheck.provider(PortalPermissionRepository_Factory.create(permissionCenterRemoteDataSourceProvider, permissionCenterLocalStoreProvider, ioDispatcherProvider, provideHeaderProvider));
        }

        /**
         * Final wiring step. It covers bindings whose inputs come from every earlier step.
         */
        @SuppressWarnings("unchecked")
        private void initialize6(final ApplicationModule applicationModuleParam,
                                 final TrackerModule trackerModuleParam,
                                 final SmartDriveModule smartDriveModuleParam,
                                 final TextFieldValidatorModule textFieldValidatorModuleParam,
                                 final DispatcherComponent dispatcherComponentParam) {
            // Wraps the memoized time tracker from initialize5.
            this.timeLineLoadingTimeTrackerProvider = DoubleCheck.provider(TimeLineLoadingTimeTracker_Factory.create(timeTrackerProvider));
            this.providePCLProvider = DoubleCheck.provider(SmartDriveModule_ProvidePCLProviderFactory.create(smartDriveModuleParam, provideApplicationContextProvider));
            this.externalShareRestApiBuilderProvider = ExternalShareRestApiBuilder_Factory.create(provideApplicationContextProvider, provideOkHttpClientProvider);
            // Captures the plain REST API builder factory just above, so each get() builds a new
            // request.
            this.externalShareNetworkRequestProvider = ExternalShareNetworkRequest_Factory.create(externalShareRestApiBuilderProvider);
            // Memoized repository that captures the account manager, request factory and external
            // share context.
            this.downloadUrlRepositoryProvider = DoubleCheck.provider(DownloadUrlRepository_Factory.create(provideOnlineStorageAccountManagerProvider, externalShareNetworkRequestProvider, externalShareContextProvider));
            this.notificationChannelValidatorProvider = DoubleCheck.provider(NotificationChannelValidator_Factory.create());
            // Captures the validator assigned on the previous line.
            this.notificationTrayChannelManagerProvider = DoubleCheck.provider(NotificationTrayChannelManager_Factory.create(provideApplicationContextProvider, notificationChannelValidatorProvider));
            this.notificationFactoryProvider = DoubleCheck.provider(NotificationFactory_Factory.create());
            this.timelineSearchEventBusProvider = DoubleCheck.provider(TimelineSearchEventBus_Factory.create());
            this.backupFolderListFinishedEventBusProvider = DoubleCheck.provider(BackupFolderListFinishedEventBus_Factory.create());
            this.faqConfigProvider = FaqConfig_Factory.create(provideApplicationContextProvider);
            // Seven inputs, including faqConfigProvider from the previous line and
            // appSettingsPreferencesProvider from initialize3.
            this.faqCommandProvider = DoubleCheck.provider(FaqCommandProvider_Factory.create(provideApplicationContextProvider, provideOnlineStorageAccountManagerProvider, packageInformationProvider, faqConfigProvider, developerPreferencesProvider, provideOkHttpClientProvider, appSettingsPreferencesProvider));
            this.provideInAppPurchaseApiProvider = DoubleCheck.provider(ApplicationModule_ProvideInAppPurchaseApiFactory.create(applicationModuleParam));
        }

        /**
         * Returns a Dagger SetFactory rather than a memoized provider, so each get() on it builds
         * the resolver set again.
         */
        public SetFactory<AnaActionResolver> setOfAnaActionResolverBuilder(final ApplicationModule applicationModuleParam,
                                                                           final TrackerModule trackerModuleParam,
                                                                           final SmartDriveModule smartDriveModuleParam,
                                                                           final TextFieldValidatorModule textFieldValidatorModuleParam,
                                                                           final DispatcherComponent dispatcherComponentParam) {
            // builder(1, 0) declares one single-element provider and no collection providers. The
            // raw cast bypasses generic checking, and the one resolver factory is added as is.
            return SetFactory.<AnaActionResolver>builder(1, 0).addProvider((Provider) AnaCloudModule_ProvideInAppPurchaseResolverFactory.create()).build();
        }

        /**
         * Returns the memoized Analytics shared with every analytics helper.
         */
        @Override
        public Analytics getAnalytics() {
            return provideAnalyticsProvider.get();
        }

        /**
         * Returns the one memoized adapter from the premium tracking chain.
         */
        @Override
        public PremiumTrackerAdapter getPremiumTrackerAdapter() {
            return providePremiumTrackerAdapterAppCorePremiumTrackingDebugProvider.get();
        }

    /**
     * Returns the memoized auto upload manager shared with all injectors.
     */
    @Override
    public AutoUploadManager getAutoUploadManager() {
      return autoUploadManagerProvider.get();
    }

    /**
     * Builds a new enabler on every call with fresh helper tools and analytics helper. The IO
     * dispatcher is read directly. FileModule injection and the photo backup preferences factory
     * call this.
     */
    @Override
    public AutoUploadEnabler getAutoUploadEnabler() {
      return new AutoUploadEnabler(androidPermissionsProvider.get(), provideOnlineStorageAccountManagerProvider.get(), providerTransferQueueHelperProvider.get(), autoUploadManagerProvider.get(), provideBackupFolderCacheProvider.get(), provideSyncDatabaseAccessorProvider.get(), backupFolderHelperTools(), provideMainScopeProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), photoBackupAnalyticsHelper());
    }

    /**
     * Returns the memoized basic client.
     */
    @Override
    public OkHttpClient getBasicOkHttpClient() {
      return provideBasicOkHttpClientProvider.get();
    }

    /**
     * Returns the memoized main client, the same one every network binding here uses.
     */
    @Override
    public OkHttpClient getOkHttpClient() {
      return provideOkHttpClientProvider.get();
    }

    /**
     * Returns the memoized non-redirect client derived from the main client.
     */
    @Override
    public OkHttpClient getNoRedirectOkHttpClient() {
      return provideNonRedirectOkHttpClientProvider.get();
    }

    /**
     * Returns the memoized main scope.
     */
    @Override
    public CoroutineScope provideMainScope() {
      return provideMainScopeProvider.get();
    }

    /**
     * Returns the memoized default scope.
     */
    @Override
    public CoroutineScope provideDefaultScope() {
      return provideDefaultScopeProvider.get();
    }

    /**
     * Returns the memoized IO scope shared with the account manager and other bindings.
     */
    @Override
    public CoroutineScope provideIoScope() {
      return provideIoScopeProvider.get();
    }

    /**
     * Asks the dispatcher component on each call and throws NullPointerException if it returns
     * null.
     */
    @Override
    public CoroutineContext provideMainDispatcher() {
      return Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher());
    }

    /**
     * Read directly from the dispatcher component, not from defaultDispatcherProvider.
     */
    @Override
    public CoroutineContext provideDefaultDispatcher() {
      return Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher());
    }

    /**
     * Read directly from the dispatcher component on each call, with the same null check as the
     * other two dispatcher getters.
     */
    @Override
    public CoroutineContext provideIoDispatcher() {
      return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
    }

    /**
     * Returns the memoized transfer queue helper.
     */
    @Override
    public TransferQueueHelper getTransferQueueHelper() {
      return providerTransferQueueHelperProvider.get();
    }

    /**
     * Returns the memoized main thread handler.
     */
    @Override
    public Handler getMainThreadHandler() {
      return provideMainThreadHandlerProvider.get();
    }

    /**
     * Returns the memoized account manager.
     */
    @Override
    public OnlineStorageAccountManager getOnlineStorageAccountManager() {
      return provideOnlineStorageAccountManagerProvider.get();
    }

    /**
     * Builds a new provider with no dependencies on every call.
     */
    @Override
    public CloudTestGroupProvider getTestGroupHelper() {
      return new CloudTestGroupProvider();
    }

    /**
     * Returns the memoized directories binding.
     */
    @Override
    public Directories getDirectories() {
      return provideDirectoriesProvider.get();
    }

    /**
     * Returns the memoized host API.
     */
    @Override
    public HostApi getHostApi() {
      return provideHostApiProvider.get();
    }

    /**
     * Returns the memoized presenter provider.
     */
    @Override
    public PresenterProvider getPresenterProvider() {
      return providePresenterProvider.get();
    }

    /**
     * Returns the memoized crash reporter.
     */
    @Override
    public CrashReporter getCrashReporter() {
      return provideCrashReporterProvider.get();
    }

    /**
     * Returns the memoized application context.
     */
    @Override
    public Context getContext() {
      return provideApplicationContextProvider.get();
    }

    /**
     * Builds a new preferences object with a new converter and bucket provider on every call. Many
     * accessors and injectors call this, so none of them share the object.
     */
    @Override
    public AppSettingsPreferences getAppSettingsPreferences() {
      return new AppSettingsPreferences(provideApplicationContextProvider.get(), new PreferencesToRxJavaConverter(), new BucketProvider());
    }

    /**
     * Returns the memoized file notification manager.
     */
    @Override
    public FileNotificationManager getFileNotificationManager() {
      return provideFileNotificationManagerProvider.get();
    }

    /**
     * Calls the application module method on every call; whether the launcher is shared depends on
     * that module.
     */
    @Override
    public CustomTabsLauncher getCustomTabsLauncher() {
      return ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule);
    }

    /**
     * Builds a new executor per call with a fresh session controller on the main client.
     */
    @Override
    public QuotaNetworkExecutor getQuotaNetworkExecutor() {
      return new QuotaNetworkExecutor(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get(), sessionController());
    }

    /**
     * Returns the memoized command provider shared with the cocos worker and job.
     */
    @Override
    public ApplyAppSettingsCommandProvider getApplyAppSettingsCommandProvider() {
      return applyAppSettingsCommandProvider.get();
    }

    /**
     * Builds a new config per call, independent of registrationConfigProvider.
     */
    @Override
    public RegistrationConfig getRegistrationConfig() {
      return new RegistrationConfig(provideApplicationContextProvider.get());
    }

    /**
     * Returns the memoized resource helper.
     */
    @Override
    public ResourceHelper getResourceHelper() {
      return provideResourceHelperProvider.get();
    }

    /**
     * Combines nine shared bindings with a fresh cloud core cleaner and push preferences.
     * DeleteAccountCommand injection calls this.
     */
    @Override
    public ModuleDataCleaner getModuleDataCleaner() {
      return new ModuleDataCleaner(provideApplicationContextProvider.get(), timelineStoreProvider.get(), timelineItemDatabaseProvider.get(), provideOnlineStorageAccountManagerProvider.get(), autoUploadManagerProvider.get(), provideSyncDatabaseAccessorProvider.get(), provideTransferDatabaseHelperProvider.get(), videoCacheProvider.get(), cloudCoreDataCleaner(), cloudPushPreferences());
    }

    /**
     * Builds a new DeveloperPreferences on every call. Most accessors above call this, so each of
     * them holds its own instance.
     */
    @Override
    public DeveloperPreferences getDeveloperPreferences() {
      return new DeveloperPreferences(provideApplicationContextProvider.get());
    }

    /**
     * Uses the memoized main scope and reads the IO dispatcher directly.
     */
    @Override
    public ResourcesRepository getResourcesRepository() {
      return new ResourcesRepository(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get(), provideResourceHelperProvider.get(), provideMainScopeProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    /**
     * Builds a fresh file downloader chain and FileUtilsWrapper per call.
     */
    @Override
    public ResourceDownloader getResourceDownloader() {
      return new ResourceDownloader(provideNetworkUtilsProvider.get(), fileDownloaderForExternalOpening(), new FileUtilsWrapper());
    }

    /**
     * Returns the memoized interceptor shared with the permission center client.
     */
    @Override
    public MobileServiceInterceptor getMobileServiceInterceptor() {
      return provideMobileServiceInterceptorProvider.get();
    }

    /**
     * Nine dependencies. Executor, queue helper, notification manager, network utils, account
     * manager, file notifications and auto upload manager are shared; the analytics helper is
     * fresh.
     */
    @Override
    public Uploader getUploader() {
      return new Uploader(uploadServiceExecutorProvider.get(), providerTransferQueueHelperProvider.get(), transferNotificationManagerProvider.get(), provideApplicationContextProvider.get(), provideNetworkUtilsProvider.get(), provideOnlineStorageAccountManagerProvider.get(), provideFileNotificationManagerProvider.get(), autoUploadManagerProvider.get(), photoBackupAnalyticsHelper());
    }

    /**
     * Mirrors getUploader() with the download executor and no analytics helper.
     */
    @Override
    public Downloader getDownloader() {
      return new Downloader(downloadServiceExecutorProvider.get(), providerTransferQueueHelperProvider.get(), transferNotificationManagerProvider.get(), provideApplicationContextProvider.get(), provideNetworkUtilsProvider.get(), provideOnlineStorageAccountManagerProvider.get(), provideFileNotificationManagerProvider.get(), autoUploadManagerProvider.get());
    }

    /**
     * Returns a freshly built MailDropUploaderRepositoryImpl through its interface type.
     */
    @Override
    public MailDropUploaderRepository provideMailDropUploaderRepository() {
      return mailDropUploaderRepositoryImpl();
    }

    /**
     * Returns a freshly built parser through its interface type.
     */
    @Override
    public MailDropHtmlContentParser provideMailDropHtmlContentParser() {
      return mailDropHtmlContentParserImpl();
    }

    /**
     * Each inject override below calls its private helper and drops the returned instance. Java
     * picks the overload from the static type of the argument.
     */
    @Override
    public void inject(PhotoBackupActivationActivity photoBackupActivationActivity) {
      injectPhotoBackupActivationActivity(photoBackupActivationActivity);
    }

    @Override
    public void inject(PhotoBackupFoldersActivity photoBackupFoldersActivity) {
      injectPhotoBackupFoldersActivity(photoBackupFoldersActivity);
    }

    @Override
    public void inject(BackupFolderListActivity backupFolderListActivity) {
      injectBackupFolderListActivity(backupFolderListActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(MediaUploader mediaUploader) {
      injectMediaUploader(mediaUploader);
    }

    /**
     * Called with a variable typed BaseFileListActivity, this fills only the account manager and
     * login helper, even if the object is a subtype with more members.
     */
    @Override
    public void inject(BaseFileListActivity baseFileListActivity) {
      injectBaseFileListActivity(baseFileListActivity);
    }

    @Override
    public void inject(TargetOperationActivity targetOperationActivity) {
      injectTargetOperationActivity(targetOperationActivity);
    }

    @Override
    public void inject(SystemSharingActivity systemSharingActivity) {
      injectSystemSharingActivity(systemSharingActivity);
    }

    @Override
    public void inject(PrepareFilesToUploadFragment prepareFilesToUploadFragment) {
      injectPrepareFilesToUploadFragment(prepareFilesToUploadFragment);
    }

    @Override
    public void inject(ExternalShareFragment fragment) {
      injectExternalShareFragment(fragment);
    }

    @Override
    public void inject(ResourceGridViewHolder holder) {
      injectResourceGridViewHolder(holder);
    }

    /**
     * A ResourceGridViewHolder passed through a variable of this static type fills only the icon
     * helper and not its share expiry decider.
     */
    @Override
    public void inject(AbstractResourceViewHolder holder) {
      injectAbstractResourceViewHolder(holder);
    }

    @Override
    public void inject(BootReceiver bootReceiver) {
      injectBootReceiver(bootReceiver);
    }

    @Override
    public void inject(UploadItem uploadItem) {
      injectUploadItem(uploadItem);
    }

    @Override
    public void inject(QueueWorkerService queueWorkerService) {
      injectQueueWorkerService(queueWorkerService);
    }

    @Override
    public void inject(NotificationIntentHandlingService notificationIntentHandlingService) {
      injectNotificationIntentHandlingService(notificationIntentHandlingService);
    }

    @Override
    public void inject(DownloadItem downloadItem) {
      injectDownloadItem(downloadItem);
    }

    @Override
    public void inject(TransferNotificationBuilder transferNotificationBuilder) {
      injectTransferNotificationBuilder(transferNotificationBuilder);
    }

    @Override
    public void inject(CGateUploadTransfer cGateUploadTransfer) {
      injectCGateUploadTransfer(cGateUploadTransfer);
    }

    @Override
    public void inject(CGateDownloadTransfer cGateDownloadTransfer) {
      injectCGateDownloadTransfer(cGateDownloadTransfer);
    }

    @Override
    public void inject(NavigationDrawerFragment navigationDrawerFragment) {
      injectNavigationDrawerFragment(navigationDrawerFragment);
    }

    @Override
    public void inject(ContentManager contentManager) {
      injectContentManager(contentManager);
    }

    @Override
    public void inject(MediaDetailFragment mediaDetailFragment) {
      injectMediaDetailFragment(mediaDetailFragment);
    }

    @Override
    public void inject(AccountInfoActivity accountInfoActivity) {
      injectAccountInfoActivity(accountInfoActivity);
    }

    @Override
    public void inject(DownloadQueueFragment downloadQueueFragment) {
      injectDownloadQueueFragment(downloadQueueFragment);
    }

    @Override
    public void inject(UploadQueueFragment uploadQueueFragment) {
      injectUploadQueueFragment(uploadQueueFragment);
    }

    @Override
    public void inject(GeneralPreferencesActivity generalPreferencesActivity) {
      injectGeneralPreferencesActivity(generalPreferencesActivity);
    }

    @Override
    public void inject(PhotoBackupPreferencesActivity photoBackupPreferencesActivity) {
      injectPhotoBackupPreferencesActivity(photoBackupPreferencesActivity);
    }

    /**
     * Fills only the account manager. Subtype screens need their own overload, chosen by static
     * type, to get their other members.
     */
    @Override
    public void inject(AccountStateAwareActivity accountStateAwareActivity) {
      injectAccountStateAwareActivity(accountStateAwareActivity);
    }

    @Override
    public void inject(AlbumDetailActivity albumDetailActivity) {
      injectAlbumDetailActivity(albumDetailActivity);
    }

    @Override
    public void inject(StoryActivity storyActivity) {
      injectStoryActivity(storyActivity);
    }

    @Override
    public void inject(TimelineSearchResultsActivity timelineSearchResultsActivity) {
      injectTimelineSearchResultsActivity(timelineSearchResultsActivity);
    }

    @Override
    public void inject(TimelineSearchActivity timelineSearchActivity) {
      injectTimelineSearchActivity(timelineSearchActivity);
    }

    @Override
    public void inject(ShareDetailActivity shareDetailActivity) {
      injectShareDetailActivity(shareDetailActivity);
    }

    /**
     * Fills FileModule instances passed in by the caller. The memoized provideFileModuleProvider
     * holds whatever the module returns, and this component does not inject that object.
     */
    @Override
    public void inject(FileModule fileModule) {
      injectFileModule(fileModule);
    }

    @Override
    public void inject(FullRestFSClientImpl fullRestFSClient) {
      injectFullRestFSClientImpl(fullRestFSClient);
    }

    @Override
    public void inject(SmartDriveFragment smartDriveFragment) {
      injectSmartDriveFragment(smartDriveFragment);
    }

    @Override
    public void inject(DeleteAccountCommand deleteAccountCommand) {
      injectDeleteAccountCommand(deleteAccountCommand);
    }

    @Override
    public void inject(ResourceViewHolder resourceViewHolder) {
      injectResourceViewHolder(resourceViewHolder);
    }

    @Override
    public void inject(TargetViewHolder targetViewHolder) {
      injectTargetViewHolder(targetViewHolder);
    }

    @Override
    public void inject(UpsellingPreferences upsellingPreferences) {
      injectUpsellingPreferences(upsellingPreferences);
    }

    @Override
    public void inject(MediaDetailActivity mediaDetailActivity) {
      injectMediaDetailActivity(mediaDetailActivity);
    }

    @Override
    public void inject(VideoPreviewFragment videoPreviewFragment) {
      injectVideoPreviewFragment(videoPreviewFragment);
    }

    @Override
    public void inject(AboutPreferenceFragment aboutPreferenceFragment) {
      injectAboutPreferenceFragment(aboutPreferenceFragment);
    }

    @Override
    public void inject(MediaContentObserverJobService mediaContentObserverJobService) {
      injectMediaContentObserverJobService(mediaContentObserverJobService);
    }

    @Override
    public void inject(DownloadPclConfigWorker downloadPclConfigWorker) {
      injectDownloadPclConfigWorker(downloadPclConfigWorker);
    }

    @Override
    public void inject(AutoUploadWorker autoUploadWorker) {
      injectAutoUploadWorker(autoUploadWorker);
    }

    @Override
    public void inject(RemoveAccountConfirmationFragment removeAccountConfirmationFragment) {
      injectRemoveAccountConfirmationFragment(removeAccountConfirmationFragment);
    }

    @Override
    public void inject(AppSettingsCocosWorker cocosConfigJob) {
      injectAppSettingsCocosWorker(cocosConfigJob);
    }

    @Override
    public void inject(InternalSharesFragment internalSharesFragment) {
      injectInternalSharesFragment(internalSharesFragment);
    }

    @Override
    public void inject(NewSharesFragment newSharesFragment) {
      injectNewSharesFragment(newSharesFragment);
    }

    @Override
    public void inject(MediaBrowserActivity mediaBrowserActivity) {
      injectMediaBrowserActivity(mediaBrowserActivity);
    }

    @Override
    public void inject(TimelineFragment timelineFragment) {
      injectTimelineFragment(timelineFragment);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    /**
     * The parameter is named renameDialogFragment but fills a ResourceNameDialogFragment.
     * RenameDialogFragment has its own overload further down.
     */
    @Override
    public void inject(ResourceNameDialogFragment renameDialogFragment) {
      injectResourceNameDialogFragment(renameDialogFragment);
    }

    @Override
    public void inject(MonitoringLogWorker monitoringLogWorker) {
      injectMonitoringLogWorker(monitoringLogWorker);
    }

    @Override
    public void inject(PublicStorageCleanUpJob publicStorageCleanUpJob) {
      injectPublicStorageCleanUpJob(publicStorageCleanUpJob);
    }

    @Override
    public void inject(AppSettingsCocosJob appSettingsCocosJob) {
      injectAppSettingsCocosJob(appSettingsCocosJob);
    }

    @Override
    public void inject(DownloadPclConfigJob downloadPclConfigJob) {
      injectDownloadPclConfigJob(downloadPclConfigJob);
    }

    @Override
    public void inject(ForceUpdateFragment forceUpdateFragment) {
      injectForceUpdateFragment(forceUpdateFragment);
    }

    @Override
    public void inject(DeleteAccountConfirmationFragment deleteAccountConfirmationFragment) {
      injectDeleteAccountConfirmationFragment(deleteAccountConfirmationFragment);
    }

    @Override
    public void inject(RenameDialogFragment renameDialogFragment) {
      injectRenameDialogFragment(renameDialogFragment);
    }

    @Override
    public void inject(SharingPickerActivity sharingPickerActivity) {
      injectSharingPickerActivity(sharingPickerActivity);
    }

    @Override
    public void inject(OnModuleAppUpdateReceiver onModuleAppUpdateReceiver) {
      injectOnModuleAppUpdateReceiver(onModuleAppUpdateReceiver);
    }

    @Override
    public void inject(SharingPickerDialogFragment sharingPickerDialogFragment) {
      injectSharingPickerDialogFragment(sharingPickerDialogFragment);
    }

    @Override
    public void inject(HelpAndFeedbackFragment helpAndFeedbackFragment) {
      injectHelpAndFeedbackFragment(helpAndFeedbackFragment);
    }

    @Override
    public void inject(FaqCocosWorker faqCocosWorker) {
      injectFaqCocosWorker(faqCocosWorker);
    }

    @Override
    public void inject(UploadQueueRetryingWorker uploadQueueRetryingWorker) {
      injectUploadQueueRetryingWorker(uploadQueueRetryingWorker);
    }

    @Override
    public void inject(AutoUploadResumingWorker autoUploadResumingWorker) {
      injectAutoUploadResumingWorker(autoUploadResumingWorker);
    }

    @Override
    public void inject(TimelineSectionWithStatusViewHolder viewHolder) {
      injectTimelineSectionWithStatusViewHolder(viewHolder);
    }

    @Override
    public void inject(VideoPlayerFragment videoPlayerFragment) {
      injectVideoPlayerFragment(videoPlayerFragment);
    }

    @Override
    public void inject(SortOrderDialog sortOrderDialog) {
      injectSortOrderDialog(sortOrderDialog);
    }

    @Override
    public void inject(AllFilesFragment allFilesFragment) {
      injectAllFilesFragment(allFilesFragment);
    }

    @Override
    public void inject(TrashFragment trashFragment) {
      injectTrashFragment(trashFragment);
    }

    @Override
    public void inject(TargetOperationFragment targetOperationFragment) {
      injectTargetOperationFragment(targetOperationFragment);
    }

    @Override
    public void inject(BrowserFragment browserFragment) {
      injectBrowserFragment(browserFragment);
    }

    @Override
    public void inject(ExternalShareActivity externalShareActivity) {
      injectExternalShareActivity(externalShareActivity);
    }

    @Override
    public void inject(ExternalShareListViewHolder externalShareListViewHolder) {
      injectExternalShareListViewHolder(externalShareListViewHolder);
    }

    @Override
    public void inject(ExternalSharesFragment externalSharesFragment) {
      injectExternalSharesFragment(externalSharesFragment);
    }

    @Override
    public void inject(InternalShareListViewHolder internalShareListViewHolder) {
      injectInternalShareListViewHolder(internalShareListViewHolder);
    }

    @Override
    public void inject(OpenShareInBrowserFragment openShareInBrowserFragment) {
      injectOpenShareInBrowserFragment(openShareInBrowserFragment);
    }

    @Override
    public void inject(ConfirmationDialogFragment confirmationDialogFragment) {
      injectConfirmationDialogFragment(confirmationDialogFragment);
    }

    @Override
    public void inject(TimelineSearchFilterFragment timelineSearchFilterFragment) {
      injectTimelineSearchFilterFragment(timelineSearchFilterFragment);
    }

    @Override
    public void inject(TimelineSearchSuggestionsFragment fragment) {
      injectTimelineSearchSuggestionsFragment(fragment);
    }

    @Override
    public void inject(NotificationPreferencesActivity notificationPreferencesActivity) {
      injectNotificationPreferencesActivity(notificationPreferencesActivity);
    }

    @Override
    public void inject(BadCredentialsDialog badCredentialsDialog) {
      injectBadCredentialsDialog(badCredentialsDialog);
    }

    @Override
    public void inject(OnboardingFragment onboardingFragment) {
      injectOnboardingFragment(onboardingFragment);
    }

    @Override
    public void inject(AccountsFragment accountsFragment) {
      injectAccountsFragment(accountsFragment);
    }

    @Override
    public void inject(AdbDebugBroadcastReceiver adbDebugBroadcastReceiver) {
      injectAdbDebugBroadcastReceiver(adbDebugBroadcastReceiver);
    }

    @Override
    public void inject(ObfuscatedIapUserIdWorker obfuscatedIapUserIdWorker) {
      injectObfuscatedIapUserIdWorker(obfuscatedIapUserIdWorker);
    }

    @Override
    public void inject(AccountsInfoModule accountsInfoModule) {
      injectAccountsInfoModule(accountsInfoModule);
    }

    @Override
    public void inject(PinDialogFragment pindialogFragment) {
      injectPinDialogFragment(pindialogFragment);
    }

    @Override
    public void inject(UploadWorker uploadWorker) {
      injectUploadWorker(uploadWorker);
    }

    @Override
    public void inject(DownloadWorker downloadWorker) {
      injectDownloadWorker(downloadWorker);
    }

    @Override
    public void inject(InternetConnectionChecker internetConnectionChecker) {
      injectInternetConnectionChecker(internetConnectionChecker);
    }

    @Override
    public void inject(MalwareInfoDialogFragment malwareInfoDialogFragment) {
      injectMalwareInfoDialogFragment(malwareInfoDialogFragment);
    }

    @Override
    public void inject(NotificationCancelReceiver notificationCancelReceiver) {
      injectNotificationCancelReceiver(notificationCancelReceiver);
    }

    @Override
    public void inject(ExternalDownloadWorker worker) {
      injectExternalDownloadWorker(worker);
    }

    @Override
    public void inject(UploadPreparationWorker uploadPreparationWorker) {
      injectUploadPreparationWorker(uploadPreparationWorker);
    }

    @Override
    public void inject(PdfPreviewFragment pdfPreviewFragment) {
      injectPdfPreviewFragment(pdfPreviewFragment);
    }

    @Override
    public void inject(DebugViewerActivity activity) {
      injectDebugViewerActivity(activity);
    }

    @Override
    public void inject(IncreaseQuotaWorker worker) {
      injectIncreaseQuotaWorker(worker);
    }

    @Override
    public void inject(GlideDiskCacheCleanUpWorker worker) {
      injectGlideDiskCacheCleanUpWorker(worker);
    }

    @Override
    public void inject(CreateMomentActivity activity) {
      injectCreateMomentActivity(activity);
    }

    @Override
    public void inject(ShareGeneralSettingsFragment shareGeneralSettingsFragment) {
      injectShareGeneralSettingsFragment(shareGeneralSettingsFragment);
    }

    @Override
    public void inject(PclContainerFragment pclContainerFragment) {
      injectPclContainerFragment(pclContainerFragment);
    }

    @Override
    public void inject(CloudFilePreviewActivity cloudFilePreviewActivity) {
      injectCloudFilePreviewActivity(cloudFilePreviewActivity);
    }

    @Override
    public void inject(AustriaLevyUpsellActivity austriaLevyUpsellActivity) {
      injectAustriaLevyUpsellActivity(austriaLevyUpsellActivity);
    }

    /**
     * Writes the inherited account manager first, then the screen's own members. Each call writes
     * a different field, so the order does not change the result.
     */
    private PhotoBackupActivationActivity injectPhotoBackupActivationActivity(
        PhotoBackupActivationActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      PhotoBackupActivationActivity_MembersInjector.injectFactory(instance, photoBackupActivationViewModelFactory());
      PhotoBackupActivationActivity_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      // Each injection gets a new AnaDispatcher, and the activity does not share it with other
      // screens.
      PhotoBackupActivationActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      return instance;
    }

    /**
     * Fills the inherited account manager and a freshly built folder list view model factory.
     */
    private PhotoBackupFoldersActivity injectPhotoBackupFoldersActivity(
        PhotoBackupFoldersActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      PhotoBackupFoldersActivity_MembersInjector.injectViewModelFactory(instance, photoBackupFolderListViewModelFactory());
      return instance;
    }

    /**
     * The factory comes from backupFolderListViewModelFactory(), which creates its own
     * HostTrackerAnalytics.
     */
    private BackupFolderListActivity injectBackupFolderListActivity(BackupFolderListActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      BackupFolderListActivity_MembersInjector.injectFactory(instance, backupFolderListViewModelFactory());
      return instance;
    }

    /**
     * Fills the inherited account manager and a fresh settings view model factory.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      SettingsActivity_MembersInjector.injectFactory(instance, settingsViewModelFactory());
      return instance;
    }

    /**
     * Seven members. The analytics helper is fresh; the rest are memoized or single-checked shared
     * objects.
     */
    private MediaUploader injectMediaUploader(MediaUploader instance) {
      MediaUploader_MembersInjector.injectSyncDatabaseHelper(instance, provideSyncDatabaseAccessorProvider.get());
      MediaUploader_MembersInjector.injectTransferServiceExecutor(instance, provideTransferServiceExecutorProvider.get());
      MediaUploader_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      MediaUploader_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
      MediaUploader_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      MediaUploader_MembersInjector.injectSingleEventStoragePermissionRevokedEventBus(instance, singleEventStoragePermissionRevokedEventBusProvider.get());
      MediaUploader_MembersInjector.injectPhotoBackupAnalyticsHelper(instance, photoBackupAnalyticsHelper());
      return instance;
    }

    /**
     * Fills the inherited account manager and a fresh login helper.
     */
    private BaseFileListActivity injectBaseFileListActivity(BaseFileListActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      BaseFileListActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      return instance;
    }

    private TargetOperationActivity injectTargetOperationActivity(TargetOperationActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      BaseFileListActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      // The superclass field and this class's own field get two separate LoginHelper objects,
      // because loginHelper() is called once per line.
      TargetOperationActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      TargetOperationActivity_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      return instance;
    }

    /**
     * Repeats the TargetOperationActivity chain and then adds the memoized cloud access gate.
     */
    private SystemSharingActivity injectSystemSharingActivity(SystemSharingActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      BaseFileListActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      TargetOperationActivity_MembersInjector.injectLoginHelper(instance, loginHelper());
      TargetOperationActivity_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      SystemSharingActivity_MembersInjector.injectCloudAccessGate(instance, cloudAccessGateProvider.get());
      return instance;
    }

    /**
     * Shares the transfer helper and builds a fresh import helper.
     */
    private PrepareFilesToUploadFragment injectPrepareFilesToUploadFragment(
        PrepareFilesToUploadFragment instance) {
      PrepareFilesToUploadFragment_MembersInjector.injectTransferHelper(instance, transferHelperProvider.get());
      PrepareFilesToUploadFragment_MembersInjector.injectFileImportHelper(instance,
 fileImportHelper());
      return instance;
    }

    /**
     * Twelve members. The exception helper builds its own snackbar, so this fragment holds two
     * separate snackbar objects.
     */
    private ExternalShareFragment injectExternalShareFragment(ExternalShareFragment instance) {
      ExternalShareFragment_MembersInjector.injectDevicePerformanceIndicator(instance,
 devicePerformanceIndicator());
      ExternalShareFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExternalShareFragment_MembersInjector.injectTransferHelper(instance, transferHelperProvider.get());
      ExternalShareFragment_MembersInjector.injectAndroidPermissions(instance,
 androidPermissionsProvider.get());
      ExternalShareFragment_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      ExternalShareFragment_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      ExternalShareFragment_MembersInjector.injectShareLabelsProvider(instance,
 shareLabelsProvider());
      ExternalShareFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      ExternalShareFragment_MembersInjector.injectExternalShareViewModelFactory(instance,
 externalShareViewModelFactory());
      ExternalShareFragment_MembersInjector.injectPhotoIntentLauncher(instance, photoIntentLauncher());
      ExternalShareFragment_MembersInjector.injectActionBottomSheetAnalyticsHelper(instance,
 actionBottomSheetAnalyticsHelper());
      // Each injection gets a new PhotoPickerLauncher.
      ExternalShareFragment_MembersInjector.injectPhotoPickerLauncher(instance, new PhotoPickerLauncher());
      return instance;
    }

    /**
     * Fills the inherited icon helper, then the grid holder's own decider.
     */
    private ResourceGridViewHolder injectResourceGridViewHolder(ResourceGridViewHolder instance) {
      AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
      ResourceGridViewHolder_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
      return instance;
    }

    private AbstractResourceViewHolder injectAbstractResourceViewHolder(
        AbstractResourceViewHolder instance) {
      AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
      return instance;
    }

    /**
     * Only member is the memoized auto upload manager.
     */
    private BootReceiver injectBootReceiver(BootReceiver instance) {
      BootReceiver_MembersInjector.injectManager(instance, autoUploadManagerProvider.get());
      return instance;
    }

    /**
     * Nine members. Quota helper, import helper and upload repository are fresh per item; the
     * others are shared.
     */
    private UploadItem injectUploadItem(UploadItem instance) {
      UploadItem_MembersInjector.injectEventBusNotifications(instance, provideEventBusNotificationsProvider.get());
      UploadItem_MembersInjector.injectQuotaHelper(instance, quotaHelper());
      UploadItem_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      UploadItem_MembersInjector.injectTransferQueueHelper(instance,
          providerTransferQueueHelperProvider.get());
      UploadItem_MembersInjector.injectResourceHelper(instance, provideResourceHelperProvider.get());
      UploadItem_MembersInjector.injectFileImportHelper(instance, fileImportHelper());
      UploadItem_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      UploadItem_MembersInjector.injectUploadRepository(instance, uploadRepository());
      UploadItem_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Fills network utils and the account manager, both memoized.
     */
    private QueueWorkerService injectQueueWorkerService(QueueWorkerService instance) {
      QueueWorkerService_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
      QueueWorkerService_MembersInjector.injectOnlineStorageAccountManager(instance,
          provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Mixes four shared objects with a fresh folder opener and fresh helper tools.
     */
    private NotificationIntentHandlingService injectNotificationIntentHandlingService(
        NotificationIntentHandlingService instance) {
      NotificationIntentHandlingService_MembersInjector.injectBackupNotificationManager(instance, backupNotificationManagerProvider.get());
      NotificationIntentHandlingService_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      NotificationIntentHandlingService_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      NotificationIntentHandlingService_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      NotificationIntentHandlingService_MembersInjector.injectFolderManagerOpener(instance, folderManagerOpener());
      NotificationIntentHandlingService_MembersInjector.injectBackupFolderHelperTools(instance, backupFolderHelperTools());
      return instance;
    }

    /**
     * Builds a fresh external share request for each item.
     */
    private DownloadItem injectDownloadItem(DownloadItem instance) {
      DownloadItem_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      DownloadItem_MembersInjector.injectExternalShareNetworkRequest(instance, externalShareNetworkRequest());
      DownloadItem_MembersInjector.injectEventBusNotifications(instance, provideEventBusNotificationsProvider.get());
      return instance;
    }

    /**
     * Writes into a builder created elsewhere. The transferNotificationBuilderProvider field
     * builds its own instances through the factory.
     */
    private TransferNotificationBuilder injectTransferNotificationBuilder(
        TransferNotificationBuilder instance) {
      TransferNotificationBuilder_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      TransferNotificationBuilder_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      TransferNotificationBuilder_MembersInjector.injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
      TransferNotificationBuilder_MembersInjector.injectFolderManagerOpener(instance, folderManagerOpener());
      return instance;
    }

    /**
     * Both transfers receive the memoized main client and context.
     */
    private CGateUploadTransfer injectCGateUploadTransfer(CGateUploadTransfer instance) {
      CGateUploadTransfer_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
      CGateUploadTransfer_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    private CGateDownloadTransfer injectCGateDownloadTransfer(CGateDownloadTransfer instance) {
      CGateDownloadTransfer_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
      CGateDownloadTransfer_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    /**
     * Thirteen members. It reads the main dispatcher directly, builds the folder opener, label
     * builder, picker manager, analytics helper, upsell manager and AnaDispatcher fresh, and
     * shares the rest.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(
        NavigationDrawerFragment instance) {
      NavigationDrawerFragment_MembersInjector.injectAccountAvatarRepository(instance,
          provideAccountAvatarRepositoryProvider.get());
      NavigationDrawerFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectFileModule(instance, provideFileModuleProvider.get());
      NavigationDrawerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      NavigationDrawerFragment_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
      NavigationDrawerFragment_MembersInjector.injectFolderManagerOpener(instance, folderManagerOpener());
      NavigationDrawerFragment_MembersInjector.injectUpsellingLabelBuilder(instance, upsellingLabelBuilder());
      NavigationDrawerFragment_MembersInjector.injectAccountPickerStateManager(instance, accountPickerStateManager());
      NavigationDrawerFragment_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectMainDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher()));
      NavigationDrawerFragment_MembersInjector.injectAnalyticsHelper(instance, navDrawerAnalyticsHelper());
      NavigationDrawerFragment_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      NavigationDrawerFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      return instance;
    }

    /**
     * Only member is the memoized account manager.
     */
    private ContentManager injectContentManager(ContentManager instance) {
      ContentManager_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Ten members. Two separate snackbars appear, one direct and one inside the exception helper.
     */
    private MediaDetailFragment injectMediaDetailFragment(MediaDetailFragment instance) {
      MediaDetailFragment_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      MediaDetailFragment_MembersInjector.injectMediaDetailViewModelFactory(instance, mediaDetailViewModelFactory());
      MediaDetailFragment_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
      MediaDetailFragment_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      MediaDetailFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      MediaDetailFragment_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
      MediaDetailFragment_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider());
      MediaDetailFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      MediaDetailFragment_MembersInjector.injectDeveloperPreferences(instance, getDeveloperPreferences());
      MediaDetailFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      return instance;
    }

    /**
     * The same memoized account manager goes into both the inherited field and the activity's own
     * field.
     */
    private AccountInfoActivity injectAccountInfoActivity(AccountInfoActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      AccountInfoActivity_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      AccountInfoActivity_MembersInjector.injectAnalyticsHelper(instance, accountSettingsAnalyticsHelper());
      AccountInfoActivity_MembersInjector.injectQuotaNotificationBuilder(instance, quotaNotificationBuilderProvider.get());
      AccountInfoActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
      AccountInfoActivity_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      AccountInfoActivity_MembersInjector.injectViewModelFactory(instance, accountInfoActivityViewModelFactory());
      AccountInfoActivity_MembersInjector.injectMainDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher()));
      AccountInfoActivity_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      AccountInfoActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      return instance;
    }

    /**
     * Only member is the memoized transfer queue helper.
     */
    private DownloadQueueFragment injectDownloadQueueFragment(DownloadQueueFragment instance) {
      DownloadQueueFragment_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      return instance;
    }

    /**
     * Nine members. The IO dispatcher is read directly, the upload restarter is passed in as the
     * pending upload starter, and the upsell manager, DB accessor and analytics helper are fresh.
     */
    private UploadQueueFragment injectUploadQueueFragment(UploadQueueFragment instance) {
      UploadQueueFragment_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      UploadQueueFragment_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      UploadQueueFragment_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      UploadQueueFragment_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      UploadQueueFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      UploadQueueFragment_MembersInjector.injectUserInfoDbAccessor(instance, userInfoDbAccessor());
      UploadQueueFragment_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      UploadQueueFragment_MembersInjector.injectAnalyticsHelper(instance, uploadQueueAnalyticsHelper());
      UploadQueueFragment_MembersInjector.injectPendingUploadStarter(instance, quotaUploadRestarterProvider.get());
      return instance;
    }

    /**
     * Fills the inherited account manager and a fresh general preferences factory.
     */
    private GeneralPreferencesActivity injectGeneralPreferencesActivity(
        GeneralPreferencesActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      GeneralPreferencesActivity_MembersInjector.injectFactory(instance, generalPreferencesViewModelFactory());
      return instance;
    }

    /**
     * The factory and the activity get separate analytics helper objects.
     */
    private PhotoBackupPreferencesActivity injectPhotoBackupPreferencesActivity(
        PhotoBackupPreferencesActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      PhotoBackupPreferencesActivity_MembersInjector.injectFactory(instance, photoBackupPreferencesViewModelFactory());
      PhotoBackupPreferencesActivity_MembersInjector.injectAnalyticsHelper(instance, photoBackupPreferencesAnalyticsHelper());
      return instance;
    }

        /**
         * Three shared members: context, directories and resource helper.
         */
        private FullRestFSClientImpl injectFullRestFSClientImpl(FullRestFSClientImpl instance) {
            FullRestFSClientImpl_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            FullRestFSClientImpl_MembersInjector.injectDirectories(instance, provideDirectoriesProvider.get());
            FullRestFSClientImpl_MembersInjector.injectResourceHelper(instance, provideResourceHelperProvider.get());
            return instance;
        }

        /**
         * Fills only the account manager of a plain AccountStateAwareActivity.
         */
        private AccountStateAwareActivity injectAccountStateAwareActivity(AccountStateAwareActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            return instance;
        }

        /**
         * Fills the inherited account manager and a fresh album detail factory.
         */
        private AlbumDetailActivity injectAlbumDetailActivity(AlbumDetailActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            AlbumDetailActivity_MembersInjector.injectFactory(instance, albumDetailViewModelFactory());
            return instance;
        }

        /**
         * Fills only the view model factory; no account manager is written here.
         */
        private StoryActivity injectStoryActivity(StoryActivity instance) {
            StoryActivity_MembersInjector.injectFactory(instance, storyViewModelFactory());
            return instance;
        }

        /**
         * Fills the inherited account manager and a fresh analytics helper.
         */
        private TimelineSearchResultsActivity injectTimelineSearchResultsActivity(TimelineSearchResultsActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            TimelineSearchResultsActivity_MembersInjector.injectTimelineAnalyticsHelper(instance, timelineAnalyticsHelper());
            return instance;
        }

        /**
         * The injected factory holds timelineSearchViewModelProvider, so view models are created
         * later, on demand.
         */
        private TimelineSearchActivity injectTimelineSearchActivity(TimelineSearchActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            TimelineSearchActivity_MembersInjector.injectViewModelFactory(instance, timelineSearchViewModelFactory());
            return instance;
        }

        /**
         * Calls the module's custom tabs method directly and builds a fresh decider and labels
         * provider.
         */
        private ShareDetailActivity injectShareDetailActivity(ShareDetailActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            ShareDetailActivity_MembersInjector.injectViewModelFactory(instance, shareDetailViewModelFactory());
            ShareDetailActivity_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
            ShareDetailActivity_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider());
            ShareDetailActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
            return instance;
        }

        /**
         * Fifteen members. Managers, handlers, migrators, config providers and the enabler are
         * built fresh; the auto upload manager, account manager and IAP enqueuer are shared.
         */
        private FileModule injectFileModule(FileModule instance) {
            FileModule_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            FileModule_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
            FileModule_MembersInjector.injectModuleNotificationManager(instance, moduleNotificationManager());
            FileModule_MembersInjector.injectPushMessageHandler(instance, pushMessageHandler());
            FileModule_MembersInjector.injectCloudPush(instance, cloudPush());
            FileModule_MembersInjector.injectAttentionMessagesManager(instance, attentionMessagesManager());
            FileModule_MembersInjector.injectSystemUpdateMigrator(instance, systemUpdateMigrator());
            FileModule_MembersInjector.injectCloudIapConfigProvider(instance, cloudIapConfigProvider());
            FileModule_MembersInjector.injectObfuscatedIapUserIdWorkerEnqueuer(instance, enqueuerProvider2.get());
            FileModule_MembersInjector.injectAndroid11PermissionsMigrator(instance, android11PermissionsMigrator());
            FileModule_MembersInjector.injectAppSettingsPreferences(instance, getAppSettingsPreferences());
            FileModule_MembersInjector.injectAutoUploadModuleFeature(instance, autoUploadModuleFeature());
            FileModule_MembersInjector.injectCloudDocumentsProviderEnabler(instance, cloudDocumentsProviderEnabler());
            FileModule_MembersInjector.injectLocalPclEnqueuer(instance, localPclEnqueuer());
            FileModule_MembersInjector.injectAutoUploadEnabler(instance, getAutoUploadEnabler());
            return instance;
        }

        /**
         * The view model factory and the dependency holder each create their own
         * SmartDriveTabNavController.
         */
        private SmartDriveFragment injectSmartDriveFragment(SmartDriveFragment instance) {
            SmartDriveFragment_MembersInjector.injectFactory(instance, smartDriveViewModelFactory());
            SmartDriveFragment_MembersInjector.injectSmartDriveDependencyHolder(instance, smartDriveTabDependencyHolder());
            return instance;
        }

        /**
         * Builds a full fresh ModuleDataCleaner and module notification manager per injection.
         */
        private DeleteAccountCommand injectDeleteAccountCommand(DeleteAccountCommand instance) {
            DeleteAccountCommand_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            DeleteAccountCommand_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            DeleteAccountCommand_MembersInjector.injectHelper(instance, providerTransferQueueHelperProvider.get());
            DeleteAccountCommand_MembersInjector.injectModuleDataCleaner(instance, getModuleDataCleaner());
            DeleteAccountCommand_MembersInjector.injectModuleNotificationManager(instance, moduleNotificationManager());
            return instance;
        }

        /**
         * Fills the inherited icon helper, then the holder's own decider.
         */
        private ResourceViewHolder injectResourceViewHolder(ResourceViewHolder instance) {
            AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
            ResourceViewHolder_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
            return instance;
        }

        /**
         * Fills only the inherited icon helper.
         */
        private TargetViewHolder injectTargetViewHolder(TargetViewHolder instance) {
            AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
            return instance;
        }

        /**
         * Writes SharedPreferences and a fresh upselling config into the given object.
         */
        private UpsellingPreferences injectUpsellingPreferences(UpsellingPreferences instance) {
            UpsellingPreferences_MembersInjector.injectPreferences(instance, provideSharedPreferencesProvider.get());
            UpsellingPreferences_MembersInjector.injectUpsellingConfig(instance, upsellingConfig());
            return instance;
        }

        /**
         * Fills only the inherited account manager.
         */
        private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            return instance;
        }

        /**
         * Shares the download URL repository and account manager and builds a fresh exception
         * helper.
         */
        private VideoPreviewFragment injectVideoPreviewFragment(VideoPreviewFragment instance) {
            VideoPreviewFragment_MembersInjector.injectDownloadUrlRepository(instance, downloadUrlRepositoryProvider.get());
            VideoPreviewFragment_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            VideoPreviewFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
            return instance;
        }

        /**
         * Calls the module's custom tabs method directly and builds a fresh development config.
         */
        private AboutPreferenceFragment injectAboutPreferenceFragment(AboutPreferenceFragment instance) {
            AboutPreferenceFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
            AboutPreferenceFragment_MembersInjector.injectDevelopmentConfig(instance, developmentConfig());
            AboutPreferenceFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
            return instance;
        }

        /**
         * Shares the command executor, advertising and permissions, and builds fresh helper tools.
         */
        private MediaContentObserverJobService injectMediaContentObserverJobService(
                MediaContentObserverJobService instance) {
            MediaContentObserverJobService_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
            MediaContentObserverJobService_MembersInjector.injectAutoBackupAdvertising(instance, autoBackupAdvertisingProvider.get());
            MediaContentObserverJobService_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
            MediaContentObserverJobService_MembersInjector.injectBackupFolderHelperTools(instance, backupFolderHelperTools());
            return instance;
        }

        /**
         * Builds a fresh PCL configuration and reads the IO dispatcher directly.
         */
        private DownloadPclConfigWorker injectDownloadPclConfigWorker(DownloadPclConfigWorker instance) {
            DownloadPclConfigWorker_MembersInjector.injectPclConfiguration(instance, cocosPCLConfiguration());
            DownloadPclConfigWorker_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
            DownloadPclConfigWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
            return instance;
        }

        /**
         * Fills the shared auto upload manager and the directly read IO dispatcher.
         */
        private AutoUploadWorker injectAutoUploadWorker(AutoUploadWorker instance) {
            AutoUploadWorker_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
            AutoUploadWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
            return instance;
        }

        /**
         * Only member is the memoized account manager.
         */
        private RemoveAccountConfirmationFragment injectRemoveAccountConfirmationFragment(
                RemoveAccountConfirmationFragment instance) {
            RemoveAccountConfirmationFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            return instance;
        }

        /**
         * Five members: the memoized command provider, channel manager and factory, fresh
         * preferences, and the IO dispatcher.
         */
        private AppSettingsCocosWorker injectAppSettingsCocosWorker(AppSettingsCocosWorker instance) {
            AppSettingsCocosWorker_MembersInjector.injectCocosCommandProvider(instance, applyAppSettingsCommandProvider.get());
            AppSettingsCocosWorker_MembersInjector.injectAppSettingsPreferences(instance, getAppSettingsPreferences());
            AppSettingsCocosWorker_MembersInjector.injectChannelManager(instance, notificationTrayChannelManagerProvider.get());
            AppSettingsCocosWorker_MembersInjector.injectNotificationFactory(instance, notificationFactoryProvider.get());
            AppSettingsCocosWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
            return instance;
        }

        /**
         * Seven members. The view model factory, exception helper, indicator, opener and developer
         * preferences are fresh.
         */
        private InternalSharesFragment injectInternalSharesFragment(InternalSharesFragment instance) {
            InternalSharesFragment_MembersInjector.injectInternalSharesViewModelFactory(instance, internalSharesViewModelFactory());
            InternalSharesFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
            InternalSharesFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
            InternalSharesFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicator());
            InternalSharesFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
            InternalSharesFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            InternalSharesFragment_MembersInjector.injectDeveloperPreferences(instance, getDeveloperPreferences());
            return instance;
        }

        /**
         * Fills only a fresh shares view model factory.
         */
        private NewSharesFragment injectNewSharesFragment(NewSharesFragment instance) {
            NewSharesFragment_MembersInjector.injectViewModelFactory(instance, sharesViewModelFactory());
            return instance;
        }

        /**
         * The memoized preview repository is written through an injector method named for the
         * communicator.
         */
        private MediaBrowserActivity injectMediaBrowserActivity(MediaBrowserActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            MediaBrowserActivity_MembersInjector.injectDownloadUrlRepository(instance, downloadUrlRepositoryProvider.get());
            MediaBrowserActivity_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
            MediaBrowserActivity_MembersInjector.injectResourceRepository(instance, resourceRepository());
            MediaBrowserActivity_MembersInjector.injectTimelineAlteredEventBus(instance, timelineAlteredEventBusProvider.get());
            MediaBrowserActivity_MembersInjector.injectOovPreviewCommunicator(instance, oOVPreviewRepositoryProvider.get());
            MediaBrowserActivity_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            MediaBrowserActivity_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
            MediaBrowserActivity_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
            return instance;
        }

    /**
     * Seventeen members. Exception helper, resource opener and PCL executor each create their own
     * snackbar or launcher objects. The photo backup repository is the memoized one that the
     * timeline wrapper also uses.
     */
    private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
      TimelineFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      TimelineFragment_MembersInjector.injectAnalyticsHelper(instance, timelineAnalyticsHelper());
      TimelineFragment_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
      TimelineFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      TimelineFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicator());
      TimelineFragment_MembersInjector.injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutor());
      TimelineFragment_MembersInjector.injectPclDisplayer(instance, pclDisplayer());
      TimelineFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      TimelineFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      TimelineFragment_MembersInjector.injectTimelineViewModelFactoryWrapper(instance, timelineViewModelFactoryWrapper());
      TimelineFragment_MembersInjector.injectBackupDialogViewModelFactory(instance, backupDialogViewModelFactory());
      TimelineFragment_MembersInjector.injectPhotoIntentLauncher(instance, photoIntentLauncher());
      TimelineFragment_MembersInjector.injectPhotoBackupRepository(instance, photoBackupRepositoryProvider.get());
      TimelineFragment_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      TimelineFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      TimelineFragment_MembersInjector.injectDeveloperPreferences(instance, getDeveloperPreferences());
      TimelineFragment_MembersInjector.injectActionBottomSheetAnalyticsHelper(instance, actionBottomSheetAnalyticsHelper());
      return instance;
    }

    /**
     * Nine members. The snackbar and the exception helper's own snackbar are separate objects.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      SearchFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      SearchFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      SearchFragment_MembersInjector.injectSearchViewModelFactory(instance, searchViewModelFactory());
      SearchFragment_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
      SearchFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      SearchFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicator());
      SearchFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      SearchFragment_MembersInjector.injectDeveloperPreferences(instance, getDeveloperPreferences());
      return instance;
    }

    /**
     * Fills the account manager and a fresh search analytics helper.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      SearchActivity_MembersInjector.injectAnalyticsHelper(instance, searchAnalyticsHelper());
      return instance;
    }

    /**
     * Fills only the memoized name dialog bus, the same one container events listens to.
     */
    private ResourceNameDialogFragment injectResourceNameDialogFragment(
        ResourceNameDialogFragment instance) {
      ResourceNameDialogFragment_MembersInjector.injectResourceNameDialogEventBus(instance, resourceNameDialogEventBusProvider.get());
      return instance;
    }

    /**
     * Store and logger config are built through their factories' newInstance, with the plain
     * package information and header providers.
     */
    private MonitoringLogWorker injectMonitoringLogWorker(MonitoringLogWorker instance) {
      MonitoringLogWorker_MembersInjector.injectMonitoringLogStore(instance, MonitoringLogStore_Factory.newInstance(provideApplicationContextProvider.get()));
      MonitoringLogWorker_MembersInjector.injectRemoteLoggerConfig(instance, RemoteLoggerConfig_Factory.newInstance(packageInformationProvider.get(), provideHeaderProvider.get()));
      MonitoringLogWorker_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Builds the clean-up command from the memoized SharedPreferences and directories.
     */
    private PublicStorageCleanUpJob injectPublicStorageCleanUpJob(PublicStorageCleanUpJob instance) {
      PublicStorageCleanUpJob_MembersInjector.injectCleanUpCommand(instance, PublicStorageCleanUpCommand_Factory.newPublicStorageCleanUpCommand(provideSharedPreferencesProvider.get(), provideDirectoriesProvider.get()));
      return instance;
    }

    /**
     * Fills only the memoized app settings command provider.
     */
    private AppSettingsCocosJob injectAppSettingsCocosJob(AppSettingsCocosJob instance) {
      AppSettingsCocosJob_MembersInjector.injectCocosCommandProvider(instance, applyAppSettingsCommandProvider.get());
      return instance;
    }

    /**
     * Builds a fresh PCL configuration and shares the context and main client.
     */
    private DownloadPclConfigJob injectDownloadPclConfigJob(DownloadPclConfigJob instance) {
      DownloadPclConfigJob_MembersInjector.injectPclConfiguration(instance, cocosPCLConfiguration());
      DownloadPclConfigJob_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      DownloadPclConfigJob_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
      return instance;
    }

    /**
     * Fills the shared context and main client and a new package information object from its plain
     * provider.
     */
    private ForceUpdateFragment injectForceUpdateFragment(ForceUpdateFragment instance) {
      ForceUpdateFragment_MembersInjector.injectAppContext(instance, provideApplicationContextProvider.get());
      ForceUpdateFragment_MembersInjector.injectPackageInformation(instance, packageInformationProvider.get());
      ForceUpdateFragment_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
      return instance;
    }

    /**
     * Only member is the memoized account manager.
     */
    private DeleteAccountConfirmationFragment injectDeleteAccountConfirmationFragment(DeleteAccountConfirmationFragment instance) {
      DeleteAccountConfirmationFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Fills only the memoized rename dialog bus.
     */
    private RenameDialogFragment injectRenameDialogFragment(RenameDialogFragment instance) {
      RenameDialogFragment_MembersInjector.injectRenameDialogEventBus(instance, renameDialogEventBusProvider.get());
      return instance;
    }

    /**
     * Fills only the inherited account manager.
     */
    private SharingPickerActivity injectSharingPickerActivity(SharingPickerActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Builds a fresh backup folders migrator and a fresh upselling config migrator.
     */
    private OnModuleAppUpdateReceiver injectOnModuleAppUpdateReceiver(
        OnModuleAppUpdateReceiver instance) {
      OnModuleAppUpdateReceiver_MembersInjector.injectBackupFoldersMigrator(instance, backupFoldersMigrator());
      OnModuleAppUpdateReceiver_MembersInjector.injectUpsellingConfigMigrator(instance, upsellingConfigMigrator());
      return instance;
    }

    /**
     * The two adapter fields get two separate SharingPickerAdapter objects. The view model
     * factory, file handler, labels provider and icon helper are fresh.
     */
    private SharingPickerDialogFragment injectSharingPickerDialogFragment(
        SharingPickerDialogFragment instance) {
      SharingPickerDialogFragment_MembersInjector.injectAppsListAdapter(instance, new SharingPickerAdapter());
      SharingPickerDialogFragment_MembersInjector.injectAppsListForBinaryAdapter(instance, new SharingPickerAdapter());
      SharingPickerDialogFragment_MembersInjector.injectFileHandler(instance, fileHandler());
      SharingPickerDialogFragment_MembersInjector.injectViewModelFactory(instance, sharingPickerViewModelFactory());
      SharingPickerDialogFragment_MembersInjector.injectLabelsProvider(instance, shareLabelsProvider());
      SharingPickerDialogFragment_MembersInjector.injectIconHelper(instance, iconHelper());
      return instance;
    }

    /**
     * Calls the module's custom tabs method directly and builds a fresh FAQ config and mail
     * composer.
     */
    private HelpAndFeedbackFragment injectHelpAndFeedbackFragment(
        HelpAndFeedbackFragment instance) {
      HelpAndFeedbackFragment_MembersInjector.injectFaqConfig(instance, faqConfig());
      HelpAndFeedbackFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      HelpAndFeedbackFragment_MembersInjector.injectFeedbackMailComposer(instance, feedbackMailComposer());
      HelpAndFeedbackFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
      return instance;
    }

    /**
     * Fills the memoized FAQ command provider and the IO dispatcher.
     */
    private FaqCocosWorker injectFaqCocosWorker(FaqCocosWorker instance) {
      FaqCocosWorker_MembersInjector.injectCommandProvider(instance, faqCommandProvider.get());
      FaqCocosWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * Shares the transfer queue helper and auto upload manager and reads the IO dispatcher
     * directly.
     */
    private UploadQueueRetryingWorker injectUploadQueueRetryingWorker(
        UploadQueueRetryingWorker instance) {
      UploadQueueRetryingWorker_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      UploadQueueRetryingWorker_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      UploadQueueRetryingWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * Fills the shared auto upload manager and the IO dispatcher.
     */
    private AutoUploadResumingWorker injectAutoUploadResumingWorker(
        AutoUploadResumingWorker instance) {
      AutoUploadResumingWorker_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      AutoUploadResumingWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * Each holder gets a new icon setter but shares the photo backup repository and account
     * manager.
     */
    private TimelineSectionWithStatusViewHolder injectTimelineSectionWithStatusViewHolder(
        TimelineSectionWithStatusViewHolder instance) {
      TimelineSectionWithStatusViewHolder_MembersInjector.injectBackupIconSetter(instance, new PhotoBackupStateIconSetter());
      TimelineSectionWithStatusViewHolder_MembersInjector.injectPhotoBackupRepository(instance, photoBackupRepositoryProvider.get());
      TimelineSectionWithStatusViewHolder_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Fills the memoized video cache and main client.
     */
    private VideoPlayerFragment injectVideoPlayerFragment(VideoPlayerFragment instance) {
      VideoPlayerFragment_MembersInjector.injectVideoCacheProvider(instance, videoCacheProvider.get());
      VideoPlayerFragment_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
      return instance;
    }

    /**
     * Only member is the memoized account manager.
     */
    private SortOrderDialog injectSortOrderDialog(SortOrderDialog instance) {
      SortOrderDialog_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * The first four lines fill inherited ExplorerFragment members. The rest are
     * AllFilesFragment's own, including new picker and moment result launchers.
     */
    private AllFilesFragment injectAllFilesFragment(AllFilesFragment instance) {
      ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactory());
      ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExplorerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      AllFilesFragment_MembersInjector.injectPclDisplayer(instance, pclDisplayer());
      AllFilesFragment_MembersInjector.injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutor());
      AllFilesFragment_MembersInjector.injectPhotoIntentLauncher(instance, photoIntentLauncher());
      AllFilesFragment_MembersInjector.injectScanIntentLauncher(instance, scanIntentLauncher());
      AllFilesFragment_MembersInjector.injectPhotoPickerLauncher(instance, new PhotoPickerLauncher());
      AllFilesFragment_MembersInjector.injectCreateMomentResultLauncher(instance, new CreateMomentResultLauncher());
      return instance;
    }

    /**
     * Fills the same four inherited ExplorerFragment members, then a fresh trash analytics helper.
     */
    private TrashFragment injectTrashFragment(TrashFragment instance) {
      ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactory());
      ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExplorerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      TrashFragment_MembersInjector.injectAnalyticsHelper(instance, trashAnalyticsHelper());
      return instance;
    }

    /**
     * Fills the inherited ExplorerFragment members, then the memoized account manager.
     */
    private TargetOperationFragment injectTargetOperationFragment(
        TargetOperationFragment instance) {
      ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactory());
      ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExplorerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      TargetOperationFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Fills the inherited ExplorerFragment members, then fresh analytics and share notification
     * helpers.
     */
    private BrowserFragment injectBrowserFragment(BrowserFragment instance) {
      ExplorerFragment_MembersInjector.injectExplorerViewModelFactory(instance, explorerViewModelFactory());
      ExplorerFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExplorerFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExplorerFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
      BrowserFragment_MembersInjector.injectAnalyticsHelper(instance, browserAnalyticsHelper());
      BrowserFragment_MembersInjector.injectShareNotificationsManager(instance, shareNotificationsManager());
      return instance;
    }

    /**
     * Creates a new ExternalUrlLauncher and fresh URL constructor and user info repository.
     */
    private ExternalShareActivity injectExternalShareActivity(ExternalShareActivity instance) {
      ExternalShareActivity_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      ExternalShareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      ExternalShareActivity_MembersInjector.injectShareUrlConstructor(instance, shareUrlConstructor());
      ExternalShareActivity_MembersInjector.injectUserInfoRepository(instance, userInfoRepository());
      ExternalShareActivity_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      return instance;
    }

    /**
     * Fills a fresh decider, labels provider and icon helper.
     */
    private ExternalShareListViewHolder injectExternalShareListViewHolder(
        ExternalShareListViewHolder instance) {
      ExternalShareListViewHolder_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
      ExternalShareListViewHolder_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider());
      ExternalShareListViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
      return instance;
    }

    /**
     * Fills a fresh view model factory and exception helper plus the shared account manager and
     * host API.
     */
    private ExternalSharesFragment injectExternalSharesFragment(ExternalSharesFragment instance) {
      ExternalSharesFragment_MembersInjector.injectExternalSharesViewModelFactory(instance, externalSharesViewModelFactory());
      ExternalSharesFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      ExternalSharesFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      ExternalSharesFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      return instance;
    }

    /**
     * Fills three levels of members: the abstract holder's icon helper, ResourceViewHolder's
     * decider, and this holder's labels provider.
     */
    private InternalShareListViewHolder injectInternalShareListViewHolder(
        InternalShareListViewHolder instance) {
      AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
      ResourceViewHolder_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
      InternalShareListViewHolder_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider());
      return instance;
    }

    /**
     * Fills only a fresh share URL constructor.
     */
    private OpenShareInBrowserFragment injectOpenShareInBrowserFragment(
        OpenShareInBrowserFragment instance) {
      OpenShareInBrowserFragment_MembersInjector.injectShareUrlConstructor(instance, shareUrlConstructor());
      return instance;
    }

    /**
     * Fills only the memoized confirmation bus.
     */
    private ConfirmationDialogFragment injectConfirmationDialogFragment(
        ConfirmationDialogFragment instance) {
      ConfirmationDialogFragment_MembersInjector.injectConfirmationDialogEventBus(instance, confirmationDialogEventBusProvider.get());
      return instance;
    }

    /**
     * Fills only a fresh filter view model factory.
     */
    private TimelineSearchFilterFragment injectTimelineSearchFilterFragment(
        TimelineSearchFilterFragment instance) {
      TimelineSearchFilterFragment_MembersInjector.injectTimelineSearchResultsViewModelFactory(instance, timelineSearchFilterViewModelFactory());
      return instance;
    }

    /**
     * Fills a fresh suggestions factory, exception helper and analytics helper.
     */
    private TimelineSearchSuggestionsFragment injectTimelineSearchSuggestionsFragment(
        TimelineSearchSuggestionsFragment instance) {
      TimelineSearchSuggestionsFragment_MembersInjector.injectSuggestionsViewModelFactory(instance, timelineSearchSuggestionsViewModelFactory());
      TimelineSearchSuggestionsFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      TimelineSearchSuggestionsFragment_MembersInjector.injectAnalyticsHelper(instance, timelineAnalyticsHelper());
      return instance;
    }

    /**
     * Fills the inherited account manager and a fresh notification preferences factory.
     */
    private NotificationPreferencesActivity injectNotificationPreferencesActivity(
        NotificationPreferencesActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      NotificationPreferencesActivity_MembersInjector.injectFactory(instance, notificationPreferencesViewModelFactory());
      return instance;
    }

    /**
     * Fills the shared host API and account manager.
     */
    private BadCredentialsDialog injectBadCredentialsDialog(BadCredentialsDialog instance) {
      BadCredentialsDialog_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      BadCredentialsDialog_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Fills only a fresh onboarding view model factory.
     */
    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      OnboardingFragment_MembersInjector.injectOnboardingViewModelFactory(instance, onboardingViewModelFactory());
      return instance;
    }

    /**
     * Only member is the memoized account manager.
     */
    private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
      AccountsFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Builds a full fresh developerActions() tree per injection.
     */
    private AdbDebugBroadcastReceiver injectAdbDebugBroadcastReceiver(
        AdbDebugBroadcastReceiver instance) {
      AdbDebugBroadcastReceiver_MembersInjector.injectDeveloperActions(instance, developerActions());
      return instance;
    }

    /**
     * Shares the channel manager and notification factory with the cocos worker and builds a fresh
     * network executor.
     */
    private ObfuscatedIapUserIdWorker injectObfuscatedIapUserIdWorker(
        ObfuscatedIapUserIdWorker instance) {
      ObfuscatedIapUserIdWorker_MembersInjector.injectRequestExecutor(instance, obfuscatedIapUserIdNetworkExecutor());
      ObfuscatedIapUserIdWorker_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      ObfuscatedIapUserIdWorker_MembersInjector.injectChannelManager(instance, notificationTrayChannelManagerProvider.get());
      ObfuscatedIapUserIdWorker_MembersInjector.injectNotificationFactory(instance, notificationFactoryProvider.get());
      ObfuscatedIapUserIdWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * Only member is the memoized account manager.
     */
    private AccountsInfoModule injectAccountsInfoModule(AccountsInfoModule instance) {
      AccountsInfoModule_MembersInjector.injectAcc(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * Shares the FileModule and builds a fresh pinlock store and snackbar.
     */
    private PinDialogFragment injectPinDialogFragment(PinDialogFragment instance) {
      PinDialogFragment_MembersInjector.injectPinlockStore(instance, pinlockStore());
      PinDialogFragment_MembersInjector.injectFileModule(instance, provideFileModuleProvider.get());
      PinDialogFragment_MembersInjector.injectSnackBar(instance, cloudSnackbar());
      return instance;
    }

    /**
     * Builds a fresh uploader through getUploader() and shares both notification bindings.
     */
    private UploadWorker injectUploadWorker(UploadWorker instance) {
      UploadWorker_MembersInjector.injectUploader(instance, getUploader());
      UploadWorker_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      UploadWorker_MembersInjector.injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
      return instance;
    }

    /**
     * Builds a fresh downloader through getDownloader() and shares both notification bindings.
     */
    private DownloadWorker injectDownloadWorker(DownloadWorker instance) {
      DownloadWorker_MembersInjector.injectDownloader(instance, getDownloader());
      DownloadWorker_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      DownloadWorker_MembersInjector.injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
      return instance;
    }

    /**
     * Fills shared network utils and a fresh snackbar.
     */
    private InternetConnectionChecker injectInternetConnectionChecker(
        InternetConnectionChecker instance) {
      InternetConnectionChecker_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
      InternetConnectionChecker_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      return instance;
    }

    /**
     * Calls the module's custom tabs method directly.
     */
    private MalwareInfoDialogFragment injectMalwareInfoDialogFragment(
        MalwareInfoDialogFragment instance) {
      MalwareInfoDialogFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
      return instance;
    }

    /**
     * Fills only the single-checked notification proxy.
     */
    private NotificationCancelReceiver injectNotificationCancelReceiver(
        NotificationCancelReceiver instance) {
      NotificationCancelReceiver_MembersInjector.injectNotificationManagerProxy(instance, notificationManagerProxyProvider.get());
      return instance;
    }

    /**
     * Builds a fresh file downloader chain and reads the IO dispatcher directly.
     */
    private ExternalDownloadWorker injectExternalDownloadWorker(
        ExternalDownloadWorker instance) {
      ExternalDownloadWorker_MembersInjector.injectEventBusNotifications(instance, provideEventBusNotificationsProvider.get());
      ExternalDownloadWorker_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      ExternalDownloadWorker_MembersInjector.injectFileDownloader(instance, fileDownloaderForExternalOpening());
      ExternalDownloadWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * Seven members. It creates a new FileUtilsWrapper and ResourceHelperWrapper and a fresh
     * import helper, and shares the content resolver and transfer queue helper.
     */
    private UploadPreparationWorker injectUploadPreparationWorker(
        UploadPreparationWorker instance) {
      UploadPreparationWorker_MembersInjector.injectFileImportHelper(instance, fileImportHelper());
      UploadPreparationWorker_MembersInjector.injectFileNotificationManager(instance, provideFileNotificationManagerProvider.get());
      UploadPreparationWorker_MembersInjector.injectFileUtilsWrapper(instance, new FileUtilsWrapper());
      UploadPreparationWorker_MembersInjector.injectContentResolver(instance, provideContentResolverProvider.get());
      UploadPreparationWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      UploadPreparationWorker_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      UploadPreparationWorker_MembersInjector.injectResourceHelperWrapper(instance, new ResourceHelperWrapper());
      return instance;
    }

    /**
     * Fills only a fresh PDF preview factory.
     */
    private PdfPreviewFragment injectPdfPreviewFragment(PdfPreviewFragment instance) {
      PdfPreviewFragment_MembersInjector.injectFactory(instance, pdfPreviewViewModelFactory());
      return instance;
    }

    /**
     * Builds the whole app settings module, including a fresh developerActions() tree.
     */
    private DebugViewerActivity injectDebugViewerActivity(DebugViewerActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      DebugViewerActivity_MembersInjector.injectAppSettingsModule(instance, appSettingsModule());
      return instance;
    }

    /**
     * Fills the IO dispatcher and a fresh quota network executor.
     */
    private IncreaseQuotaWorker injectIncreaseQuotaWorker(IncreaseQuotaWorker instance) {
      IncreaseQuotaWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      IncreaseQuotaWorker_MembersInjector.injectQuotaNetworkExecutor(instance, getQuotaNetworkExecutor());
      return instance;
    }

    /**
     * Fills only the IO dispatcher.
     */
    private GlideDiskCacheCleanUpWorker injectGlideDiskCacheCleanUpWorker(
        GlideDiskCacheCleanUpWorker instance) {
      GlideDiskCacheCleanUpWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * The view model factory and the activity get separate app settings preferences and analytics
     * helpers.
     */
    private CreateMomentActivity injectCreateMomentActivity(CreateMomentActivity instance) {
      CreateMomentActivity_MembersInjector.injectFactory(instance, createMomentViewModelFactory());
      CreateMomentActivity_MembersInjector.injectAppSettingsPreferences(instance, getAppSettingsPreferences());
      CreateMomentActivity_MembersInjector.injectAnalyticsHelper(instance, createMomentAnalyticsHelper());
      return instance;
    }

    /**
     * Both settings factories build their own shares repository and permission and expiration
     * managers.
     */
    private ShareGeneralSettingsFragment injectShareGeneralSettingsFragment(
        ShareGeneralSettingsFragment instance) {
      ShareGeneralSettingsFragment_MembersInjector.injectGeneralViewModelFactory(instance, shareGeneralSettingsViewModelFactory());
      ShareGeneralSettingsFragment_MembersInjector.injectAccessViewModelFactory(instance, shareAccessSettingsViewModelFactory());
      ShareGeneralSettingsFragment_MembersInjector.injectAnalyticsHelper(instance, shareSettingsAnalyticsHelper());
      return instance;
    }

    /**
     * Builds a fresh PCL provider chain, action executor and displayer, and reads the IO
     * dispatcher directly.
     */
    private PclContainerFragment injectPclContainerFragment(PclContainerFragment instance) {
      PclContainerFragment_MembersInjector.injectPclProvider(instance, cloudPclProvider());
      PclContainerFragment_MembersInjector.injectOnlineStoragePclActionExecutor(instance, onlineStoragePclActionExecutor());
      PclContainerFragment_MembersInjector.injectPclDisplayer(instance, pclDisplayer());
      PclContainerFragment_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    /**
     * Fills only a fresh preview view model factory.
     */
    private CloudFilePreviewActivity injectCloudFilePreviewActivity(
        CloudFilePreviewActivity instance) {
      CloudFilePreviewActivity_MembersInjector.injectFactoryCloudFilePreview(instance, cloudFilePreviewViewModelFactory());
      return instance;
    }

    /**
     * Fills a fresh upsell manager, the shared account manager and cloud access gate, and the IO
     * dispatcher.
     */
    private AustriaLevyUpsellActivity injectAustriaLevyUpsellActivity(
        AustriaLevyUpsellActivity instance) {
      AustriaLevyUpsellActivity_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      AustriaLevyUpsellActivity_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      AustriaLevyUpsellActivity_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      AustriaLevyUpsellActivity_MembersInjector.injectCloudAccessGate(instance, cloudAccessGateProvider.get());
      return instance;
    }

    @Override
    public void inject(ResourceBrowserActivity resourceBrowserActivity) {
      // This class has no injectable members.
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      // This class has no injectable members.
    }

    @Override
    public void inject(PclDisplayer pclDisplayer) {
      // This class has no injectable members.
    }

    @Override
    public void inject(AppSettingsPreferences appSettingsPreferences) {
      // This class has no injectable members.
    }

    @Override
    public void inject(ApplyAppSettingsCommandProvider cocosCommandProvider) {
      // This class has no injectable members.
    }

    @Override
    public void inject(NavigationManager navigationManager) {
      // This class has no injectable members.
    }

    @Override
    public void inject(ActionBottomSheetDialogFragment actionBottomSheetDialogFragment) {
      // This class has no injectable members.
    }

    @Override
    public void inject(AutoUploadManager autoUploadManager) {
      // This class has no injectable members.
    }

    @Override
    public void inject(BackupFolderManager backupFolderManager) {
      // This class has no injectable members.
    }

    @Override
    public void inject(MediaStoreHelper mediaStoreHelper) {
      // This class has no injectable members.
    }

    /**
     * Leaves the argument unchanged and reads no provider.
     */
    @Override
    public void inject(CloudUpsellManager cloudUpsellManager) {
    }

    /**
     * Leaves the argument unchanged and reads no provider.
     */
    @Override
    public void inject(ExoPlayerWrapper exoPlayerWrapper) {
    }

    /**
     * Leaves the argument unchanged and reads no provider.
     */
    @Override
    public void inject(ImagePreviewFragment imagePreviewFragment) {
    }

    /**
     * Leaves the argument unchanged and reads no provider.
     */
    @Override
    public void inject(ExifDataManager exifDataManager) {
    }

    /**
     * Leaves the argument unchanged. The memoized transferNotificationManagerProvider builds its
     * own manager separately.
     */
    @Override
    public void inject(TransferNotificationManager transferNotificationManager) {
    }

    /**
     * Leaves the argument unchanged and reads no provider.
     */
    @Override
    public void inject(SpotlightOverlay spotlightOverlay) {
    }

    /**
     * Leaves the argument unchanged and reads no provider.
     */
    @Override
    public void inject(TransfererBase transferer) {
    }

    /**
     * Adapts the dispatcher component's main dispatcher to a Provider so factories can take it.
     * Nothing is cached: each get() asks the component again.
     */
    public static final class MainDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      /**
       * Keeps only a reference to the dispatcher component; no dispatcher is read until get() is
       * called.
       */
      public MainDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Throws NullPointerException from checkNotNullFromComponent if the component returns
        // null.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher());
      }
    }

    /**
     * Same adapter for the IO dispatcher. The IO scope and many repository factories capture it in
     * the initialize steps.
     */
    public static final class IoDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public IoDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Each get() asks the component again; the memoized IO scope calls it only once.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
      }
    }

    /**
     * Same adapter for the default dispatcher. The default scope and the quota upload restarter
     * capture it.
     */
    public static final class DefaultDispatcherProvider implements Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public DefaultDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Each get() asks the component again and fails with NullPointerException on null.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher());
      }
    }
  }
}
