/*
 * Declares the application-wide dependency graph as an interface. Its getter methods hand out
 * shared services such as the HTTP clients, account and transfer managers, preferences, coroutine
 * scopes and dispatchers. Its void inject overloads fill the injected fields of objects that are
 * constructed somewhere else. Code that holds an implementation of this interface either asks it
 * for a service or passes itself to the matching inject overload. Several getters return the same
 * Java type and are told apart only by their qualifier annotations. The interface keeps no state,
 * so how long returned objects live and whether they are shared is decided by whoever implements
 * it.
 */
package com.meltarix.portal.android.onlinestorage.injection;

import android.content.Context;
import android.os.Handler;

import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier;
import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.Scope;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.network.BasicHttpClient;
import com.meltarix.portal.android.lib.network.NoRedirectHttpClient;
import com.meltarix.portal.android.lib.network.StandardHttpClient;
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.maildrop.MailDropHtmlContentParser;
import com.meltarix.portal.android.maildrop.MailDropUploaderRepository;
import com.meltarix.portal.android.onlinestorage.account.DeleteAccountCommand;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.account.dropdown.AccountsFragment;
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity;
import com.meltarix.portal.android.onlinestorage.activity.BaseFileListActivity;
import com.meltarix.portal.android.onlinestorage.activity.ResourceBrowserActivity;
import com.meltarix.portal.android.onlinestorage.activity.SystemSharingActivity;
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.TargetViewHolder;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingActivity;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingFragment;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.PclDisplayer;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailActivity;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryActivity;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider;
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.developer.AdbDebugBroadcastReceiver;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.documentsprovider.ResourceDownloader;
import com.meltarix.portal.android.onlinestorage.documentsprovider.ResourcesRepository;
import com.meltarix.portal.android.onlinestorage.explorer.type.AllFilesFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.BrowserFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.TargetOperationFragment;
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.MalwareInfoDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.PrepareFilesToUploadFragment;
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ContentManager;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.InternetConnectionChecker;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.NavigationManager;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.ActionBottomSheetDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.sortorder.SortOrderDialog;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BootReceiver;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaUploader;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationIntentHandlingService;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.BackupFolderListActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.image.ImagePreviewFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.ExifDataManager;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.ExoPlayerWrapper;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPlayerFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPreviewFragment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentActivity;
import com.meltarix.portal.android.onlinestorage.network.QuotaNetworkExecutor;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewFragment;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.PinDialogFragment;
import com.meltarix.portal.android.onlinestorage.preferences.about.AboutPreferenceFragment;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.AccountsInfoModule;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.DebugViewerActivity;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCocosWorker;
import com.meltarix.portal.android.onlinestorage.preferences.help.HelpAndFeedbackFragment;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsActivity;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.receiver.OnModuleAppUpdateReceiver;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FullRestFSClientImpl;
import com.meltarix.portal.android.onlinestorage.search.search.SearchActivity;
import com.meltarix.portal.android.onlinestorage.search.search.SearchFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchFilterFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchSuggestionsFragment;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineSectionWithStatusViewHolder;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.TimelineSearchActivity;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareActivity;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.OpenShareInBrowserFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.external.adapter.ExternalShareListViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter.InternalShareListViewHolder;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.NewSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerActivity;
import com.meltarix.portal.android.onlinestorage.shares.picker.SharingPickerDialogFragment;
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareGeneralSettingsFragment;
import com.meltarix.portal.android.onlinestorage.spotlight.SpotlightOverlay;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateDownloadTransfer;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateUploadTransfer;
import com.meltarix.portal.android.onlinestorage.transfer.notification.NotificationCancelReceiver;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadWorker;
import com.meltarix.portal.android.onlinestorage.transfer.service.Downloader;
import com.meltarix.portal.android.onlinestorage.transfer.service.TransfererBase;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadWorker;
import com.meltarix.portal.android.onlinestorage.transfer.service.Uploader;
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueFragment;
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueFragment;
import com.meltarix.portal.android.onlinestorage.ui.common.PclContainerFragment;
import com.meltarix.portal.android.onlinestorage.upselling.AustriaLevyUpsellActivity;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.utils.BadCredentialsDialog;
import com.meltarix.portal.android.onlinestorage.utils.ModuleDataCleaner;
import com.meltarix.portal.android.onlinestorage.workers.AppSettingsCocosWorker;
import com.meltarix.portal.android.onlinestorage.workers.AutoUploadWorker;
import com.meltarix.portal.android.onlinestorage.workers.DownloadPclConfigWorker;
import com.meltarix.portal.android.onlinestorage.workers.ExternalDownloadWorker;
import com.meltarix.portal.android.onlinestorage.workers.GlideDiskCacheCleanUpWorker;
import com.meltarix.portal.android.onlinestorage.workers.IncreaseQuotaWorker;
import com.meltarix.portal.android.onlinestorage.workers.UploadPreparationWorker;
import com.meltarix.portal.android.onlinestorage.workers.UploadQueueRetryingWorker;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import com.meltarix.portal.android.onlinestorage.monitoring.MonitoringLogWorker;
import com.meltarix.portal.android.onlinestorage.jobs.PublicStorageCleanUpJob;
import com.meltarix.portal.android.onlinestorage.jobs.config.AppSettingsCocosJob;
import com.meltarix.portal.android.onlinestorage.jobs.DownloadPclConfigJob;
import com.meltarix.portal.android.onlinestorage.fragment.ForceUpdateFragment;
import com.meltarix.portal.android.onlinestorage.fragment.DeleteAccountConfirmationFragment;
import com.meltarix.portal.android.onlinestorage.search.RenameDialogFragment;

