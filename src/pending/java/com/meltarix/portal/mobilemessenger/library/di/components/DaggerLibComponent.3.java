package com.meltarix.portal.mobilemessenger.library.di.components;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.loader.content.CursorLoader;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.FileExchangeUseCase;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib;
import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;
import com.meltarix.portal.mobilemessenger.gateway.crypto.DefaultEmergencyCleaner;
import com.meltarix.portal.mobilemessenger.gateway.crypto.DefaultEmergencyCleaner_Factory;
import com.meltarix.portal.mobilemessenger.gateway.crypto.EmergencyCleaner;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeProvider;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryDeleteProcessor;
import com.meltarix.portal.mobilemessenger.gateway.history.HistorySynchronizer;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationProvider;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo_Factory;
import com.meltarix.portal.mobilemessenger.library.cleanup.AppUpdateReceiverManager;
import com.meltarix.portal.mobilemessenger.library.communication.AppStateListener;
import com.meltarix.portal.mobilemessenger.library.communication.AppStateListener_Factory;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerPush;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerPush_Factory;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.data.AddressBookSyncHelper;
import com.meltarix.portal.mobilemessenger.library.data.AddressBookSyncHelper_Factory;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppActivitiesModule_ProvideAboutActivityFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppActivitiesModule_ProvidePreferencesActivityFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppActivitiesModule_ProvideProfileActivityFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppActivitiesModule_ProvideRegistrationActivityFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppUpdateReceiverModule_ProvideAppUpdateReceiverManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.CryptoModule_GetCryptoHelperFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.CryptoModule_GetPrivatePublicKeyEncryptionFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.CryptoModule_ProvideCryptoPreferencesFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.CryptoModule_ProvideEcdhCryptoLibFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.CryptoModule_ProvideMasterKeyManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_GetChatDataManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_GetDataNotificationFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_GetDbFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_GetEncryptedDataManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_GetMessageDataManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_GetUserDataManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_ProvideDaoSessionFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_ProvideDatabaseFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_ProvideHistoryLogDataManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_ProvideMessageDataNotificationFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_ProvideRealEmotionDataManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule_ProvideTransactionManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FeedbackTrackerModule_ProvideFeedbackTrackerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideAccountEventsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideAccountUiEventsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideCrashReporterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideDirectoriesFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideFragmentsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideHostApiFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideSettingsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetAddressBookConnectionFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetApplicationContextFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetCachedExecutorServiceFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetClockFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetConnectionFactoryFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetConnectionManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetEventBusFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetFileExchangeProviderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetFileExchangeUseCaseFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetFileSingleThreadExecutorServiceFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetHistorySynchronizerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetMessengerConfigFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetMessengerSettingsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetPicassoEncryptedFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetProtocolFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetSharedPreferencesFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_GetSingleThreadExecutorServiceFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideAndroidLoggerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideAppShortcutManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideBrainTrackerAdapterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideChatTitleInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideContactUtilitiesFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideCrashTrackingOptInPreferencesFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideDynamicDataProviderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideEmojiDetectorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideGifNetworkLoaderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideHistoryDeleteProcessorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideHostnameVerifierFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideLocalCacheManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideLogoutDataCleanerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideMimeTypeHandlerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideOkHttp3ClientFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvidePictureSaverFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvidePinLockManagerClassFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideProfilePictureLoaderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideProfilePictureStorageFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvidePushRegistrationInfoHolderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideSentryLoggerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvidesServerCommunicatorHolderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LogoutModule_ProvideLogoutManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.PinLockManagerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.PinLockManagerModule_ProvidePinLockManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideRealEmotionBackendFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule_GetLoginLogicProviderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule_GetRegistrationManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule_GetRegistrationProviderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule_GetTokenProviderFactory;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.GifNetworkLoader;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManager;
import com.meltarix.portal.mobilemessenger.library.manager.AppStatePresenceManager;
import com.meltarix.portal.mobilemessenger.library.manager.AppStatePresenceManager_Factory;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager_Factory;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_GetNotificationHelperFactory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_GetNotificationManagerFactory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_ProvideNotificationCreatorFactory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_ProvideNotificationManagerFactory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_ProvideNotificationPreferencesFactory;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager_Factory;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager_Factory;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder_Factory;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication_Factory;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager_Factory;
import com.meltarix.portal.mobilemessenger.library.synchronizers.OnlineStatusSettingsSynchronizer;
import com.meltarix.portal.mobilemessenger.library.synchronizers.OnlineStatusSettingsSynchronizer_Factory;
import com.meltarix.portal.mobilemessenger.library.synchronizers.Synchronizer;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidLogger;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter_Factory;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;
import javax.net.SocketFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Component that builds and holds every provider the library uses. Fields ending in Provider hold
 * the wiring set up in initialize. Module fields keep the builder's modules for later use.
 */
