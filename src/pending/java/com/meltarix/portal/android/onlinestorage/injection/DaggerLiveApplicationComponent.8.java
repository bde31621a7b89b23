package com.meltarix.portal.android.onlinestorage.injection;

import android.content.Context;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher_Factory;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard_Factory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideAnaGeneralResolverFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideAnaUriParserFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideHandleUpdateChannelFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOpenInBrowserChannelFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOpenInSystemHandlerFactory;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.ana.AnaCloudModule_ProvideSharedLoginUrlProviderFactory;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider;
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider_Factory;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideAccountAvatarRepositoryFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideCustomTubsLauncherFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideEntryPointManagerFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideEventBusNotificationsFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideUpsellingPreferencesFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderCache;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.CameraFolderDetector_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.MediaStoreHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.EventBusNotifications;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule;
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator_Factory;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.oovpreview.remote.OOVPreviewCommunicator;
import com.meltarix.portal.android.onlinestorage.oovpreview.remote.OOVPreviewCommunicator_Factory;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository_Factory;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository;
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository_Factory;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler_Factory;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter_Factory;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents;
import com.meltarix.portal.android.onlinestorage.search.ContainerEvents_Factory;
import com.meltarix.portal.android.onlinestorage.search.EventBusToRxJavaConverter_Factory;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder_Factory;
import com.meltarix.portal.android.onlinestorage.upselling.UpsellingPreferences;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper_Factory;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.ResourceHelperWrapper_Factory;
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Suppressions cover raw and unchecked provider generics and references to Kotlin-internal types
 * from Java; without them each generated assignment would raise a compiler warning.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerLiveApplicationComponent {
  // Component implementation whose provider fields are wired in several initialize steps. A field
  // may only be handed to a factory after the step that assigns it has run, because factories
  // capture the Provider reference at creation time, not the value it will later hold.
  public static final class LiveApplicationComponentImpl implements
      LiveApplicationComponent {
    /**
     * Fields stay package-private and non-final because they are assigned after construction,
     * across several initialize methods rather than in a constructor.
     */
    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<NetworkUtils> provideNetworkUtilsProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

    Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

    Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;

    Provider<ContainerEvents> containerEventsProvider;

    Provider<Analytics> provideAnalyticsProvider;

    Provider<AutoUploadStore> autoUploadStoreProvider;

    Provider<com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository> quotaRepositoryProvider2;

    Provider<PhotoBackupAnalyticsHelper> photoBackupAnalyticsHelperProvider;

    Provider<AutoUploadManager> autoUploadManagerProvider;

    Provider<BackupNotificationManager> backupNotificationManagerProvider;

    Provider<AndroidPermissions> androidPermissionsProvider;

    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    Provider<CoroutineContext> ioDispatcherProvider;

    Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;

    Provider<MediaStoreHelper> mediaStoreHelperProvider;

    Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider;

    Provider<BackupFolderHelperTools> backupFolderHelperToolsProvider;

    Provider<BackupFolderCache> provideBackupFolderCacheProvider;

    Provider<AutoUploadEnabler> autoUploadEnablerProvider;

    Provider<CoroutineScope> provideMainScopeProvider;

    Provider<PhotoBackupRepository> photoBackupRepositoryProvider;

    Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

    Provider<Set<AnaActionResolver>> setOfAnaActionResolverProvider;

    Provider<CustomTabsLauncher> provideCustomTubsLauncherProvider;

    Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>> provideOpenInBrowserChannelProvider;

    Provider<FallbackActionHandler<FallbackAction.OpenInSystem>> provideOpenInSystemHandlerProvider;

    Provider<FallbackActionHandler<FallbackAction.HandleUpdate>> provideHandleUpdateChannelProvider;

    Provider<AnaUriParser> provideAnaUriParserProvider;

    Provider<SharedLoginUrlProvider> provideSharedLoginUrlProvider;

    Provider<AnaActivityNameGuard> anaActivityNameGuardProvider;

    Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

    Provider<EntryPointManager> provideEntryPointManagerProvider;

    Provider<CancellableExecutor> provideTransferServiceExecutorProvider;

    Provider<QuotaUploadRestarter> quotaUploadRestarterProvider;

    Provider<TransferHelper> transferHelperProvider;

    Provider<OOVPreviewCommunicator> oOVPreviewCommunicatorProvider;

    Provider<OOVPreviewRepository> oOVPreviewRepositoryProvider;

    Provider<ResourceOpenerDecider> resourceOpenerDeciderProvider;

    Provider<EventBusNotifications> provideEventBusNotificationsProvider;

    Provider<UpsellingPreferences> provideUpsellingPreferencesProvider;

    Provider<FileNotificationManager> provideFileNotificationManagerProvider;

    Provider<CoroutineContext> defaultDispatcherProvider;

    Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

    Provider<CoroutineScope> provideIoScopeProvider;

    /**
     * Fourth wiring step. It reads providers such as the application context, sync database
     * accessor, notification manager, permissions, transfer queue helper and dispatchers, so the
     * earlier steps must have set them first. A field still null here is captured as null by its
     * factory and only fails when that factory is first asked for a value.
     */
    private void initialize4(final ApplicationModule applicationModuleParam,
        final TrackerModule trackerModuleParam, final SmartDriveModule smartDriveModuleParam,
        final TextFieldValidatorModule textFieldValidatorModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // Wrapped in DoubleCheck so every consumer shares one bus instance. The containerEvents
      // factory on the next line and any later consumer must see the same object, or events posted
      // on one would not reach subscribers of another.
      this.confirmationDialogEventBusProvider = DoubleCheck.provider(ConfirmationDialogEventBus_Factory.create());
      // Not scoped, so every request builds a new ContainerEvents. It must come after the
      // confirmation bus above, since that provider is captured here.
      this.containerEventsProvider = ContainerEvents_Factory.create(provideApplicationContextProvider, resourceNameDialogEventBusProvider, EventBusToRxJavaConverter_Factory.create(), timelineAlteredEventBusProvider, confirmationDialogEventBusProvider);
      // Unscoped and rebuilt per request. It has to be assigned before autoUploadEnabler below,
      // which captures this field.
      this.backupFolderHelperToolsProvider = BackupFolderHelperTools_Factory.create(provideApplicationContextProvider, provideSyncDatabaseAccessorProvider, backupNotificationManagerProvider, androidPermissionsProvider, CameraFolderDetector_Factory.create(), mediaStoreHelperProvider, backupFolderSizeHelperProvider);
      this.photoBackupAnalyticsHelperProvider = PhotoBackupAnalyticsHelper_Factory.create(provideAnalyticsProvider);
      // Captures backupFolderHelperTools and photoBackupAnalyticsHelper, so both assignments above
      // must stay before this line. Unscoped, so each injection gets its own enabler.
      this.autoUploadEnablerProvider = AutoUploadEnabler_Factory.create(androidPermissionsProvider, provideOnlineStorageAccountManagerProvider, providerTransferQueueHelperProvider, autoUploadManagerProvider, provideBackupFolderCacheProvider, provideSyncDatabaseAccessorProvider, backupFolderHelperToolsProvider, provideMainScopeProvider, ioDispatcherProvider, photoBackupAnalyticsHelperProvider);
      // Scoped singleton. It captures containerEvents and autoUploadEnabler, which are unscoped,
      // so the repository keeps whichever instances it received on first creation.
      this.photoBackupRepositoryProvider = DoubleCheck.provider(PhotoBackupRepository_Factory.create(providerTransferQueueHelperProvider, autoUploadManagerProvider, containerEventsProvider, provideOnlineStorageAccountManagerProvider, autoUploadStoreProvider, androidPermissionsProvider, quotaRepositoryProvider2, autoUploadEnablerProvider, ioDispatcherProvider));
      this.provideAccountAvatarRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAccountAvatarRepositoryFactory.create(applicationModuleParam, provideApplicationContextProvider));
      // The resolver set is built from the module parameters in a separate method. It must exist
      // before the general resolver below, which captures this provider.
      this.setOfAnaActionResolverProvider = setOfAnaActionResolverBuilder(applicationModuleParam, trackerModuleParam, smartDriveModuleParam, textFieldValidatorModuleParam, dispatcherComponentParam);
      // Unscoped, so a new launcher is asked from the module on each request. Only the singleton
      // browser channel below holds on to one instance.
      this.provideCustomTubsLauncherProvider = ApplicationModule_ProvideCustomTubsLauncherFactory.create(applicationModuleParam);
      // Each fallback channel is a DoubleCheck singleton, so the general resolver and any other
      // consumer share the same handler per action type. A fresh ExternalUrlLauncher factory is
      // created for each channel.
      this.provideOpenInBrowserChannelProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOpenInBrowserChannelFactory.create(provideCustomTubsLauncherProvider, ExternalUrlLauncher_Factory.create()));
      this.provideOpenInSystemHandlerProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOpenInSystemHandlerFactory.create(ExternalUrlLauncher_Factory.create()));
      this.provideHandleUpdateChannelProvider = DoubleCheck.provider(AnaModule_Companion_ProvideHandleUpdateChannelFactory.create(ExternalUrlLauncher_Factory.create()));
      this.provideAnaUriParserProvider = DoubleCheck.provider(AnaModule_Companion_ProvideAnaUriParserFactory.create());
      this.provideSharedLoginUrlProvider = DoubleCheck.provider(AnaCloudModule_ProvideSharedLoginUrlProviderFactory.create());
      // Unscoped guard. The singleton general resolver captures the provider, not one instance, so
      // it may still build new guards if it calls get again.
      this.anaActivityNameGuardProvider = AnaActivityNameGuard_Factory.create(provideApplicationContextProvider);
      // Must stay after the resolver set, the three fallback channels, the URI parser, the shared
      // login URL provider and the activity guard. Each of these is captured here, and any field
      // still null at this point would make the resolver fail on first use.
      this.provideAnaGeneralResolverProvider = DoubleCheck.provider(AnaModule_Companion_ProvideAnaGeneralResolverFactory.create(setOfAnaActionResolverProvider, provideOpenInBrowserChannelProvider, provideOpenInSystemHandlerProvider, provideHandleUpdateChannelProvider, provideAnaUriParserProvider, provideSharedLoginUrlProvider, anaActivityNameGuardProvider));
      this.provideEntryPointManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideEntryPointManagerFactory.create(applicationModuleParam));
      // Singleton that depends on quotaRepositoryProvider2 and defaultDispatcherProvider. Both
      // come from earlier steps and must already be assigned when this line runs.
      this.quotaUploadRestarterProvider = DoubleCheck.provider(QuotaUploadRestarter_Factory.create(quotaRepositoryProvider2, providerTransferQueueHelperProvider, provideOnlineStorageAccountManagerProvider, defaultDispatcherProvider));
      // SingleCheck memoizes without locking. Concurrent first calls may each build a
      // TransferHelper, but only one result is kept afterwards, so construction must tolerate
      // being repeated.
      this.transferHelperProvider = SingleCheck.provider(TransferHelper_Factory.create(provideApplicationContextProvider, provideTransferServiceExecutorProvider, provideOnlineStorageAccountManagerProvider));
      // Same single-check caching as TransferHelper. The communicator may be built more than once
      // under a race, but callers settle on one instance.
      this.oOVPreviewCommunicatorProvider = SingleCheck.provider(OOVPreviewCommunicator_Factory.create(provideApplicationContextProvider, provideOkHttpClientProvider, NetworkCommunicator_Factory.create(), provideOnlineStorageAccountManagerProvider, ioDispatcherProvider));
      // DoubleCheck around a SingleCheck communicator: the repository is built exactly once, and
      // it holds whichever communicator instance was cached at that time.
      this.oOVPreviewRepositoryProvider = DoubleCheck.provider(OOVPreviewRepository_Factory.create(FileUtilsWrapper_Factory.create(), oOVPreviewCommunicatorProvider, ioDispatcherProvider));
      // Captures provideIoScopeProvider and provideNetworkUtilsProvider from earlier steps, and
      // needs the preview repository from the line above. Helper wrappers and the download
      // initializer are unscoped, so new factories are created here.
      this.resourceOpenerDeciderProvider = DoubleCheck.provider(ResourceOpenerDecider_Factory.create(provideApplicationContextProvider, provideNetworkUtilsProvider, provideOnlineStorageAccountManagerProvider, FileUtilsWrapper_Factory.create(), ResourceHelperWrapper_Factory.create(), oOVPreviewRepositoryProvider, ExternalDownloadInitializer_Factory.create(), provideIoScopeProvider));
      this.provideEventBusNotificationsProvider = DoubleCheck.provider(ApplicationModule_ProvideEventBusNotificationsFactory.create(applicationModuleParam));
      this.provideUpsellingPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideUpsellingPreferencesFactory.create(applicationModuleParam));
      // Captures provideFileNotificationManagerProvider and notificationManagerProxyProvider from
      // earlier steps. If either is still null, building the notification builder fails on first
      // get rather than here.
      this.quotaNotificationBuilderProvider = SingleCheck.provider(QuotaNotificationBuilder_Factory.create(provideApplicationContextProvider, provideFileNotificationManagerProvider, notificationManagerProxyProvider));
    }

  }
}
