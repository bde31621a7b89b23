package com.meltarix.portal.android.onlinestorage.injection;

import android.content.Context;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity;
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder;
import com.meltarix.portal.android.onlinestorage.adapter.ResourceGridViewHolder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.PrepareFilesToUploadFragment;
import com.meltarix.portal.android.onlinestorage.fragment.PrepareFilesToUploadFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment;
import com.meltarix.portal.android.onlinestorage.fragment.navigation.NavigationDrawerFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ContentManager;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.ContentManager_MembersInjector;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCustomTubsLauncherFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BootReceiver;
import com.meltarix.portal.android.onlinestorage.mediabackup.BootReceiver_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationIntentHandlingService;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationIntentHandlingService_MembersInjector;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailFragment;
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.MediaDetailFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.modules.FileModule;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.photo.PhotoPickerLauncher;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferencesActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesActivity;
import com.meltarix.portal.android.onlinestorage.preferences.general.GeneralPreferencesActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService_MembersInjector;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareFragment;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateDownloadTransfer;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateDownloadTransfer_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateUploadTransfer;
import com.meltarix.portal.android.onlinestorage.transfer.network.CGateUploadTransfer_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadItem_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadItem;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadItem_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueFragment;
import com.meltarix.portal.android.onlinestorage.transfer.ui.DownloadQueueFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueFragment;
import com.meltarix.portal.android.onlinestorage.transfer.ui.UploadQueueFragment_MembersInjector;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds the component implementation. Every inject method below takes an instance it did not
 * create, sets its members and returns that same instance.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * The Provider fields are package-visible and not final. Nothing in this class assigns them, so
   * each one must be set before any inject method runs, or the first get() throws a
   * NullPointerException.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    Provider<AndroidPermissions> androidPermissionsProvider;

    Provider<AutoUploadManager> autoUploadManagerProvider;

    Provider<BackupNotificationManager> backupNotificationManagerProvider;

    Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<RxCommandExecutor> provideCommandExecutorProvider;

    Provider<EventBusNotifications> provideEventBusNotificationsProvider;

    Provider<FileModule> provideFileModuleProvider;

    Provider<FileNotificationManager> provideFileNotificationManagerProvider;

    Provider<HostApi> provideHostApiProvider;

    Provider<NetworkUtils> provideNetworkUtilsProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<ResourceHelper> provideResourceHelperProvider;

    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

    Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

    Provider<TransferHelper> transferHelperProvider;

    private final ApplicationModule applicationModule;

    private final DispatcherComponent dispatcherComponent;

    /**
     * Sets members on a fragment the framework has already built. The caller keeps ownership of
     * the instance, and this method only writes fields on it.
     */
    private PrepareFilesToUploadFragment injectPrepareFilesToUploadFragment(
        PrepareFilesToUploadFragment instance) {
      // Each get() call returns whatever the provider hands out. For a scoped binding that is the
      // shared instance, and for an unscoped one it is a fresh object per call.
      PrepareFilesToUploadFragment_MembersInjector.injectTransferHelper(instance, transferHelperProvider.get());
      PrepareFilesToUploadFragment_MembersInjector.injectFileImportHelper(instance,
 fileImportHelper());
      return instance;
    }

    /**
     * This fragment takes the most members of any target here. A dependency added to its injector
     * without a matching call here will leave that field null at runtime.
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
      // A new PhotoPickerLauncher is built for every injection, so fragments never share one.
      ExternalShareFragment_MembersInjector.injectPhotoPickerLauncher(instance, new PhotoPickerLauncher());
      return instance;
    }

    /**
     * The parent class member goes in first and the subclass member after it. This keeps fields
     * declared on AbstractResourceViewHolder filled for grid holders as well.
     */
    private ResourceGridViewHolder injectResourceGridViewHolder(ResourceGridViewHolder instance) {
      AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
      // A fresh ShareExpirityDecider is made per view holder because it comes from a plain
      // constructor and not from a provider.
      ResourceGridViewHolder_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
      return instance;
    }

    /**
     * Used for view holders that have no subclass injector of their own. Only the icon helper is
     * set here.
     */
    private AbstractResourceViewHolder injectAbstractResourceViewHolder(
        AbstractResourceViewHolder instance) {
      AbstractResourceViewHolder_MembersInjector.injectIconHelper(instance, iconHelper());
      return instance;
    }

    /**
     * The receiver only gets the upload manager. Anything else it needs has to be reached through
     * that object.
     */
    private BootReceiver injectBootReceiver(BootReceiver instance) {
      BootReceiver_MembersInjector.injectManager(instance, autoUploadManagerProvider.get());
      return instance;
    }

    /**
     * Nine members are set in a row. The application Context comes from the provider and never
     * from the item, so the item cannot keep an activity alive through it.
     */
    private UploadItem injectUploadItem(UploadItem instance) {
      UploadItem_MembersInjector.injectEventBusNotifications(instance, provideEventBusNotificationsProvider.get());
      UploadItem_MembersInjector.injectQuotaHelper(instance, quotaHelper());
      UploadItem_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      // The transfer queue helper field is named providerTransferQueueHelperProvider, unlike the
      // other provide-prefixed fields. Use that exact name when wiring it.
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
     * Services get only what they reach from their own fields. This one needs network state and
     * the account manager.
     */
    private QueueWorkerService injectQueueWorkerService(QueueWorkerService instance) {
      QueueWorkerService_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
      QueueWorkerService_MembersInjector.injectOnlineStorageAccountManager(instance,
          provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * The same auto-upload, queue-helper and account-manager providers are used here as in the
     * fragments. Where those bindings are scoped, the service and the UI act on the same objects.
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
     * Download items get a new externalShareNetworkRequest() on each injection, next to the shared
     * queue helper and event bus.
     */
    private DownloadItem injectDownloadItem(DownloadItem instance) {
      DownloadItem_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      DownloadItem_MembersInjector.injectExternalShareNetworkRequest(instance, externalShareNetworkRequest());
      DownloadItem_MembersInjector.injectEventBusNotifications(instance, provideEventBusNotificationsProvider.get());
      return instance;
    }

    /**
     * The notification builder has its members injected instead of taking constructor arguments. A
     * builder made with plain new and never passed here will have null fields.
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
     * Uploads and downloads both read the OkHttpClient from one provider. Any per-client setting
     * made there affects both directions.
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
     * The main dispatcher comes from the separate DispatcherComponent rather than from a provider
     * in this class.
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
      // checkNotNullFromComponent fails right away if the dispatcher component returns null. That
      // is better than storing a null dispatcher that would only fail later on first use.
      NavigationDrawerFragment_MembersInjector.injectMainDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher()));
      NavigationDrawerFragment_MembersInjector.injectAnalyticsHelper(instance, navDrawerAnalyticsHelper());
      NavigationDrawerFragment_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      // Each injection creates a new AnaDispatcher. Fragments and activities injected here never
      // share one instance.
      NavigationDrawerFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      return instance;
    }

    /**
     * The content manager needs only the account manager.
     */
    private ContentManager injectContentManager(ContentManager instance) {
      ContentManager_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      return instance;
    }

    /**
     * The developer preferences come from getDeveloperPreferences(), not from a Provider field.
     * The other members use either providers or factory methods of this class.
     */
    private MediaDetailFragment injectMediaDetailFragment(MediaDetailFragment instance) {
      MediaDetailFragment_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      MediaDetailFragment_MembersInjector.injectMediaDetailViewModelFactory(instance, mediaDetailViewModelFactory());
      MediaDetailFragment_MembersInjector.injectNetworkUtils(instance, provideNetworkUtilsProvider.get());
      MediaDetailFragment_MembersInjector.injectCloudSnackbar(instance, cloudSnackbar());
      MediaDetailFragment_MembersInjector.injectExceptionHelper(instance, exceptionHelper());
      // A new decider is made per fragment, the same as for grid view holders.
      MediaDetailFragment_MembersInjector.injectShareExpirityDecider(instance, new ShareExpirityDecider());
      MediaDetailFragment_MembersInjector.injectShareLabelsProvider(instance, shareLabelsProvider());
      MediaDetailFragment_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      MediaDetailFragment_MembersInjector.injectDeveloperPreferences(instance, getDeveloperPreferences());
      MediaDetailFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      return instance;
    }

    /**
     * The account manager is injected twice: once into the AccountStateAwareActivity base field
     * and once into the field of this class. Both calls go through one provider, so with a scoped
     * binding both fields point to the same object.
     */
    private AccountInfoActivity injectAccountInfoActivity(AccountInfoActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      AccountInfoActivity_MembersInjector.injectOnlineStorageAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      AccountInfoActivity_MembersInjector.injectAnalyticsHelper(instance, accountSettingsAnalyticsHelper());
      AccountInfoActivity_MembersInjector.injectQuotaNotificationBuilder(instance, quotaNotificationBuilderProvider.get());
      // The custom tabs launcher is made directly from applicationModule on each injection,
      // without a cached provider. Every activity instance gets whatever the module returns at
      // that moment.
      AccountInfoActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTubsLauncherFactory.provideCustomTubsLauncher(applicationModule));
      // A new ExternalUrlLauncher is built for each injection.
      AccountInfoActivity_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      AccountInfoActivity_MembersInjector.injectViewModelFactory(instance, accountInfoActivityViewModelFactory());
      // The null check is the same as in the navigation drawer. A missing main dispatcher fails
      // here during injection, not later on first use.
      AccountInfoActivity_MembersInjector.injectMainDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher()));
      AccountInfoActivity_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      AccountInfoActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      return instance;
    }

    /**
     * The download queue UI only reads the queue helper. It needs no account or upload state.
     */
    private DownloadQueueFragment injectDownloadQueueFragment(DownloadQueueFragment instance) {
      DownloadQueueFragment_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      return instance;
    }

    /**
     * The upload queue gets the IO dispatcher, while the activities above get the main one.
     * Swapping them would run database or network work on the UI thread.
     */
    private UploadQueueFragment injectUploadQueueFragment(UploadQueueFragment instance) {
      UploadQueueFragment_MembersInjector.injectTransferQueueHelper(instance, providerTransferQueueHelperProvider.get());
      UploadQueueFragment_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      UploadQueueFragment_MembersInjector.injectAutoUploadManager(instance, autoUploadManagerProvider.get());
      UploadQueueFragment_MembersInjector.injectCloudUpsellManager(instance, cloudUpsellManager());
      UploadQueueFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      // The user info DB accessor is made through a factory method on each injection.
      UploadQueueFragment_MembersInjector.injectUserInfoDbAccessor(instance, userInfoDbAccessor());
      UploadQueueFragment_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      UploadQueueFragment_MembersInjector.injectAnalyticsHelper(instance, uploadQueueAnalyticsHelper());
      // The pending-upload starter field is filled from the quota upload restarter provider. The
      // injector's field name and the bound type differ, so both have to change together.
      UploadQueueFragment_MembersInjector.injectPendingUploadStarter(instance, quotaUploadRestarterProvider.get());
      return instance;
    }

    /**
     * The base-class account manager is set first so that the account-state checks in the parent
     * class have it. Then the view model factory follows.
     */
    private GeneralPreferencesActivity injectGeneralPreferencesActivity(
        GeneralPreferencesActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      GeneralPreferencesActivity_MembersInjector.injectFactory(instance, generalPreferencesViewModelFactory());
      return instance;
    }

    /**
     * Follows the same order as the general preferences activity: the base account manager first,
     * then the screen's own factory and analytics helper.
     */
    private PhotoBackupPreferencesActivity injectPhotoBackupPreferencesActivity(
        PhotoBackupPreferencesActivity instance) {
      AccountStateAwareActivity_MembersInjector.injectAccountManager(instance, provideOnlineStorageAccountManagerProvider.get());
      PhotoBackupPreferencesActivity_MembersInjector.injectFactory(instance, photoBackupPreferencesViewModelFactory());
      PhotoBackupPreferencesActivity_MembersInjector.injectAnalyticsHelper(instance, photoBackupPreferencesAnalyticsHelper());
      return instance;
    }
  }
}