/**
 * Each method has one of two shapes. A provision method takes no argument and returns a
 * dependency. A members-injection method takes exactly one argument, returns void and fills that
 * argument's injectable fields. A new entry should keep to one of these shapes.
 */
public interface ApplicationComponent {

    /**
     * Context has no qualifier, so every caller gets the single Context binding of the graph.
     * Which Context that is gets fixed where the graph is built, not here.
     */
    Context getContext();

    /**
     * PresenterProvider needs no import because it lives in this same injection package.
     */
    PresenterProvider getPresenterProvider();

    /**
     * Three OkHttpClient getters share one return type. In a Dagger graph the method name plays no
     * part, so only the qualifier annotation decides which binding comes back. Swapping or
     * dropping an annotation hands out a different client or makes the bindings clash.
     */
    @StandardHttpClient
    OkHttpClient getOkHttpClient();

    @NoRedirectHttpClient
    OkHttpClient getNoRedirectOkHttpClient();

    /**
     * This is the third qualified client. An OkHttpClient getter added without any qualifier would
     * not clash with these three, but it would need its own unqualified OkHttpClient binding to
     * exist in the graph.
     */
    @BasicHttpClient
    OkHttpClient getBasicOkHttpClient();

    /**
     * The getters from here on serve code that holds the component but does not get field
     * injection. Each returns the graph's binding for its type, so repeated calls return the same
     * instance only if that binding is scoped.
     */
    OnlineStorageAccountManager getOnlineStorageAccountManager();

    QuotaNetworkExecutor getQuotaNetworkExecutor();

    TransferQueueHelper getTransferQueueHelper();

    AutoUploadEnabler getAutoUploadEnabler();

    /**
     * The method name and the return type differ here. Callers use the name getTestGroupHelper,
     * while the graph resolves the value purely by the CloudTestGroupProvider type.
     */
    CloudTestGroupProvider getTestGroupHelper();

    Uploader getUploader();

    Downloader getDownloader();

    RegistrationConfig getRegistrationConfig();

    /**
     * AppSettingsPreferences is both returned here and accepted by an inject overload further
     * down; the same holds for AutoUploadManager and ApplyAppSettingsCommandProvider. An instance
     * obtained from the graph is already filled. One created elsewhere must be passed to inject
     * before its injected fields are read.
     */
    AppSettingsPreferences getAppSettingsPreferences();

    DeveloperPreferences getDeveloperPreferences();

