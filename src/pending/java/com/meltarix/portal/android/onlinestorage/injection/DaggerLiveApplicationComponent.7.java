package com.meltarix.portal.android.onlinestorage.injection;

import android.content.ContentResolver;
import android.content.Context;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.retrofit.interceptor.MobileServiceInterceptor;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessageStore_Factory;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager_Factory;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.QuotaRepository;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.QuotaRepository_Factory;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences_Factory;
import com.meltarix.portal.android.onlinestorage.config.PreferencesToRxJavaConverter_Factory;
import com.meltarix.portal.android.onlinestorage.config.RegistrationConfig;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;
import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig_Factory;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider_Factory;
import com.meltarix.portal.android.onlinestorage.config.cocos.BucketProvider_Factory;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences_Factory;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideContentResolverFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideMobileServiceInterceptorFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule_ProvideResourceHelperFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.FolderManagerOpener_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.NotificationManagerProxy;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime_Factory;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoCacheProvider;
import com.meltarix.portal.android.onlinestorage.mediabrowser.video.VideoCacheProvider_Factory;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule;
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator_Factory;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FastQuotaNetworkCommunicator;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FastQuotaNetworkCommunicator_Factory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaStore;
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaStore_Factory;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider_Factory;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineStoreProvider_Factory;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareAlteredEventBus_Factory;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider;
import com.meltarix.portal.android.onlinestorage.shares.link.ExternalShareContextProvider_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationBuilder_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadServiceExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.service.DownloadServiceExecutor_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadServiceExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadServiceExecutor_Factory;
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.PackageInformation;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import kotlin.coroutines.CoroutineContext;

import okhttp3.OkHttpClient;

