package com.meltarix.portal.mobilemessenger.library.di.components;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.loader.content.CursorLoader;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.FileExchangeUseCase;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib;
import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.MasterKeyManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;
import com.meltarix.portal.mobilemessenger.gateway.crypto.DefaultEmergencyCleaner;
import com.meltarix.portal.mobilemessenger.gateway.crypto.EmergencyCleaner;
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoSession;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeProvider;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryDeleteProcessor;
import com.meltarix.portal.mobilemessenger.gateway.history.HistorySynchronizer;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfilePictureStorage;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionBackend;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionDatasetMerger;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionPreviewUpdater;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationProvider;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenProvider;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.cleanup.AppUpdateReceiverManager;
import com.meltarix.portal.mobilemessenger.library.communication.AppStateListener;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerPush;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.crashtracker.sentry.SentryLogger;
import com.meltarix.portal.mobilemessenger.library.data.AddressBookSyncHelper;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProfileInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.PinLockManagerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.GifNetworkLoader;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutDataCleaner;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManager;
import com.meltarix.portal.mobilemessenger.library.manager.AppStatePresenceManager;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationPreferences;
import com.meltarix.portal.mobilemessenger.library.pinlock.BasePinLockManagerFragment;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.presenter.RoomSettingsPresenter;
import com.meltarix.portal.mobilemessenger.library.push.PushRegistrar;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.synchronizers.OnlineStatusSettingsSynchronizer;
import com.meltarix.portal.mobilemessenger.library.synchronizers.Synchronizer;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidLogger;
import com.meltarix.portal.mobilemessenger.library.utils.PictureSaver;
import com.meltarix.portal.mobilemessenger.library.utils.PreviewMetadataLoader;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.ogparser.downloader.Downloader;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public final class DaggerLibComponent implements LibComponent {
    private Provider<Context> getApplicationContextProvider;

    private Provider<DatabaseConnection<CursorLoader, Cursor>> getDbProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private Provider<PrivatePublicKeyEncryption> getPrivatePublicKeyEncryptionProvider;

    private Provider<CryptoHelper> getCryptoHelperProvider;

    private Provider<ECDHCryptoLib> provideEcdhCryptoLibProvider;

    private Provider<ExecutorService> getCachedExecutorServiceProvider;

    private Provider<OkHttpClient> provideOkHttp3ClientProvider;

    private Provider<SentryLogger> provideSentryLoggerProvider;

    private Provider<AndroidLogger> provideAndroidLoggerProvider;

    private Provider<MessengerConfig> getMessengerConfigProvider;

    private Provider<Protocol> getProtocolProvider;

    private Provider<ServerCommunication> serverCommunicationProvider;

    private Provider<BrainTrackerAdapter> provideBrainTrackerAdapterProvider;

    private Provider<TrackingInfo> trackingInfoProvider;

    private Provider<PushRegistrar> providePushRegistrarProvider;

    private Provider<MessengerSettings> getMessengerSettingsProvider;

    private Provider<DefaultEmergencyCleaner> defaultEmergencyCleanerProvider;

    private Provider<ConnectionManager> getConnectionManagerProvider;

    private Provider<UserDataManager> getUserDataManagerProvider;

    private Provider<AndroidClock> getClockProvider;

    private Provider<DaoSession> provideDaoSessionProvider;

    private Provider<MessageDataNotification> provideMessageDataNotificationProvider;

    private Provider<ContactUtilities> provideContactUtilitiesProvider;

    private Provider<TransactionManager> provideTransactionManagerProvider;

    private Provider<DataNotification> getDataNotificationProvider;

    private Provider<PictureSaver> providePictureSaverProvider;

    private Provider<MessageDataManager> getMessageDataManagerProvider;

    private Provider<EventBus> getEventBusProvider;

    private Provider<HistoryLogDataManager> provideHistoryLogDataManagerProvider;

    private Provider<ChatDataManager> getChatDataManagerProvider;

    private Provider<TokenProvider> getTokenProvider;

    private Provider<HistorySynchronizer> getHistorySynchronizerProvider;

    private Provider<PushRegistrationInfoHolder> providePushRegistrationInfoHolderProvider;

    private Provider<Directories> provideDirectoriesProvider;

    private Provider<AppUpdateReceiverManager> provideAppUpdateReceiverManagerProvider;

    private Provider provideNotificationCreatorProvider;

    private Provider<NotificationPreferences> provideNotificationPreferencesProvider;

    private Provider<ChatMessageNotificationHelper> getNotificationHelperProvider;

    private Provider<InvitationProcessManager> invitationProcessManagerProvider;

    private Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

    private Provider<AddressBookSyncHelper> addressBookSyncHelperProvider;

    private Provider<OnlineStatusSettingsSynchronizer> onlineStatusSettingsSynchronizerProvider;

    private Provider<Map<Class<?>, Synchronizer>> mapOfClassOfAndSynchronizerProvider;

    private Provider<ScheduledExecutorService> getSingleThreadExecutorServiceProvider;

    private Provider<SyncManager> syncManagerProvider;

    private Provider<ExecutorService> getFileSingleThreadExecutorServiceProvider;

    private Provider<EncryptedDataManager> getEncryptedDataManagerProvider;

    private Provider<FileExchangeProvider> getFileExchangeProvider;

    private Provider<FileExchangeUseCase> getFileExchangeUseCaseProvider;

    private Provider<AddressBookConnection> getAddressBookConnectionProvider;

    private Provider<TimeFormatter> timeFormatterProvider;

    private Provider<AppStateListener> appStateListenerProvider;

    private Provider<AppStatePresenceManager> appStatePresenceManagerProvider;

    private Provider<SocketFactory> getConnectionFactoryProvider;

    private Provider<LoginLogicProvider> getLoginLogicProvider;

    private Provider<NotificationManagerCompat> getNotificationManagerProvider;

    private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

    private Provider<RegistrationManager> getRegistrationManagerProvider;

    private Provider<RegistrationProvider> getRegistrationProvider;

    private Provider<MessengerPush> messengerPushProvider;

    private Provider<Class<? extends AppCompatActivity>> provideAboutActivityProvider;

    private Provider<AccountEvents> provideAccountEventsProvider;

    private Provider<AccountUiEvents> provideAccountUiEventsProvider;

    private Provider<AppShortcutManager> provideAppShortcutManagerProvider;

    private Provider<ChatTitleInteractor> provideChatTitleInteractorProvider;

    private Provider<CrashReporter> provideCrashReporterProvider;

    private Provider<CrashTrackingOptInController> provideCrashTrackingOptInControllerProvider;

    private Provider<CrashTrackingOptInPreferences> provideCrashTrackingOptInPreferencesProvider;

    private Provider<CryptoPreferences> provideCryptoPreferencesProvider;

    private Provider<SQLiteDatabase> provideDatabaseProvider;

    private Provider<Downloader> provideDownloaderProvider;

    private Provider<UserNameInteractor> provideDynamicDataProvider;

    private Provider<EmergencyCleaner> provideEmergencyCleanerProvider;

    private Provider<EmojiDetector> provideEmojiDetectorProvider;

    private Provider<FeedbackTracker> provideFeedbackTrackerProvider;

    private Provider<Fragments> provideFragmentsProvider;

    private Provider<GifNetworkLoader> provideGifNetworkLoaderProvider;

    private Provider<HistoryDeleteProcessor> provideHistoryDeleteProcessorProvider;

    private Provider<HostApi> provideHostApiProvider;

    private Provider<HostnameVerifier> provideHostnameVerifierProvider;

    private Provider<Cache> provideHttpCacheProvider;

    private Provider<LocalCacheManager> provideLocalCacheManagerProvider;

    private Provider<LogoutDataCleaner> provideLogoutDataCleanerProvider;

    private Provider<LogoutManager> provideLogoutManagerProvider;

    private Provider<MasterKeyManager> provideMasterKeyManagerProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<Class<? extends BasePinLockManagerFragment>> providePinLockManagerClassProvider;

    private Provider<PinLockManager> providePinLockManagerProvider;

    private Provider<Class<? extends AppCompatActivity>> providePreferencesActivityProvider;

    private Provider<PresenterManager> providePresenterManagerProvider;

    private Provider<PreviewMetadataLoader> providePreviewMetadataLoaderProvider;

    private Provider<Class<? extends AppCompatActivity>> provideProfileActivityProvider;

    private Provider<ProfilePictureLoader> provideProfilePictureLoaderProvider;

    private Provider<ProfilePictureStorage<?>> provideProfilePictureStorageProvider;

    private Provider<RealEmotionBackend> provideRealEmotionBackendProvider;

    private Provider<RealEmotionDataManager> provideRealEmotionDataManagerProvider;

    private Provider<RealEmotionDatasetMerger> provideRealEmotionDatasetMergerProvider;

    private Provider<RealEmotionManager> provideRealEmotionManagerProvider;

    private Provider<RealEmotionPreviewUpdater> provideRealEmotionPreviewUpdaterProvider;

    private Provider<Class<? extends AppCompatActivity>> provideRegistrationActivityProvider;

    private Provider<Settings> provideSettingsProvider;

    private Provider<ServerCommunicationHolder> providesServerCommunicatorHolderProvider;

    private Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider;

    private LibModule libModule;

    private PinLockManagerModule pinLockManagerModule;

    private FrankensteinModule frankensteinModule;

    private RealEmotionModule realEmotionModule;

    /**
     * Builds the graph in two passes, initialize then initialize2, both reading the same builder.
     * Every provider field must be set before any getter below runs.
     */
    private DaggerLibComponent(Builder builder) {
        initialize(builder);
        initialize2(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new binder on each call, not a shared one. The server communication holder is
     * wrapped in DoubleCheck.lazy, so it is only resolved when the binder first asks for it. That
     * Lazy then caches its result, but only for this binder instance.
     */
    private RxServerCommunicationServiceBinder getRxServerCommunicationServiceBinder() {
        // Deferring the holder lets components that use the binder be built before the holder is
        // needed.
        return new RxServerCommunicationServiceBinder(DoubleCheck.lazy(providesServerCommunicatorHolderProvider));
    }

    /**
     * The profile interactor comes from LibModule through the generated factory proxy, and a new
     * one is made on each call. Settings, user data and clock come from their providers. Whether
     * those give shared instances depends on how each provider was set up.
     */
    private ProfileInteractor getProfileInteractor() {
        // If the module method returns null, checkNotNull throws a NullPointerException with this
        // message instead of handing null to callers.
        return Preconditions.checkNotNull(
                LibModule_ProfileInteractorFactory.proxyProfileInteractor(libModule, getMessengerSettingsProvider.get(),
                        getUserDataManagerProvider.get(), getRxServerCommunicationServiceBinder(),
                        getClockProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Creates a new SyncManager on each call, with its own freshly built server binder.
     */
    private SyncManager getSyncManager() {
        // The address book sync helper and tracking info are passed as DoubleCheck.lazy wrappers.
        // Neither is created until SyncManager first calls get() on it, and each wrapper then
        // returns that same instance on later calls. The event bus comes from getEventBus() rather
        // than from the provider field.
        return new SyncManager(getRxServerCommunicationServiceBinder(), getUserDataManagerProvider.get(),
                getChatDataManagerProvider.get(), getMessengerSettingsProvider.get(),
                DoubleCheck.lazy(addressBookSyncHelperProvider), DoubleCheck.lazy(trackingInfoProvider), getEventBus());
    }

    /**
     * Builds a chat title interactor through LibModule on each call. It is given a new
     * TimeFormatter, plus whatever userNameInteractor() returns.
     */
    private ChatTitleInteractor getChatTitleInteractor() {
        // A null from provideChatTitleInteractor fails here with a NullPointerException rather
        // than reaching callers.
        return Preconditions.checkNotNull(
                libModule.provideChatTitleInteractor(getApplicationContextProvider.get(), getUserDataManagerProvider.get(), getChatDataManagerProvider.get(), userNameInteractor(), getTimeFormatter()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This is not cached, so each caller gets its own formatter built from the application context
     * and the clock.
     */
    private TimeFormatter getTimeFormatter() {
        return new TimeFormatter(getApplicationContextProvider.get(), getClockProvider.get());
    }

    /**
     * Each room settings presenter is new and gets its own server binder. That binder's lazy
     * holder is therefore resolved separately for each presenter.
     */
    private RoomSettingsPresenter getRoomSettingsPresenter() {
        return new RoomSettingsPresenter(getRxServerCommunicationServiceBinder(), getMessengerSettingsProvider.get(), getUserDataManagerProvider.get(), userNameInteractor(), getDataNotificationProvider.get(), getChatDataManagerProvider.get());
    }
}