    /**
     * The value is typed as the PremiumTrackerAdapter interface, so callers depend only on that
     * type. Which implementation backs it is chosen where the binding is declared.
     */
    PremiumTrackerAdapter getPremiumTrackerAdapter();

    CustomTabsLauncher getCustomTabsLauncher();

    ModuleDataCleaner getModuleDataCleaner();

    AutoUploadManager getAutoUploadManager();

    ApplyAppSettingsCommandProvider getApplyAppSettingsCommandProvider();

    FileNotificationManager getFileNotificationManager();

    CrashReporter getCrashReporter();

    HostApi getHostApi();

    ResourceDownloader getResourceDownloader();

    ResourcesRepository getResourcesRepository();

    /**
     * This interceptor is exposed on its own, apart from the three OkHttpClient getters. Whether
     * any of those clients already carries it is set where they are provided, not here.
     */
    MobileServiceInterceptor getMobileServiceInterceptor();

    /**
     * Handler has no qualifier, so the graph can hold only this one Handler binding. A second
     * Handler would need its own qualifier to avoid a duplicate binding.
     */
    Handler getMainThreadHandler();

    Directories getDirectories();

    Analytics getAnalytics();

    ResourceHelper getResourceHelper();

    /**
     * Each inject overload fills the injectable fields of the instance passed in. Java picks the
     * overload by the argument's compile-time type, so the caller must pass a reference typed as
     * the exact class listed. Otherwise another overload runs, or none compiles, and fields
     * declared only in the subclass stay unset.
     */
    void inject(DeleteAccountCommand deleteAccountCommand);

    /**
     * An object that relies on inject must call it before it first reads an injected field.
     * Reading earlier finds the field unset, because nothing fills it until the call returns.
     */
    void inject(AutoUploadResumingWorker autoUploadResumingWorker);

    void inject(AutoUploadWorker autoUploadWorker);

    void inject(ObfuscatedIapUserIdWorker obfuscatedIapUserIdWorker);

    void inject(IncreaseQuotaWorker increaseQuotaWorker);

    void inject(DownloadWorker downloadWorker);

    void inject(AccountsFragment accountsFragment);

    void inject(ResourceBrowserActivity resourceBrowserActivity);

    void inject(BaseFileListActivity baseFileListActivity);

    void inject(SystemSharingActivity systemSharingActivity);

    void inject(AccountInfoActivity accountInfoActivity);

    void inject(AccountStateAwareActivity accountStateAwareActivity);

    void inject(TargetOperationActivity targetOperationActivity);

    void inject(QueueWorkerService queueWorkerService);

    void inject(SettingsActivity settingsActivity);

    void inject(HelpAndFeedbackFragment helpAndFeedbackFragment);

    void inject(AboutPreferenceFragment aboutPreferenceFragment);

    void inject(GeneralPreferencesActivity generalPreferencesActivity);

    void inject(NotificationPreferencesActivity notificationPreferencesActivity);

    void inject(DebugViewerActivity debugViewerActivity);

    void inject(UploadQueueFragment uploadQueueFragment);

    void inject(DownloadQueueFragment downloadQueueFragment);

    void inject(PdfPreviewFragment pdfPreviewFragment);

    /**
     * These helpers get their injected fields only when inject is called on them. Creating one
     * with new and skipping that call leaves those fields unset.
     */
    void inject(ContentManager contentManager);

    void inject(NavigationManager navigationManager);

    void inject(NavigationDrawerFragment navigationDrawerFragment);

    void inject(InternetConnectionChecker internetConnectionChecker);

    void inject(PrepareFilesToUploadFragment prepareFilesToUploadFragment);

    void inject(TargetOperationFragment targetOperationFragment);

    void inject(AllFilesFragment allFilesFragment);

    void inject(BrowserFragment browserFragment);

    void inject(UploadWorker uploadWorker);

    void inject(UploadQueueRetryingWorker uploadQueueRetryingWorker);

    void inject(UploadPreparationWorker uploadPreparationWorker);

    void inject(PhotoBackupActivationActivity photoBackupActivationActivity);

    void inject(PhotoBackupFoldersActivity photoBackupFoldersActivity);

    void inject(BackupFolderListActivity backupFolderListActivity);

