package com.meltarix.portal.android.onlinestorage.injection;

import android.content.Context;
import android.os.Handler;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.maildrop.MailDropHtmlContentParser;
import com.meltarix.portal.android.maildrop.MailDropUploaderRepository;
import com.meltarix.portal.android.onlinestorage.account.DeleteAccountCommand;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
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
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider;
import com.meltarix.portal.android.onlinestorage.config.PreferencesToRxJavaConverter;
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.config.cocos.BucketProvider;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.documentsprovider.ResourceDownloader;
import com.meltarix.portal.android.onlinestorage.documentsprovider.ResourcesRepository;
import com.meltarix.portal.android.onlinestorage.fragment.PrepareFilesToUploadFragment;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ContentManager;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCustomTubsLauncherFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache;
import com.meltarix.portal.android.onlinestorage.mediabackup.BootReceiver;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaUploader;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationIntentHandlingService;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoCacheProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.network.QuotaNetworkExecutor;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection.PhotoBackupFoldersActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.settings.SettingsActivity;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FullRestFSClientImpl;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.TimelineSearchActivity;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareFragment;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateDownloadTransfer;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateUploadTransfer;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadServiceExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.service.Downloader;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadServiceExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.service.Uploader;
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueFragment;
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueFragment;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.utils.ModuleDataCleaner;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Holder for the Dagger component that wires the application's objects together. All members used
 * here are reached through the nested implementation class.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Component implementation. Fields typed Provider<T> are handed out through get(), while several
   * getters build a fresh object on every call with "new". A caller that needs to keep one shared
   * instance must hold on to the result of those getters, because calling them again gives a
   * different object.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    private final ApplicationModule applicationModule;

    private final DispatcherComponent dispatcherComponent;

    /**
     * Application context provider. Many getters below read it, so it has to be set before any of
     * them is called. Otherwise get() is called on a null field.
     */
    Provider<Context> provideApplicationContextProvider;

    /**
     * The field name starts with "provider" rather than "provide". Keep that spelling, because
     * getTransferQueueHelper, getAutoUploadEnabler, getUploader and getDownloader all refer to
     * this exact name.
     */
    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    Provider<Handler> provideMainThreadHandlerProvider;

    Provider<NetworkUtils> provideNetworkUtilsProvider;

    Provider<Directories> provideDirectoriesProvider;

    Provider<HostApi> provideHostApiProvider;

    /**
     * Three CoroutineScope bindings of the same type, kept apart only by their field names:
     * default, IO and main. Each matching getter has to read its own field.
     */
    Provider<CoroutineScope> provideDefaultScopeProvider;

    Provider<CoroutineScope> provideIoScopeProvider;

    Provider<CoroutineScope> provideMainScopeProvider;

    /**
     * Three separate OkHttpClient bindings are kept apart: basic, default and non-redirecting.
     * Each getter returns a different one, so swapping the fields would silently change how
     * requests behave, for example whether redirects are followed.
     */
    Provider<OkHttpClient> provideBasicOkHttpClientProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<OkHttpClient> provideNonRedirectOkHttpClientProvider;

    Provider<PresenterProvider> providePresenterProvider;

    Provider<FileNotificationManager> provideFileNotificationManagerProvider;

    Provider<BackupFolderCache> provideBackupFolderCacheProvider;

    Provider<AndroidPermissions> androidPermissionsProvider;

    Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;

    Provider<DownloadServiceExecutor> downloadServiceExecutorProvider;

    Provider<UploadServiceExecutor> uploadServiceExecutorProvider;

    Provider<CrashReporter> provideCrashReporterProvider;

    Provider<ResourceHelper> provideResourceHelperProvider;

    Provider<TimelineStoreProvider> timelineStoreProvider;

    Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider;

    Provider<TransferDatabaseHelper> provideTransferDatabaseHelperProvider;

    Provider<VideoCacheProvider> videoCacheProvider;

    Provider<AutoUploadManager> autoUploadManagerProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<MobileServiceInterceptor> provideMobileServiceInterceptorProvider;

    Provider<TransferNotificationManager> transferNotificationManagerProvider;

    Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider;

    @Override
    public AutoUploadManager getAutoUploadManager() {
      return autoUploadManagerProvider.get();
    }

    @Override
    public AutoUploadEnabler getAutoUploadEnabler() {
      // A new AutoUploadEnabler is built on every call, but its collaborators come from the
      // component's providers, so how far they are shared depends on how those providers are
      // bound. The IO dispatcher goes through checkNotNullFromComponent, so a null from the
      // dispatcher component fails here at construction time and not later inside the enabler.
      return new AutoUploadEnabler(androidPermissionsProvider.get(), provideOnlineStorageAccountManagerProvider.get(), providerTransferQueueHelperProvider.get(), autoUploadManagerProvider.get(), provideBackupFolderCacheProvider.get(), provideSyncDatabaseAccessorProvider.get(), backupFolderHelperTools(), provideMainScopeProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), photoBackupAnalyticsHelper());
    }

    @Override
    public OkHttpClient getBasicOkHttpClient() {
      return provideBasicOkHttpClientProvider.get();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
      return provideOkHttpClientProvider.get();
    }

    @Override
    public OkHttpClient getNoRedirectOkHttpClient() {
      return provideNonRedirectOkHttpClientProvider.get();
    }

    @Override
    public CoroutineScope provideMainScope() {
      return provideMainScopeProvider.get();
    }

    @Override
    public CoroutineScope provideDefaultScope() {
      return provideDefaultScopeProvider.get();
    }

    @Override
    public CoroutineScope provideIoScope() {
      return provideIoScopeProvider.get();
    }

    @Override
    public CoroutineContext provideMainDispatcher() {
      // Dispatchers are not cached in a field. Each call asks the dispatcher component again, and
      // checkNotNullFromComponent throws if it returns null.
      return Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher());
    }

    @Override
    public CoroutineContext provideDefaultDispatcher() {
      return Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher());
    }

    @Override
    public CoroutineContext provideIoDispatcher() {
      return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
    }

    @Override
    public TransferQueueHelper getTransferQueueHelper() {
      return providerTransferQueueHelperProvider.get();
    }

    @Override
    public Handler getMainThreadHandler() {
      return provideMainThreadHandlerProvider.get();
    }

    @Override
    public OnlineStorageAccountManager getOnlineStorageAccountManager() {
      return provideOnlineStorageAccountManagerProvider.get();
    }

    @Override
    public CloudTestGroupProvider getTestGroupHelper() {
      // A fresh CloudTestGroupProvider is built on every call and takes no dependencies.
      return new CloudTestGroupProvider();
    }

    @Override
    public Directories getDirectories() {
      return provideDirectoriesProvider.get();
    }

    @Override
    public HostApi getHostApi() {
      return provideHostApiProvider.get();
    }

    @Override
    public PresenterProvider getPresenterProvider() {
      return providePresenterProvider.get();
    }

    @Override
    public CrashReporter getCrashReporter() {
      return provideCrashReporterProvider.get();
    }

    @Override
    public Context getContext() {
      return provideApplicationContextProvider.get();
    }

    @Override
    public AppSettingsPreferences getAppSettingsPreferences() {
      // A new AppSettingsPreferences is built on every call, together with a new converter and a
      // new BucketProvider. None of these are shared between callers.
      return new AppSettingsPreferences(provideApplicationContextProvider.get(), new PreferencesToRxJavaConverter(), new BucketProvider());
    }

    @Override
    public FileNotificationManager getFileNotificationManager() {
      return provideFileNotificationManagerProvider.get();
    }

    @Override
    public CustomTabsLauncher getCustomTabsLauncher() {
      // The custom tabs launcher comes straight from the module's factory method on every call,
      // with no caching provider in between. "Tubs" is spelled that way in the factory's name and
      // has to match it.
      return ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule);
    }

    @Override
    public QuotaNetworkExecutor getQuotaNetworkExecutor() {
      // A new QuotaNetworkExecutor is built on every call and uses the default OkHttpClient, not
      // the basic or non-redirecting one.
      return new QuotaNetworkExecutor(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get(), sessionController());
    }

    @Override
    public ApplyAppSettingsCommandProvider getApplyAppSettingsCommandProvider() {
      return applyAppSettingsCommandProvider.get();
    }

    @Override
    public RegistrationConfig getRegistrationConfig() {
      return new RegistrationConfig(provideApplicationContextProvider.get());
    }

    @Override
    public ResourceHelper getResourceHelper() {
      return provideResourceHelperProvider.get();
    }

    @Override
    public ModuleDataCleaner getModuleDataCleaner() {
      // A new ModuleDataCleaner is built on every call. It receives the timeline store and
      // database, the account manager, the auto-upload manager, the sync database, the transfer
      // database, the video cache and the push preferences, so it can reach every store listed in
      // its constructor.
      return new ModuleDataCleaner(provideApplicationContextProvider.get(), timelineStoreProvider.get(), timelineItemDatabaseProvider.get(), provideOnlineStorageAccountManagerProvider.get(), autoUploadManagerProvider.get(), provideSyncDatabaseAccessorProvider.get(), provideTransferDatabaseHelperProvider.get(), videoCacheProvider.get(), cloudCoreDataCleaner(), cloudPushPreferences());
    }

    @Override
    public DeveloperPreferences getDeveloperPreferences() {
      return new DeveloperPreferences(provideApplicationContextProvider.get());
    }

    @Override
    public ResourcesRepository getResourcesRepository() {
      // The repository gets the main scope together with the IO dispatcher. These are two separate
      // bindings, and the argument order has to match the constructor.
      return new ResourcesRepository(provideApplicationContextProvider.get(), provideOnlineStorageAccountManagerProvider.get(), provideResourceHelperProvider.get(), provideMainScopeProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
    }

    @Override
    public ResourceDownloader getResourceDownloader() {
      // A new FileUtilsWrapper is built for each downloader rather than taken from a shared
      // binding.
      return new ResourceDownloader(provideNetworkUtilsProvider.get(), fileDownloaderForExternalOpening(), new FileUtilsWrapper());
    }

    @Override
    public MobileServiceInterceptor getMobileServiceInterceptor() {
      return provideMobileServiceInterceptorProvider.get();
    }

    @Override
    public Uploader getUploader() {
      // Upload and download wiring differ only in their executor provider and in one extra
      // argument: only the Uploader receives photoBackupAnalyticsHelper.
      return new Uploader(uploadServiceExecutorProvider.get(), providerTransferQueueHelperProvider.get(), transferNotificationManagerProvider.get(), provideApplicationContextProvider.get(), provideNetworkUtilsProvider.get(), provideOnlineStorageAccountManagerProvider.get(), provideFileNotificationManagerProvider.get(), autoUploadManagerProvider.get(), photoBackupAnalyticsHelper());
    }

    @Override
    public Downloader getDownloader() {
      // Same collaborators as the Uploader, except that it uses the download executor and gets no
      // analytics helper.
      return new Downloader(downloadServiceExecutorProvider.get(), providerTransferQueueHelperProvider.get(), transferNotificationManagerProvider.get(), provideApplicationContextProvider.get(), provideNetworkUtilsProvider.get(), provideOnlineStorageAccountManagerProvider.get(), provideFileNotificationManagerProvider.get(), autoUploadManagerProvider.get());
    }

    @Override
    public MailDropUploaderRepository provideMailDropUploaderRepository() {
      // Both MailDrop bindings are delegated to private builder methods in this class.
      return mailDropUploaderRepositoryImpl();
    }

    @Override
    public MailDropHtmlContentParser provideMailDropHtmlContentParser() {
      return mailDropHtmlContentParserImpl();
    }

    @Override
    public void inject(PhotoBackupActivationActivity photoBackupActivationActivity) {
      // Each inject overload forwards to a matching member-injection method. Java chooses the
      // overload from the static type of the argument, so a subclass passed in is only injected
      // with the members of the type chosen at compile time.
      injectPhotoBackupActivationActivity(photoBackupActivationActivity);
    }

    @Override
    public void inject(PhotoBackupFoldersActivity photoBackupFoldersActivity) {
      injectPhotoBackupFoldersActivity(photoBackupFoldersActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(MediaUploader mediaUploader) {
      injectMediaUploader(mediaUploader);
    }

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

    @Override
    public void inject(AbstractResourceViewHolder holder) {
      // This overload takes the abstract holder type. A concrete holder whose static type is
      // ResourceGridViewHolder or ResourceViewHolder goes to its own overload instead.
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
  }
}
