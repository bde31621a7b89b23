package com.meltarix.portal.android.onlinestorage.injection;

import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.mail.tracking2.dsl.Analytics;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingStore;
import com.meltarix.portal.android.onlinestorage.advertising.onboarding.OnboardingViewModelFactory;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperActions;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler_Factory;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderNotifier_Factory;
import com.meltarix.portal.android.onlinestorage.inapppurchase.IAPDevelopersHelper;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdNetworkExecutor;
import com.meltarix.portal.android.onlinestorage.inapppurchase.analytics.PremiumTrackerAdapterImpl;
import com.meltarix.portal.android.onlinestorage.inapppurchase.analytics.PremiumTrackerAdapterImpl_Factory;
import com.meltarix.portal.android.onlinestorage.injection.module.ApplicationModule;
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
import com.meltarix.portal.android.onlinestorage.injection.module.PremiumTrackingModule_ProvidePremiumTrackerAdapterAppCorePremiumTrackingDebugFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvideSyncDatabaseAccessorFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.SmartDriveModule_ProvideTransferDatabaseHelperFactory;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule;
import com.meltarix.portal.android.onlinestorage.injection.module.TrackerModule_ProvideAnalyticsFactory;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadStore_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeHelper_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeMigrator;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderSizeMigrator_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.SyncDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObservingServiceController;
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObservingServiceController_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker_Enqueuer_Factory;
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewViewModelFactory;
import com.meltarix.portal.android.onlinestorage.mediabrowser.DownloadUrlRepository;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentViewModelFactory;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidator;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule;
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValidatorModule_ProvideFolderNameTextFieldValidatorFactory;
import com.meltarix.portal.android.onlinestorage.network.NetworkCommunicator;
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository;
import com.meltarix.portal.android.onlinestorage.pdfpreview.PdfPreviewViewModelFactory;
import com.meltarix.portal.android.onlinestorage.photoreminders.repository.PhotoRemindersRepository;
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore;
import com.meltarix.portal.android.onlinestorage.preferences.PinlockStore_Factory;
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.AppSettingsModule;
import com.meltarix.portal.android.onlinestorage.preferences.help.FaqCommandProvider;
import com.meltarix.portal.android.onlinestorage.preferences.notifications.NotificationPreferencesViewModelFactory;
import com.meltarix.portal.android.onlinestorage.restfsrepository.FastQuotaNetworkCommunicator;
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareGeneralSettingsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePasswordManager;
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager;
import com.meltarix.portal.android.onlinestorage.transfer.CancellableExecutor;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.TransferDatabaseHelper;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable;
import com.meltarix.portal.android.onlinestorage.transfer.database.tables.BackupFoldersTable_Factory;
import com.meltarix.portal.android.onlinestorage.transfer.notification.QuotaNotificationBuilder;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer;
import com.meltarix.portal.android.permissioncenter.repository.PortalPermissionRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

