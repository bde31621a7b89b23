package com.meltarix.portal.android.onlinestorage.injection;
import android.content.Context;
import android.content.SharedPreferences;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.DeleteAccountCommand;
import com.meltarix.portal.android.onlinestorage.account.DeleteAccountCommand_MembersInjector;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.TargetViewHolder;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailActivity;
import com.meltarix.portal.android.onlinestorage.album.ui.detail.AlbumDetailActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryActivity;
import com.meltarix.portal.android.onlinestorage.album.ui.story.StoryActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment;
import com.meltarix.portal.android.onlinestorage.fragment.RemoveAccountConfirmationFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment;
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCustomTubsLauncherFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaContentObserverJobService_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabrowser.DownloadUrlRepository;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailActivity;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPreviewFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoPreviewFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.modules.FileModule_MembersInjector;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository;
import com.meltarix.portal.android.onlinestorage.preferences.about.AboutPreferenceFragment;
import com.meltarix.portal.android.onlinestorage.preferences.about.AboutPreferenceFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FullRestFSClientImpl;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FullRestFSClientImpl_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity;
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.TimelineSearchActivity;
import com.meltarix.portal.android.onlinestorage.search.timeline.search.TimelineSearchActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity;
import com.meltarix.portal.android.onlinestorage.shares.detail.ShareDetailActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.NewSharesFragment;
import com.meltarix.portal.android.onlinestorage.shares.list.modern.NewSharesFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences_MembersInjector;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.workers.AppSettingsCocosWorker;
import com.meltarix.portal.android.onlinestorage.workers.AppSettingsCocosWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.AutoUploadWorker;
import com.meltarix.portal.android.onlinestorage.workers.AutoUploadWorker_MembersInjector;
import com.meltarix.portal.android.onlinestorage.workers.DownloadPclConfigWorker;
import com.meltarix.portal.android.onlinestorage.workers.DownloadPclConfigWorker_MembersInjector;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationFactory;
import com.meltarix.portal.apps.android.core.notifications.internal.NotificationTrayChannelManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class DaggerLiveApplicationComponent {

    /**
     * Component implementation; the helpers below inject members into activities,
     * fragments, workers and other host objects.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        Provider<AndroidPermissions> androidPermissionsProvider;

        Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider;

        Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

        Provider<AutoUploadManager> autoUploadManagerProvider;

        Provider<DownloadUrlRepository> downloadUrlRepositoryProvider;

        Provider<ObfuscatedIapUserIdWorker.Enqueuer> enqueuerProvider2;

        Provider<NotificationFactory> notificationFactoryProvider;

        Provider<NotificationTrayChannelManager> notificationTrayChannelManagerProvider;

        Provider<OOVPreviewRepository> oOVPreviewRepositoryProvider;

        Provider<Context> provideApplicationContextProvider;

        Provider<RxCommandExecutor> provideCommandExecutorProvider;

        Provider<Directories> provideDirectoriesProvider;

        Provider<HostApi> provideHostApiProvider;

        Provider<OkHttpClient> provideOkHttpClientProvider;

        Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

        Provider<ResourceHelper> provideResourceHelperProvider;

        Provider<SharedPreferences> provideSharedPreferencesProvider;

        Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

        Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;

        private final DispatcherComponent dispatcherComponent;

        private final ApplicationModule applicationModule;

        /**
         * Context, directories and resource helper are set in this order; each comes from its own
         * provider.
         */
        private FullRestFSClientImpl injectFullRestFSClientImpl(FullRestFSClientImpl instance) {
            FullRestFSClientImpl_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            FullRestFSClientImpl_MembersInjector.injectDirectories(instance, provideDirectoriesProvider.get());
            FullRestFSClientImpl_MembersInjector.injectResourceHelper(instance, provideResourceHelperProvider.get());
            return instance;
        }

        private AccountStateAwareActivity injectAccountStateAwareActivity(AccountStateAwareActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            return instance;
        }

        private AlbumDetailActivity injectAlbumDetailActivity(AlbumDetailActivity instance) {
            // AlbumDetailActivity is injected through AccountStateAwareActivity_MembersInjector as
            // well, so it gets the same account manager as every other account-aware activity
            // before its own view model factory.
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            AlbumDetailActivity_MembersInjector.injectFactory(instance, albumDetailViewModelFactory());
            return instance;
        }

        private StoryActivity injectStoryActivity(StoryActivity instance) {
            // StoryActivity gets only its view model factory; unlike the other activities here, no
            // account manager is injected.
            StoryActivity_MembersInjector.injectFactory(instance, storyViewModelFactory());
            return instance;
        }

        private TimelineSearchResultsActivity injectTimelineSearchResultsActivity(TimelineSearchResultsActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            TimelineSearchResultsActivity_MembersInjector.injectTimelineAnalyticsHelper(instance, timelineAnalyticsHelper());
            return instance;
        }

        private TimelineSearchActivity injectTimelineSearchActivity(TimelineSearchActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            TimelineSearchActivity_MembersInjector.injectViewModelFactory(instance, timelineSearchViewModelFactory());
            return instance;
        }

        private ShareDetailActivity injectShareDetailActivity(ShareDetailActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            ShareDetailActivity_MembersInjector.injectViewModelFactory(instance, shareDetailViewModelFactory());
            // A new ShareExpirityDecider is built on every injection rather than taken from a
            // provider, so each activity holds its own instance.
            ShareDetailActivity_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
            ShareDetailActivity_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider());
            // The custom tabs launcher is built through the module factory method on each call, so
            // every injected object gets the value that method returns for this applicationModule.
            ShareDetailActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
            return instance;
        }

        /**
         * FileModule receives the widest set of collaborators in this component; each helper call
         * such as moduleNotificationManager() runs at injection time, so any dependency that fails
         * to build stops the whole module from being injected.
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
            // The enqueuer comes from enqueuerProvider2; whether get() returns a shared or a fresh
            // instance depends on how that provider was bound.
            FileModule_MembersInjector.injectObfuscatedIapUserIdWorkerEnqueuer(instance, enqueuerProvider2.get());
            FileModule_MembersInjector.injectAndroid11PermissionsMigrator(instance, android11PermissionsMigrator());
            FileModule_MembersInjector.injectAppSettingsPreferences(instance, getAppSettingsPreferences());
            FileModule_MembersInjector.injectAutoUploadModuleFeature(instance, autoUploadModuleFeature());
            FileModule_MembersInjector.injectCloudDocumentsProviderEnabler(instance, cloudDocumentsProviderEnabler());
            FileModule_MembersInjector.injectLocalPclEnqueuer(instance, localPclEnqueuer());
            FileModule_MembersInjector.injectAutoUploadEnabler(instance, getAutoUploadEnabler());
            return instance;
        }

        private SmartDriveFragment injectSmartDriveFragment(SmartDriveFragment instance) {
            SmartDriveFragment_MembersInjector.injectFactory(instance, smartDriveViewModelFactory());
            SmartDriveFragment_MembersInjector.injectSmartDriveDependencyHolder(instance, smartDriveTabDependencyHolder());
            return instance;
        }

        /**
         * Account deletion needs the account manager, context, transfer queue helper, data cleaner
         * and notification manager together; all five are set before the command is returned.
         */
        private DeleteAccountCommand injectDeleteAccountCommand(DeleteAccountCommand instance) {
            DeleteAccountCommand_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            DeleteAccountCommand_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            DeleteAccountCommand_MembersInjector.injectHelper(instance, providerTransferQueueHelperProvider.get());
            DeleteAccountCommand_MembersInjector.injectModuleDataCleaner(instance, getModuleDataCleaner());
            DeleteAccountCommand_MembersInjector.injectModuleNotificationManager(instance, moduleNotificationManager());
            return instance;
        }

        private ResourceViewHolder injectResourceViewHolder(ResourceViewHolder instance) {
            // The icon helper is set through the abstract base injector, so ResourceViewHolder and
            // TargetViewHolder share this injection step.
            AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
            // ResourceViewHolder is also given a new ShareExpirityDecider, separate from the one
            // handed to ShareDetailActivity.
            ResourceViewHolder_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
            return instance;
        }

        private TargetViewHolder injectTargetViewHolder(TargetViewHolder instance) {
            AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
            return instance;
        }

        private UpsellingPreferences injectUpsellingPreferences(UpsellingPreferences instance) {
            UpsellingPreferences_MembersInjector.injectPreferences(instance, provideSharedPreferencesProvider.get());
            UpsellingPreferences_MembersInjector.injectUpsellingConfig(instance, upsellingConfig());
            return instance;
        }

        private MediaDetailActivity injectMediaDetailActivity(MediaDetailActivity instance) {
            // MediaDetailActivity only gets the account manager inherited from
            // AccountStateAwareActivity.
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            return instance;
        }

        private VideoPreviewFragment injectVideoPreviewFragment(VideoPreviewFragment instance) {
            VideoPreviewFragment_MembersInjector.injectDownloadUrlRepository(instance, downloadUrlRepositoryProvider.get());
            // The fragment receives the account manager directly, since it does not derive from
            // AccountStateAwareActivity.
            VideoPreviewFragment_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            VideoPreviewFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
            return instance;
        }

        private AboutPreferenceFragment injectAboutPreferenceFragment(AboutPreferenceFragment instance) {
            AboutPreferenceFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
            AboutPreferenceFragment_MembersInjector.injectDevelopmentConfig(instance, developmentConfig());
            AboutPreferenceFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
            return instance;
        }

        private MediaContentObserverJobService injectMediaContentObserverJobService(
                MediaContentObserverJobService instance) {
            // The job service gets the command executor, advertising, permissions and backup
            // folder tools; all but the last come from providers.
            MediaContentObserverJobService_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
            MediaContentObserverJobService_MembersInjector.injectAutoBackupAdvertising(instance, autoBackupAdvertisingProvider.get());
            MediaContentObserverJobService_MembersInjector.injectAndroidPermissions(instance, androidPermissionsProvider.get());
            MediaContentObserverJobService_MembersInjector.injectBackupFolderHelperTools(instance, backupFolderHelperTools());
            return instance;
        }

        private DownloadPclConfigWorker injectDownloadPclConfigWorker(DownloadPclConfigWorker instance) {
            DownloadPclConfigWorker_MembersInjector.injectPclConfiguration(instance, cocosPCLConfiguration());
            // The PCL config worker downloads with the OkHttpClient from its provider, together
            // with the configuration built by cocosPCLConfiguration().
            DownloadPclConfigWorker_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
            // The dispatcher comes from a separate DispatcherComponent, so its result is checked
            // here; a null io dispatcher fails at injection time instead of later inside the
            // worker.
            DownloadPclConfigWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
            return instance;
        }

        private AutoUploadWorker injectAutoUploadWorker(AutoUploadWorker instance) {
            AutoUploadWorker_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
            // Same null check as for the PCL config worker: the upload worker must not start with
            // a missing io dispatcher.
            AutoUploadWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
            return instance;
        }

        private RemoveAccountConfirmationFragment injectRemoveAccountConfirmationFragment(
                RemoveAccountConfirmationFragment instance) {
            RemoveAccountConfirmationFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            return instance;
        }

        private AppSettingsCocosWorker injectAppSettingsCocosWorker(AppSettingsCocosWorker instance) {
            // The worker is given the command provider, preferences, notification channel manager
            // and factory, so it can apply settings and post a notification from one run.
            AppSettingsCocosWorker_MembersInjector.injectCocosCommandProvider(instance, applyAppSettingsCommandProvider.get());
            AppSettingsCocosWorker_MembersInjector.injectAppSettingsPreferences(instance, getAppSettingsPreferences());
            AppSettingsCocosWorker_MembersInjector.injectChannelManager(instance, notificationTrayChannelManagerProvider.get());
            AppSettingsCocosWorker_MembersInjector.injectNotificationFactory(instance, notificationFactoryProvider.get());
            // The io dispatcher is fetched from the dispatcher component on each injection and
            // checked for null before the worker sees it.
            AppSettingsCocosWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
            return instance;
        }

        private InternalSharesFragment injectInternalSharesFragment(InternalSharesFragment instance) {
            InternalSharesFragment_MembersInjector.injectInternalSharesViewModelFactory(instance, internalSharesViewModelFactory());
            InternalSharesFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
            InternalSharesFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
            InternalSharesFragment_MembersInjector.injectDevicePerformanceIndicator(instance, devicePerformanceIndicator());
            InternalSharesFragment_MembersInjector.injectResourceOpener(instance, resourceOpener());
            // InternalSharesFragment gets seven dependencies, including developer preferences and
            // the account manager, which it holds directly.
            InternalSharesFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            InternalSharesFragment_MembersInjector.injectDeveloperPreferences(instance, getDeveloperPreferences());
            return instance;
        }

        private NewSharesFragment injectNewSharesFragment(NewSharesFragment instance) {
            // NewSharesFragment needs only its view model factory.
            NewSharesFragment_MembersInjector.injectViewModelFactory(instance, sharesViewModelFactory());
            return instance;
        }

        private MediaBrowserActivity injectMediaBrowserActivity(MediaBrowserActivity instance) {
            AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            MediaBrowserActivity_MembersInjector.injectDownloadUrlRepository(instance, downloadUrlRepositoryProvider.get());
            MediaBrowserActivity_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
            MediaBrowserActivity_MembersInjector.injectResourceRepository(instance, resourceRepository());
            MediaBrowserActivity_MembersInjector.injectTimelineAlteredEventBus(instance, timelineAlteredEventBusProvider.get());
            MediaBrowserActivity_MembersInjector.injectOovPreviewCommunicator(instance, oOVPreviewRepositoryProvider.get());
            // The account manager is injected twice: once through the base-class injector and once
            // into the activity's own field, each from a separate get() call on the same provider.
            MediaBrowserActivity_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
            MediaBrowserActivity_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
            // The activity receives the io dispatcher last, after all repositories, and the value
            // is null-checked because it comes from another component.
            MediaBrowserActivity_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
            return instance;
        }
    }
}