public final class DaggerLibComponent implements LibComponent {
    private Provider<AddressBookSyncHelper> addressBookSyncHelperProvider;

    private Provider<AppStateListener> appStateListenerProvider;

    private Provider<AppStatePresenceManager> appStatePresenceManagerProvider;

    private Provider<DefaultEmergencyCleaner> defaultEmergencyCleanerProvider;

    private FrankensteinModule frankensteinModule;

    private Provider<AddressBookConnection> getAddressBookConnectionProvider;

    private Provider<Context> getApplicationContextProvider;

    private Provider<ExecutorService> getCachedExecutorServiceProvider;

    private Provider<ChatDataManager> getChatDataManagerProvider;

    private Provider<AndroidClock> getClockProvider;

    private Provider<SocketFactory> getConnectionFactoryProvider;

    private Provider<ConnectionManager> getConnectionManagerProvider;

    private Provider<CryptoHelper> getCryptoHelperProvider;

    private Provider<DataNotification> getDataNotificationProvider;

    private Provider<DatabaseConnection<CursorLoader, Cursor>> getDbProvider;

    private Provider<EncryptedDataManager> getEncryptedDataManagerProvider;

    private Provider<EventBus> getEventBusProvider;

    private Provider<FileExchangeProvider> getFileExchangeProvider;

    private Provider<FileExchangeUseCase> getFileExchangeUseCaseProvider;

    private Provider<ExecutorService> getFileSingleThreadExecutorServiceProvider;

    private Provider<HistorySynchronizer> getHistorySynchronizerProvider;

    private Provider<LoginLogicProvider> getLoginLogicProvider;

    private Provider<MessageDataManager> getMessageDataManagerProvider;

    private Provider<MessengerConfig> getMessengerConfigProvider;

    private Provider<MessengerSettings> getMessengerSettingsProvider;

    private Provider<ChatMessageNotificationHelper> getNotificationHelperProvider;

    private Provider<NotificationManagerCompat> getNotificationManagerProvider;

    private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

    private Provider<PrivatePublicKeyEncryption> getPrivatePublicKeyEncryptionProvider;

    private Provider<Protocol> getProtocolProvider;

    private Provider<RegistrationManager> getRegistrationManagerProvider;

    private Provider<RegistrationProvider> getRegistrationProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private Provider<ScheduledExecutorService> getSingleThreadExecutorServiceProvider;

    private Provider<TokenProvider> getTokenProvider;

    private Provider<UserDataManager> getUserDataManagerProvider;

    private Provider<InvitationProcessManager> invitationProcessManagerProvider;

    private LibModule libModule;

    /**
     * Keyed by synchronizer class. It holds only the entries placed in it on line 384.
     */
    private Provider<Map<Class<?>, Synchronizer>> mapOfClassOfAndSynchronizerProvider;

    private Provider<MessengerPush> messengerPushProvider;

    private Provider<OnlineStatusSettingsSynchronizer> onlineStatusSettingsSynchronizerProvider;

    private Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

    private PinLockManagerModule pinLockManagerModule;

    /**
     * Holds which activity class to open, not an activity instance.
     */
    private Provider<Class<? extends AppCompatActivity>> provideAboutActivityProvider;

    private Provider<AccountEvents> provideAccountEventsProvider;

    private Provider<AccountUiEvents> provideAccountUiEventsProvider;

    private Provider<AndroidLogger> provideAndroidLoggerProvider;

    private Provider<AppShortcutManager> provideAppShortcutManagerProvider;

    private Provider<AppUpdateReceiverManager> provideAppUpdateReceiverManagerProvider;

    private Provider<BrainTrackerAdapter> provideBrainTrackerAdapterProvider;

    private Provider<ChatTitleInteractor> provideChatTitleInteractorProvider;

    private Provider<ContactUtilities> provideContactUtilitiesProvider;

    private Provider<CrashReporter> provideCrashReporterProvider;

    private Provider<CrashTrackingOptInPreferences> provideCrashTrackingOptInPreferencesProvider;

    private Provider<CryptoPreferences> provideCryptoPreferencesProvider;

    private Provider<DaoSession> provideDaoSessionProvider;

