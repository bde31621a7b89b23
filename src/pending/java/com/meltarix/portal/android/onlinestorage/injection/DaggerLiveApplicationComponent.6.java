package com.meltarix.portal.android.onlinestorage.injection;

import android.content.Context;
import android.os.Handler;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig;
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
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
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus;
import com.meltarix.portal.android.onlinestorage.mediabackup.SingleEventStoragePermissionRevokedEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingMediaStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingMediaStore_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObservingServiceController;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.AutoBackupAdvertisingNotification;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.AutoBackupAdvertisingNotification_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime_Factory;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate_Factory;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions_Factory;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation_Factory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Holds the generated component implementation for the live application graph.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Stores one provider per binding. Fields stay package-visible so the wiring steps and the
   * nested dispatcher providers can read them. A provider is usable only after the step that
   * assigns it has run.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    Provider<Context> provideApplicationContextProvider;

    Provider<AndroidPermissions> androidPermissionsProvider;

    Provider<SingleEventStoragePermissionRevokedEventBus> singleEventStoragePermissionRevokedEventBusProvider;

    Provider<PackageInformation> packageInformationProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<NetworkUtils> provideNetworkUtilsProvider;

    Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;

    Provider<BackupFolderCache> provideBackupFolderCacheProvider;

    Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider;

    Provider<RxCommandExecutor> provideCommandExecutorProvider;

    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    Provider<AutoUploadStore> autoUploadStoreProvider;

    Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider;

    Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    Provider<CoroutineScope> provideIoScopeProvider;

    Provider<AutoUploadResumingWorker.Enqueuer> enqueuerProvider;

    Provider<AutoUploadManager> autoUploadManagerProvider;

    Provider<CloudAccessGate> cloudAccessGateProvider;

    Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    Provider<BackupNotificationManager> backupNotificationManagerProvider;

    Provider<CoroutineScope> provideMainScopeProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<OkHttpClient> provideNonRedirectOkHttpClientProvider;

    Provider<AutoBackupAdvertisingMediaStore> autoBackupAdvertisingMediaStoreProvider;

    Provider<AutoBackupAdvertisingNotification> autoBackupAdvertisingNotificationProvider;

    Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

    Provider<CoroutineContext> defaultDispatcherProvider;

    Provider<CoroutineContext> ioDispatcherProvider;

    Provider<CoroutineContext> mainDispatcherProvider;

    Provider<MediaStoreHelper> mediaStoreHelperProvider;

    Provider<CrashReporter> provideCrashReporterProvider;

    Provider<CoroutineScope> provideDefaultScopeProvider;

    Provider<Directories> provideDirectoriesProvider;

    Provider<FileNotificationManager> provideFileNotificationManagerProvider;

    Provider<HostApi> provideHostApiProvider;

    Provider<Handler> provideMainThreadHandlerProvider;

    Provider<PresenterProvider> providePresenterProvider;

    Provider<RegistrationConfig> registrationConfigProvider;

    // Second wiring step; relies on providers assigned by earlier steps.
    private void initialize2(final ApplicationModule applicationModuleParam,
        final TrackerModule trackerModuleParam, final SmartDriveModule smartDriveModuleParam,
        final TextFieldValidatorModule textFieldValidatorModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // SingleCheck caches the first instance but takes no lock, so concurrent first calls may
      // each build one. Only later reads are guaranteed to return the cached value.
      this.androidPermissionsProvider = SingleCheck.provider(AndroidPermissions_Factory.create(provideApplicationContextProvider));
      // DoubleCheck gives one shared bus per component. Every consumer must see the same instance,
      // or a posted event would never reach the other subscribers.
      this.singleEventStoragePermissionRevokedEventBusProvider = DoubleCheck.provider(SingleEventStoragePermissionRevokedEventBus_Factory.create());
      // The factory copies the current value of each provider field when it is created, so every
      // field passed here must already be assigned. Both androidPermissionsProvider and
      // singleEventStoragePermissionRevokedEventBusProvider are set on the two lines above for
      // this reason; moving them below would hand the factory null and fail only when the manager
      // is first requested. DoubleCheck makes the manager a single instance per component, even
      // when requested from several threads at once.
      this.autoUploadManagerProvider = DoubleCheck.provider(AutoUploadManager_Factory.create(provideApplicationContextProvider, provideOnlineStorageAccountManagerProvider, provideSyncDatabaseAccessorProvider, autoBackupAdvertisingPreferencesProvider, provideCommandExecutorProvider, providerTransferQueueHelperProvider, autoUploadStoreProvider, CurrentTime_Factory.create(), mediaObservingServiceControllerProvider, provideRemoteConfigsRepositoryProvider, provideIoScopeProvider, enqueuerProvider, androidPermissionsProvider, singleEventStoragePermissionRevokedEventBusProvider));
      // This provider is not used by anything in this step, so its position here is free. Other
      // providers that capture it still depend on it being assigned before them.
      this.provideBackupFolderCacheProvider = DoubleCheck.provider(ApplicationModule_ProvideBackupFolderCacheFactory.create(applicationModuleParam));
      // Uses ioDispatcherProvider and provideRemoteConfigsRepositoryProvider, which must be
      // assigned before this step runs.
      this.cloudAccessGateProvider = DoubleCheck.provider(CloudAccessGate_Factory.create(provideRemoteConfigsRepositoryProvider, ioDispatcherProvider));
      // cloudAccessGateProvider must be assigned before this line. The proxy is cached with
      // SingleCheck, so the backup notifications, file notifications and advertising notifications
      // built below normally share it.
      this.notificationManagerProxyProvider = SingleCheck.provider(NotificationManagerProxy_Factory.create(provideApplicationContextProvider, provideOnlineStorageAccountManagerProvider, cloudAccessGateProvider, provideIoScopeProvider));
      // Depends on notificationManagerProxyProvider from the line above. Reordering these two
      // lines would pass a null provider.
      this.backupNotificationManagerProvider = SingleCheck.provider(BackupNotificationManager_Factory.create(provideApplicationContextProvider, notificationManagerProxyProvider));
      // Not cached: each get() asks dispatcherComponentParam again. The scope below is what keeps
      // a single result.
      this.mainDispatcherProvider = new MainDispatcherProvider(dispatcherComponentParam);
      // Must follow mainDispatcherProvider. DoubleCheck keeps one main scope for the whole
      // component, so work launched in it shares one lifetime.
      this.provideMainScopeProvider = DoubleCheck.provider(CoroutineScopeModule_ProvideMainScopeFactory.create(mainDispatcherProvider));
      // Wraps provideOkHttpClientProvider, which must already be non-null when this line runs. It
      // yields a separate, cached client instead of replacing the shared one.
      this.provideNonRedirectOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideNonRedirectOkHttpClientFactory.create(applicationModuleParam, provideOkHttpClientProvider));
      // Uncached like the main dispatcher provider. It has to be assigned before the default scope
      // on the next line captures it.
      this.defaultDispatcherProvider = new DefaultDispatcherProvider(dispatcherComponentParam);
      this.provideDefaultScopeProvider = DoubleCheck.provider(CoroutineScopeModule_ProvideDefaultScopeFactory.create(defaultDispatcherProvider));
      // Cached once per component. Every consumer of the main-thread Handler shares one instance.
      this.provideMainThreadHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvideMainThreadHandlerFactory.create(applicationModuleParam));
      this.provideDirectoriesProvider = DoubleCheck.provider(ApplicationModule_ProvideDirectoriesFactory.create(applicationModuleParam));
      this.provideHostApiProvider = DoubleCheck.provider(ApplicationModule_ProvideHostApiFactory.create(applicationModuleParam));
      this.providePresenterProvider = DoubleCheck.provider(ApplicationModule_ProvidePresenterProviderFactory.create(applicationModuleParam));
      this.provideCrashReporterProvider = DoubleCheck.provider(ApplicationModule_ProvideCrashReporterFactory.create(applicationModuleParam));
      // Must come after notificationManagerProxyProvider is assigned. The module method also
      // receives the context provider directly.
      this.provideFileNotificationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideFileNotificationManagerFactory.create(applicationModuleParam, provideApplicationContextProvider, notificationManagerProxyProvider));
      // Not wrapped in DoubleCheck or SingleCheck, so every injection creates a new
      // PackageInformation.
      this.packageInformationProvider = PackageInformation_Factory.create(provideApplicationContextProvider);
      // Must be assigned before autoBackupAdvertisingProvider, which captures it.
      this.provideNetworkUtilsProvider = DoubleCheck.provider(ApplicationModule_ProvideNetworkUtilsFactory.create(applicationModuleParam, provideApplicationContextProvider));
      // Unscoped: a new notification helper per get(), though each one reuses the cached proxy.
      this.autoBackupAdvertisingNotificationProvider = AutoBackupAdvertisingNotification_Factory.create(provideApplicationContextProvider, notificationManagerProxyProvider);
      // Unscoped. It must be assigned before the advertising media store on the next line captures
      // it.
      this.mediaStoreHelperProvider = MediaStoreHelper_Factory.create(provideApplicationContextProvider);
      // Unscoped, so each AutoBackupAdvertising construction would get its own media store. In
      // practice only one is built, because the consumer below is cached.
      this.autoBackupAdvertisingMediaStoreProvider = AutoBackupAdvertisingMediaStore_Factory.create(provideApplicationContextProvider, mediaStoreHelperProvider);
      // This is the last of its dependency chain. It needs provideNetworkUtilsProvider,
      // autoBackupAdvertisingNotificationProvider, autoUploadManagerProvider and
      // autoBackupAdvertisingMediaStoreProvider, all assigned above.
      // autoBackupAdvertisingPreferencesProvider must come from an earlier step.
      this.autoBackupAdvertisingProvider = DoubleCheck.provider(AutoBackupAdvertising_Factory.create(autoBackupAdvertisingPreferencesProvider, provideNetworkUtilsProvider, autoBackupAdvertisingNotificationProvider, autoUploadManagerProvider, autoBackupAdvertisingMediaStoreProvider));
      // Unscoped: a new RegistrationConfig on each request.
      this.registrationConfigProvider = RegistrationConfig_Factory.create(provideApplicationContextProvider);
    }
  }
}