    void inject(PhotoBackupPreferencesActivity photoBackupPreferencesActivity);

    void inject(AustriaLevyUpsellActivity austriaLevyUpsellActivity);

    void inject(SortOrderDialog dialog);

    void inject(RemoveAccountConfirmationFragment fragment);

    void inject(MalwareInfoDialogFragment fragment);

    void inject(PinDialogFragment pinDialogFragment);

    void inject(AutoUploadManager autoUploadManager);

    void inject(BackupFolderManager backupFolderManager);

    void inject(BootReceiver bootReceiver);

    void inject(MediaContentObserverJobService mediaContentObserverJobService);

    void inject(OnModuleAppUpdateReceiver onModuleAppUpdateReceiver);

    void inject(AccountsInfoModule accountsInfoModule);

    void inject(FileModule fileModule);

    void inject(MediaBrowserActivity mediaBrowserActivity);

    void inject(CloudFilePreviewActivity cloudFilePreviewActivity);

    void inject(MediaDetailActivity mediaDetailActivity);

    void inject(CloudUpsellManager cloudUpsellManager);

    void inject(SmartDriveFragment smartDriveFragment);

    void inject(ActionBottomSheetDialogFragment actionBottomSheetDialogFragment);

    void inject(ImagePreviewFragment imagePreviewFragment);

    void inject(VideoPreviewFragment videoPreviewFragment);

    void inject(ExoPlayerWrapper exoPlayerWrapper);

    void inject(VideoPlayerFragment videoPlayerFragment);

    void inject(MediaDetailFragment mediaDetailFragment);

    void inject(TrashFragment trashFragment);

    void inject(ConfirmationDialogFragment confirmationDialogFragment);

    void inject(AlbumDetailActivity albumDetailActivity);

    void inject(ShareGeneralSettingsFragment fragment);

    /**
     * In Dagger, injecting a type also fills fields it inherits from its supertypes. Where a
     * listed class and a subclass of it both have overloads, a call typed as the subclass fills
     * both levels. A call typed as the base fills only the base's fields.
     */
    void inject(AbstractResourceViewHolder holder);

    void inject(ResourceViewHolder holder);

    void inject(ResourceGridViewHolder holder);

    void inject(TargetViewHolder holder);

    void inject(PclDisplayer pclDisplayer);

    void inject(ResourceNameDialogFragment fragment);

    /**
     * This overload pairs with the AppSettingsPreferences getter above. The getter serves
     * consumers, while this overload serves instances constructed outside the graph that still
     * need their own fields filled.
     */
    void inject(AppSettingsPreferences appSettingsPreferences);

    void inject(ApplyAppSettingsCommandProvider applyAppSettingsCommandProvider);

    void inject(OnboardingFragment onboardingFragment);

    void inject(OnboardingActivity onboardingActivity);

    void inject(CreateMomentActivity createMomentActivity);

    void inject(BadCredentialsDialog badCredentialsDialog);

    void inject(StoryActivity storyActivity);

    void inject(NotificationCancelReceiver notificationCancelReceiver);

    void inject(FullRestFSClientImpl fullRestFSClient);

    void inject(TimelineSearchActivity timelineSearchActivity);

    void inject(TimelineFragment timelineFragment);

    void inject(TimelineSearchFilterFragment timelineSearchFilterFragment);

    void inject(TimelineSearchResultsActivity timelineSearchResultsActivity);

    void inject(TimelineSearchSuggestionsFragment timelineSearchSuggestionsFragment);

    void inject(MediaUploader mediaUploader);

    void inject(MediaStoreHelper mediaStoreHelper);

    void inject(AdbDebugBroadcastReceiver adbDebugBroadcastReceiver);

    void inject(UpsellingPreferences upsellingPreferences);

    void inject(SpotlightOverlay spotlightOverlay);

    void inject(SearchActivity searchActivity);

    void inject(SearchFragment searchFragment);

    void inject(ExifDataManager exifDataManager);

    void inject(TimelineSectionWithStatusViewHolder timelineSectionWithStatusViewHolder);

    void inject(PclContainerFragment pclContainerFragment);

