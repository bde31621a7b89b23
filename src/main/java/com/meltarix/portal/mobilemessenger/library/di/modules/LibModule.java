/*
 * Builds the app's Dagger object graph for the messenger library: executors, settings, storage,
 * image loading, analytics, HTTP clients and the XMPP protocol stack. The module is created
 * through its Builder or constructors with an application context, an optional pin-lock fragment
 * class and a cache directory, and those values back several providers. getProtocol is the centre
 * of the graph: it creates one XMPPProtocol and attaches keyblock, profile, rooms, messaging,
 * history, outbox, presence, typing and file-transfer plugins, passing shared managers between
 * them. The module also holds state of its own: an instance flag set once MessengerSettings is
 * built, and a static flag that checkLoadNativeLibs uses so the native libraries are loaded at
 * most once per process.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import androidx.loader.content.CursorLoader;

import com.evernote.android.job.JobManager;
import com.getkeepsafe.relinker.ReLinker;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.androidbraintracker.BrainTracker;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.FileExchangeUseCase;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.connection.TCPConnectionFactory;
import com.meltarix.portal.mobilemessenger.gateway.contacts.AndroidAddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;
import com.meltarix.portal.mobilemessenger.gateway.crypto.Curve25519Implementation;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.FileExchangeProvider;
import com.meltarix.portal.mobilemessenger.gateway.fileexchange.JavaFileExchangeProvider;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryDeleteProcessor;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryDeleteProcessorImpl;
import com.meltarix.portal.mobilemessenger.gateway.history.HistoryManager;
import com.meltarix.portal.mobilemessenger.gateway.history.HistorySynchronizer;
import com.meltarix.portal.mobilemessenger.gateway.history.HistorySynchronizerImpl;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.messaging.MessageSender;
import com.meltarix.portal.mobilemessenger.gateway.messaging.XMPPMessageDeliveredAcknowledger;
import com.meltarix.portal.mobilemessenger.gateway.messaging.XMPPMessageSender;
import com.meltarix.portal.mobilemessenger.gateway.outbox.component.MessageDeliveryAcknowledgementOutboxComponent;
import com.meltarix.portal.mobilemessenger.gateway.outbox.component.MessageSendingOutboxComponent;
import com.meltarix.portal.mobilemessenger.gateway.outbox.manager.DefaultOutboxManager;
import com.meltarix.portal.mobilemessenger.gateway.outbox.manager.OutboxManager;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.ChatMessageOutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.ChatMessageTimeoutManager;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.MessageDeliveryAcknowledgementOutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.gateway.outbox.processor.TimingOutOutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfileManager;
import com.meltarix.portal.mobilemessenger.gateway.profile.ProfilePictureStorage;
import com.meltarix.portal.mobilemessenger.gateway.profiles.AndroidProfilePictureStorage;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsBackend;
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsManagerImpl;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.analytics.BackgroundManager;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainBaseURLCreator;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.crashtracker.OptInCallbackListener;
import com.meltarix.portal.mobilemessenger.library.crashtracker.sentry.SentryLogger;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.HeavyIOObject;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.GifInternalSaver;
import com.meltarix.portal.mobilemessenger.library.images.GifNetworkLoader;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.logout.DefaultLogoutDataCleaner;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutDataCleaner;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManager;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManagerImpl;
import com.meltarix.portal.mobilemessenger.library.manager.AppShortcutManagerStub;
import com.meltarix.portal.mobilemessenger.library.manager.ConnectionManager;
import com.meltarix.portal.mobilemessenger.library.manager.FileTransferManager;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.manager.OptInDialogManager;
import com.meltarix.portal.mobilemessenger.library.manager.OptInDialogManagerImpl;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatTitleInteractorImpl;
import com.meltarix.portal.mobilemessenger.library.model.profile.DefaultProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.outbox.component.FileMessageSendingOutboxComponent;
import com.meltarix.portal.mobilemessenger.library.outbox.component.InviteMessageSendingOutboxComponent;
import com.meltarix.portal.mobilemessenger.library.outbox.processor.FileChatMessageOutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.library.outbox.processor.InviteChatMessageOutboxItemProcessor;
import com.meltarix.portal.mobilemessenger.library.outbox.processor.NotifyingChatMessageTimeoutManager;
import com.meltarix.portal.mobilemessenger.library.pinlock.BasePinLockManagerFragment;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;
import com.meltarix.portal.mobilemessenger.library.service.HIDFetchJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidLogger;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidRoomTextsUtils;
import com.meltarix.portal.mobilemessenger.library.utils.DefaultAndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.LinkDownloader;
import com.meltarix.portal.mobilemessenger.library.utils.PictureSaver;
import com.meltarix.portal.mobilemessenger.library.utils.PreviewMetadataLoader;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;
import com.meltarix.portal.mobilemessenger.protocol.ChatIndicationsPlugin;
import com.meltarix.portal.mobilemessenger.protocol.PresencePlugin;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPChatMessageProcessor;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPInvitationBackend;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPKeyblockBackend;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPPresenceBackend;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProfileBackend;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProtocol;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPTypingIndicationsBackend;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.history.NewXMPPHistoryBackend;
import com.meltarix.portal.ogparser.OGParser;
import com.meltarix.portal.ogparser.downloader.Downloader;
import com.meltarix.portal.ogparser.parser.DefaultParser;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;
import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

import net.sqlcipher.database.SQLiteDatabase;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

@Module
public class LibModule {

    /**
     * Passed unchanged to BrainTracker.Builder.batchSize when the tracker singleton is built.
     */
    private static final int BRAIN_TRACKER_BATCH_LENGTH_LIMIT = 550;

    /**
     * Name of the subfolder created under the module cache directory for the named "http-cache"
     * Cache.
     */
    private static final String HTTP_CACHE_DIR = "http-cache";
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, used only by provideHttpCache and not by
     * provideOkHttp3Client.
     */
    private static final long HTTP_CACHE_SIZE = 5 * 1024 * 1024; // 5MiB

    /**
     * Starts false and becomes true only after getMessengerSettings has run. It is per module
     * instance, so a second LibModule starts false again.
     */
    private boolean messengerSettingsInitialized = false;
    /**
     * Static, so it is shared by every module instance in the process. It is read and written only
     * inside the synchronized checkLoadNativeLibs.
     */
    private static boolean NATIVE_LIBS_LOADED;

    /**
     * Always the application context, taken from the given context in the constructor.
     * getBackgroundManager relies on this when it casts the value to Application.
     */
    private final Context applicationContext;
    /**
     * May be null when the Builder or the single-argument constructor is used.
     * providePinLockManagerClass then falls back to the base fragment class.
     */
    private final Class<? extends BasePinLockManagerFragment> pinLockManagerClass;
    /**
     * Root directory of the 10 MiB OkHttp cache built by provideOkHttp3Client.
     */
    private final File cacheDirectory;

    /**
     * Fluent builder: each setter stores its value and returns the same builder, so the setters
     * can be chained in any order before build().
     */
    public static class Builder {
        private Context context;
        private Class<? extends BasePinLockManagerFragment> pinLockManagerFragmentClass;
        private File cacheDirectory;

        public Builder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public Builder setCacheDirectory(File cacheDirectory) {
            this.cacheDirectory = cacheDirectory;
            return this;
        }

        public Builder setPinLockManagerFragmentClass(final Class<? extends BasePinLockManagerFragment> pinLockManagerFragmentClass) {
            this.pinLockManagerFragmentClass = pinLockManagerFragmentClass;
            return this;
        }

        /**
         * A context must be set before build(). Without one the constructor's
         * getApplicationContext call fails, and so does the cache-directory fallback when no
         * directory was given.
         */
        public LibModule build() {

            // With no explicit directory, the context's standard cache directory becomes the HTTP
            // client cache root.
            if (cacheDirectory == null) {
                cacheDirectory = context.getCacheDir();
            }
            return new LibModule(context, pinLockManagerFragmentClass, cacheDirectory);
        }
    }

    /**
     * Shortcut with no pin-lock class and the context's own cache directory, so the pin-lock
     * provider returns BasePinLockManagerFragment.class.
     */
    protected LibModule(Context applicationContext) {
        this(applicationContext, null, applicationContext.getCacheDir());
    }

    /**
     * The pin-lock class is stored as given, including null. The context is narrowed to its
     * application context so the long-lived graph holds no Activity.
     */
    protected LibModule(Context applicationContext, final Class<? extends BasePinLockManagerFragment> pinLockManagerClass, File cacheDirectory) {
        // Stores the application context rather than the argument itself. A context passed in from
        // an Activity therefore never stays alive with the module.
        this.applicationContext = applicationContext.getApplicationContext();
        this.cacheDirectory = cacheDirectory;
        this.pinLockManagerClass = pinLockManagerClass;
    }

    /**
     * The URL creator gets the injected Context, while the tracker and its JobManager get the
     * module's field. Because getApplicationContext is the only Context binding here, both refer
     * to the same application context.
     */
    @Provides
    @Singleton
    public BrainTrackerAdapter provideBrainTrackerAdapter(Context context, MessengerSettings messengerSettings, TrackingInfo trackingInfo) {
        BrainBaseURLCreator urlCreator = new BrainBaseURLCreator(context, messengerSettings, trackingInfo);
        // The tracker schedules through a JobManager built from the application context, has
        // logging turned off and batches at BRAIN_TRACKER_BATCH_LENGTH_LIMIT.
        BrainTracker brainTracker = new BrainTracker.Builder(applicationContext, urlCreator)
                .jobManager(JobManager.create(applicationContext))
                .loggingEnabled(false)
                .batchSize(BRAIN_TRACKER_BATCH_LENGTH_LIMIT)
                .build();
        // The adapter pairs the tracker with MessengerSettings. provideLogoutDataCleaner also
        // receives this singleton, so it works on the same tracker the app uses.
        return new BrainTrackerAdapter(brainTracker, messengerSettings);
    }

    /**
     * Takes the CrashReporter through dagger.Lazy, so the reporter is not created until
     * SentryLogger first calls get on it.
     */
    @Provides
    @Singleton
    public SentryLogger provideSentryLogger(Lazy<CrashReporter> crashReporterLazy) {
        return new SentryLogger(crashReporterLazy);
    }

    @Provides
    @Singleton
    public AndroidLogger provideAndroidLogger() {
        return new AndroidLogger();
    }

    /**
     * Unscoped: every injection gets a fresh OptInDialogManagerImpl over the application context.
     */
    @Provides
    public OptInDialogManager provideOptInDialogManager(final Context context) {
        return new OptInDialogManagerImpl(context);
    }

    @Provides
    public CrashTrackingOptInPreferences provideCrashTrackingOptInPreferences(final Context context) {
        return new CrashTrackingOptInPreferences(context);
    }

    /**
     * The opt-in preferences arrive lazily and are only built when the listener asks for them. The
     * settings and the crash reporter are resolved up front.
     */
    @Provides
    public OptInCallbackListener provideOptInCallbackListener(final Lazy<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazy,
                                                       final MessengerSettings settings,
                                                       final CrashReporter crashReporter
    ) {
        return new OptInCallbackListener(crashTrackingOptInPreferencesLazy, settings, crashReporter);
    }

    /**
     * A single worker thread runs submitted and scheduled tasks one after another in submission
     * order.
     */
    @Provides
    @Singleton
    @Named("BasicThreadExecutor")
    public ScheduledExecutorService getSingleThreadExecutorService() {
        return Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Cached pool that creates threads on demand and reuses idle ones. getProtocol hands it to
     * ProfileManager.
     */
    @Provides
    @Singleton
    @Named("CachedExecutor")
    public ExecutorService getCachedExecutorService() {
        return Executors.newCachedThreadPool();
    }

    /**
     * Built as a single-thread scheduled executor but exposed as a plain ExecutorService, so file
     * work runs strictly one task at a time. getProtocol passes it to FileTransferManager.
     */
    @Provides
    @Singleton
    @Named("FileThreadExecutor")
    public ExecutorService getFileSingleThreadExecutorService() {
        return Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * A separate single-thread executor, so message tasks queue apart from the file and basic
     * executors.
     */
    @Provides
    @Singleton
    @Named("MessagesThreadExecutor")
    public ExecutorService provideMessagesSingleThreadExecutorService() {
        return Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * Unqualified binding with its own cached pool, a different object from the "CachedExecutor"
     * pool even though both are built the same way.
     */
    @Provides
    @Singleton
    public ExecutorService getExecutorService() {
        return Executors.newCachedThreadPool();
    }

    /**
     * Exposed under the wildcard type ProfilePictureStorage<?>, which is also the form getProtocol
     * requests and passes to ProfileManager.
     */
    @Provides
    @Singleton
    public ProfilePictureStorage<?> provideProfilePictureStorage(Directories directories) {
        return new AndroidProfilePictureStorage(directories);
    }

    /**
     * All collaborators are injected, and the internal managers are wired by hand. Construction
     * order matters because later objects take earlier ones as constructor arguments. Because the
     * method is a singleton, everything built here, including the plugins, lives as long as the
     * component.
     */
    @Provides
    @Singleton
    public Protocol getProtocol(Context context, SocketFactory connectionFactory, HostnameVerifier hostnameVerifier,
                                UserNameInteractor userDataProvider, MessageDataManager messageDataManager, EncryptedDataManager encryptedDataManager,
                                HistorySynchronizer historySynchronizer, HistoryDeleteProcessor historyDeleteProcessor, MessengerSettings settings,
                                PrivatePublicKeyEncryption encryption, ProfilePictureStorage<?> profilePictureStorage,
                                @Named("CachedExecutor") ExecutorService cachedExecutorService,
                                @Named("FileThreadExecutor") ExecutorService fileThreadExecutorService,
                                FileExchangeUseCase fileExchangeUseCase,
                                ChatMessageNotificationHelper chatMessageNotificationHelper,
                                MimeTypeHandler mimeTypeHandler,
                                UserDataManager userDataManager,
                                ChatDataManager chatDataManager,
                                TransactionManager transactionManager,
                                InvitationProcessManager invitationProcessManager,
                                OutboxProcessorJobManager outboxProcessorJobManager,
                                SharedPreferences sharedPreferences,
                                RxServerCommunicationServiceBinder binder,
                                AndroidClock androidClock) {
        // The injected socket factory and hostname verifier go into the protocol. Every backend
        // below is constructed with this one protocol instance.
        XMPPProtocol protocol = new XMPPProtocol(connectionFactory, hostnameVerifier);

        // KeyblockManager is created first because RoomsManagerImpl and XMPPMessageSender both
        // take it as a constructor argument.
        XMPPKeyblockBackend xmppKeyblockBackend = new XMPPKeyblockBackend(protocol, settings);
        KeyblockManager keyblockManager = new KeyblockManager(chatDataManager, userDataManager, messageDataManager,
                encryptedDataManager, transactionManager, xmppKeyblockBackend, encryption, mimeTypeHandler);
        // Plugins are registered with addPlugin in the order of the calls in this method. The
        // keyblock manager is the first one added.
        protocol.addPlugin(keyblockManager);

        XMPPProfileBackend xmppProfileBackend = new XMPPProfileBackend(protocol);

        // ProfileManager uses the "CachedExecutor" pool and the shared picture storage. It is
        // passed into RoomsManagerImpl below, so it has to exist before the rooms manager.
        ProfileManager profileManager = new ProfileManager(xmppProfileBackend, userDataManager, chatDataManager, profilePictureStorage, cachedExecutorService);
        protocol.addPlugin(profileManager);

        XMPPInvitationBackend xmppInvitationBackend = new XMPPInvitationBackend(protocol);
        protocol.addPlugin(xmppInvitationBackend);


        // The rooms backend wraps the protocol, while AndroidRoomTextsUtils builds room texts from
        // the context, the settings and the user-name interactor.
        RoomsBackend roomsBackend = new RoomsBackend(protocol);
        AndroidRoomTextsUtils roomTextsUtils = new AndroidRoomTextsUtils(context, settings, userDataProvider);
        // settings.getUserId() is evaluated once, when this singleton is first built. The rooms
        // manager therefore receives the id of the user at that moment.
        RoomsManagerImpl roomsManager = new RoomsManagerImpl(
                roomsBackend,
                roomTextsUtils,
                chatDataManager,
                messageDataManager,
                userDataManager,
                keyblockManager,
                profileManager,
                settings.getUserId()
        );
        // The rooms manager is both a protocol plugin and, further down, a sync listener of the
        // history manager.
        protocol.addPlugin(roomsManager);

        // The sender needs the keyblock and rooms managers built above. The same instance is later
        // passed to initOutboxComponents as the MessageSender behind the chat outbox processor.
        XMPPMessageSender xmppMessageSender = new XMPPMessageSender(protocol, messageDataManager, settings, keyblockManager, roomsManager);
        protocol.addPlugin(xmppMessageSender);

        XMPPMessageDeliveredAcknowledger xmppMessageDeliveredAcknowledger =
                new XMPPMessageDeliveredAcknowledger(protocol, messageDataManager);
        protocol.addPlugin(xmppMessageDeliveredAcknowledger);

        // The history backend takes the injected HistoryDeleteProcessor. HistoryManager then pairs
        // it with the injected HistorySynchronizer and the data managers.
        NewXMPPHistoryBackend historyBackend = new NewXMPPHistoryBackend(
                protocol,
                settings,
                chatDataManager,
                historyDeleteProcessor);
        HistoryManager historyManager = new HistoryManager(historyBackend, historySynchronizer, chatDataManager, messageDataManager);
        // Registering the rooms manager as a sync listener is the only link from history
        // synchronisation to rooms in this graph.
        historyManager.addSyncListener(roomsManager);
        protocol.addPlugin(historyManager);

        // Builds the outbox manager and registers it as a plugin. Its return value is not used
        // here, because the protocol's plugin registration is what keeps it reachable.
        initOutboxComponents(protocol,
                settings,
                xmppMessageSender,
                chatMessageNotificationHelper,
                messageDataManager,
                sharedPreferences,
                chatDataManager,
                invitationProcessManager,
                binder,
                outboxProcessorJobManager
        );

        // The incoming chat message processor is created inline and registered after the outbox
        // manager.
        protocol.addPlugin(new XMPPChatMessageProcessor(protocol, messageDataManager));

        XMPPPresenceBackend xmppPresenceBackend = new XMPPPresenceBackend(protocol, androidClock);
        protocol.addPlugin(new PresencePlugin(xmppPresenceBackend));

        XMPPTypingIndicationsBackend xmppTypingIndicationsBackend = new XMPPTypingIndicationsBackend(protocol);
        protocol.addPlugin(new ChatIndicationsPlugin(xmppTypingIndicationsBackend));

        // FileTransferManager is registered last. It runs its file work on the
        // "FileThreadExecutor" single thread and can schedule outbox jobs through the job manager.
        protocol.addPlugin(new FileTransferManager(fileThreadExecutorService, messageDataManager, fileExchangeUseCase, outboxProcessorJobManager, protocol));

        // The returned object is the fully wired XMPPProtocol, exposed only as the Protocol
        // interface.
        return protocol;
    }

    /**
     * Creates one outbox manager with four components. The three sending components wrap their
     * processors in TimingOutOutboxItemProcessor and share a single notifying timeout manager,
     * while the delivery-acknowledgement component uses its processor directly.
     */
    private OutboxManager initOutboxComponents(XMPPProtocol xmppProtocol,
                                               MessengerSettings settings,
                                               MessageSender messageSender,
                                               ChatMessageNotificationHelper chatMessageNotificationHelper,
                                               MessageDataManager messageDataManager,
                                               SharedPreferences sharedPreferences,
                                               ChatDataManager chatDataManager,
                                               InvitationProcessManager invitationProcessManager,
                                               RxServerCommunicationServiceBinder binder,
                                               OutboxProcessorJobManager outboxProcessorJobManager) {
        // A new DefaultOutboxManager is created each time. getProtocol is a singleton, so in
        // practice there is one per component.
        OutboxManager outboxManager = new DefaultOutboxManager();

        // TimeUnit.SECONDS.toMillis(10) = 10,000 ms is passed to the timeout manager. The
        // notifying wrapper adds the notification helper, preferences and chat data on top of it.
        ChatMessageTimeoutManager timeoutManager = new ChatMessageTimeoutManager(messageDataManager, TimeUnit.SECONDS.toMillis(10));
        NotifyingChatMessageTimeoutManager notifyingChatMessageTimeoutManager =
                new NotifyingChatMessageTimeoutManager(timeoutManager, chatMessageNotificationHelper, sharedPreferences, chatDataManager);

        // Chat text messages go through the XMPPMessageSender passed in from getProtocol, wrapped
        // with the shared timeout handling.
        ChatMessageOutboxItemProcessor messageOutboxItemProcessor = new ChatMessageOutboxItemProcessor(messageSender, messageDataManager);
        MessageSendingOutboxComponent messageSendingOutboxComponent = new MessageSendingOutboxComponent(messageDataManager, settings,
                new TimingOutOutboxItemProcessor<>(messageOutboxItemProcessor, notifyingChatMessageTimeoutManager));

        // File messages are processed through the server-communication binder. Their component
        // also takes the outbox job manager.
        FileChatMessageOutboxItemProcessor fileChatMessageOutboxItemProcessor = new FileChatMessageOutboxItemProcessor(binder);
        FileMessageSendingOutboxComponent fileMessageSendingOutboxComponent = new FileMessageSendingOutboxComponent(messageDataManager, outboxProcessorJobManager,
                new TimingOutOutboxItemProcessor<>(fileChatMessageOutboxItemProcessor, notifyingChatMessageTimeoutManager));

        // Invite messages are handled by the invitation process manager, with the same timeout
        // wrapping as the other sending paths.
        InviteChatMessageOutboxItemProcessor inviteChatMessageOutboxItemProcessor = new InviteChatMessageOutboxItemProcessor(invitationProcessManager, messageDataManager);
        InviteMessageSendingOutboxComponent inviteMessageSendingOutboxComponent = new InviteMessageSendingOutboxComponent(
                messageDataManager, settings,
                new TimingOutOutboxItemProcessor<>(inviteChatMessageOutboxItemProcessor, notifyingChatMessageTimeoutManager));

        // Delivery acknowledgements are sent through the protocol itself, and the timeout wrapper
        // is not applied to them.
        MessageDeliveryAcknowledgementOutboxItemProcessor messageDeliveryAcknowledgementOutboxItemProcessor =
                new MessageDeliveryAcknowledgementOutboxItemProcessor(xmppProtocol);
        MessageDeliveryAcknowledgementOutboxComponent messageDeliveryAcknowledgementOutboxComponent =
                new MessageDeliveryAcknowledgementOutboxComponent(messageDataManager, messageDeliveryAcknowledgementOutboxItemProcessor);

        // All four components are registered in a single call, in the same order they were built.
        outboxManager.registerComponents(messageSendingOutboxComponent,
                fileMessageSendingOutboxComponent,
                inviteMessageSendingOutboxComponent,
                messageDeliveryAcknowledgementOutboxComponent);
        // Adding the manager as a plugin is what connects the outbox to the protocol created in
        // getProtocol.
        xmppProtocol.addPlugin(outboxManager);
        return outboxManager;
    }

    OutboxProcessorJobRunnable outboxProcessorJobRunnable(MessengerSettings settings,
                                                          MessageDataManager messageDataManager,
                                                          SharedPreferences preferences,
                                                          OutboxProcessorJobManager jobManager) {
        return new OutboxProcessorJobRunnable(settings, messageDataManager, preferences, jobManager);
    }

    /**
     * Unscoped, so each injection gets a new AndroidAddressBookConnection built on the injected
     * ContactUtilities.
     */
    @Provides
    public AddressBookConnection getAddressBookConnection(Context androidContext, ContactUtilities contactUtilities) {
        return new AndroidAddressBookConnection(androidContext, contactUtilities);
    }

    /**
     * Unscoped, so a new TCPConnectionFactory is built on each injection. The flag comes from a
     * boolean resource and is read again every time.
     */
    @Provides
    public SocketFactory getConnectionFactory(Context androidContext, HostnameVerifier hostnameVerifier) {
        // Resource qualifiers can give require_xmpps_port different values per configuration, so
        // the flag is not fixed in code.
        boolean isRequireSslPort = androidContext.getResources().getBoolean(R.bool.require_xmpps_port);
        return new TCPConnectionFactory(hostnameVerifier, isRequireSslPort);
    }

    @Provides
    public HostnameVerifier provideHostnameVerifier() {
        return OkHostnameVerifier.INSTANCE;
    }

    /**
     * Combines the chat, message and history-log data managers. getProtocol passes the result to
     * HistoryManager.
     */
    @Provides
    public HistorySynchronizer getHistorySynchronizer(ChatDataManager chatDataManager,
                                               MessageDataManager messageDataManager,
                                               HistoryLogDataManager historyLogDataManager) {
        return new HistorySynchronizerImpl(chatDataManager, messageDataManager, historyLogDataManager);
    }

    @Provides
    public HistoryDeleteProcessor provideHistoryDeleteProcessor(ChatDataManager chatDataManager, MessageDataManager messageDataManager) {
        return new HistoryDeleteProcessorImpl(chatDataManager, messageDataManager);
    }

    /**
     * Reads the cached-file and regular-file directories from LocalCacheManager once, when the
     * singleton is built.
     */
    @Provides
    @Singleton
    FileExchangeProvider getFileExchangeProvider(
            LocalCacheManager localCacheManager, MessengerSettings messengerSettings, CryptoHelper cryptoHelper, MessageDataManager messageDataManager) {
        // The installation identification is passed to the provider as its boundary string.
        String boundary = messengerSettings.getInstallationIdentification();
        File cachedFileStorage = localCacheManager.getDirectoryCachedFiles();
        File regularFileStorage = localCacheManager.getDirectoryRegularFiles();
        return new JavaFileExchangeProvider(boundary, cachedFileStorage, regularFileStorage, cryptoHelper, messageDataManager);
    }

    /**
     * The only Context binding in this module, so every Context parameter in this graph receives
     * the stored application context.
     */
    @Provides
    @Singleton
    public Context getApplicationContext() {
        return applicationContext;
    }

    @Provides
    @Singleton
    public MessengerConfig getMessengerConfig(Context applicationContext) {
        return new MessengerConfig(applicationContext);
    }

    /**
     * Builds the settings singleton and then sets the module's initialised flag.
     */
    @Provides
    @Singleton
    public MessengerSettings getMessengerSettings(Context applicationContext, SharedPreferences sharedPreferences, MessengerConfig messengerConfig) {
        MessengerSettings messengerSettings = new MessengerSettings(applicationContext, sharedPreferences, messengerConfig);
        // Set only after the constructor returns. If MessengerSettings throws, the flag stays
        // false.
        messengerSettingsInitialized = true;
        return messengerSettings;
    }

    /**
     * Unscoped, so each injection reads the flag's current value. It is false until something in
     * the graph has requested MessengerSettings.
     */
    @Provides
    @Named("messengerSettingsInitialized")
    public boolean isMessengerSettingsInitialized() {
        return messengerSettingsInitialized;
    }

    /**
     * EventBus.getDefault returns the process-wide default bus, so every injection gets that same
     * object without a scope.
     */
    @Provides
    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    FileExchangeUseCase getFileExchangeUseCase(MessageDataManager messageDataManager,
                                               ChatDataManager chatDataManager,
                                               MimeTypeHandler mimeTypeHandler,
                                               FileExchangeProvider fileExchangeProvider) {
        return new FileExchangeUseCase(messageDataManager, chatDataManager, fileExchangeProvider, mimeTypeHandler);
    }

    /**
     * The listener is attached before the manager is returned, so every foreground and background
     * change it reports is tracked from the start.
     */
    @Provides
    @Singleton
    public BackgroundManager getBackgroundManager() {
        // The cast works because the constructor always stores getApplicationContext(), which on
        // Android is the Application object.
        BackgroundManager backgroundManager = new BackgroundManager((Application) applicationContext);

        // The anonymous listener reports to the static AnalyticsTrackerInstance rather than to an
        // injected tracker.
        backgroundManager.addListener(new BackgroundManager.Listener() {
            @Override
            public void onBecameForeground() {
                AnalyticsTrackerInstance.trackEvent("foreground");
            }

            @Override
            public void onBecameBackground() {
                AnalyticsTrackerInstance.trackEvent("background");
            }
        });

        return backgroundManager;
    }

    /**
     * One DefaultAndroidClock is shared by the protocol's presence backend, PictureSaver and the
     * profile interactor.
     */
    @Provides
    @Singleton
    public AndroidClock getClock() {
        return new DefaultAndroidClock();
    }

    @Provides
    @Singleton
    ConnectionManager getConnectionManager(MessengerSettings messengerSettings) {
        return new ConnectionManager(messengerSettings);
    }

    /**
     * Falls back to BasePinLockManagerFragment.class when no subclass was given, so this binding
     * never yields null.
     */
    @Provides
    @Singleton
    @Named("pinLockManagerClass")
    public Class<? extends BasePinLockManagerFragment> providePinLockManagerClass() {
        // For example, a module created through the single-argument constructor always provides
        // the base fragment class here.
        return pinLockManagerClass == null ? BasePinLockManagerFragment.class : pinLockManagerClass;
    }

    /**
     * Static and synchronized, so concurrent callers cannot load the libraries twice. After a
     * successful run, later calls return at once.
     */
    public static synchronized void checkLoadNativeLibs(final Context context) {
        if (!NATIVE_LIBS_LOADED) {
            // One logger routes ReLinker output through LogUtils under the "ReLinker" tag and is
            // reused for the Curve25519 load.
            ReLinker.Logger logger = arg -> LogUtils.i("ReLinker", arg);
            // SQLCipher hands its library names to this callback, and each one is loaded through
            // ReLinker instead of the default loader.
            SQLiteDatabase.loadLibs(context,
                    nativeLibs -> {
                        for (String nativeLib : nativeLibs) {
                            ReLinker.log(logger).loadLibrary(context, nativeLib);
                        }
                    });
            // The Curve25519 native library is loaded after the SQLCipher libraries and shares the
            // same logger.
            Curve25519Implementation.loadLibrary(context, logger);
            // The flag is set only after both loads return. If either throws, it stays false and
            // the next call tries again from the start.
            NATIVE_LIBS_LOADED = true;
        }
    }

    /**
     * The image loader caches under the Directories module cache directory, not under the
     * cacheDirectory field. It takes the GIF network loader as its network source.
     */
    @Provides
    @Singleton
    public PicassoEncrypted getPicassoEncrypted(Context applicationContext, MessageDataManager messageDataManager,
                                         RxServerCommunicationServiceBinder communicatorServiceBinder,
                                         Directories directories,
                                         CryptoHelper cryptoHelper,
                                         GifNetworkLoader networkLoader,
                                         MimeTypeHandler mimeTypeHandler) {
        return new PicassoEncrypted(applicationContext, messageDataManager, communicatorServiceBinder, networkLoader,
                directories.getModuleCacheDir(), cryptoHelper, mimeTypeHandler);
    }

    /**
     * Each call creates a new OkHttpClient without a cache, separate from the cached singleton
     * client from provideOkHttp3Client.
     */
    @Provides
    public GifNetworkLoader provideGifNetworkLoader() {
        return new GifNetworkLoader(new OkHttpClient());
    }

    @Provides
    public GifInternalSaver provideGifInternalSaver(GifNetworkLoader gifNetworkLoader, LocalCacheManager localCacheManager) {
        return new GifInternalSaver(gifNetworkLoader, localCacheManager);
    }

    /**
     * Unscoped, so the input method service is looked up from the application context on every
     * injection.
     */
    @Provides
    public InputMethodManager provideInputMethodManager() {
        // getSystemService returns Object, so the result is cast to InputMethodManager.
        return (InputMethodManager) applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    public PushRegistrationInfoHolder providePushRegistrationInfoHolder(SharedPreferences sharedPreferences, MessengerConfig messengerConfig) {
        return new PushRegistrationInfoHolder(sharedPreferences, messengerConfig);
    }

    /**
     * One LocalCacheManager supplies the file directories for the file exchange provider, the GIF
     * saver and the logout cleaner.
     */
    @Provides
    @Singleton
    public LocalCacheManager provideLocalCacheManager(Context context, Directories directories) {
        return new LocalCacheManager(context, directories);
    }

    /**
     * PicassoEncrypted arrives lazily, so building a loader does not force the image-loader
     * singleton to be created.
     */
    @Provides
    public ProfilePictureLoader provideProfilePictureLoader(Context applicationContext, UserDataManager userDataManager, Lazy<PicassoEncrypted> picasso) {
        return new ProfilePictureLoader(applicationContext, userDataManager, picasso);
    }

    @Provides
    public UserNameInteractor provideDynamicDataProvider(Context context, UserDataManager userDataManager) {
        return new UserNameInteractor(context, userDataManager);
    }

    @Provides
    public ChatTitleInteractor provideChatTitleInteractor(Context context,
                                                   UserDataManager userDataManager,
                                                   ChatDataManager chatDataManager,
                                                   UserNameInteractor userNameInteractor, TimeFormatter timeFormatter) {
        return new ChatTitleInteractorImpl(context, userDataManager, chatDataManager, userNameInteractor, timeFormatter);
    }

    /**
     * The shortcut manager is injected lazily, so it is only built if the cleaner calls get. The
     * OkHttpClient here is the cached singleton from provideOkHttp3Client.
     */
    @Provides
    @Singleton
    public LogoutDataCleaner provideLogoutDataCleaner(Context applicationContext, LocalCacheManager localCacheManager,
                                               DatabaseConnection<CursorLoader, Cursor> databaseConnection, MessengerSettings settings,
                                               PrivatePublicKeyEncryption privatePublicKeyEncryption,
                                               TrackingInfo trackingInfo,
                                               BrainTrackerAdapter brainTrackerAdapter,
                                               PushRegistrationInfoHolder pushRegistrationInfoHolder,
                                               SharedPreferences sharedPreferences,
                                               AndroidJobManager androidJobManager,
                                               OkHttpClient okHttpClient,
                                               FeedbackTracker feedbackTracker,
                                               Lazy<AppShortcutManager> appShortcutManagerLazy) {
        return new DefaultLogoutDataCleaner(applicationContext, localCacheManager, databaseConnection, settings,
                privatePublicKeyEncryption, trackingInfo, brainTrackerAdapter, pushRegistrationInfoHolder, sharedPreferences, androidJobManager, okHttpClient,
                feedbackTracker, appShortcutManagerLazy);
    }

    /**
     * Unscoped, so each injection calls PhoneNumberUtil.createInstance again and builds a new
     * ContactUtilities.
     */
    @Provides
    public ContactUtilities provideContactUtilities(Context context) {
        return new ContactUtilities(PhoneNumberUtil.createInstance(context));
    }

    /**
     * Reads the PackageManager from the stored application context on each injection.
     */
    @Provides
    public PackageManager providePackageManager() {
        return applicationContext.getPackageManager();
    }

    /**
     * The parser uses the singleton Downloader bound below and DefaultParser, with logging off.
     */
    @Provides
    @Singleton
    public PreviewMetadataLoader providePreviewMetadataLoader(Downloader downloader) {
        OGParser ogParser = new OGParser.Builder().downloader(downloader)
                .parser(new DefaultParser())
                .loggingEnabled(false)
                .build();

        return new PreviewMetadataLoader(ogParser);
    }

    /**
     * Binds LinkDownloader as the Downloader used by the preview metadata loader.
     */
    @Provides
    @Singleton
    Downloader provideDownloader() {
        return new LinkDownloader();
    }

    @Provides
    @Singleton
    public PresenterManager providePresenterManager() {
        return new PresenterManager();
    }

    /**
     * Uses the module's application context field rather than an injected Context, together with
     * the shared PicassoEncrypted and clock.
     */
    @Provides
    @Singleton
    public PictureSaver providePictureSaver(PicassoEncrypted picassoEncrypted, AndroidClock clock) {
        return new PictureSaver(applicationContext, picassoEncrypted, clock);
    }

    @Provides
    @Singleton
    @HeavyIOObject
    public EmojiDetector provideEmojiDetector() {
        return new EmojiDetector();
    }

    /**
     * This HTTP client has cache enabled.
     */
    @Singleton
    @Provides
    public okhttp3.OkHttpClient provideOkHttp3Client() {
        // 10 * 1024 * 1024 = 10,485,760 bytes, directly under cacheDirectory. This Cache is
        // separate from the 5 MiB "http-cache" binding.
        Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024); // 10 MiB
        return new okhttp3.OkHttpClient.Builder()
                .cache(cache)
                .build();
    }

    /**
     * Static, so Dagger can call it without a module instance. The directory comes from
     * Directories, not from the module's cacheDirectory.
     */
    @Provides
    @Singleton
    @Named("http-cache")
    public static Cache provideHttpCache(Directories directories) {
        // For example, a module cache directory of X gives X/http-cache.
        File cacheDir = new File(directories.getModuleCacheDir(), HTTP_CACHE_DIR);
        // The result of mkdirs is not checked. Creating the Cache does not depend on whether the
        // directory was made here.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Caps this cache at HTTP_CACHE_SIZE, i.e. 5,242,880 bytes.
        return new Cache(cacheDir, HTTP_CACHE_SIZE);
    }

    /**
     * Static and unscoped, so a new MimeTypeHandler is created wherever one is injected.
     */
    @Provides
    static MimeTypeHandler provideMimeTypeHandler() {
        return new MimeTypeHandler();
    }

    /**
     * One holder per component, built from the settings, the server communication, the connection
     * manager, the outbox job manager and the context.
     */
    @Provides
    @Singleton
    ServerCommunicationHolder providesServerCommunicatorHolder(MessengerSettings messengerSettings,
                                                               ServerCommunication serverCommunication,
                                                               ConnectionManager connectionManager,
                                                               OutboxProcessorJobManager outboxProcessorJobManager,
                                                               Context context) {
        return new ServerCommunicationHolder(messengerSettings, serverCommunication, outboxProcessorJobManager, connectionManager, context);
    }

    /**
     * Unscoped, so every injection gets a fresh runnable over the login logic and the settings.
     */
    @Provides
    HIDFetchJobRunnable provideHidFetchJobRunnable(LoginLogicProvider loginLogicProvider,
                                                   MessengerSettings messengerSettings) {
        return new HIDFetchJobRunnable(loginLogicProvider, messengerSettings);
    }

    @Provides
    @Singleton
    @TargetApi(Build.VERSION_CODES.N_MR1)
    AppShortcutManager provideAppShortcutManager(
            Context applicationContext,
            ChatDataManager chatDataManager,
            DataNotification dataNotification,
            ProfilePictureLoader profilePictureLoader,
            UserNameInteractor userNameInteractor) {
        // The declared type is the interface, so callers get either the implementation or the stub
        // without knowing which.
        AppShortcutManager appShortcutManager;
        // app shortcuts are only enabled for the "gmx" flavor; this build is the "msngr" flavor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && "gmx".equals("msngr")) {
            // Reached only when both operands of the condition hold. As written, the second
            // operand compares two different string literals, so this branch is not taken and the
            // stub is returned.
            ShortcutManager shortcutManager = (ShortcutManager) applicationContext.getSystemService(Context.SHORTCUT_SERVICE);
            //noinspection ConstantConditions,ConstantConditions
            int maxDynamicShortcuts = shortcutManager.getMaxShortcutCountPerActivity();
            // The implementation gets three fewer than the platform's per-activity limit. For
            // example, a limit of 5 gives 2.
            appShortcutManager = new AppShortcutManagerImpl(shortcutManager, chatDataManager, applicationContext, maxDynamicShortcuts - 3,
                    dataNotification, profilePictureLoader, userNameInteractor);
        } else {
            // The stub is the object that provideLogoutDataCleaner receives through its lazy
            // shortcut-manager parameter.
            appShortcutManager = new AppShortcutManagerStub();
        }

        return appShortcutManager;
    }

    /**
     * Unscoped, so each injection gets a new DefaultProfileInteractor over the shared settings,
     * user data, binder and clock.
     */
    @Provides
    ProfileInteractor profileInteractor(MessengerSettings messengerSettings,
                                        UserDataManager userDataManager,
                                        RxServerCommunicationServiceBinder binder, AndroidClock clock) {
        return new DefaultProfileInteractor(messengerSettings, userDataManager, binder, clock);
    }

    /**
     * Binds SharedPreferences to CryptoPreferences. Every SharedPreferences consumer in this
     * module, such as the settings, the outbox components, the push holder and the logout cleaner,
     * therefore reads and writes through it.
     */
    @Provides
    public SharedPreferences getSharedPreferences(CryptoPreferences cryptoPreferences) {
        return cryptoPreferences;
    }
}