/**
 * Dagger component for the live application graph. Each binding is held as a provider field so
 * that factories can receive other bindings as providers and resolve them lazily on each get().
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Dependent providers are passed by reference when their factory is created. A field therefore
   * has to be assigned before any later factory that takes it is built. Otherwise that factory
   * keeps a null provider and fails on its first get().
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    Provider<Context> provideApplicationContextProvider;

    Provider<HostApi> provideHostApiProvider;

    Provider<DeveloperPreferences> developerPreferencesProvider;

    Provider<UpsellingConfig> upsellingConfigProvider;

    Provider<PackageInformation> packageInformationProvider;

    Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

    Provider<RegistrationConfig> registrationConfigProvider;

    Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

    Provider<AttentionMessageStore> attentionMessageStoreProvider;

    Provider<CoroutineContext> ioDispatcherProvider;

    Provider<QuotaRepository> quotaRepositoryProvider;

    Provider<AttentionMessagesManager> attentionMessagesManagerProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

    Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider;

    Provider<ResourceHelper> provideResourceHelperProvider;

    Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider;

    Provider<TimelineStoreProvider> timelineStoreProvider;

    Provider<VideoCacheProvider> videoCacheProvider;

    Provider<ContentResolver> provideContentResolverProvider;

    Provider<ExternalShareContextProvider> externalShareContextProvider;

    Provider<MobileServiceInterceptor> provideMobileServiceInterceptorProvider;

    Provider<UploadServiceExecutor> uploadServiceExecutorProvider;

    Provider<FileNotificationManager> provideFileNotificationManagerProvider;

    Provider<NotificationManagerProxy> notificationManagerProxyProvider;

    Provider<FolderManagerOpener> folderManagerOpenerProvider;

    Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

    Provider<TransferNotificationBuilder> transferNotificationBuilderProvider;

    Provider<TransferNotificationManager> transferNotificationManagerProvider;

    Provider<DownloadServiceExecutor> downloadServiceExecutorProvider;

    Provider<ExternalShareAlteredEventBus> externalShareAlteredEventBusProvider;

    Provider<FastQuotaNetworkCommunicator> fastQuotaNetworkCommunicatorProvider;

    Provider<QuotaStore> quotaStoreProvider;

    Provider<com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository> quotaRepositoryProvider2;

    Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

    Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;

    /**
     * Assigns providers in dependency order. Each provider is built after everything it consumes.
     * The context, host API, account manager, dispatcher, OkHttp client, notification and transfer
     * queue helper providers are read here but not assigned. They must already be set when this
     * runs.
     */
    private void initialize3(
        final ApplicationModule applicationModuleParam,
        final TrackerModule trackerModuleParam,
        final SmartDriveModule smartDriveModuleParam,
        final TextFieldValidatorModule textFieldValidatorModuleParam,
        final DispatcherComponent dispatcherComponentParam) {

      // Unscoped: every get() builds a new DeveloperPreferences. Upselling config and the settings
      // command below each receive their own instance.
      this.developerPreferencesProvider =
          DeveloperPreferences_Factory.create(this.provideApplicationContextProvider);
      // Must follow developerPreferencesProvider, because the factory keeps the field's current
      // value.
      this.upsellingConfigProvider =
          UpsellingConfig_Factory.create(
              this.provideApplicationContextProvider,
              developerPreferencesProvider,
              this.provideHostApiProvider);
      this.attentionMessageStoreProvider =
          AttentionMessageStore_Factory.create(this.provideApplicationContextProvider);
      // This QuotaRepository is the attentionmessage one. The restfsrepository type of the same
      // simple name is bound separately in quotaRepositoryProvider2.
      this.quotaRepositoryProvider =
          QuotaRepository_Factory.create(
              this.provideApplicationContextProvider, this.ioDispatcherProvider);
      // Needs attentionMessageStoreProvider and quotaRepositoryProvider, so both are assigned
      // first. CurrentTime_Factory.create() is handed over as a provider rather than a fixed time,
      // so each instance reads the time through it.
      this.attentionMessagesManagerProvider =
          AttentionMessagesManager_Factory.create(
              attentionMessageStoreProvider,
              this.provideHostApiProvider,
              CurrentTime_Factory.create(),
              quotaRepositoryProvider,
              this.provideOnlineStorageAccountManagerProvider);
      // Unscoped. Every injection gets a new AppSettingsPreferences, each with its own converter
      // and bucket provider instances.
      this.appSettingsPreferencesProvider =
          AppSettingsPreferences_Factory.create(
              this.provideApplicationContextProvider,
              PreferencesToRxJavaConverter_Factory.create(),
              BucketProvider_Factory.create());
      // DoubleCheck makes this a lazily built singleton. The first get() creates it under a lock
      // and later calls return that same object from any thread. It draws on eleven bindings, so
      // every provider it lists must be assigned above this point.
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
      // Scoped to the component. The module method is called at most once, on first get().
      this.provideResourceHelperProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideResourceHelperFactory.create(
                  applicationModuleParam, this.provideApplicationContextProvider));
      // One shared database provider for the whole component. The timeline store below depends on
      // this exact scoped provider, so they share the same instance.
      this.timelineItemDatabaseProvider =
          DoubleCheck.provider(
              TimelineItemDatabaseProvider_Factory.create(this.provideApplicationContextProvider));
      // Assigned after timelineItemDatabaseProvider so that it captures the scoped wrapper and not
      // null.
      this.timelineStoreProvider =
          DoubleCheck.provider(
              TimelineStoreProvider_Factory.create(
                  this.provideApplicationContextProvider,
                  this.provideOnlineStorageAccountManagerProvider,
                  timelineItemDatabaseProvider));
      this.videoCacheProvider =
          DoubleCheck.provider(
              VideoCacheProvider_Factory.create(this.provideApplicationContextProvider));
      // Resolved once from the module and the application context, then reused.
      this.provideContentResolverProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideContentResolverFactory.create(
                  applicationModuleParam, this.provideApplicationContextProvider));
      // Has no dependencies. Scoping still guarantees one shared context object for every
      // consumer.
      this.externalShareContextProvider =
          DoubleCheck.provider(ExternalShareContextProvider_Factory.create());
      // The interceptor is built once from the account manager provider. Any account lookups it
      // does go through that provider rather than through a value fixed at this point.
      this.provideMobileServiceInterceptorProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideMobileServiceInterceptorFactory.create(
                  applicationModuleParam, this.provideOnlineStorageAccountManagerProvider));
      // Single upload executor per component. All injection sites share its state.
      this.uploadServiceExecutorProvider = DoubleCheck.provider(UploadServiceExecutor_Factory.create());
      // Unscoped, so a new FolderManagerOpener is created each time a notification builder is
      // built.
      this.folderManagerOpenerProvider =
          FolderManagerOpener_Factory.create(this.provideApplicationContextProvider);
      // Unscoped. Each TransferNotificationManager creation gets its own builder, with fresh
      // instances of the unscoped dependencies.
      this.transferNotificationBuilderProvider =
          TransferNotificationBuilder_Factory.create(
              this.provideApplicationContextProvider,
              this.provideFileNotificationManagerProvider,
              this.notificationManagerProxyProvider,
              folderManagerOpenerProvider);
      // SingleCheck caches the first instance but does not lock. Under concurrent first access the
      // factory may run more than once, and one result is kept. Keep construction free of side
      // effects that must not repeat.
      this.transferNotificationManagerProvider =
          SingleCheck.provider(
              TransferNotificationManager_Factory.create(
                  this.provideApplicationContextProvider,
                  this.providerTransferQueueHelperProvider,
                  transferNotificationBuilderProvider));
      // Single download executor per component, the same as the upload executor.
      this.downloadServiceExecutorProvider = DoubleCheck.provider(DownloadServiceExecutor_Factory.create());
      // Shared scoped bus. Publishers and subscribers only meet if they hold this same instance,
      // so it must stay scoped.
      this.externalShareAlteredEventBusProvider =
          DoubleCheck.provider(ExternalShareAlteredEventBus_Factory.create());
      // Unscoped and used only as a dependency of quotaRepositoryProvider2. A new communicator is
      // built whenever that repository is created, which the scoping there limits to once.
      this.fastQuotaNetworkCommunicatorProvider =
          FastQuotaNetworkCommunicator_Factory.create(
              this.provideApplicationContextProvider,
              this.provideOkHttpClientProvider,
              NetworkCommunicator_Factory.create(),
              this.provideOnlineStorageAccountManagerProvider,
              this.ioDispatcherProvider);
      // Unscoped store. It is constructed once in practice, because its only consumer here is the
      // scoped quota repository.
      this.quotaStoreProvider =
          QuotaStore_Factory.create(
              this.provideApplicationContextProvider, this.provideOnlineStorageAccountManagerProvider);
      // The restfsrepository QuotaRepository is scoped, so the whole app shares one instance. Its
      // inputs, the communicator and the store, must be assigned before this line.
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
      // Scoped so that dialog events reach every listener holding the bus.
      this.resourceNameDialogEventBusProvider =
          DoubleCheck.provider(ResourceNameDialogEventBus_Factory.create());
      // Scoped. Senders and receivers of timeline changes must share this instance, or events are
      // lost.
      this.timelineAlteredEventBusProvider = DoubleCheck.provider(TimelineAlteredEventBus_Factory.create());
    }
  }
}