    void inject(GlideDiskCacheCleanUpWorker glideDiskCacheCleanUpWorker);

    void inject(ExternalDownloadWorker externalDownloadWorker);

    void inject(DownloadPclConfigWorker downloadPclConfigWorker);

    void inject(AppSettingsCocosWorker appSettingsCocosWorker);

    void inject(CGateDownloadTransfer cGateDownloadTransfer);

    void inject(CGateUploadTransfer cGateUploadTransfer);

    void inject(FaqCocosWorker faqCocosWorker);

    void inject(NewSharesFragment newSharesFragment);

    /**
     * Parameter names on these overloads mean nothing to the graph. Here the name shareFragment
     * has no effect; only the parameter type decides which fields are filled.
     */
    void inject(SharingPickerDialogFragment shareFragment);

    void inject(ExternalSharesFragment externalSharesFragment);

    void inject(InternalSharesFragment internalSharesFragment);

    void inject(ExternalShareListViewHolder externalShareListViewHolder);

    void inject(InternalShareListViewHolder internalShareListViewHolder);

    void inject(ExternalShareActivity externalShareActivity);

    void inject(OpenShareInBrowserFragment openShareInBrowserFragment);

    void inject(SharingPickerActivity sharingPickerActivity);

    void inject(ShareDetailActivity shareDetailActivity);

    void inject(ExternalShareFragment externalShareFragment);

    /**
     * Example: inject(this) written inside TransfererBase resolves to this overload even when the
     * object at runtime is a subclass. It therefore fills only fields that TransfererBase declares
     * or inherits, never fields a concrete transferer adds.
     */
    void inject(TransfererBase transfererBase);

    void inject(NotificationIntentHandlingService notificationIntentHandlingService);

    void inject(DownloadItem downloadItem);

    void inject(UploadItem uploadItem);

    void inject(TransferNotificationBuilder transferNotificationBuilder);

    void inject(TransferNotificationManager transferNotificationManager);

    void inject(MonitoringLogWorker monitoringLogWorker);

    void inject(PublicStorageCleanUpJob publicStorageCleanUpJob);

    /**
     * App-settings and PCL config each have both a worker type and a job type with their own
     * overloads. Each of the four must inject itself separately; filling one gives the others
     * nothing.
     */
    void inject(AppSettingsCocosJob appSettingsCocosJob);

    void inject(DownloadPclConfigJob downloadPclConfigJob);

    void inject(ForceUpdateFragment forceUpdateFragment);

    void inject(DeleteAccountConfirmationFragment deleteAccountConfirmationFragment);

    void inject(RenameDialogFragment renameDialogFragment);

    @CoroutineScopeQualifier(scope = Scope.IO)
    CoroutineScope provideIoScope();

    /**
     * The dispatcher and lifetime of coroutines launched here come from this binding's provider.
     * If the binding is scoped, every holder shares one scope, so cancelling it stops their work
     * too.
     */
    @CoroutineScopeQualifier(scope = Scope.Main)
    CoroutineScope provideMainScope();

    @CoroutineScopeQualifier(scope = Scope.Default)
    CoroutineScope provideDefaultScope();

    /**
     * Dispatchers are returned as CoroutineContext, not as a dispatcher subtype. Callers therefore
     * use them with withContext or add them to a scope's context. The uipDispatcher element picks
     * the binding.
     */
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    CoroutineContext provideIoDispatcher();

    @Dispatcher(uipDispatcher = UipDispatchers.Main)
    CoroutineContext provideMainDispatcher();

    /**
     * Scope and UipDispatchers are different enum types. A Default scope and a Default dispatcher
     * are therefore separate bindings, even though both are named Default.
     */
    @Dispatcher(uipDispatcher = UipDispatchers.Default)
    CoroutineContext provideDefaultDispatcher();

    /**
     * The MailDrop repository and parser are exposed under provide-prefixed names. That only
     * changes what callers write, since the graph binds by return type. No inject overload in this
     * interface takes a MailDrop type.
     */
    MailDropUploaderRepository provideMailDropUploaderRepository();

    MailDropHtmlContentParser provideMailDropHtmlContentParser();
}