/**
 * Holds the generated implementation of LiveApplicationComponent. Object graph wiring lives in the
 * nested class, and this outer class only serves as its container.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Component implementation. Fields wrapped in DoubleCheck.provider hand out one instance per
     * component for its whole lifetime. Providers from a plain *_Factory.create build a fresh
     * object on every get(). The accessor methods below also build a new object on each call. They
     * do share the memoized dependencies they pull from providers.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        private final DispatcherComponent dispatcherComponent;

        Provider<Context> provideApplicationContextProvider;

        Provider<Analytics> provideAnalyticsProvider;

        Provider<PremiumTrackerAdapterImpl> premiumTrackerAdapterImplProvider;

        Provider<PremiumTrackerAdapter> providePremiumTrackerAdapterAppCorePremiumTrackingDebugProvider;

        Provider<OnlineStorageAccountManager> provideOnlineStorageAccountManagerProvider;

        Provider<AutoUploadStore> autoUploadStoreProvider;

        Provider<BackupFolderSizeHelper> backupFolderSizeHelperProvider;

        Provider<BackupFolderSizeMigrator> backupFolderSizeMigratorProvider;

        Provider<BackupFoldersTable> backupFoldersTableProvider;

        Provider<TransferDatabaseHelper> provideTransferDatabaseHelperProvider;

        Provider<SyncDatabaseHelper> provideSyncDatabaseAccessorProvider;

        Provider<TransferQueueHelper> providerTransferQueueHelperProvider;

        Provider<DownloadUrlRepository> downloadUrlRepositoryProvider;

        Provider<OOVPreviewRepository> oOVPreviewRepositoryProvider;

        Provider<RxCommandExecutor> provideCommandExecutorProvider;

        Provider<FaqCommandProvider> faqCommandProvider;

        Provider<ApplyAppSettingsCommandProvider> applyAppSettingsCommandProvider;

        Provider<HostApi> provideHostApiProvider;

        private final TextFieldValidatorModule textFieldValidatorModule;

        Provider<QuotaNotificationBuilder> quotaNotificationBuilderProvider;

        /**
         * Each call returns a new factory. The main dispatcher goes through
         * checkNotNullFromComponent, so a DispatcherComponent that returns null fails right here
         * with a NullPointerException instead of later inside the view model.
         */
        public NotificationPreferencesViewModelFactory notificationPreferencesViewModelFactory() {
            return new NotificationPreferencesViewModelFactory(provideApplicationContextProvider.get(), cloudPush(), photoRemindersRepositoryProvider.get(), provideHostApiProvider.get(), portalPermissionRepositoryProvider.get(), notificationPreferencesAnalyticsHelper(), Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher()));
        }

        public OnboardingViewModelFactory onboardingViewModelFactory() {
            return new OnboardingViewModelFactory(provideApplicationContextProvider.get(), provideHostApiProvider.get(), localPclEnqueuer());
        }

        public OnboardingStore onboardingStore() {
            return new OnboardingStore(provideApplicationContextProvider.get());
        }

        public AutoBackupAdvertisingPreferences autoBackupAdvertisingPreferences() {
            return AutoBackupAdvertisingPreferences_Factory.newInstance(provideApplicationContextProvider.get());
        }

        /**
         * Gets the shared OkHttpClient and account manager, but a new NetworkCommunicator on every
         * call. The IO dispatcher is null-checked the same way as the main dispatcher above.
         */
        public FastQuotaNetworkCommunicator fastQuotaNetworkCommunicator() {
            return new FastQuotaNetworkCommunicator(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get(), new NetworkCommunicator(), provideOnlineStorageAccountManagerProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        /**
         * This has a wide fan-out. Calling it resolves every listed dependency, and it builds
         * fastQuotaNetworkCommunicator() and onboardingStore() anew. So it is not a cheap accessor
         * to call repeatedly.
         */
        public DeveloperActions developerActions() {
            return new DeveloperActions(provideApplicationContextProvider.get(), getDeveloperPreferences(), developmentConfig(), faqCommandProvider.get(), pushMessageHandler(), autoBackupAdvertisingProvider.get(), backupNotificationManagerProvider.get(), spotlightStore(), attentionMessageStore(), onboardingStore(), autoBackupAdvertisingPreferences(), photoRemindersRepositoryProvider.get(), cocosPCLConfiguration(), applyAppSettingsCommandProvider.get(), quotaNotificationBuilderProvider.get(), provideHostApiProvider.get(), getAppSettingsPreferences(), provideOnlineStorageAccountManagerProvider.get(), provideOkHttpClientProvider.get(), provideInAppPurchaseApiProvider.get(), fastQuotaNetworkCommunicator(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public ObfuscatedIapUserIdNetworkExecutor obfuscatedIapUserIdNetworkExecutor() {
            return new ObfuscatedIapUserIdNetworkExecutor(provideApplicationContextProvider.get(), provideOkHttpClientProvider.get(), sessionController());
        }

        public PdfPreviewViewModelFactory pdfPreviewViewModelFactory() {
            // FileUtilsWrapper and ExternalDownloadInitializer are created per call. The main
            // scope and the preview repository come from fields, so they are whatever those
            // providers hand out.
            return new PdfPreviewViewModelFactory(provideApplicationContextProvider.get(), new FileUtilsWrapper(), oOVPreviewRepositoryProvider.get(), new ExternalDownloadInitializer(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()), provideMainScopeProvider.get(), provideOnlineStorageAccountManagerProvider.get());
        }

        public IAPDevelopersHelper iAPDevelopersHelper() {
            return new IAPDevelopersHelper(provideApplicationContextProvider.get());
        }

        /**
         * developerActions() and iAPDevelopersHelper() are invoked here, so each AppSettingsModule
         * gets its own DeveloperActions graph. It does not share one with other callers.
         */
        public AppSettingsModule appSettingsModule() {
            return new AppSettingsModule(provideApplicationContextProvider.get(), developerActions(), getDeveloperPreferences(), getAppSettingsPreferences(), new CurrentTime(), iAPDevelopersHelper());
        }

        /**
         * Delegates to the module instance captured at construction. The folder-name validator is
         * therefore configured by that TextFieldValidatorModule. Each call yields whatever the
         * module method returns for a new resourceRepository().
         */
        public TextFieldValidator textFieldValidatorQualifierTextFieldValidator() {
            return TextFieldValidatorModule_ProvideFolderNameTextFieldValidatorFactory.provideFolderNameTextFieldValidator(textFieldValidatorModule, resourceRepository());
        }

        public CreateMomentAnalyticsHelper createMomentAnalyticsHelper() {
            return new CreateMomentAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public CreateMomentViewModelFactory createMomentViewModelFactory() {
            return new CreateMomentViewModelFactory(textFieldValidatorQualifierTextFieldValidator(), resourceRepository(), sharesRepository(), getAppSettingsPreferences(), createMomentAnalyticsHelper());
        }

        public ShareSettingsAnalyticsHelper shareSettingsAnalyticsHelper() {
            return new ShareSettingsAnalyticsHelper(provideAnalyticsProvider.get());
        }

        public ShareGeneralSettingsViewModelFactory shareGeneralSettingsViewModelFactory() {
            // SharePermissionManager, ShareExpirationPeriodManager and FileUtilsWrapper are
            // constructed directly, not injected. Swapping them for other implementations means
            // changing this method.
            return new ShareGeneralSettingsViewModelFactory(sharesRepository(), shareUrlConstructor(), new SharePermissionManager(), new ShareExpirationPeriodManager(), shareSettingsAnalyticsHelper(), iconHelper(), provideOnlineStorageAccountManagerProvider.get(), new FileUtilsWrapper());
        }

        public ShareAccessSettingsViewModelFactory shareAccessSettingsViewModelFactory() {
            // This factory gets its own manager instances, separate from the ones given to
            // shareGeneralSettingsViewModelFactory(). They share no state through this component.
            return new ShareAccessSettingsViewModelFactory(new SharePermissionManager(), new SharePasswordManager(), new ShareExpirationPeriodManager(), sharesRepository());
        }

        public CloudFilePreviewViewModelFactory cloudFilePreviewViewModelFactory() {
            return new CloudFilePreviewViewModelFactory(downloadUrlRepositoryProvider.get(), resourceRepository(), oOVPreviewRepositoryProvider.get(), provideOnlineStorageAccountManagerProvider.get(), getDeveloperPreferences(), provideHostApiProvider.get(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        Provider<CoroutineContext> ioDispatcherProvider;

        Provider<CoroutineScope> provideIoScopeProvider;

        Provider<OkHttpClient> provideBasicOkHttpClientProvider;

        Provider<ChuckerInterceptor> provideChuckerInterceptorProvider;

        Provider<OkHttpClient> provideOkHttpClientProvider;

        Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider;

        Provider<MediaObservingServiceController> mediaObservingServiceControllerProvider;

        Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

        Provider<AutoUploadResumingWorker.Enqueuer> enqueuerProvider;

        Provider<CancellableExecutor> provideTransferServiceExecutorProvider;

        Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

        Provider<BackupNotificationManager> backupNotificationManagerProvider;

        Provider<PhotoRemindersRepository> photoRemindersRepositoryProvider;

        Provider<AutoBackupAdvertisingPreferences> autoBackupAdvertisingPreferencesProvider;

        Provider<PinlockStore> pinlockStoreProvider;

        Provider<CoroutineScope> provideMainScopeProvider;

        Provider<InAppPurchaseApi> provideInAppPurchaseApiProvider;

        Provider<PortalPermissionRepository> portalPermissionRepositoryProvider;

        /**
         * Order matters. Each *_Factory.create call captures the provider object held in a field
         * at that moment. A field read here before it is assigned would be captured as null and
         * only fail on the first get(). Every provider passed as an argument must therefore be
         * assigned on an earlier line.
         */
        private void initialize(final ApplicationModule applicationModuleParam, final TrackerModule trackerModuleParam, final SmartDriveModule smartDriveModuleParam, final TextFieldValidatorModule textFieldValidatorModuleParam, final DispatcherComponent dispatcherComponentParam) {
            // Analytics is memoized. The premium tracker provider on the next lines depends on it,
            // so it has to be set first.
            this.provideAnalyticsProvider = DoubleCheck.provider(TrackerModule_ProvideAnalyticsFactory.create(trackerModuleParam));
            // This is not memoized, so each get() wraps the shared Analytics in a new
            // PremiumTrackerAdapterImpl. The DoubleCheck on the following line makes the exposed
            // PremiumTrackerAdapter a single instance anyway.
            this.premiumTrackerAdapterImplProvider = PremiumTrackerAdapterImpl_Factory.create(provideAnalyticsProvider);
            this.providePremiumTrackerAdapterAppCorePremiumTrackingDebugProvider = DoubleCheck.provider(PremiumTrackingModule_ProvidePremiumTrackerAdapterAppCorePremiumTrackingDebugFactory.create(premiumTrackerAdapterImplProvider));
            // The application context is memoized once. Almost every later provider takes it as an
            // argument, so it must stay ahead of them.
            this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
            // This wraps the external DispatcherComponent so the IO dispatcher can be injected as
            // a Provider. The IO scope built next depends on it.
            this.ioDispatcherProvider = new IoDispatcherProvider(dispatcherComponentParam);
            this.provideIoScopeProvider = DoubleCheck.provider(CoroutineScopeModule_ProvideIoScopeFactory.create(ioDispatcherProvider));
            this.provideBasicOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideBasicOkHttpClientFactory.create(applicationModuleParam));
            this.provideChuckerInterceptorProvider = DoubleCheck.provider(ApplicationModule_ProvideChuckerInterceptorFactory.create(applicationModuleParam, provideApplicationContextProvider));
            // The final client depends on the context, the basic client and the Chucker
            // interceptor. All three providers must be assigned above this line. All are memoized,
            // so the app uses a single OkHttpClient.
            this.provideOkHttpClientProvider = DoubleCheck.provider(ApplicationModule_ProvideOkHttpClientFactory.create(applicationModuleParam, provideApplicationContextProvider, provideBasicOkHttpClientProvider, provideChuckerInterceptorProvider));
            // PinlockStore is not memoized. Each CloudDocumentsProviderEnabler built from the next
            // provider gets its own store instance.
            this.pinlockStoreProvider = PinlockStore_Factory.create(provideApplicationContextProvider);
            this.cloudDocumentsProviderEnablerProvider = CloudDocumentsProviderEnabler_Factory.create(provideApplicationContextProvider, pinlockStoreProvider);
            // The account manager needs the IO scope, the HTTP client and the documents-provider
            // enabler. Moving this line above any of those assignments would capture a null
            // provider. CloudDocumentsProviderNotifier_Factory.create() takes no inputs, so it can
            // be built inline.
            this.provideOnlineStorageAccountManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideOnlineStorageAccountManagerFactory.create(applicationModuleParam, provideApplicationContextProvider, provideIoScopeProvider, provideOkHttpClientProvider, CloudDocumentsProviderNotifier_Factory.create(), cloudDocumentsProviderEnablerProvider));
            // These three steps form a chain. The size helper feeds the migrator, which feeds
            // BackupFoldersTable, which the transfer database helper then needs. None of the three
            // is memoized.
            this.backupFolderSizeHelperProvider = BackupFolderSizeHelper_Factory.create(provideApplicationContextProvider);
            this.backupFolderSizeMigratorProvider = BackupFolderSizeMigrator_Factory.create(backupFolderSizeHelperProvider);
            this.backupFoldersTableProvider = BackupFoldersTable_Factory.create(backupFolderSizeMigratorProvider);
            // The transfer database helper is a single instance. The sync accessor on the next
            // line is derived from it and is memoized too, so both refer to one helper for the
            // component's lifetime.
            this.provideTransferDatabaseHelperProvider = DoubleCheck.provider(SmartDriveModule_ProvideTransferDatabaseHelperFactory.create(smartDriveModuleParam, provideApplicationContextProvider, backupFoldersTableProvider));
            this.provideSyncDatabaseAccessorProvider = DoubleCheck.provider(SmartDriveModule_ProvideSyncDatabaseAccessorFactory.create(smartDriveModuleParam, provideTransferDatabaseHelperProvider));
            this.autoBackupAdvertisingPreferencesProvider = AutoBackupAdvertisingPreferences_Factory.create(provideApplicationContextProvider);
            this.provideCommandExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideCommandExecutorFactory.create(applicationModuleParam));
            this.autoUploadStoreProvider = AutoUploadStore_Factory.create(provideApplicationContextProvider);
            this.provideTransferServiceExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideTransferServiceExecutorFactory.create(applicationModuleParam));
            // The transfer queue helper needs the database helper, context, auto-upload store and
            // transfer executor. Those must all be set first. The executor and queue helper are
            // memoized, but AutoUploadStore is not.
            this.providerTransferQueueHelperProvider = DoubleCheck.provider(ApplicationModule_ProviderTransferQueueHelperFactory.create(applicationModuleParam, provideTransferDatabaseHelperProvider, provideApplicationContextProvider, autoUploadStoreProvider, provideTransferServiceExecutorProvider));
            this.mediaObservingServiceControllerProvider = MediaObservingServiceController_Factory.create(provideApplicationContextProvider);
            this.provideRemoteConfigsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideRemoteConfigsRepositoryFactory.create(applicationModuleParam));
            // Each get() returns a new Enqueuer bound to the shared application context.
            this.enqueuerProvider = AutoUploadResumingWorker_Enqueuer_Factory.create(provideApplicationContextProvider);
        }
    }
}