    private Provider<SQLiteDatabase> provideDatabaseProvider;

    private Provider<Directories> provideDirectoriesProvider;

    private Provider<UserNameInteractor> provideDynamicDataProvider;

    private Provider<ECDHCryptoLib> provideEcdhCryptoLibProvider;

    private Provider<EmergencyCleaner> provideEmergencyCleanerProvider;

    private Provider<EmojiDetector> provideEmojiDetectorProvider;

    private Provider<FeedbackTracker> provideFeedbackTrackerProvider;

    private Provider<Fragments> provideFragmentsProvider;

    /**
     * Unscoped: each get() asks the module for a new loader.
     */
    private Provider<GifNetworkLoader> provideGifNetworkLoaderProvider;

    private Provider<HistoryDeleteProcessor> provideHistoryDeleteProcessorProvider;

    private Provider<HistoryLogDataManager> provideHistoryLogDataManagerProvider;

    /**
     * Wires every binding of the component in dependency order. Each factory captures the provider
     * fields as they are at that moment, so a field must be assigned before any later line passes
     * it on. Moving a line above one of its inputs would hand over a null provider.
     * DoubleCheck.provider gives one lazily created instance for the component's lifetime.
     * SingleCheck also keeps one instance but without a lock, so two threads may each create one
     * at first access. Plain factories with no wrapper build a new object on every get().
     */
    private void initialize(final Builder builder) {
        // The application context comes first because most providers below take it as an input.
        this.getApplicationContextProvider = DoubleCheck.provider(LibModule_GetApplicationContextFactory.create(builder.libModule));
        this.provideEcdhCryptoLibProvider = DoubleCheck.provider(CryptoModule_ProvideEcdhCryptoLibFactory.create(builder.cryptoModule));
        // The master key manager depends on the ECDH library above. It is later passed both to the
        // crypto helper and to the database provider, so database access and crypto share the same
        // key manager instance.
        this.provideMasterKeyManagerProvider = DoubleCheck.provider(CryptoModule_ProvideMasterKeyManagerFactory.create(builder.cryptoModule, provideEcdhCryptoLibProvider));
        // Unscoped: each get() asks the module again for the directories object. Nothing here
        // caches it.
        this.provideDirectoriesProvider = FrankensteinModule_ProvideDirectoriesFactory.create(builder.frankensteinModule);
        this.getCryptoHelperProvider = DoubleCheck.provider(CryptoModule_GetCryptoHelperFactory.create(builder.cryptoModule, provideMasterKeyManagerProvider, provideEcdhCryptoLibProvider, provideDirectoriesProvider));
        this.provideCryptoPreferencesProvider = DoubleCheck.provider(CryptoModule_ProvideCryptoPreferencesFactory.create(builder.cryptoModule, getCryptoHelperProvider));
        // Not scoped, so the shared preferences are requested from the module on each get(), with
        // the crypto preferences as input. Anything that needs one fixed instance must keep its
        // own reference.
        this.getSharedPreferencesProvider = LibModule_GetSharedPreferencesFactory.create(builder.libModule, provideCryptoPreferencesProvider);
        this.getMessengerConfigProvider = DoubleCheck.provider(LibModule_GetMessengerConfigFactory.create(builder.libModule, getApplicationContextProvider));
        // Messenger settings depend on context, shared preferences and config, so all three must
        // already exist at this point. Almost every later manager takes this provider.
        this.getMessengerSettingsProvider = DoubleCheck.provider(LibModule_GetMessengerSettingsFactory.create(builder.libModule, getApplicationContextProvider, getSharedPreferencesProvider, getMessengerConfigProvider));
        // Kept in a field for use outside this method. The factories here use builder.libModule
        // directly.
        this.libModule = builder.libModule;
        // The database is opened with the master key manager, so it cannot come before line 316.
        this.provideDatabaseProvider = DoubleCheck.provider(DataManagersModule_ProvideDatabaseFactory.create(getApplicationContextProvider, provideMasterKeyManagerProvider));
        // One DAO session for the whole component. The user, chat, message, encrypted, history-log
        // and real-emotion data managers all share it.
        this.provideDaoSessionProvider = DoubleCheck.provider(DataManagersModule_ProvideDaoSessionFactory.create(provideDatabaseProvider));
        this.getDataNotificationProvider = DoubleCheck.provider(DataManagersModule_GetDataNotificationFactory.create(getApplicationContextProvider));
        this.getUserDataManagerProvider = DoubleCheck.provider(DataManagersModule_GetUserDataManagerFactory.create(provideDaoSessionProvider, getDataNotificationProvider));
        this.provideMessageDataNotificationProvider = DoubleCheck.provider(DataManagersModule_ProvideMessageDataNotificationFactory.create());
        this.provideFeedbackTrackerProvider = DoubleCheck.provider(FeedbackTrackerModule_ProvideFeedbackTrackerFactory.create(builder.feedbackTrackerModule));
        // Chat and message data managers take the same six inputs and the same module. They must
        // both exist before getDbProvider, which combines them.
        this.getChatDataManagerProvider = DoubleCheck.provider(DataManagersModule_GetChatDataManagerFactory.create(builder.dataManagersModule, getDataNotificationProvider, provideDaoSessionProvider, provideMessageDataNotificationProvider, getUserDataManagerProvider, provideFeedbackTrackerProvider, getMessengerSettingsProvider));
        this.getMessageDataManagerProvider = DoubleCheck.provider(DataManagersModule_GetMessageDataManagerFactory.create(builder.dataManagersModule, getDataNotificationProvider, provideDaoSessionProvider, provideMessageDataNotificationProvider, getUserDataManagerProvider, provideFeedbackTrackerProvider, getMessengerSettingsProvider));
        // Combines the session with the three data managers. It must come after all of them.
        this.getDbProvider = DoubleCheck.provider(DataManagersModule_GetDbFactory.create(getApplicationContextProvider, provideDaoSessionProvider, getChatDataManagerProvider, getMessageDataManagerProvider, getUserDataManagerProvider));
        // Placeholder for the holder, which depends on providers built further down; its delegate is set below.
        this.providesServerCommunicatorHolderProvider = new DelegateFactory<>();
        // Built against the placeholder rather than the finished holder. It is unscoped, so each
        // get() creates a new binder, but all binders share the same holder.
        this.rxServerCommunicationServiceBinderProvider = RxServerCommunicationServiceBinder_Factory.create(providesServerCommunicatorHolderProvider);
        // Unscoped, and passed to both the connection factory and the protocol. Each receives the
        // object the module returns on its own get().
        this.provideHostnameVerifierProvider = LibModule_ProvideHostnameVerifierFactory.create(builder.libModule);
        this.getConnectionFactoryProvider = LibModule_GetConnectionFactoryFactory.create(builder.libModule, getApplicationContextProvider, provideHostnameVerifierProvider);
        this.provideDynamicDataProvider = LibModule_ProvideDynamicDataProviderFactory.create(builder.libModule, getApplicationContextProvider, getUserDataManagerProvider);
        this.getEncryptedDataManagerProvider = DoubleCheck.provider(DataManagersModule_GetEncryptedDataManagerFactory.create(provideDaoSessionProvider));
        // Unscoped: each consumer, such as the history-log manager and the protocol, gets whatever
        // the module returns per call. It is still built on the single shared DAO session.
        this.provideTransactionManagerProvider = DataManagersModule_ProvideTransactionManagerFactory.create(provideDaoSessionProvider);
        this.provideHistoryLogDataManagerProvider = DoubleCheck.provider(DataManagersModule_ProvideHistoryLogDataManagerFactory.create(provideDaoSessionProvider, provideTransactionManagerProvider));
        this.getHistorySynchronizerProvider = LibModule_GetHistorySynchronizerFactory.create(builder.libModule, getChatDataManagerProvider, getMessageDataManagerProvider, provideHistoryLogDataManagerProvider);
        this.provideHistoryDeleteProcessorProvider = LibModule_ProvideHistoryDeleteProcessorFactory.create(builder.libModule, getChatDataManagerProvider, getMessageDataManagerProvider);
        this.getPrivatePublicKeyEncryptionProvider = DoubleCheck.provider(CryptoModule_GetPrivatePublicKeyEncryptionFactory.create(builder.cryptoModule, getCryptoHelperProvider, provideEcdhCryptoLibProvider));
        this.provideProfilePictureStorageProvider = DoubleCheck.provider(LibModule_ProvideProfilePictureStorageFactory.create(builder.libModule, provideDirectoriesProvider));
        this.getCachedExecutorServiceProvider = DoubleCheck.provider(LibModule_GetCachedExecutorServiceFactory.create(builder.libModule));
        this.getFileSingleThreadExecutorServiceProvider = DoubleCheck.provider(LibModule_GetFileSingleThreadExecutorServiceFactory.create(builder.libModule));
        this.provideLocalCacheManagerProvider = DoubleCheck.provider(LibModule_ProvideLocalCacheManagerFactory.create(builder.libModule, getApplicationContextProvider, provideDirectoriesProvider));
        this.getFileExchangeProvider = DoubleCheck.provider(LibModule_GetFileExchangeProviderFactory.create(builder.libModule, provideLocalCacheManagerProvider, getMessengerSettingsProvider, getCryptoHelperProvider, getMessageDataManagerProvider));
        // LibModule_ProvideMimeTypeHandlerFactory.create() is called inline in several places
        // rather than stored in a field. No shared provider instance exists, so each consumer
        // resolves the handler separately.
        this.getFileExchangeUseCaseProvider = DoubleCheck.provider(LibModule_GetFileExchangeUseCaseFactory.create(builder.libModule, getMessageDataManagerProvider, getChatDataManagerProvider, LibModule_ProvideMimeTypeHandlerFactory.create(), getFileExchangeProvider));
        this.getNotificationManagerProvider = DoubleCheck.provider(NotificationModule_GetNotificationManagerFactory.create(getApplicationContextProvider));
        this.provideHostApiProvider = FrankensteinModule_ProvideHostApiFactory.create(builder.frankensteinModule);
        // Depends on the host API provider built just above, which is unscoped. The pin lock
        // manager provider is unscoped too, so each get() goes back through the module.
        this.providePinLockManagerProvider = PinLockManagerModule_ProvidePinLockManagerFactory.create(builder.pinLockManagerModule, provideHostApiProvider);
        this.provideNotificationManagerProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationManagerFactory.create(getApplicationContextProvider));
        this.provideNotificationPreferencesProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationPreferencesFactory.create(getApplicationContextProvider));
        this.getClockProvider = DoubleCheck.provider(LibModule_GetClockFactory.create(builder.libModule));
        // Needs the clock from line 356. The clock is scoped, so notifications and the time
        // formatter read the same clock object.
        this.provideNotificationCreatorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationCreatorFactory.create(getApplicationContextProvider, providePinLockManagerProvider, LibModule_ProvideMimeTypeHandlerFactory.create(), provideNotificationManagerProvider, provideNotificationPreferencesProvider, getMessengerSettingsProvider, getClockProvider));
        this.timeFormatterProvider = TimeFormatter_Factory.create(getApplicationContextProvider, getClockProvider);
        // Unscoped. Needs the time formatter and dynamic data provider defined above, and must
        // exist before the notification helper that takes it.
        this.provideChatTitleInteractorProvider = LibModule_ProvideChatTitleInteractorFactory.create(builder.libModule, getApplicationContextProvider, getUserDataManagerProvider, getChatDataManagerProvider, provideDynamicDataProvider, timeFormatterProvider);
        this.getNotificationHelperProvider = DoubleCheck.provider(NotificationModule_GetNotificationHelperFactory.create(getNotificationManagerProvider, provideNotificationCreatorProvider, provideNotificationPreferencesProvider, getChatDataManagerProvider, provideDynamicDataProvider, getMessengerSettingsProvider, getClockProvider, provideChatTitleInteractorProvider));
        this.trackingInfoProvider = TrackingInfo_Factory.create(getApplicationContextProvider);
        // SingleCheck: one contact utilities object is normally reused, but concurrent first calls
        // may each build one. Invitations and the address book connection read it through this
        // provider.
        this.provideContactUtilitiesProvider = SingleCheck.provider(LibModule_ProvideContactUtilitiesFactory.create(builder.libModule, getApplicationContextProvider));
        // Takes the binder, which still points at the placeholder at this stage. That is fine as
        // long as get() is not called on the binder before line 389.
        this.invitationProcessManagerProvider = InvitationProcessManager_Factory.create(getDbProvider, trackingInfoProvider, provideContactUtilitiesProvider, getMessageDataManagerProvider, getMessengerSettingsProvider, rxServerCommunicationServiceBinderProvider);
        this.outboxProcessorJobManagerProvider = DoubleCheck.provider(OutboxProcessorJobManager_Factory.create(getMessengerSettingsProvider, getMessageDataManagerProvider));
        // The protocol takes 25 inputs, among them the invitation and outbox managers and the
        // binder. Everything it lists must already be assigned above. It is scoped, so the address
        // book sync helper and server communication share one protocol.
        this.getProtocolProvider = DoubleCheck.provider(LibModule_GetProtocolFactory.create(builder.libModule, getApplicationContextProvider, getConnectionFactoryProvider, provideHostnameVerifierProvider, provideDynamicDataProvider, getMessageDataManagerProvider, getEncryptedDataManagerProvider, getHistorySynchronizerProvider, provideHistoryDeleteProcessorProvider, getMessengerSettingsProvider, getPrivatePublicKeyEncryptionProvider, provideProfilePictureStorageProvider, getCachedExecutorServiceProvider, getFileSingleThreadExecutorServiceProvider, getFileExchangeUseCaseProvider, getNotificationHelperProvider, LibModule_ProvideMimeTypeHandlerFactory.create(), getUserDataManagerProvider, getChatDataManagerProvider, provideTransactionManagerProvider, invitationProcessManagerProvider, outboxProcessorJobManagerProvider, getSharedPreferencesProvider, rxServerCommunicationServiceBinderProvider, getClockProvider));
        this.getAddressBookConnectionProvider = LibModule_GetAddressBookConnectionFactory.create(builder.libModule, getApplicationContextProvider, provideContactUtilitiesProvider);
        // Unscoped, so each sync manager built below gets a fresh sync helper. All of them share
        // the scoped protocol.
        this.addressBookSyncHelperProvider = AddressBookSyncHelper_Factory.create(getApplicationContextProvider, getUserDataManagerProvider, getChatDataManagerProvider, getMessengerSettingsProvider, getProtocolProvider, getAddressBookConnectionProvider, trackingInfoProvider);
        // Unscoped: the module decides whether every call returns the same bus.
        this.getEventBusProvider = LibModule_GetEventBusFactory.create(builder.libModule);
        this.syncManagerProvider = SyncManager_Factory.create(rxServerCommunicationServiceBinderProvider, getUserDataManagerProvider, getChatDataManagerProvider, getMessengerSettingsProvider, addressBookSyncHelperProvider, trackingInfoProvider, getEventBusProvider);
        this.getTokenProvider = DoubleCheck.provider(RegistrationModule_GetTokenProviderFactory.create(builder.registrationModule, getMessengerSettingsProvider, getMessengerConfigProvider));
        this.provideBrainTrackerAdapterProvider = DoubleCheck.provider(LibModule_ProvideBrainTrackerAdapterFactory.create(builder.libModule, getApplicationContextProvider, getMessengerSettingsProvider, trackingInfoProvider));
        // Unscoped, and shared by the logout cleaner and the push registration. Each gets what the
        // module returns for its own get().
        this.providePushRegistrationInfoHolderProvider = LibModule_ProvidePushRegistrationInfoHolderFactory.create(builder.libModule, getSharedPreferencesProvider, getMessengerConfigProvider);
        this.provideOkHttp3ClientProvider = DoubleCheck.provider(LibModule_ProvideOkHttp3ClientFactory.create(builder.libModule));
        this.provideGifNetworkLoaderProvider = LibModule_ProvideGifNetworkLoaderFactory.create(builder.libModule);
        // The encrypted image loader reaches the server through the binder and decrypts with the
        // crypto helper. It is scoped, so profile pictures and the picture saver use the same
        // loader.
        this.getPicassoEncryptedProvider = DoubleCheck.provider(LibModule_GetPicassoEncryptedFactory.create(builder.libModule, getApplicationContextProvider, getMessageDataManagerProvider, rxServerCommunicationServiceBinderProvider, provideDirectoriesProvider, getCryptoHelperProvider, provideGifNetworkLoaderProvider, LibModule_ProvideMimeTypeHandlerFactory.create()));
        this.provideProfilePictureLoaderProvider = LibModule_ProvideProfilePictureLoaderFactory.create(builder.libModule, getApplicationContextProvider, getUserDataManagerProvider, getPicassoEncryptedProvider);
        this.provideAppShortcutManagerProvider = DoubleCheck.provider(LibModule_ProvideAppShortcutManagerFactory.create(builder.libModule, getApplicationContextProvider, getChatDataManagerProvider, getDataNotificationProvider, provideProfilePictureLoaderProvider, provideDynamicDataProvider));
        // The logout cleaner touches caches, the database, keys, tracking, push info, preferences,
        // jobs, the HTTP client, feedback and app shortcuts. So it must come after all of them,
        // including the shortcut manager on line 377.
        this.provideLogoutDataCleanerProvider = DoubleCheck.provider(LibModule_ProvideLogoutDataCleanerFactory.create(builder.libModule, getApplicationContextProvider, provideLocalCacheManagerProvider, getDbProvider, getMessengerSettingsProvider, getPrivatePublicKeyEncryptionProvider, trackingInfoProvider, provideBrainTrackerAdapterProvider, providePushRegistrationInfoHolderProvider, getSharedPreferencesProvider, AndroidJobManager_Factory.create(), provideOkHttp3ClientProvider, provideFeedbackTrackerProvider, provideAppShortcutManagerProvider));
        // The logout manager wraps the cleaner. Server communication and account events both take
        // it, so it must precede lines 385 and 412.
        this.provideLogoutManagerProvider = DoubleCheck.provider(LogoutModule_ProvideLogoutManagerFactory.create(builder.logoutModule, provideLogoutDataCleanerProvider));
        this.appStatePresenceManagerProvider = DoubleCheck.provider(AppStatePresenceManager_Factory.create(getMessengerSettingsProvider, rxServerCommunicationServiceBinderProvider));
        this.appStateListenerProvider = DoubleCheck.provider(AppStateListener_Factory.create(appStatePresenceManagerProvider));
        this.getSingleThreadExecutorServiceProvider = DoubleCheck.provider(LibModule_GetSingleThreadExecutorServiceFactory.create(builder.libModule));
        this.onlineStatusSettingsSynchronizerProvider = OnlineStatusSettingsSynchronizer_Factory.create(getMessengerSettingsProvider);
        // A map with exactly one entry, sized 1. Adding another synchronizer means raising the
        // size passed to builder and adding a put. The value is an unscoped provider, so each map
        // lookup may build a new synchronizer.
        this.mapOfClassOfAndSynchronizerProvider = MapFactory.<Class<?>, Synchronizer>builder(1).put(OnlineStatusSettingsSynchronizer.class, onlineStatusSettingsSynchronizerProvider).build();
        // Unscoped: every get() builds a new server communication object. The scoped holder on
        // line 388 is what keeps a single one in practice. It must be assigned before line 388,
        // which captures it.
        this.serverCommunicationProvider = ServerCommunication_Factory.create(getDbProvider, getApplicationContextProvider, getUserDataManagerProvider, getChatDataManagerProvider, syncManagerProvider, getMessengerConfigProvider, getMessengerSettingsProvider, getAddressBookConnectionProvider, outboxProcessorJobManagerProvider, getTokenProvider, getEventBusProvider, getNotificationHelperProvider, trackingInfoProvider, AndroidJobManager_Factory.create(), provideLogoutManagerProvider, appStateListenerProvider, getProtocolProvider, getSingleThreadExecutorServiceProvider, mapOfClassOfAndSynchronizerProvider);
        // Must come before line 388, which captures this field.
        this.getConnectionManagerProvider = DoubleCheck.provider(LibModule_GetConnectionManagerFactory.create(builder.libModule, getMessengerSettingsProvider));
        // Recovers the placeholder created earlier so it can be pointed at the real scoped
        // provider. The field is about to be overwritten, and without this local the binder built
        // earlier would keep a delegate-less factory that cannot serve any object.
        DelegateFactory<ServerCommunicationHolder> providesServerCommunicatorHolderProvider = (DelegateFactory) this.providesServerCommunicatorHolderProvider;
        // Must come after serverCommunicationProvider, getConnectionManagerProvider and
        // outboxProcessorJobManagerProvider are assigned, because their current field values are
        // captured here. Wrapping in DoubleCheck makes every holder lookup, including those routed
        // through the placeholder, share one instance.
        this.providesServerCommunicatorHolderProvider = DoubleCheck.provider(LibModule_ProvidesServerCommunicatorHolderFactory.create(builder.libModule, getMessengerSettingsProvider, serverCommunicationProvider, getConnectionManagerProvider, outboxProcessorJobManagerProvider, getApplicationContextProvider));
        // Closes the dependency cycle: the holder needs serverCommunicationProvider, which through
        // syncManagerProvider, getProtocolProvider and others needs
        // rxServerCommunicationServiceBinderProvider, which needs the holder. The delegate must be
        // set before anything calls get() on the binder. Setting it twice, or never, leaves the
        // placeholder unusable.
        providesServerCommunicatorHolderProvider.setDelegatedProvider(this.providesServerCommunicatorHolderProvider);
        this.provideCrashReporterProvider = DoubleCheck.provider(FrankensteinModule_ProvideCrashReporterFactory.create(builder.frankensteinModule));
        // The logger depends on the crash reporter from the host module, so line 390 must come
        // first.
        this.provideSentryLoggerProvider = DoubleCheck.provider(LibModule_ProvideSentryLoggerFactory.create(builder.libModule, provideCrashReporterProvider));
        this.provideAndroidLoggerProvider = DoubleCheck.provider(LibModule_ProvideAndroidLoggerFactory.create(builder.libModule));
        this.providePictureSaverProvider = DoubleCheck.provider(LibModule_ProvidePictureSaverFactory.create(builder.libModule, getPicassoEncryptedProvider, getClockProvider));
        this.provideEmojiDetectorProvider = DoubleCheck.provider(LibModule_ProvideEmojiDetectorFactory.create(builder.libModule));
        this.provideProfileActivityProvider= DoubleCheck.provider(AppActivitiesModule_ProvideProfileActivityFactory.create(builder.appActivitiesModule));
        this.getRegistrationProvider = DoubleCheck.provider(RegistrationModule_GetRegistrationProviderFactory.create(builder.registrationModule, getApplicationContextProvider, getMessengerSettingsProvider));
        this.getLoginLogicProvider = DoubleCheck.provider(RegistrationModule_GetLoginLogicProviderFactory.create(builder.registrationModule, getApplicationContextProvider));
        this.getRegistrationManagerProvider = DoubleCheck.provider(RegistrationModule_GetRegistrationManagerFactory.create(builder.registrationModule, getRegistrationProvider, getTokenProvider, getLoginLogicProvider));
        this.provideRegistrationActivityProvider = DoubleCheck.provider(AppActivitiesModule_ProvideRegistrationActivityFactory.create(builder.appActivitiesModule));
        this.providePreferencesActivityProvider = DoubleCheck.provider(AppActivitiesModule_ProvidePreferencesActivityFactory.create(builder.appActivitiesModule));
        this.provideCrashTrackingOptInPreferencesProvider = LibModule_ProvideCrashTrackingOptInPreferencesFactory.create(builder.libModule, getApplicationContextProvider);
        this.provideAccountUiEventsProvider = DoubleCheck.provider(FrankensteinModule_ProvideAccountUiEventsFactory.create(builder.frankensteinModule));
        this.provideAboutActivityProvider = DoubleCheck.provider(AppActivitiesModule_ProvideAboutActivityFactory.create(builder.appActivitiesModule));
        this.provideAppUpdateReceiverManagerProvider = DoubleCheck.provider(AppUpdateReceiverModule_ProvideAppUpdateReceiverManagerFactory.create(builder.appUpdateReceiverModule));
        // The cleaner factory itself is unscoped. The next line wraps it, so the EmergencyCleaner
        // binding yields one shared instance. Asking defaultEmergencyCleanerProvider directly
        // would build new ones.
        this.defaultEmergencyCleanerProvider = DefaultEmergencyCleaner_Factory.create(getApplicationContextProvider, provideLocalCacheManagerProvider, AndroidJobManager_Factory.create());
        this.provideEmergencyCleanerProvider = DoubleCheck.provider(defaultEmergencyCleanerProvider);
        this.providePinLockManagerClassProvider = DoubleCheck.provider(LibModule_ProvidePinLockManagerClassFactory.create(builder.libModule));
        this.messengerPushProvider = DoubleCheck.provider(MessengerPush_Factory.create(getApplicationContextProvider, getMessengerSettingsProvider, providePushRegistrationInfoHolderProvider));
        this.provideSettingsProvider = DoubleCheck.provider(FrankensteinModule_ProvideSettingsFactory.create(builder.frankensteinModule));
        this.provideFragmentsProvider = DoubleCheck.provider(FrankensteinModule_ProvideFragmentsFactory.create(builder.frankensteinModule));
        // Saved in a field for use outside this method, after the host-module providers above have
        // been built from builder.frankensteinModule.
        this.frankensteinModule = builder.frankensteinModule;
        // Account events need the logout manager, so this must stay after line 379.
        this.provideAccountEventsProvider = DoubleCheck.provider(FrankensteinModule_ProvideAccountEventsFactory.create(builder.frankensteinModule, provideLogoutManagerProvider));
        // Saved for use outside this method. The pin lock provider on line 353 already captured
        // builder.pinLockManagerModule.
        this.pinLockManagerModule = builder.pinLockManagerModule;
        this.realEmotionModule = builder.realEmotionModule;
        // Shares the DAO session and data notification with the other data managers.
        this.provideRealEmotionDataManagerProvider = DoubleCheck.provider(DataManagersModule_ProvideRealEmotionDataManagerFactory.create(getApplicationContextProvider, provideDaoSessionProvider, getDataNotificationProvider));
        // Reuses the scoped HTTP client from line 373. The real-emotion backend and the logout
        // cleaner therefore see the same client instance.
        this.provideRealEmotionBackendProvider = DoubleCheck.provider(RealEmotionModule_ProvideRealEmotionBackendFactory.create(builder.realEmotionModule, provideOkHttp3ClientProvider));
    }
}
