/*
 * Builds the messenger library's object graph from its modules and hands finished objects to
 * screens, services, receivers, background jobs and the host app. Construction runs two setup
 * passes that only connect provider chains; bound objects come into being when an accessor, inject
 * method or Lazy first asks for them. Bindings wrapped in DoubleCheck yield one instance per
 * component, while plain factories and the private get... helpers go back to their factory or
 * constructor on each call. The server-communication holder and the binder that other bindings use
 * to reach it depend on each other through several providers, so a DelegateFactory placeholder
 * closes that loop during setup. The chat, chat-message-adapter, chat-list, profile-editing and
 * Giphy subcomponents keep only their own modules and providers and read everything else from the
 * outer instance.
 */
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
import com.meltarix.portal.mobilemessenger.library.crashtracker.OptInCallbackListener;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule_ProvideGifImageInfoExtractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule_ProvideImageInfoExtractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule_ProvidePngInfoExtractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule_ProvideVideoInfoExtractorFactory;
import com.meltarix.portal.mobilemessenger.library.files.FileInfoExtractor;
import com.meltarix.portal.mobilemessenger.library.images.GifInternalSaver;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NewContactNotificationHelper_Factory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationManagerCompatWrapper;
import com.meltarix.portal.mobilemessenger.library.presenter.MainPreferencePresenter;
import com.meltarix.portal.mobilemessenger.library.push.MessengerPushTokenSender;
import com.meltarix.portal.mobilemessenger.library.push.MessengerPushTokenSender_Factory;
import com.meltarix.portal.mobilemessenger.library.push.NewContactSignedPushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.NewMessagePushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessor;
import com.meltarix.portal.mobilemessenger.library.push.PushProcessorFacade;
import com.meltarix.portal.mobilemessenger.library.service.PushTokenJobRunnable;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;
import java.util.Set;
import com.meltarix.portal.mobilemessenger.gateway.crypto.DefaultEmergencyCleaner_Factory;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo_Factory;
import com.meltarix.portal.mobilemessenger.library.communication.AppStateListener_Factory;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerPush_Factory;
import com.meltarix.portal.mobilemessenger.library.data.AddressBookSyncHelper_Factory;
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
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideAccountEventsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideAccountUiEventsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideCrashReporterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideDirectoriesFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideFragmentsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideHostApiFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule_ProvideSettingsFactory;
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
import com.meltarix.portal.mobilemessenger.library.di.modules.PinLockManagerModule_ProvidePinLockManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideRealEmotionBackendFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule_GetLoginLogicProviderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule_GetRegistrationManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule_GetRegistrationProviderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule_GetTokenProviderFactory;
import com.meltarix.portal.mobilemessenger.library.manager.AppStatePresenceManager_Factory;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager_Factory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_GetNotificationHelperFactory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_GetNotificationManagerFactory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_ProvideNotificationCreatorFactory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_ProvideNotificationManagerFactory;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule_ProvideNotificationPreferencesFactory;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager_Factory;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager_Factory;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder_Factory;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication_Factory;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager_Factory;
import com.meltarix.portal.mobilemessenger.library.synchronizers.OnlineStatusSettingsSynchronizer_Factory;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.MapFactory;
import dagger.internal.SingleCheck;
import com.meltarix.portal.k9ui.chips.RecipientChipView;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModuleFragment;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider;
import com.meltarix.portal.mobilemessenger.library.di.modules.CrashTrackingOptInControllerModule_ProvideCrashTrackingOptInControllerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideDownloaderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideHttpCacheFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvidePresenterManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvidePreviewMetadataLoaderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.PushModule_ProvidePushRegistrarFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideRealEmotionDatasetMergerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideRealEmotionManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideRealEmotionPreviewUpdaterFactory;
import com.meltarix.portal.mobilemessenger.library.receiver.MuteChatBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.receiver.TimeZoneChangedBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.service.AppUpdateReceiver;
import com.meltarix.portal.mobilemessenger.library.service.UploadService;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MediaSendingConfirmationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.PictureCroppingActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomMembersSelectionActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.VideoActivity;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AboutFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AutomaticDownloadDialogFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsInvitationFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.CountryPickerFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.FeedbackDialogFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MainPreferenceFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MediaSendingConfirmationFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerContactSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerIdFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.NotificationPreOreoPreferencesFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.PictureFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfileFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfilePictureActionsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfilePictureFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfilePictureFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationPhoneFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationVerificationCodeFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMainSettingsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMembersSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomSettingsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SimplifiedChatsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SingleContactSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TimeZoneDialog;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TrustedUsersFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.VideoPreparationDialog;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.WelcomeFragmentSimple;
import com.meltarix.portal.mobilemessenger.library.ui.view.MessageBox;
import dagger.Lazy;
import android.view.inputmethod.InputMethodManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.communication.PushHandler;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_OutboxProcessorJobRunnableFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideHidFetchJobRunnableFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideSyncJobRunnableFactory;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;
import com.meltarix.portal.mobilemessenger.library.service.HIDFetchJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.JobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PresenceOfflineJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PushJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PushJobRunnable_Factory;
import com.meltarix.portal.mobilemessenger.library.service.RealEmotionSyncJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.UpdateCleanUpJobRunnable;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AboutFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.NotificationPreOreoPreferencesFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.PictureFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TimeZoneDialog_MembersInjector;
import com.meltarix.portal.k9ui.chips.RecipientChipView_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModuleFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.service.UploadService_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomMembersSelectionActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.VideoActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.CountryPickerFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerIdFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfileFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationPhoneFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationVerificationCodeFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMembersSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomSettingsFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SingleContactSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TrustedUsersFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.WelcomeFragmentSimple_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.view.MessageBox_MembersInjector;
import com.meltarix.portal.giphy.Giphy;
import com.meltarix.portal.mobilemessenger.library.di.modules.GiphyModule_GiphyApiFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.GiphyModule_GiphyChooserAdapterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.GiphyModule_GiphyControllerFactory;
import com.meltarix.portal.mobilemessenger.library.manager.GiphyController;
import com.meltarix.portal.mobilemessenger.library.receiver.MuteChatBroadcastReceiver_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.receiver.TimeZoneChangedBroadcastReceiver_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.service.AppUpdateReceiver_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.service.PushTokenHandlerJob;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MediaSendingConfirmationActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.PictureCroppingActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomSettingsActivity;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.GiphyChooserAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AutomaticDownloadDialogFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsInvitationFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.FeedbackDialogFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MainPreferenceFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MediaSendingConfirmationFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerContactSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfilePictureActionsFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMainSettingsFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SimplifiedChatsFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.VideoPreparationDialog_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.view.GiphyListChooserView;
import com.meltarix.portal.mobilemessenger.library.ui.view.GiphyListChooserView_MembersInjector;
import android.util.SparseBooleanArray;
import androidx.collection.LongSparseArray;
import com.squareup.picasso.Picasso;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideExpandedMessageIdsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideMessagePreviewMetadataFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvidePicassoFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvidePositionsOfSeparatorsFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvidePositionsOfUnreadMessageFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideRequestingPreviewMetadataFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideCameraInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideChatIndicationsInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideChatInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideFastListsMergerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvidePresenceInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatModule_ProvideScrollingContainerStateHolderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ConnectionStateModule;
import com.meltarix.portal.mobilemessenger.library.model.chat.CameraInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatIndicationsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.ChatInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.OtherUserProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.model.chat.PresenceInteractor;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.ConnectionStatusPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.OtherUserProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.OtherUserProfileFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.OtherUserProfileFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.utils.LinkFinder;
import com.meltarix.portal.ogparser.data.OGParseResult;
import static dagger.internal.Preconditions.checkNotNull;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideCallbacksFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatMessageGifRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatMessageImageRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatMessageRealEmotionRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatMessageVideoRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideOtherChatResizedMessageUnknownFileRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatMessageGifRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatMessageImageRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatMessageRealEmotionRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatMessageVideoRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatMessageAdapterModule_ProvideSelfChatResizedMessageUnknownFileRendererFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule_ContactsInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.model.contacts.ContactsInteractor;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageActionButtonsRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageEmojiTextRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageEncryptionInfoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageGifRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageHeaderRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageImageRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageLinkPreviewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageOtherUserRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRealEmotionRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageRoomStatusRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageStatusIconViewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageStatusViewRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTextRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTimeLineRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageTransparencyRendererHelper;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageUnknownFileRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatMessageVideoRenderer;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer.ChatNewMessageIndicatorRenderer;
import com.meltarix.portal.mobilemessenger.library.data.ChatListItem;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppActivitiesModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.AppUpdateReceiverModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideActivityContextFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideChatListAdapterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideChatListInteractorFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideChatListPresenterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideDisplayDialogsManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule_ProvideFastChatListMergerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.CrashTrackingOptInControllerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.CryptoModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.DataManagersModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule_ProvideEditProfilePresenterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.FeedbackTrackerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.FileInfoExtractorModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LogoutModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.RegistrationModule;
import com.meltarix.portal.mobilemessenger.library.manager.DisplayDialogsManager;
import com.meltarix.portal.mobilemessenger.library.model.chatlist.ChatListInteractor;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationModule;
import com.meltarix.portal.mobilemessenger.library.presenter.ChatListPresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.EditProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatListAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfileFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.EditProfileFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.misc.FastListsMerger;

/**
 * Dagger component implementation wiring up the file info extractors, push handling
 * and notification helpers.
 * Component that builds and holds every provider the library uses. Fields ending in Provider hold
 * the wiring set up in initialize. Module fields keep the builder's modules for later use.
 * Dagger component for the messenger library; each field below holds the provider for one binding,
 * and the providers are wired in dependency order when the component is built.
 * Component that fills the fields of each injectable type from the providers and factory methods
 * below. Every provider field must be assigned before any inject method runs, because they are
 * read without null checks.
 * Component that fills the injected fields of screens, receivers and views from one shared set of
 * providers. Each inject helper hands the same instance back, so a call can be chained.
 * The suppressed warnings cover the raw provider types that generated Dagger code uses.
 * Root component of the messenger library. The providers and module fields are kept once per
 * component and read by both nested subcomponents, so every subcomponent built from one instance
 * shares the same PresenterManager, settings, data managers and image loader.
 */
@SuppressWarnings({"ALL", "unchecked", "rawtypes"})
public final class DaggerLibComponent implements LibComponent {
    // Cached with DoubleCheck, so every consumer gets one Context per component. It is the first
    // provider assigned in initialize because almost every later factory takes it as an input, and
    // a factory captures whatever provider object it is handed at that moment.
    private Provider<Context> getApplicationContextProvider;

    // One DatabaseConnection per component, built by DataManagersModule from the context, the DAO
    // session and the chat, message and user data managers. All four of those providers must
    // already be assigned when initialize reaches this binding, which is why it comes after them.
    private Provider<DatabaseConnection<CursorLoader, Cursor>> getDbProvider;

    // Not wrapped in a caching provider, so each get() goes back to LibModule with the cached
    // CryptoPreferences. The settings, push-registration holder, Protocol and logout cleaner
    // factories read it; getSharedPreferences() bypasses this field and calls the module method
    // itself.
    private Provider<SharedPreferences> getSharedPreferencesProvider;

    // One instance per component, built by CryptoModule from the shared CryptoHelper and ECDH
    // library. The registration screens, MessengerIdFragment, Protocol and the logout cleaner all
    // receive this same object.
    private Provider<PrivatePublicKeyEncryption> getPrivatePublicKeyEncryptionProvider;

    // Cached CryptoHelper built from the master key manager, the ECDH library and Directories.
    // Crypto preferences are derived from it, shared preferences from those, and MessengerSettings
    // from shared preferences, so settings cannot be created without this crypto chain.
    private Provider<CryptoHelper> getCryptoHelperProvider;

    // Cached ECDH library. The master key manager, CryptoHelper and key-pair encryption providers
    // are all handed this one provider, so they share a single library instance.
    private Provider<ECDHCryptoLib> provideEcdhCryptoLibProvider;

    // Cached ExecutorService whose only consumer in this class is the Protocol factory.
    private Provider<ExecutorService> getCachedExecutorServiceProvider;

    // One OkHttpClient per component, shared by the logout data cleaner and by the real-emotion
    // backend and preview updater.
    private Provider<OkHttpClient> provideOkHttp3ClientProvider;

    // Cached SentryLogger built from the crash reporter provider, which is why it is assigned
    // right after provideCrashReporterProvider. MessengerModule's injector is handed this provider
    // rather than an instance.
    private Provider<SentryLogger> provideSentryLoggerProvider;

    // Cached logger; MessengerModule's injector receives the provider rather than an instance.
    private Provider<AndroidLogger> provideAndroidLoggerProvider;

    // Cached configuration built from the application context; settings, the token provider, push
    // registration, the token sender and ServerCommunication read it.
    private Provider<MessengerConfig> getMessengerConfigProvider;

    // Cached Protocol, the binding with the longest input list here. It reaches the
    // server-communication binder only through the DelegateFactory placeholder, so this provider
    // can be built before the holder exists. getProtocolProvider() hands the provider out as is.
    private Provider<Protocol> getProtocolProvider;

    // Not cached: a get() on this factory would build a new ServerCommunication. In this class
    // only the holder factory consumes it, and the holder provider itself is cached.
    private Provider<ServerCommunication> serverCommunicationProvider;

    // Cached analytics adapter; the logout cleaner takes it as an input, MessengerModule's
    // injector gets the provider, and brainTracker() returns the one instance.
    private Provider<BrainTrackerAdapter> provideBrainTrackerAdapterProvider;

    // Plain factory over the application context, so each get() yields a fresh TrackingInfo.
    // getTrackingInfo() also builds one with new rather than through this field.
    private Provider<TrackingInfo> trackingInfoProvider;

    // Cached push registrar, assigned in initialize2. Only getMessengerPushTokenSender reads it,
    // and only when called, which is always after both setup passes have finished.
    private Provider<PushRegistrar> providePushRegistrarProvider;

    // Cached MessengerSettings from context, shared preferences and config. It is the most widely
    // read provider, so nearly every screen, presenter and job sees the same settings object.
    private Provider<MessengerSettings> getMessengerSettingsProvider;

    // Plain factory for the default cleaner. It is read only through
    // provideEmergencyCleanerProvider, which caches its first result.
    private Provider<DefaultEmergencyCleaner> defaultEmergencyCleanerProvider;

    // Cached connection manager built from settings; the server-communication holder and both GIF
    // renderers use it.
    private Provider<ConnectionManager> getConnectionManagerProvider;

    // Cached user data manager on the shared DAO session and data notification; every screen and
    // interactor that asks for it receives the same instance.
    private Provider<UserDataManager> getUserDataManagerProvider;

    // Cached clock. It is assigned just before the notification creator, the first binding in
    // initialize that takes it.
    private Provider<AndroidClock> getClockProvider;

    // Cached DAO session opened over the database; every data manager here is built on this one
    // session.
    private Provider<DaoSession> provideDaoSessionProvider;

    // Cached notification object with no inputs, shared by the chat and message data managers,
    // chat indications and the chat list interactor.
    private Provider<MessageDataNotification> provideMessageDataNotificationProvider;

    // Wrapped in SingleCheck, which caches the first result without locking, so two threads racing
    // on the very first get() may each run the factory.
    private Provider<ContactUtilities> provideContactUtilitiesProvider;

    // Plain factory on the DAO session; each get() goes back to DataManagersModule. The history
    // log data manager and Protocol are its consumers.
    private Provider<TransactionManager> provideTransactionManagerProvider;

    // Cached data-change notifier built from the context; data managers, presenters and the
    // shortcut manager share it.
    private Provider<DataNotification> getDataNotificationProvider;

    // Cached picture saver using the cached encrypted image loader and clock; PictureFragment
    // receives it.
    private Provider<PictureSaver> providePictureSaverProvider;

    // Cached message data manager; it takes the same six inputs as the chat data manager and is
    // assigned right after it.
    private Provider<MessageDataManager> getMessageDataManagerProvider;

    // Plain factory over LibModule, used only as an input to the SyncManager and
    // ServerCommunication factories. Direct callers use getEventBus(), which asks the module
    // method itself.
    private Provider<EventBus> getEventBusProvider;

    // Cached history log manager built on the DAO session and the transaction manager provider.
    private Provider<HistoryLogDataManager> provideHistoryLogDataManagerProvider;

    // Cached chat data manager, built by DataManagersModule from data and message notifications,
    // the DAO session, the user manager, the feedback tracker and settings.
    private Provider<ChatDataManager> getChatDataManagerProvider;

    // Cached token provider from settings and config; the registration manager and
    // ServerCommunication use it.
    private Provider<TokenProvider> getTokenProvider;

    // Plain factory whose only consumer is the Protocol factory.
    private Provider<HistorySynchronizer> getHistorySynchronizerProvider;

    // Plain factory over shared preferences and config, feeding the logout cleaner and
    // MessengerPush. getPushRegistrationInfoHolder() builds its own holder through LibModule
    // instead of using this field.
    private Provider<PushRegistrationInfoHolder> providePushRegistrationInfoHolderProvider;

    // Not cached: each get() asks FrankensteinModule again. It feeds the crypto helper, local
    // cache, picture storage, image loader, HTTP cache and real-emotion preview updater, and
    // directories() also calls the module directly.
    private Provider<Directories> provideDirectoriesProvider;

    // Cached manager that AppUpdateReceiver receives.
    private Provider<AppUpdateReceiverManager> provideAppUpdateReceiverManagerProvider;

    // Declared as a raw Provider, so get() returns Object at compile time. The cached creator is
    // passed to the notification helper factory and to NewContactNotificationHelper_Factory
    // without a cast.
    private Provider provideNotificationCreatorProvider;

    // Cached notification preferences from the context; the creator, the chat notification helper
    // and the pre-Oreo preference screen share them.
    private Provider<NotificationPreferences> provideNotificationPreferencesProvider;

    // Cached chat notification helper. It takes the chat title interactor provider among its eight
    // inputs, so it is assigned after that provider.
    private Provider<ChatMessageNotificationHelper> getNotificationHelperProvider;

    // Plain factory consumed only by Protocol. Screens, ChatInteractor and ChatPresenter instead
    // get a new InvitationProcessManager from getInvitationProcessManager().
    private Provider<InvitationProcessManager> invitationProcessManagerProvider;

    // Cached outbox job manager built from settings and message data. Protocol,
    // ServerCommunication, the holder, the outbox job runnable and the chat presenter all share
    // it.
    private Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

    // Plain factory that depends on Protocol, so it is assigned after getProtocolProvider.
    // SyncManager instances reach it lazily.
    private Provider<AddressBookSyncHelper> addressBookSyncHelperProvider;

    // Plain factory over settings; here it serves only as the single entry of the synchronizer
    // map.
    private Provider<OnlineStatusSettingsSynchronizer> onlineStatusSettingsSynchronizerProvider;

    // Map provider with one entry keyed by OnlineStatusSettingsSynchronizer.class. Each get()
    // assembles the map by asking the entry's provider, and ServerCommunication's factory receives
    // it.
    private Provider<Map<Class<?>, Synchronizer>> mapOfClassOfAndSynchronizerProvider;

    // Cached scheduled executor whose only consumer is ServerCommunication; it is a separate
    // binding from the file executor below.
    private Provider<ScheduledExecutorService> getSingleThreadExecutorServiceProvider;

    // Plain SyncManager factory feeding ServerCommunication. getSyncManager() constructs
    // SyncManagers directly instead of going through this field.
    private Provider<SyncManager> syncManagerProvider;

    // Cached executor for file work, used only by Protocol and distinct from
    // getSingleThreadExecutorServiceProvider.
    private Provider<ExecutorService> getFileSingleThreadExecutorServiceProvider;

    // Cached encrypted data manager on the DAO session; Protocol, MessengerIdFragment and
    // encryptedDataManager() share it.
    private Provider<EncryptedDataManager> getEncryptedDataManagerProvider;

    // Cached file exchange provider built from the local cache, settings, CryptoHelper and message
    // data.
    private Provider<FileExchangeProvider> getFileExchangeProvider;

    // Cached use case; its MimeTypeHandler input comes from a fresh factory rather than a stored
    // provider.
    private Provider<FileExchangeUseCase> getFileExchangeUseCaseProvider;

    // Plain factory over context and contact utilities; the address book sync helper and
    // ServerCommunication read it.
    private Provider<AddressBookConnection> getAddressBookConnectionProvider;

    // Plain factory used only to build provideChatTitleInteractorProvider; other callers use
    // getTimeFormatter().
    private Provider<TimeFormatter> timeFormatterProvider;

    // Cached listener over the cached presence manager, so MessengerModule and ServerCommunication
    // share one listener.
    private Provider<AppStateListener> appStateListenerProvider;

    // Cached presence manager built from settings and the binder provider;
    // getAppStatePresenceManager() exposes it behind a Lazy.
    private Provider<AppStatePresenceManager> appStatePresenceManagerProvider;

    // Plain factory for the SocketFactory, built from context and the hostname verifier; Protocol
    // is its only consumer.
    private Provider<SocketFactory> getConnectionFactoryProvider;

    // Cached login logic from the context, shared by the registration manager,
    // LibRegistrationActivity and the HID fetch job.
    private Provider<LoginLogicProvider> getLoginLogicProvider;

    // Cached NotificationManagerCompat, a separate binding from
    // provideNotificationManagerProvider, which supplies the platform NotificationManager.
    private Provider<NotificationManagerCompat> getNotificationManagerProvider;

    // Cached encrypted image loader; screens, renderers, extractors, the picture saver and the
    // Giphy adapter all draw from this one instance.
    private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

    // Cached registration manager combining the registration provider, token provider and login
    // logic.
    private Provider<RegistrationManager> getRegistrationManagerProvider;

    // Cached registration provider built from context and settings.
    private Provider<RegistrationProvider> getRegistrationProvider;

    // Cached MessengerPush from context, settings and the push registration holder provider;
    // pushHandler() returns it typed as PushHandler.
    private Provider<MessengerPush> messengerPushProvider;

    // Cached activity class chosen by AppActivitiesModule and injected into the screens that
    // reference it.
    private Provider<Class<? extends AppCompatActivity>> provideAboutActivityProvider;

    // Cached account events, built by FrankensteinModule with the logout manager, so it must be
    // assigned after provideLogoutManagerProvider.
    private Provider<AccountEvents> provideAccountEventsProvider;

    // Cached UI events that MessengerModuleFragment receives.
    private Provider<AccountUiEvents> provideAccountUiEventsProvider;

    // Cached shortcut manager; it takes the profile picture loader provider, which is assigned on
    // the line before it in initialize.
    private Provider<AppShortcutManager> provideAppShortcutManagerProvider;

    // Plain factory feeding only the notification helper; screens get their interactor from
    // getChatTitleInteractor().
    private Provider<ChatTitleInteractor> provideChatTitleInteractorProvider;

    // Cached crash reporter from FrankensteinModule; the Sentry logger, the opt-in listener and
    // the main preference presenter use it.
    private Provider<CrashReporter> provideCrashReporterProvider;

    // Cached opt-in controller assigned in initialize2; the chat list fragment and its dialogs
    // manager read it.
    private Provider<CrashTrackingOptInController> provideCrashTrackingOptInControllerProvider;

    // Plain factory over the context. getOptInCallbackListener wraps it in a Lazy, while
    // getCrashTrackingOptInPreferences() calls the module method directly.
    private Provider<CrashTrackingOptInPreferences> provideCrashTrackingOptInPreferencesProvider;

    // Cached crypto preferences derived from CryptoHelper; the shared preferences binding is built
    // on top of them.
    private Provider<CryptoPreferences> provideCryptoPreferencesProvider;

    // Cached database opened with the context and master key manager; getDatabase() returns it.
    private Provider<SQLiteDatabase> provideDatabaseProvider;

    // Cached downloader; the preview metadata loader, assigned right after it in initialize2, is
    // its only consumer.
    private Provider<Downloader> provideDownloaderProvider;

    // Plain factory producing a UserNameInteractor; userNameInteractor() calls the same LibModule
    // method directly rather than using this field.
    private Provider<UserNameInteractor> provideDynamicDataProvider;

    // DoubleCheck over the default cleaner factory, reached through a raw cast because it is
    // exposed under the EmergencyCleaner interface; emergencyCleaner() returns its one instance.
    private Provider<EmergencyCleaner> provideEmergencyCleanerProvider;

    // Cached detector. Most screens are handed this provider itself, while TrustedUsersFragment
    // and the text and real-emotion renderers take an instance.
    private Provider<EmojiDetector> provideEmojiDetectorProvider;

    // Cached feedback tracker; the chat and message data managers take it, so it is assigned
    // before them.
    private Provider<FeedbackTracker> provideFeedbackTrackerProvider;

    // Cached fragment source from FrankensteinModule; fragments() returns it.
    private Provider<Fragments> provideFragmentsProvider;

    // Plain factory feeding only the encrypted image loader; getGifInternalSaver calls the
    // LibModule method directly.
    private Provider<GifNetworkLoader> provideGifNetworkLoaderProvider;

    // Plain factory used only by Protocol.
    private Provider<HistoryDeleteProcessor> provideHistoryDeleteProcessorProvider;

    // Plain factory used only by the pin lock manager provider; hostApi() asks the module
    // directly.
    private Provider<HostApi> provideHostApiProvider;

    // Plain factory; the socket factory and Protocol both receive it.
    private Provider<HostnameVerifier> provideHostnameVerifierProvider;

    // Cached HTTP cache over Directories, assigned in initialize2; only the Giphy API factory uses
    // it.
    private Provider<Cache> provideHttpCacheProvider;

    // Cached local cache manager shared by file exchange, the file extractors, the GIF saver,
    // VideoActivity, the emergency cleaner and the logout cleaner.
    private Provider<LocalCacheManager> provideLocalCacheManagerProvider;

    // Cached cleaner with the longest input list after Protocol, including a fresh
    // AndroidJobManager factory; the logout manager wraps it.
    private Provider<LogoutDataCleaner> provideLogoutDataCleanerProvider;

    // Cached logout manager; account events, ServerCommunication and the main preference screen
    // depend on it.
    private Provider<LogoutManager> provideLogoutManagerProvider;

    // Cached master key manager over the ECDH library; both the database and CryptoHelper are
    // built with it.
    private Provider<MasterKeyManager> provideMasterKeyManagerProvider;

    // Cached platform NotificationManager, used by the notification creator.
    private Provider<NotificationManager> provideNotificationManagerProvider;

    // Cached fragment class for the pin lock screen; pinLockManagerClass() returns it.
    private Provider<Class<? extends BasePinLockManagerFragment>> providePinLockManagerClassProvider;

    // Plain factory over HostApi used by the notification creator; pinLockManager() calls the
    // module directly.
    private Provider<PinLockManager> providePinLockManagerProvider;

    // Cached preferences activity class.
    private Provider<Class<? extends AppCompatActivity>> providePreferencesActivityProvider;

    // Cached presenter manager, shared by the connection-status, edit-profile and chat-list
    // presenters across subcomponents.
    private Provider<PresenterManager> providePresenterManagerProvider;

    // Cached preview loader over the downloader; ChatInteractor receives it.
    private Provider<PreviewMetadataLoader> providePreviewMetadataLoaderProvider;

    // Cached profile activity class, injected into several screens.
    private Provider<Class<? extends AppCompatActivity>> provideProfileActivityProvider;

    // Plain factory passed only to the shortcut manager. profilePictureLoader() builds loaders
    // through LibModule with a Lazy image loader instead.
    private Provider<ProfilePictureLoader> provideProfilePictureLoaderProvider;

    // Cached storage built from Directories; Protocol uses it.
    private Provider<ProfilePictureStorage<?>> provideProfilePictureStorageProvider;

    // Cached backend over the shared OkHttpClient. It is the last binding of initialize, and
    // initialize2 needs it for the real-emotion manager.
    private Provider<RealEmotionBackend> provideRealEmotionBackendProvider;

    // Cached data manager on the DAO session, assigned in initialize because initialize2 builds
    // the merger and manager on it.
    private Provider<RealEmotionDataManager> provideRealEmotionDataManagerProvider;

    // Cached merger of the data manager and the preview updater.
    private Provider<RealEmotionDatasetMerger> provideRealEmotionDatasetMergerProvider;

    // Cached manager combining data manager, backend, merger and preview updater; ChatInteractor,
    // ChatFragment and the sync job runnable use it.
    private Provider<RealEmotionManager> provideRealEmotionManagerProvider;

    // Cached preview updater over Directories and the OkHttpClient.
    private Provider<RealEmotionPreviewUpdater> provideRealEmotionPreviewUpdaterProvider;

    // Cached registration activity class, injected into several screens.
    private Provider<Class<? extends AppCompatActivity>> provideRegistrationActivityProvider;

    // Cached settings source from FrankensteinModule; settings() returns it.
    private Provider<Settings> provideSettingsProvider;

    // Starts as a DelegateFactory placeholder and is replaced during initialize by the cached real
    // provider. Providers built in between keep the placeholder, which forwards to the replacement
    // once it is set.
    private Provider<ServerCommunicationHolder> providesServerCommunicatorHolderProvider;

    // Plain factory built on the holder placeholder, so each get() yields a new binder; many
    // cached providers take it as an input.
    private Provider<RxServerCommunicationServiceBinder> rxServerCommunicationServiceBinderProvider;

    // Kept so accessors and helpers can call LibModule methods directly without a provider.
    private LibModule libModule;

    // Kept for pinLockManager(), which calls the module directly.
    private PinLockManagerModule pinLockManagerModule;

    // Kept for hostApi() and directories(), which call the module directly.
    private FrankensteinModule frankensteinModule;

    // Kept for realEmotionJobRunnable(), which calls the module's factory proxy.
    private RealEmotionModule realEmotionModule;

    private DaggerLibComponent(Builder builder) {
        // initialize must run first: initialize2 reads provideRealEmotionDataManagerProvider,
        // provideRealEmotionBackendProvider, provideDirectoriesProvider,
        // provideOkHttp3ClientProvider and getClockProvider, all assigned there, and with the
        // order swapped those factories would be handed null fields.
        initialize(builder);
        initialize2(builder);
    }

    public static Builder builder() {
        // Starts configuration; build() rejects a missing LibModule, CryptoModule or
        // FrankensteinModule and defaults the rest.
        return new Builder();
    }

    // Builds a new binder on each call. The holder provider is wrapped in a Lazy, so making a
    // binder does not create the holder; creation waits for the Lazy's get(), and the DoubleCheck
    // behind it makes every binder reach the same holder.
    private RxServerCommunicationServiceBinder getRxServerCommunicationServiceBinder() {
        return new RxServerCommunicationServiceBinder(DoubleCheck.lazy(providesServerCommunicatorHolderProvider));
    }

    // Produces a new ProfileInteractor on each call through the LibModule proxy, with its own
    // binder; a null from the module throws NullPointerException carrying the message shown.
    private ProfileInteractor getProfileInteractor() {
        return Preconditions.checkNotNull(
                LibModule_ProfileInteractorFactory.proxyProfileInteractor(libModule, getMessengerSettingsProvider.get(),
                        getUserDataManagerProvider.get(), getRxServerCommunicationServiceBinder(),
                        getClockProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    // Builds a new SyncManager per call. The address book helper and tracking info are passed as
    // Lazy wrappers, so they are only built when the SyncManager calls get() on them; since the
    // providers behind them are plain factories, each Lazy caches only its own result.
    private SyncManager getSyncManager() {
        return new SyncManager(getRxServerCommunicationServiceBinder(), getUserDataManagerProvider.get(),
                getChatDataManagerProvider.get(), getMessengerSettingsProvider.get(),
                DoubleCheck.lazy(addressBookSyncHelperProvider), DoubleCheck.lazy(trackingInfoProvider), getEventBus());
    }

    // Asks LibModule for a new ChatTitleInteractor on every call, giving it a fresh user-name
    // interactor and TimeFormatter; only the context and data managers are shared instances.
    private ChatTitleInteractor getChatTitleInteractor() {
        return Preconditions.checkNotNull(
                libModule.provideChatTitleInteractor(getApplicationContextProvider.get(), getUserDataManagerProvider.get(), getChatDataManagerProvider.get(), userNameInteractor(), getTimeFormatter()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    // Creates a new TimeFormatter on each call from the shared context and clock.
    private TimeFormatter getTimeFormatter() {
        return new TimeFormatter(getApplicationContextProvider.get(), getClockProvider.get());
    }

    // Builds a new presenter per call with a fresh binder and user-name interactor;
    // RoomSettingsFragment is its only caller.
    private RoomSettingsPresenter getRoomSettingsPresenter() {
        return new RoomSettingsPresenter(getRxServerCommunicationServiceBinder(), getMessengerSettingsProvider.get(), getUserDataManagerProvider.get(), userNameInteractor(), getDataNotificationProvider.get(), getChatDataManagerProvider.get());
    }

  // Builds the extractor registered under image/jpeg. It and the PNG extractor take the same four
  // inputs, including the cached encrypted image loader.
  private FileInfoExtractor getMapOfStringAndProviderOfFileInfoExtractor() {
    return Preconditions.checkNotNull(
      FileInfoExtractorModule_ProvideImageInfoExtractorFactory.proxyProvideImageInfoExtractor(getApplicationContextProvider.get(), getCryptoHelperProvider.get(), provideLocalCacheManagerProvider.get(), getPicassoEncryptedProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  // Builds the image/png extractor from the same inputs as the JPEG one.
  private FileInfoExtractor getMapOfStringAndProviderOfFileInfoExtractor2() {
    return Preconditions.checkNotNull(
      FileInfoExtractorModule_ProvidePngInfoExtractorFactory.proxyProvidePngInfoExtractor(getApplicationContextProvider.get(), getCryptoHelperProvider.get(), provideLocalCacheManagerProvider.get(), getPicassoEncryptedProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  // Builds the video/mp4 extractor; unlike the image extractors it takes the event bus instead of
  // the image loader.
  private FileInfoExtractor getMapOfStringAndProviderOfFileInfoExtractor3() {
    return Preconditions.checkNotNull(
      FileInfoExtractorModule_ProvideVideoInfoExtractorFactory.proxyProvideVideoInfoExtractor(getApplicationContextProvider.get(), getCryptoHelperProvider.get(), provideLocalCacheManagerProvider.get(), getEventBus()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  // Builds the image/gif extractor from context, CryptoHelper and the local cache only.
  private FileInfoExtractor getMapOfStringAndProviderOfFileInfoExtractor4() {
    return Preconditions.checkNotNull(
      FileInfoExtractorModule_ProvideGifImageInfoExtractorFactory.proxyProvideGifImageInfoExtractor(getApplicationContextProvider.get(), getCryptoHelperProvider.get(), provideLocalCacheManagerProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  // Builds a four-entry map keyed by MIME type and constructs all four extractors on every call. A
  // lookup of image/png returns the extractor from the PNG factory, while a type not listed, such
  // as image/webp, has no entry and Map.get returns null. UploadService is the only receiver of
  // this map.
  private Map<String, FileInfoExtractor> getMapOfStringAndFileInfoExtractor() {
    return MapBuilder.<String, FileInfoExtractor>newMapBuilder(4).put("image/jpeg", getMapOfStringAndProviderOfFileInfoExtractor()).put("image/png", getMapOfStringAndProviderOfFileInfoExtractor2()).put("video/mp4", getMapOfStringAndProviderOfFileInfoExtractor3()).put("image/gif", getMapOfStringAndProviderOfFileInfoExtractor4()).build();
  }

  // Makes a new listener per call. The crash opt-in preferences arrive as a Lazy, so they are not
  // built until the listener asks, while settings and the crash reporter are resolved now.
  private OptInCallbackListener getOptInCallbackListener() {
    return Preconditions.checkNotNull(
      libModule.provideOptInCallbackListener(DoubleCheck.lazy(provideCrashTrackingOptInPreferencesProvider), getMessengerSettingsProvider.get(), provideCrashReporterProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  // Builds a new presenter per call with a fresh binder and profile interactor and its own
  // CrashTrackingOptInPreferences from getCrashTrackingOptInPreferences().
  private MainPreferencePresenter getMainPreferencePresenter() {
    return new MainPreferencePresenter(getRxServerCommunicationServiceBinder(), getProfileInteractor(), getMessengerSettingsProvider.get(), provideLogoutManagerProvider.get(), provideCrashReporterProvider.get(), getCrashTrackingOptInPreferences());
  }

  // Builds a new manager per call with the shared database connection and message data plus a new
  // TrackingInfo and binder; ContactsInvitationFragment, ChatInteractor, ChatPresenter and
  // ChatFragment each get a separate one.
  private InvitationProcessManager getInvitationProcessManager() {
    return new InvitationProcessManager(getDbProvider.get(), getTrackingInfo(), provideContactUtilitiesProvider.get(), getMessageDataManagerProvider.get(), getMessengerSettingsProvider.get(), getRxServerCommunicationServiceBinder());
  }

  // Wraps the cached NotificationManagerCompat in a new wrapper for each MuteChatBroadcastReceiver
  // injection.
  private NotificationManagerCompatWrapper getNotificationManagerCompatWrapper() {
    return new NotificationManagerCompatWrapper(getNotificationManagerProvider.get());
  }

  // Builds a sender from context, settings, config, a new push registration holder and binder, the
  // cached push registrar and the clock; the registrar comes from initialize2, which has always
  // run by the time this is called.
  private MessengerPushTokenSender getMessengerPushTokenSender() {
    return MessengerPushTokenSender_Factory.newMessengerPushTokenSender(getApplicationContextProvider.get(), getMessengerSettingsProvider.get(), getMessengerConfigProvider.get(), getPushRegistrationInfoHolder(), getRxServerCommunicationServiceBinder(), providePushRegistrarProvider.get(), getClockProvider.get());
  }

  // Wraps a new token sender, so each call to pushTokenJobRunnable() gets a new sender as well.
  private PushTokenJobRunnable getPushTokenJobRunnable() {
    return new PushTokenJobRunnable(getMessengerPushTokenSender());
  }

  // Builds the processor for incoming message pushes, one of the two members of the push processor
  // set.
  private NewMessagePushProcessor getNewMessagePushProcessor() {
    return new NewMessagePushProcessor(getApplicationContextProvider.get(), getNotificationHelperProvider.get(), getMessageDataManagerProvider.get(), getRxServerCommunicationServiceBinder());
  }

  // Builds a new helper from the compat notification manager and the cached notification creator
  // read through the raw provider.
  private NewContactNotificationHelper getNewContactNotificationHelper() {
    return NewContactNotificationHelper_Factory.newNewContactNotificationHelper(getNotificationManagerProvider.get(), provideNotificationCreatorProvider.get());
  }

  // Builds the second push processor; it pulls in a new SyncManager, and with it that
  // SyncManager's own binder.
  private NewContactSignedPushProcessor getNewContactSignedPushProcessor() {
    return new NewContactSignedPushProcessor(getNewContactNotificationHelper(), getUserDataManagerProvider.get(), getSyncManager(), getApplicationContextProvider.get());
  }

  // Collects exactly two processors, the new-message and signed new-contact ones, matching the
  // expected size 2. Each call constructs both processors anew.
  private Set<PushProcessor> getSetOfPushProcessor() {
    return SetBuilder.<PushProcessor>newSetBuilder(2).add(getNewMessagePushProcessor()).add(getNewContactSignedPushProcessor()).build();
  }

  // Hands the two-processor set to a new facade; backgroundServiceJobRunnable() is the only
  // caller.
  private PushProcessorFacade getPushProcessorFacade() {
    return new PushProcessorFacade(getSetOfPushProcessor());
  }

  // Calls LibModule's GIF loader method directly rather than provideGifNetworkLoaderProvider and
  // checks both loader and saver for null; the cached local cache manager is the only shared
  // input.
  private GifInternalSaver getGifInternalSaver() {
    return Preconditions.checkNotNull(
      libModule.provideGifInternalSaver(Preconditions.checkNotNull(libModule.provideGifNetworkLoader(), "Cannot return null from a non-@Nullable @Provides method"), provideLocalCacheManagerProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method"
    );
  }

    private void initialize(final Builder builder) {
        // Providers are assigned in the order their inputs become available: each factory's
        // create() captures the provider objects it is given, so a provider must be assigned
        // before any line that passes it on. No bound object is built here; that happens on the
        // first get().
        this.getApplicationContextProvider = DoubleCheck.provider(LibModule_GetApplicationContextFactory.create(builder.libModule));
        // The ECDH library comes first, since the master key manager, CryptoHelper and key-pair
        // encryption all take it.
        this.provideEcdhCryptoLibProvider = DoubleCheck.provider(CryptoModule_ProvideEcdhCryptoLibFactory.create(builder.cryptoModule));
        this.provideMasterKeyManagerProvider = DoubleCheck.provider(CryptoModule_ProvideMasterKeyManagerFactory.create(builder.cryptoModule, provideEcdhCryptoLibProvider));
        // Directories is not cached, so each consumer's get() asks FrankensteinModule anew.
        this.provideDirectoriesProvider = FrankensteinModule_ProvideDirectoriesFactory.create(builder.frankensteinModule);
        this.getCryptoHelperProvider = DoubleCheck.provider(CryptoModule_GetCryptoHelperFactory.create(builder.cryptoModule, provideMasterKeyManagerProvider, provideEcdhCryptoLibProvider, provideDirectoriesProvider));
        // Crypto preferences come before shared preferences, which LibModule builds on top of
        // them.
        this.provideCryptoPreferencesProvider = DoubleCheck.provider(CryptoModule_ProvideCryptoPreferencesFactory.create(builder.cryptoModule, getCryptoHelperProvider));
        this.getSharedPreferencesProvider = LibModule_GetSharedPreferencesFactory.create(builder.libModule, provideCryptoPreferencesProvider);
        this.getMessengerConfigProvider = DoubleCheck.provider(LibModule_GetMessengerConfigFactory.create(builder.libModule, getApplicationContextProvider));
        // Settings need context, shared preferences and config, all assigned just above.
        this.getMessengerSettingsProvider = DoubleCheck.provider(LibModule_GetMessengerSettingsFactory.create(builder.libModule, getApplicationContextProvider, getSharedPreferencesProvider, getMessengerConfigProvider));
        // Stored here because helpers such as getProfileInteractor and the direct accessors call
        // the module itself.
        this.libModule = builder.libModule;
        // The database is opened with the master key manager, so data storage depends on the
        // crypto chain built above.
        this.provideDatabaseProvider = DoubleCheck.provider(DataManagersModule_ProvideDatabaseFactory.create(getApplicationContextProvider, provideMasterKeyManagerProvider));
        this.provideDaoSessionProvider = DoubleCheck.provider(DataManagersModule_ProvideDaoSessionFactory.create(provideDatabaseProvider));
        this.getDataNotificationProvider = DoubleCheck.provider(DataManagersModule_GetDataNotificationFactory.create(getApplicationContextProvider));
        this.getUserDataManagerProvider = DoubleCheck.provider(DataManagersModule_GetUserDataManagerFactory.create(provideDaoSessionProvider, getDataNotificationProvider));
        // The message data notification has no inputs and must exist before the chat and message
        // data managers that take it.
        this.provideMessageDataNotificationProvider = DoubleCheck.provider(DataManagersModule_ProvideMessageDataNotificationFactory.create());
        // The feedback tracker is assigned before the data managers because both take it.
        this.provideFeedbackTrackerProvider = DoubleCheck.provider(FeedbackTrackerModule_ProvideFeedbackTrackerFactory.create(builder.feedbackTrackerModule));
        this.getChatDataManagerProvider = DoubleCheck.provider(DataManagersModule_GetChatDataManagerFactory.create(builder.dataManagersModule, getDataNotificationProvider, provideDaoSessionProvider, provideMessageDataNotificationProvider, getUserDataManagerProvider, provideFeedbackTrackerProvider, getMessengerSettingsProvider));
        this.getMessageDataManagerProvider = DoubleCheck.provider(DataManagersModule_GetMessageDataManagerFactory.create(builder.dataManagersModule, getDataNotificationProvider, provideDaoSessionProvider, provideMessageDataNotificationProvider, getUserDataManagerProvider, provideFeedbackTrackerProvider, getMessengerSettingsProvider));
        // The database connection needs all three data managers, so it follows them.
        this.getDbProvider = DoubleCheck.provider(DataManagersModule_GetDbFactory.create(getApplicationContextProvider, provideDaoSessionProvider, getChatDataManagerProvider, getMessageDataManagerProvider, getUserDataManagerProvider));
        // Placeholder for the holder, which depends on providers built further down; its delegate is set below.
        this.providesServerCommunicatorHolderProvider = new DelegateFactory<>();
        // The binder factory captures the placeholder, not the real holder; every consumer wired
        // before the delegate is set sees only this placeholder.
        this.rxServerCommunicationServiceBinderProvider = RxServerCommunicationServiceBinder_Factory.create(providesServerCommunicatorHolderProvider);
        // The hostname verifier is not cached; the socket factory and Protocol each receive this
        // factory.
        this.provideHostnameVerifierProvider = LibModule_ProvideHostnameVerifierFactory.create(builder.libModule);
        this.getConnectionFactoryProvider = LibModule_GetConnectionFactoryFactory.create(builder.libModule, getApplicationContextProvider, provideHostnameVerifierProvider);
        this.provideDynamicDataProvider = LibModule_ProvideDynamicDataProviderFactory.create(builder.libModule, getApplicationContextProvider, getUserDataManagerProvider);
        this.getEncryptedDataManagerProvider = DoubleCheck.provider(DataManagersModule_GetEncryptedDataManagerFactory.create(provideDaoSessionProvider));
        // A plain factory; the history log manager on the next line and Protocol both receive it.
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
        // MimeTypeHandler is passed as a fresh factory rather than a stored provider; the
        // notification creator, Protocol and image loader get it the same way.
        this.getFileExchangeUseCaseProvider = DoubleCheck.provider(LibModule_GetFileExchangeUseCaseFactory.create(builder.libModule, getMessageDataManagerProvider, getChatDataManagerProvider, LibModule_ProvideMimeTypeHandlerFactory.create(), getFileExchangeProvider));
        this.getNotificationManagerProvider = DoubleCheck.provider(NotificationModule_GetNotificationManagerFactory.create(getApplicationContextProvider));
        this.provideHostApiProvider = FrankensteinModule_ProvideHostApiFactory.create(builder.frankensteinModule);
        // The pin lock manager needs HostApi, assigned on the line above.
        this.providePinLockManagerProvider = PinLockManagerModule_ProvidePinLockManagerFactory.create(builder.pinLockManagerModule, provideHostApiProvider);
        this.provideNotificationManagerProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationManagerFactory.create(getApplicationContextProvider));
        this.provideNotificationPreferencesProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationPreferencesFactory.create(getApplicationContextProvider));
        // The clock is assigned here, before the notification creator on the next line takes it.
        this.getClockProvider = DoubleCheck.provider(LibModule_GetClockFactory.create(builder.libModule));
        this.provideNotificationCreatorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationCreatorFactory.create(getApplicationContextProvider, providePinLockManagerProvider, LibModule_ProvideMimeTypeHandlerFactory.create(), provideNotificationManagerProvider, provideNotificationPreferencesProvider, getMessengerSettingsProvider, getClockProvider));
        this.timeFormatterProvider = TimeFormatter_Factory.create(getApplicationContextProvider, getClockProvider);
        // The chat title interactor needs the time formatter provider from the line above.
        this.provideChatTitleInteractorProvider = LibModule_ProvideChatTitleInteractorFactory.create(builder.libModule, getApplicationContextProvider, getUserDataManagerProvider, getChatDataManagerProvider, provideDynamicDataProvider, timeFormatterProvider);
        // The notification helper comes after the chat title interactor provider it depends on.
        this.getNotificationHelperProvider = DoubleCheck.provider(NotificationModule_GetNotificationHelperFactory.create(getNotificationManagerProvider, provideNotificationCreatorProvider, provideNotificationPreferencesProvider, getChatDataManagerProvider, provideDynamicDataProvider, getMessengerSettingsProvider, getClockProvider, provideChatTitleInteractorProvider));
        this.trackingInfoProvider = TrackingInfo_Factory.create(getApplicationContextProvider);
        // SingleCheck rather than DoubleCheck: cached, but without locking.
        this.provideContactUtilitiesProvider = SingleCheck.provider(LibModule_ProvideContactUtilitiesFactory.create(builder.libModule, getApplicationContextProvider));
        // InvitationProcessManager takes the binder provider, which still points at the
        // placeholder; this works because nothing calls get() during setup.
        this.invitationProcessManagerProvider = InvitationProcessManager_Factory.create(getDbProvider, trackingInfoProvider, provideContactUtilitiesProvider, getMessageDataManagerProvider, getMessengerSettingsProvider, rxServerCommunicationServiceBinderProvider);
        this.outboxProcessorJobManagerProvider = DoubleCheck.provider(OutboxProcessorJobManager_Factory.create(getMessengerSettingsProvider, getMessageDataManagerProvider));
        // Protocol is assigned after all of its inputs, including the invitation manager and
        // outbox job manager on the two lines above.
        this.getProtocolProvider = DoubleCheck.provider(LibModule_GetProtocolFactory.create(builder.libModule, getApplicationContextProvider, getConnectionFactoryProvider, provideHostnameVerifierProvider, provideDynamicDataProvider, getMessageDataManagerProvider, getEncryptedDataManagerProvider, getHistorySynchronizerProvider, provideHistoryDeleteProcessorProvider, getMessengerSettingsProvider, getPrivatePublicKeyEncryptionProvider, provideProfilePictureStorageProvider, getCachedExecutorServiceProvider, getFileSingleThreadExecutorServiceProvider, getFileExchangeUseCaseProvider, getNotificationHelperProvider, LibModule_ProvideMimeTypeHandlerFactory.create(), getUserDataManagerProvider, getChatDataManagerProvider, provideTransactionManagerProvider, invitationProcessManagerProvider, outboxProcessorJobManagerProvider, getSharedPreferencesProvider, rxServerCommunicationServiceBinderProvider, getClockProvider));
        this.getAddressBookConnectionProvider = LibModule_GetAddressBookConnectionFactory.create(builder.libModule, getApplicationContextProvider, provideContactUtilitiesProvider);
        // The address book helper depends on Protocol, so it must come after it; SyncManager then
        // depends on the helper.
        this.addressBookSyncHelperProvider = AddressBookSyncHelper_Factory.create(getApplicationContextProvider, getUserDataManagerProvider, getChatDataManagerProvider, getMessengerSettingsProvider, getProtocolProvider, getAddressBookConnectionProvider, trackingInfoProvider);
        this.getEventBusProvider = LibModule_GetEventBusFactory.create(builder.libModule);
        // SyncManager reaches the binder, which leads back to the holder; ServerCommunication
        // takes SyncManager and the holder takes ServerCommunication, which is the loop the
        // placeholder breaks.
        this.syncManagerProvider = SyncManager_Factory.create(rxServerCommunicationServiceBinderProvider, getUserDataManagerProvider, getChatDataManagerProvider, getMessengerSettingsProvider, addressBookSyncHelperProvider, trackingInfoProvider, getEventBusProvider);
        this.getTokenProvider = DoubleCheck.provider(RegistrationModule_GetTokenProviderFactory.create(builder.registrationModule, getMessengerSettingsProvider, getMessengerConfigProvider));
        this.provideBrainTrackerAdapterProvider = DoubleCheck.provider(LibModule_ProvideBrainTrackerAdapterFactory.create(builder.libModule, getApplicationContextProvider, getMessengerSettingsProvider, trackingInfoProvider));
        this.providePushRegistrationInfoHolderProvider = LibModule_ProvidePushRegistrationInfoHolderFactory.create(builder.libModule, getSharedPreferencesProvider, getMessengerConfigProvider);
        // The OkHttpClient is cached here; the real-emotion providers at the end of initialize and
        // in initialize2 depend on it.
        this.provideOkHttp3ClientProvider = DoubleCheck.provider(LibModule_ProvideOkHttp3ClientFactory.create(builder.libModule));
        this.provideGifNetworkLoaderProvider = LibModule_ProvideGifNetworkLoaderFactory.create(builder.libModule);
        this.getPicassoEncryptedProvider = DoubleCheck.provider(LibModule_GetPicassoEncryptedFactory.create(builder.libModule, getApplicationContextProvider, getMessageDataManagerProvider, rxServerCommunicationServiceBinderProvider, provideDirectoriesProvider, getCryptoHelperProvider, provideGifNetworkLoaderProvider, LibModule_ProvideMimeTypeHandlerFactory.create()));
        this.provideProfilePictureLoaderProvider = LibModule_ProvideProfilePictureLoaderFactory.create(builder.libModule, getApplicationContextProvider, getUserDataManagerProvider, getPicassoEncryptedProvider);
        this.provideAppShortcutManagerProvider = DoubleCheck.provider(LibModule_ProvideAppShortcutManagerFactory.create(builder.libModule, getApplicationContextProvider, getChatDataManagerProvider, getDataNotificationProvider, provideProfilePictureLoaderProvider, provideDynamicDataProvider));
        // The logout cleaner takes a fresh AndroidJobManager factory rather than a stored
        // provider; all of its other inputs exist by this point.
        this.provideLogoutDataCleanerProvider = DoubleCheck.provider(LibModule_ProvideLogoutDataCleanerFactory.create(builder.libModule, getApplicationContextProvider, provideLocalCacheManagerProvider, getDbProvider, getMessengerSettingsProvider, getPrivatePublicKeyEncryptionProvider, trackingInfoProvider, provideBrainTrackerAdapterProvider, providePushRegistrationInfoHolderProvider, getSharedPreferencesProvider, AndroidJobManager_Factory.create(), provideOkHttp3ClientProvider, provideFeedbackTrackerProvider, provideAppShortcutManagerProvider));
        // The logout manager wraps the cleaner; ServerCommunication and account events need it, so
        // it comes before both.
        this.provideLogoutManagerProvider = DoubleCheck.provider(LogoutModule_ProvideLogoutManagerFactory.create(builder.logoutModule, provideLogoutDataCleanerProvider));
        this.appStatePresenceManagerProvider = DoubleCheck.provider(AppStatePresenceManager_Factory.create(getMessengerSettingsProvider, rxServerCommunicationServiceBinderProvider));
        // The app state listener follows the presence manager it wraps.
        this.appStateListenerProvider = DoubleCheck.provider(AppStateListener_Factory.create(appStatePresenceManagerProvider));
        this.getSingleThreadExecutorServiceProvider = DoubleCheck.provider(LibModule_GetSingleThreadExecutorServiceFactory.create(builder.libModule));
        this.onlineStatusSettingsSynchronizerProvider = OnlineStatusSettingsSynchronizer_Factory.create(getMessengerSettingsProvider);
        // One-entry map keyed by the synchronizer's class; the raw Provider cast lets the typed
        // synchronizer provider fill a value slot declared as Synchronizer.
        this.mapOfClassOfAndSynchronizerProvider = MapFactory.<Class<?>, Synchronizer>builder(1).put(OnlineStatusSettingsSynchronizer.class, (Provider) onlineStatusSettingsSynchronizerProvider).build();
        // ServerCommunication needs SyncManager, the token provider, logout manager, app state
        // listener, Protocol and the synchronizer map, so it comes after all of them and before
        // the holder.
        this.serverCommunicationProvider = ServerCommunication_Factory.create(getDbProvider, getApplicationContextProvider, getUserDataManagerProvider, getChatDataManagerProvider, syncManagerProvider, getMessengerConfigProvider, getMessengerSettingsProvider, getAddressBookConnectionProvider, outboxProcessorJobManagerProvider, getTokenProvider, getEventBusProvider, getNotificationHelperProvider, trackingInfoProvider, AndroidJobManager_Factory.create(), provideLogoutManagerProvider, appStateListenerProvider, getProtocolProvider, getSingleThreadExecutorServiceProvider, mapOfClassOfAndSynchronizerProvider);
        this.getConnectionManagerProvider = DoubleCheck.provider(LibModule_GetConnectionManagerFactory.create(builder.libModule, getMessengerSettingsProvider));
        // Keeps a reference to the placeholder before the field is overwritten on the next line;
        // without it the delegate could not be filled in.
        DelegateFactory<ServerCommunicationHolder> providesServerCommunicatorHolderProvider = (DelegateFactory) this.providesServerCommunicatorHolderProvider;
        // The real holder provider is cached, so every consumer resolves to one holder.
        this.providesServerCommunicatorHolderProvider = DoubleCheck.provider(LibModule_ProvidesServerCommunicatorHolderFactory.create(builder.libModule, getMessengerSettingsProvider, serverCommunicationProvider, getConnectionManagerProvider, outboxProcessorJobManagerProvider, getApplicationContextProvider));
        // Points the placeholder at the cached holder provider, so every provider built with the
        // placeholder now forwards to it; a get() on the placeholder before this line would throw
        // IllegalStateException.
        providesServerCommunicatorHolderProvider.setDelegatedProvider(this.providesServerCommunicatorHolderProvider);
        // The crash reporter is assigned just before the Sentry logger that takes it.
        this.provideCrashReporterProvider = DoubleCheck.provider(FrankensteinModule_ProvideCrashReporterFactory.create(builder.frankensteinModule));
        this.provideSentryLoggerProvider = DoubleCheck.provider(LibModule_ProvideSentryLoggerFactory.create(builder.libModule, provideCrashReporterProvider));
        this.provideAndroidLoggerProvider = DoubleCheck.provider(LibModule_ProvideAndroidLoggerFactory.create(builder.libModule));
        this.providePictureSaverProvider = DoubleCheck.provider(LibModule_ProvidePictureSaverFactory.create(builder.libModule, getPicassoEncryptedProvider, getClockProvider));
        this.provideEmojiDetectorProvider = DoubleCheck.provider(LibModule_ProvideEmojiDetectorFactory.create(builder.libModule));
        this.provideProfileActivityProvider= DoubleCheck.provider(AppActivitiesModule_ProvideProfileActivityFactory.create(builder.appActivitiesModule));
        this.getRegistrationProvider = DoubleCheck.provider(RegistrationModule_GetRegistrationProviderFactory.create(builder.registrationModule, getApplicationContextProvider, getMessengerSettingsProvider));
        this.getLoginLogicProvider = DoubleCheck.provider(RegistrationModule_GetLoginLogicProviderFactory.create(builder.registrationModule, getApplicationContextProvider));
        // The registration manager needs the registration and login logic providers from the two
        // lines above, plus the token provider.
        this.getRegistrationManagerProvider = DoubleCheck.provider(RegistrationModule_GetRegistrationManagerFactory.create(builder.registrationModule, getRegistrationProvider, getTokenProvider, getLoginLogicProvider));
        this.provideRegistrationActivityProvider = DoubleCheck.provider(AppActivitiesModule_ProvideRegistrationActivityFactory.create(builder.appActivitiesModule));
        this.providePreferencesActivityProvider = DoubleCheck.provider(AppActivitiesModule_ProvidePreferencesActivityFactory.create(builder.appActivitiesModule));
        this.provideCrashTrackingOptInPreferencesProvider = LibModule_ProvideCrashTrackingOptInPreferencesFactory.create(builder.libModule, getApplicationContextProvider);
        this.provideAccountUiEventsProvider = DoubleCheck.provider(FrankensteinModule_ProvideAccountUiEventsFactory.create(builder.frankensteinModule));
        this.provideAboutActivityProvider = DoubleCheck.provider(AppActivitiesModule_ProvideAboutActivityFactory.create(builder.appActivitiesModule));
        this.provideAppUpdateReceiverManagerProvider = DoubleCheck.provider(AppUpdateReceiverModule_ProvideAppUpdateReceiverManagerFactory.create(builder.appUpdateReceiverModule));
        // Plain default cleaner factory, given a fresh AndroidJobManager factory.
        this.defaultEmergencyCleanerProvider = DefaultEmergencyCleaner_Factory.create(getApplicationContextProvider, provideLocalCacheManagerProvider, AndroidJobManager_Factory.create());
        // Caches the default cleaner under the EmergencyCleaner type; the raw cast bridges the two
        // element types.
        this.provideEmergencyCleanerProvider = DoubleCheck.provider((Provider) defaultEmergencyCleanerProvider);
        this.providePinLockManagerClassProvider = DoubleCheck.provider(LibModule_ProvidePinLockManagerClassFactory.create(builder.libModule));
        this.messengerPushProvider = DoubleCheck.provider(MessengerPush_Factory.create(getApplicationContextProvider, getMessengerSettingsProvider, providePushRegistrationInfoHolderProvider));
        this.provideSettingsProvider = DoubleCheck.provider(FrankensteinModule_ProvideSettingsFactory.create(builder.frankensteinModule));
        this.provideFragmentsProvider = DoubleCheck.provider(FrankensteinModule_ProvideFragmentsFactory.create(builder.frankensteinModule));
        // Module fields are stored alongside the providers so accessors can call the modules
        // directly.
        this.frankensteinModule = builder.frankensteinModule;
        // Account events need the logout manager, assigned earlier in this pass.
        this.provideAccountEventsProvider = DoubleCheck.provider(FrankensteinModule_ProvideAccountEventsFactory.create(builder.frankensteinModule, provideLogoutManagerProvider));
        this.pinLockManagerModule = builder.pinLockManagerModule;
        this.realEmotionModule = builder.realEmotionModule;
        // The real-emotion data manager and backend close this pass because initialize2 builds the
        // rest of the real-emotion chain on them.
        this.provideRealEmotionDataManagerProvider = DoubleCheck.provider(DataManagersModule_ProvideRealEmotionDataManagerFactory.create(getApplicationContextProvider, provideDaoSessionProvider, getDataNotificationProvider));
        this.provideRealEmotionBackendProvider = DoubleCheck.provider(RealEmotionModule_ProvideRealEmotionBackendFactory.create(builder.realEmotionModule, provideOkHttp3ClientProvider));
    }

  // Sets up the real-emotion, push, presenter, crash-tracking, download and HTTP cache providers.
  private void initialize2(final Builder builder) {
    // The preview updater comes first, because both the merger and the manager take it.
    this.provideRealEmotionPreviewUpdaterProvider = DoubleCheck.provider(RealEmotionModule_ProvideRealEmotionPreviewUpdaterFactory.create(builder.realEmotionModule, provideDirectoriesProvider, provideOkHttp3ClientProvider));
    // The merger needs the data manager from initialize and the updater from the line above.
    this.provideRealEmotionDatasetMergerProvider = DoubleCheck.provider(RealEmotionModule_ProvideRealEmotionDatasetMergerFactory.create(builder.realEmotionModule, provideRealEmotionDataManagerProvider, provideRealEmotionPreviewUpdaterProvider));
    // The manager is assigned last among the real-emotion bindings, since it depends on the other
    // three and on the backend.
    this.provideRealEmotionManagerProvider = DoubleCheck.provider(RealEmotionModule_ProvideRealEmotionManagerFactory.create(builder.realEmotionModule, provideRealEmotionDataManagerProvider, provideRealEmotionBackendProvider, provideRealEmotionDatasetMergerProvider, provideRealEmotionPreviewUpdaterProvider));
    // The push registrar takes context and clock, both assigned in initialize.
    this.providePushRegistrarProvider = DoubleCheck.provider(PushModule_ProvidePushRegistrarFactory.create(getApplicationContextProvider, getClockProvider));
    this.providePresenterManagerProvider = DoubleCheck.provider(LibModule_ProvidePresenterManagerFactory.create(builder.libModule));
    this.provideCrashTrackingOptInControllerProvider = DoubleCheck.provider(CrashTrackingOptInControllerModule_ProvideCrashTrackingOptInControllerFactory.create(builder.crashTrackingOptInControllerModule));
    this.provideDownloaderProvider = DoubleCheck.provider(LibModule_ProvideDownloaderFactory.create(builder.libModule));
    // The preview metadata loader follows the downloader it wraps.
    this.providePreviewMetadataLoaderProvider = DoubleCheck.provider(LibModule_ProvidePreviewMetadataLoaderFactory.create(builder.libModule, provideDownloaderProvider));
    // The HTTP cache is built over Directories; the Giphy subcomponent reads it.
    this.provideHttpCacheProvider = DoubleCheck.provider(LibModule_ProvideHttpCacheFactory.create(provideDirectoriesProvider));
  }

  @Override
  public ChatComponent.Builder chatComponent() {
    // Each call returns a new builder, and each built chat component holds its own modules while
    // reading this component's providers.
    return new ChatComponentBuilder();
  }

  @Override
  public GiphySubcomponent.Builder giphyComponent() {
    // Each call returns a new builder; each built Giphy subcomponent caches its own adapter and
    // controller.
    return new GiphySubcomponentBuilder();
  }

  @Override
  public void inject(TimeZoneDialog timeZoneDialog) {
    injectTimeZoneDialog(timeZoneDialog);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    injectAboutFragment(aboutFragment);
  }

  @Override
  public void inject(NotificationPreOreoPreferencesFragment notificationPreOreoPreferencesFragment) {
    injectNotificationPreOreoPreferencesFragment(notificationPreOreoPreferencesFragment);
  }

  @Override
  public void inject(MessengerModule messengerModule) {
    injectMessengerModule(messengerModule);
  }

  @Override
  public void inject(PictureFragment pictureFragment) {
    injectPictureFragment(pictureFragment);
  }

  @Override
  public void inject(ContactsSelectionFragment contactsSelectionFragment) {
    injectContactsSelectionFragment(contactsSelectionFragment);
  }

  @Override
  public void inject(SingleContactSelectionFragment singleContactSelectionFragment) {
    injectSingleContactSelectionFragment(singleContactSelectionFragment);
  }

  @Override
  public void inject(RoomSettingsFragment roomSettingsFragment) {
    injectRoomSettingsFragment(roomSettingsFragment);
  }

  @Override
  public void inject(RoomMembersSelectionFragment roomMembersSelectionFragment) {
    injectRoomMembersSelectionFragment(roomMembersSelectionFragment);
  }

  @Override
  public void inject(CountryPickerFragment countryPickerFragment) {
    injectCountryPickerFragment(countryPickerFragment);
  }

  @Override
  public void inject(CryptoFileProvider cryptoFileProvider) {
    injectCryptoFileProvider(cryptoFileProvider);
  }

  @Override
  public void inject(RegistrationPhoneFragment registrationPhoneFragment) {
    injectRegistrationPhoneFragment(registrationPhoneFragment);
  }

  @Override
  public void inject(UploadService uploadService) {
    injectUploadService(uploadService);
  }

  @Override
  public void inject(RegistrationVerificationCodeFragment registrationVerificationCodeFragment) {
    injectRegistrationVerificationCodeFragment(registrationVerificationCodeFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(LibRegistrationActivity libRegistrationActivity) {
    injectLibRegistrationActivity(libRegistrationActivity);
  }

  @Override
  public void inject(RoomMembersSelectionActivity roomMembersSelectionActivity) {
    injectRoomMembersSelectionActivity(roomMembersSelectionActivity);
  }

  @Override
  public void inject(RecipientChipView recipientChipView) {
    injectRecipientChipView(recipientChipView);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(TrustedUsersFragment trustedUsersFragment) {
    injectTrustedUsersFragment(trustedUsersFragment);
  }

  @Override
  public void inject(MessengerIdFragment messengerIdFragment) {
    injectMessengerIdFragment(messengerIdFragment);
  }

  @Override
  public void inject(MessengerModuleFragment messengerModuleFragment) {
    injectMessengerModuleFragment(messengerModuleFragment);
  }

  @Override
  public void inject(WelcomeFragmentSimple welcomeFragmentSimple) {
    injectWelcomeFragmentSimple(welcomeFragmentSimple);
  }

  @Override
  public void inject(MessageBox messageBox) {
    injectMessageBox(messageBox);
  }

  @Override
  public void inject(VideoActivity videoActivity) {
    injectVideoActivity(videoActivity);
  }

  @Override
  public void inject(MainPreferenceFragment mainPreferenceFragment) {
    injectMainPreferenceFragment(mainPreferenceFragment);
  }

  @Override
  public void inject(PictureCroppingActivity pictureCroppingActivity) {
    injectPictureCroppingActivity(pictureCroppingActivity);
  }

  @Override
  public void inject(ContactsActivity contactsActivity) {
    injectContactsActivity(contactsActivity);
  }

  @Override
  public void inject(NewConversationActivity newConversationActivity) {
    injectNewConversationActivity(newConversationActivity);
  }

  @Override
  public void inject(RoomMainSettingsFragment roomMainSettingsFragment) {
    injectRoomMainSettingsFragment(roomMainSettingsFragment);
  }

  @Override
  public void inject(MediaSendingConfirmationFragment mediaSendingConfirmationFragment) {
    injectMediaSendingConfirmationFragment(mediaSendingConfirmationFragment);
  }

  @Override
  public void inject(ContactsInvitationFragment contactsInvitationFragment) {
    injectContactsInvitationFragment(contactsInvitationFragment);
  }

  @Override
  public void inject(ProfilePictureActionsFragment profilePictureActionsFragment) {
    injectProfilePictureActionsFragment(profilePictureActionsFragment);
  }

  @Override
  public void inject(EditProfilePictureFragment editProfilePictureFragment) {
    // Unlike the other inject methods, this one passes the providers themselves to the injectors
    // instead of instances; all three providers are cached, so any get() on them returns the
    // component's single instance.
    EditProfilePictureFragment_MembersInjector.injectDatabaseConnection(editProfilePictureFragment, getDbProvider);
    EditProfilePictureFragment_MembersInjector.injectMessengerSettings(editProfilePictureFragment, getMessengerSettingsProvider);
    EditProfilePictureFragment_MembersInjector.injectPicassoEncrypted(editProfilePictureFragment, getPicassoEncryptedProvider);
  }

  @Override
  public void inject(VideoPreparationDialog videoPreparationDialog) {
    injectVideoPreparationDialog(videoPreparationDialog);
  }

  @Override
  public void inject(SimplifiedChatsFragment simplifiedChatsFragment) {
    injectSimplifiedChatsFragment(simplifiedChatsFragment);
  }

  @Override
  public void inject(MessengerContactSelectionFragment messengerContactSelectionFragment) {
    injectMessengerContactSelectionFragment(messengerContactSelectionFragment);
  }

  @Override
  public void inject(MuteChatBroadcastReceiver muteChatBroadcastReceiver) {
    injectMuteChatBroadcastReceiver(muteChatBroadcastReceiver);
  }

  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(FeedbackDialogFragment feedbackDialogFragment) {
    injectFeedbackDialogFragment(feedbackDialogFragment);
  }

  @Override
  public void inject(AutomaticDownloadDialogFragment automaticDownloadDialogFragment) {
    injectAutomaticDownloadDialogFragment(automaticDownloadDialogFragment);
  }

  @Override
  public void inject(MediaSendingConfirmationActivity mediaSendingConfirmationActivity) {
    injectMediaSendingConfirmationActivity(mediaSendingConfirmationActivity);
  }

  @Override
  public void inject(TimeZoneChangedBroadcastReceiver timeZoneChangedBroadcastReceiver) {
    injectTimeZoneChangedBroadcastReceiver(timeZoneChangedBroadcastReceiver);
  }

  @Override
  public void inject(AppUpdateReceiver appUpdateReceiver) {
    injectAppUpdateReceiver(appUpdateReceiver);
  }

  @Override
  public Lazy<AppStatePresenceManager> getAppStatePresenceManager() {
    // Returns a Lazy over the cached presence manager, so the caller can delay creation; whichever
    // get() runs first creates it and later ones return that instance.
    return DoubleCheck.lazy(appStatePresenceManagerProvider);
  }

  @Override
  public MimeTypeHandler getMimeTypeHandler() {
    // Asks LibModule's MimeTypeHandler factory on each call; nothing in this component caches it.
    return Preconditions.checkNotNull(LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SQLiteDatabase getDatabase() {
    // Returns the cached database, creating it on the first call.
    return provideDatabaseProvider.get();
  }

  @Override
  public DatabaseConnection<CursorLoader, Cursor> getDatabaseConnection() {
    // This and the accessors that follow return the cached instance from their provider, creating
    // it on the first call.
    return getDbProvider.get();
  }

  @Override
  public MessageDataManager getMessageDataManager() {
    return getMessageDataManagerProvider.get();
  }

  @Override
  public ChatDataManager getChatDataManager() {
    return getChatDataManagerProvider.get();
  }

  @Override
  public UserDataManager getUserDataManager() {
    return getUserDataManagerProvider.get();
  }

  @Override
  public RegistrationManager getRegistrationManager() {
    return getRegistrationManagerProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    return getApplicationContextProvider.get();
  }

  @Override
  public Provider<Protocol> getProtocolProvider() {
    // Returns the cached provider itself, so callers can postpone building Protocol; every get()
    // yields the same Protocol.
    return getProtocolProvider;
  }

  @Override
  public MessengerConfig getMessengerConfig() {
    return getMessengerConfigProvider.get();
  }

  @Override
  public MessengerSettings getMessengerSettings() {
    return getMessengerSettingsProvider.get();
  }

  @Override
  public EmergencyCleaner emergencyCleaner() {
    // Returns the one cached cleaner; the default cleaner factory is consulted only on the first
    // call.
    return provideEmergencyCleanerProvider.get();
  }

  @Override
  public boolean isMessengerSettingsInitialized() {
    // Answered by LibModule itself; no provider is consulted.
    return libModule.isMessengerSettingsInitialized();
  }

  @Override
  public EventBus getEventBus() {
    // Goes straight to LibModule on each call rather than through getEventBusProvider; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(libModule.getEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BrainTrackerAdapter brainTracker() {
    return provideBrainTrackerAdapterProvider.get();
  }

  @Override
  public PrivatePublicKeyEncryption getPrivatePublicKeyEncryption() {
    return getPrivatePublicKeyEncryptionProvider.get();
  }

  @Override
  public CryptoHelper getCryptoHelper() {
    return getCryptoHelperProvider.get();
  }

  @Override
  public EncryptedDataManager encryptedDataManager() {
    return getEncryptedDataManagerProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    // Calls LibModule each time with the cached crypto preferences, bypassing
    // getSharedPreferencesProvider; the update-clean, outbox and push-registration paths use this
    // method.
    return Preconditions.checkNotNull(
        libModule.getSharedPreferences(provideCryptoPreferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatMessageNotificationHelper getNotificationHelper() {
    return getNotificationHelperProvider.get();
  }

  @Override
  public PicassoEncrypted getPicassoEncrypted() {
    return getPicassoEncryptedProvider.get();
  }

  @Override
  public InputMethodManager inputMethodManager() {
    // Asks LibModule on each call; nothing here caches the InputMethodManager.
    return Preconditions.checkNotNull(
        libModule.provideInputMethodManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Class<? extends BasePinLockManagerFragment> pinLockManagerClass() {
    return providePinLockManagerClassProvider.get();
  }

  @Override
  public PushHandler pushHandler() {
    // Returns the cached MessengerPush typed as a PushHandler.
    return messengerPushProvider.get();
  }

  @Override
  public Settings settings() {
    return provideSettingsProvider.get();
  }

  @Override
  public Fragments fragments() {
    return provideFragmentsProvider.get();
  }

  @Override
  public HostApi hostApi() {
    // Calls FrankensteinModule directly on each call instead of provideHostApiProvider; a null
    // result throws.
    return Preconditions.checkNotNull(
        frankensteinModule.provideHostApi(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Directories directories() {
    // Calls FrankensteinModule directly on each call, so no Directories instance is cached here
    // either.
    return Preconditions.checkNotNull(
        frankensteinModule.provideDirectories(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountEvents accountEvents() {
    return provideAccountEventsProvider.get();
  }

  @Override
  public TrackingInfo getTrackingInfo() {
    // Creates a new TrackingInfo on every call, unlike the cached bindings.
    return new TrackingInfo(getApplicationContextProvider.get());
  }

  @Override
  public LocalCacheManager localCacheManager() {
    return provideLocalCacheManagerProvider.get();
  }

  @Override
  public UserNameInteractor userNameInteractor() {
    // Asks LibModule for a user-name interactor on each call with the shared context and user data
    // manager; many screens, presenters and interactors each receive their own.
    return Preconditions.checkNotNull(
        libModule.provideDynamicDataProvider(
            getApplicationContextProvider.get(), getUserDataManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProfilePictureLoader profilePictureLoader() {
    // Asks LibModule on each call; the image loader is passed as a Lazy, so a loader can be built
    // without creating the encrypted image loader first.
    return Preconditions.checkNotNull(
        libModule.provideProfilePictureLoader(
            getApplicationContextProvider.get(),
            getUserDataManagerProvider.get(),
            DoubleCheck.lazy(getPicassoEncryptedProvider)),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PinLockManager pinLockManager() {
    // Goes through hostApi(), so each call asks FrankensteinModule for HostApi and
    // PinLockManagerModule for a manager.
    return Preconditions.checkNotNull(
        pinLockManagerModule.providePinLockManager(hostApi()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LogoutDataCleaner logoutDataCleaner() {
    return provideLogoutDataCleanerProvider.get();
  }

  @Override
  public LogoutManager logoutManager() {
    return provideLogoutManagerProvider.get();
  }

  @Override
  public FeedbackTracker feedbackTracker() {
    return provideFeedbackTrackerProvider.get();
  }

  @Override
  public ContactUtilities contactUtilities() {
    return provideContactUtilitiesProvider.get();
  }

  @Override
  public DataNotification dataNotification() {
    return getDataNotificationProvider.get();
  }

  @Override
  public RealEmotionSyncJobRunnable realEmotionJobRunnable() {
    // Builds a new sync job runnable on each call from settings and the cached real-emotion
    // manager.
    return Preconditions.checkNotNull(
        RealEmotionModule_ProvideSyncJobRunnableFactory.proxyProvideSyncJobRunnable(
            realEmotionModule,
            getMessengerSettingsProvider.get(),
            provideRealEmotionManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateCleanUpJobRunnable updateCleanJobRunnable() {
    // A new runnable on each call, given shared preferences from getSharedPreferences() and the
    // cached user data manager and settings.
    return new UpdateCleanUpJobRunnable(
        getSharedPreferences(), getUserDataManagerProvider.get(), getMessengerSettingsProvider.get());
  }

  @Override
  public JobRunnable pushTokenJobRunnable() {
    // Returns a new PushTokenJobRunnable typed as JobRunnable.
    return getPushTokenJobRunnable();
  }

  @Override
  public OutboxProcessorJobRunnable outboxProcessorJobRunnable() {
    // A new outbox runnable on each call; its job manager is the cached one shared with Protocol
    // and ServerCommunication.
    return Preconditions.checkNotNull(
        LibModule_OutboxProcessorJobRunnableFactory.proxyOutboxProcessorJobRunnable(
            libModule,
            getMessengerSettingsProvider.get(),
            getMessageDataManagerProvider.get(),
            getSharedPreferences(),
            outboxProcessorJobManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ServerCommunicationHolder getServerCommunicatorHolder() {
    // Returns the cached holder; this is the real provider, not the placeholder, because the field
    // was replaced during setup.
    return providesServerCommunicatorHolderProvider.get();
  }

  @Override
  public HIDFetchJobRunnable hidFetchJobRunnable() {
    // A new runnable on each call from the cached login logic and settings.
    return Preconditions.checkNotNull(
        LibModule_ProvideHidFetchJobRunnableFactory.proxyProvideHidFetchJobRunnable(
            libModule, getLoginLogicProvider.get(), getMessengerSettingsProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PushJobRunnable backgroundServiceJobRunnable() {
    // Builds a push job runnable over a new facade, so each call builds both push processors
    // again.
    return PushJobRunnable_Factory.newPushJobRunnable(getPushProcessorFacade());
  }

  @Override
  public PresenceOfflineJobRunnable presenceOfflineJobRunnable() {
    // A new runnable on each call, each with a new binder.
    return new PresenceOfflineJobRunnable(getRxServerCommunicationServiceBinder(), getApplicationContextProvider.get());
  }

  @Override
  public NotificationPreferences notificationPreferences() {
    return provideNotificationPreferencesProvider.get();
  }

  @Override
  public AndroidJobManager getAndroidJobManager() {
    // A new AndroidJobManager on each call; it is not shared.
    return new AndroidJobManager();
  }

  @Override
  public PushRegistrationInfoHolder getPushRegistrationInfoHolder() {
    // Builds a holder through LibModule on each call from getSharedPreferences() and the cached
    // config; ChatListFragment, MainPreferenceFragment and the token sender each get their own.
    return Preconditions.checkNotNull(
        libModule.providePushRegistrationInfoHolder(
            getSharedPreferences(), getMessengerConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CrashReporter getCrashReporter() {
    return provideCrashReporterProvider.get();
  }

  @Override
  public CrashTrackingOptInPreferences getCrashTrackingOptInPreferences() {
    // Calls LibModule directly each time rather than through
    // provideCrashTrackingOptInPreferencesProvider.
    return Preconditions.checkNotNull(
        libModule.provideCrashTrackingOptInPreferences(getApplicationContextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChatListComponent plus(ChatListModule chatListModule) {
    // Each call creates a chat list component bound to the given module; a null module throws in
    // its constructor.
    return new ChatListComponentImpl(chatListModule);
  }

  @Override
  public EditProfileComponent plus(EditProfileModule editProfileModule) {
    // Each call creates an edit profile component bound to the given module; a null module throws
    // in its constructor.
    return new EditProfileComponentImpl(editProfileModule);
  }

  // The dialog gets a ProfileInteractor of its own, built with a new binder.
  private TimeZoneDialog injectTimeZoneDialog(TimeZoneDialog instance) {
    TimeZoneDialog_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    TimeZoneDialog_MembersInjector.injectProfileInteractor(
        instance, getProfileInteractor());
    return instance;
  }

  private AboutFragment injectAboutFragment(AboutFragment instance) {
    AboutFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    return instance;
  }

  private NotificationPreOreoPreferencesFragment injectNotificationPreOreoPreferencesFragment(
      NotificationPreOreoPreferencesFragment instance) {
    NotificationPreOreoPreferencesFragment_MembersInjector.injectNotificationPreferences(
        instance, provideNotificationPreferencesProvider.get());
    return instance;
  }

  private MessengerModule injectMessengerModule(MessengerModule instance) {
    // MessengerModule's injectors are handed providers for the tracker and both loggers, while the
    // app state listener is resolved here from its cached provider.
    MessengerModule_MembersInjector.injectBrainTrackerProvider(
        instance, provideBrainTrackerAdapterProvider);
    MessengerModule_MembersInjector.injectSentryLoggerProvider(
        instance, provideSentryLoggerProvider);
    MessengerModule_MembersInjector.injectAndroidLoggerProvider(
        instance, provideAndroidLoggerProvider);
    MessengerModule_MembersInjector.injectAppStateListener(instance, appStateListenerProvider.get());
    return instance;
  }

  private PictureFragment injectPictureFragment(PictureFragment instance) {
    // Both the image loader and the picture saver are cached, so this fragment shares them with
    // other screens.
    PictureFragment_MembersInjector.injectPicassoEncrypted(
        instance, getPicassoEncryptedProvider.get());
    PictureFragment_MembersInjector.injectPictureSaver(
        instance, providePictureSaverProvider.get());
    return instance;
  }

  private ContactsSelectionFragment injectContactsSelectionFragment(
      ContactsSelectionFragment instance) {
    // Base-class fields come first; this same eight-call sequence for ContactsSelectionFragment
    // fields is repeated in every subclass helper below, so a new base-class field has to be added
    // to each of them.
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(
        instance, getDbProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(
        instance, getUserDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    // Each injection gets a new SyncManager with its own binder.
    ContactsSelectionFragment_MembersInjector.injectSyncManager(
        instance, getSyncManager());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(
        instance, profilePictureLoader());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(
        instance, userNameInteractor());
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(
        instance, provideEmojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(
        instance, provideContactUtilitiesProvider.get());
    return instance;
  }

  private SingleContactSelectionFragment injectSingleContactSelectionFragment(
      SingleContactSelectionFragment instance) {
    // Same base-class sequence as injectContactsSelectionFragment, followed by this subclass's
    // event bus.
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(
        instance, getDbProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(
        instance, getUserDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    ContactsSelectionFragment_MembersInjector.injectSyncManager(instance, getSyncManager());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(
        instance, profilePictureLoader());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(
        instance, userNameInteractor());
    // The provider itself is injected, not an instance
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(
        instance, provideEmojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(
        instance, provideContactUtilitiesProvider.get());
    // The subclass field is set after all the base-class ones.
    SingleContactSelectionFragment_MembersInjector.injectEventBus(instance, getEventBus());
    return instance;
  }

  private RoomSettingsFragment injectRoomSettingsFragment(RoomSettingsFragment instance) {
    // Mixes cached instances with per-call objects: the user-name interactor, chat title
    // interactor, picture loader and presenter are all new for this fragment.
    RoomSettingsFragment_MembersInjector.injectProfileActivityClass(
        instance, provideProfileActivityProvider.get());
    RoomSettingsFragment_MembersInjector.injectChatDataManager(
        instance, getChatDataManagerProvider.get());
    RoomSettingsFragment_MembersInjector.injectUserNameInteractor(
        instance, userNameInteractor());
    RoomSettingsFragment_MembersInjector.injectChatTitleInteractor(
        instance, getChatTitleInteractor());
    RoomSettingsFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    RoomSettingsFragment_MembersInjector.injectProfilePictureLoader(
        instance, profilePictureLoader());
    RoomSettingsFragment_MembersInjector.injectClock(instance, getClockProvider.get());
    RoomSettingsFragment_MembersInjector.injectPresenter(instance, getRoomSettingsPresenter());
    return instance;
  }

  private RoomMembersSelectionFragment injectRoomMembersSelectionFragment(
      RoomMembersSelectionFragment instance) {
    // Same base-class sequence, then the subclass's event bus and a second settings injection
    // through its own injector.
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(
        instance, getDbProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(
        instance, getUserDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    ContactsSelectionFragment_MembersInjector.injectSyncManager(instance, getSyncManager());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(
        instance, profilePictureLoader());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(
        instance, userNameInteractor());
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(
        instance, provideEmojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(
        instance, provideContactUtilitiesProvider.get());
    RoomMembersSelectionFragment_MembersInjector.injectEventBus(instance, getEventBus());
    RoomMembersSelectionFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    return instance;
  }

  private CountryPickerFragment injectCountryPickerFragment(CountryPickerFragment instance) {
    CountryPickerFragment_MembersInjector.injectInputMethodManager(instance, inputMethodManager());
    return instance;
  }

  private CryptoFileProvider injectCryptoFileProvider(CryptoFileProvider instance) {
    // CryptoFileProvider gets the cached CryptoHelper and a Directories object fetched from
    // FrankensteinModule on this call.
    CryptoFileProvider_MembersInjector.injectCryptoHelper(instance, getCryptoHelperProvider.get());
    CryptoFileProvider_MembersInjector.injectDirectories(instance, directories());
    return instance;
  }

  private RegistrationPhoneFragment injectRegistrationPhoneFragment(
      RegistrationPhoneFragment instance) {
    // Gets a new TrackingInfo, unlike the cached bindings around it.
    RegistrationPhoneFragment_MembersInjector.injectTrackingInfo(instance, getTrackingInfo());
    RegistrationPhoneFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    RegistrationPhoneFragment_MembersInjector.injectRegistrationManager(
        instance, getRegistrationManagerProvider.get());
    RegistrationPhoneFragment_MembersInjector.injectPrivatePublicKeyEncryption(
        instance, getPrivatePublicKeyEncryptionProvider.get());
    RegistrationPhoneFragment_MembersInjector.injectContactUtilities(
        instance, provideContactUtilitiesProvider.get());
    RegistrationPhoneFragment_MembersInjector.injectInputMethodManager(
        instance, inputMethodManager());
    return instance;
  }

  private UploadService injectUploadService(UploadService instance) {
    // UploadService receives a four-entry extractor map built for this injection, along with a new
    // binder and the cached message data manager.
    UploadService_MembersInjector.injectEventBus(instance, getEventBus());
    UploadService_MembersInjector.injectMimeTypeHandler(instance, getMimeTypeHandler());
    UploadService_MembersInjector.injectMessageDataManager(
        instance, getMessageDataManagerProvider.get());
    UploadService_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    UploadService_MembersInjector.injectServiceBinder(
        instance, getRxServerCommunicationServiceBinder());
    UploadService_MembersInjector.injectExtractorMap(
        instance, getMapOfStringAndFileInfoExtractor());
    UploadService_MembersInjector.injectClock(instance, getClockProvider.get());
    return instance;
  }

  private RegistrationVerificationCodeFragment injectRegistrationVerificationCodeFragment(
      RegistrationVerificationCodeFragment instance) {
    RegistrationVerificationCodeFragment_MembersInjector.injectPrivatePublicKeyEncryption(
        instance, getPrivatePublicKeyEncryptionProvider.get());
    RegistrationVerificationCodeFragment_MembersInjector.injectRegistrationManager(
        instance, getRegistrationManagerProvider.get());
    RegistrationVerificationCodeFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    RegistrationVerificationCodeFragment_MembersInjector.injectInputMethodManager(
        instance, inputMethodManager());
    RegistrationVerificationCodeFragment_MembersInjector.injectAndroidClock(
        instance, getClockProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Settings are injected directly, while the user data manager and image loader are Lazy, so
    // injection does not force them to be built.
    MainActivity_MembersInjector.injectRegistrationActivityClass(
        instance, provideRegistrationActivityProvider.get());
    MainActivity_MembersInjector.injectPreferencesActivityClass(
        instance, providePreferencesActivityProvider.get());
    MainActivity_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    // Lazily resolved dependencies
    MainActivity_MembersInjector.injectUserDataManager(
        instance, DoubleCheck.lazy(getUserDataManagerProvider));
    MainActivity_MembersInjector.injectPicassoEncrypted(
        instance, DoubleCheck.lazy(getPicassoEncryptedProvider));
    // A new opt-in listener, whose preferences are themselves behind a Lazy.
    MainActivity_MembersInjector.injectOptInCallbackListener(
        instance, getOptInCallbackListener());
    return instance;
  }

  private LibRegistrationActivity injectLibRegistrationActivity(
      LibRegistrationActivity instance) {
    // The activity gets a new SyncManager and a separate new binder; both binders reach the one
    // cached holder through their Lazy.
    LibRegistrationActivity_MembersInjector.injectUserDataManager(
        instance, getUserDataManagerProvider.get());
    LibRegistrationActivity_MembersInjector.injectSyncManager(instance, getSyncManager());
    LibRegistrationActivity_MembersInjector.injectServerCommunicationServiceBinder(
        instance, getRxServerCommunicationServiceBinder());
    LibRegistrationActivity_MembersInjector.injectLoginLogicProvider(
        instance, getLoginLogicProvider.get());
    LibRegistrationActivity_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    LibRegistrationActivity_MembersInjector.injectFeedbackTracker(
        instance, provideFeedbackTrackerProvider.get());
    return instance;
  }

  private RoomMembersSelectionActivity injectRoomMembersSelectionActivity(
      RoomMembersSelectionActivity instance) {
    RoomMembersSelectionActivity_MembersInjector.injectEventBus(instance, getEventBus());
    return instance;
  }

  private RecipientChipView injectRecipientChipView(RecipientChipView instance) {
    // The chip view gets its own profile picture loader.
    RecipientChipView_MembersInjector.injectProfilePictureLoader(
        instance, profilePictureLoader());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    ProfileFragment_MembersInjector.injectPicassoEncrypted(
        instance, getPicassoEncryptedProvider.get());
    ProfileFragment_MembersInjector.injectProfileActivityClass(
        instance, provideProfileActivityProvider.get());
    ProfileFragment_MembersInjector.injectPreferencesActivityClass(
        instance, providePreferencesActivityProvider.get());
    return instance;
  }

  private TrustedUsersFragment injectTrustedUsersFragment(TrustedUsersFragment instance) {
    // Unlike the contact selection screens, this fragment gets an EmojiDetector instance rather
    // than its provider.
    TrustedUsersFragment_MembersInjector.injectDatabaseConnection(
        instance, getDbProvider.get());
    TrustedUsersFragment_MembersInjector.injectUserDataManager(
        instance, getUserDataManagerProvider.get());
    TrustedUsersFragment_MembersInjector.injectProfilePictureLoader(
        instance, profilePictureLoader());
    TrustedUsersFragment_MembersInjector.injectEventBus(instance, getEventBus());
    TrustedUsersFragment_MembersInjector.injectUserNameInteractor(
        instance, userNameInteractor());
    TrustedUsersFragment_MembersInjector.injectEmojiDetector(
        instance, provideEmojiDetectorProvider.get());
    return instance;
  }

  private MessengerIdFragment injectMessengerIdFragment(MessengerIdFragment instance) {
    // Mixes cached crypto and data bindings with a new user-name interactor.
    MessengerIdFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    MessengerIdFragment_MembersInjector.injectUserDataManager(
        instance, getUserDataManagerProvider.get());
    MessengerIdFragment_MembersInjector.injectEncryptedDataManager(
        instance, getEncryptedDataManagerProvider.get());
    MessengerIdFragment_MembersInjector.injectPrivatePublicKeyEncryption(
        instance, getPrivatePublicKeyEncryptionProvider.get());
    MessengerIdFragment_MembersInjector.injectUserNameInteractor(
        instance, userNameInteractor());
    MessengerIdFragment_MembersInjector.injectContactUtilities(
        instance, provideContactUtilitiesProvider.get());
    return instance;
  }

  private MessengerModuleFragment injectMessengerModuleFragment(MessengerModuleFragment instance) {
    MessengerModuleFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    MessengerModuleFragment_MembersInjector.injectAccountUiEvents(
        instance, provideAccountUiEventsProvider.get());
    MessengerModuleFragment_MembersInjector.injectRegistrationActivityClass(
        instance, provideRegistrationActivityProvider.get());
    return instance;
  }

  private WelcomeFragmentSimple injectWelcomeFragmentSimple(WelcomeFragmentSimple instance) {
    WelcomeFragmentSimple_MembersInjector.injectRegistrationActivity(
        instance, provideRegistrationActivityProvider.get());
    return instance;
  }

  private MessageBox injectMessageBox(MessageBox instance) {
    // Directories, the input manager and the MIME handler are each fetched from their module on
    // this call; none is cached.
    MessageBox_MembersInjector.injectDirectories(instance, directories());
    MessageBox_MembersInjector.injectInputMethodManager(instance, inputMethodManager());
    MessageBox_MembersInjector.injectMimeTypeHandler(instance, getMimeTypeHandler());
    return instance;
  }

  private VideoActivity injectVideoActivity(VideoActivity instance) {
    VideoActivity_MembersInjector.injectDatabaseConnection(instance, getDbProvider.get());
    VideoActivity_MembersInjector.injectEncryption(instance, getCryptoHelperProvider.get());
    VideoActivity_MembersInjector.injectLocalCacheManager(
        instance, provideLocalCacheManagerProvider.get());
    return instance;
  }

  private MainPreferenceFragment injectMainPreferenceFragment(MainPreferenceFragment instance) {
    // The fragment and its presenter each receive a separate new binder; the presenter also gets
    // its own profile interactor and crash opt-in preferences.
    MainPreferenceFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    MainPreferenceFragment_MembersInjector.injectServerCommunicationServiceBinder(instance,
            getRxServerCommunicationServiceBinder());
    MainPreferenceFragment_MembersInjector.injectAboutActivityClass(instance, provideAboutActivityProvider.get());
    MainPreferenceFragment_MembersInjector.injectLogoutManager(instance, provideLogoutManagerProvider.get());
    // The push registration holder is new for this injection.
    MainPreferenceFragment_MembersInjector.injectPushRegistrationInfoHolder(instance,
            getPushRegistrationInfoHolder());
    MainPreferenceFragment_MembersInjector.injectPresenter(instance, getMainPreferencePresenter());
    return instance;
  }

  private PictureCroppingActivity injectPictureCroppingActivity(PictureCroppingActivity instance) {
    PictureCroppingActivity_MembersInjector.injectDirectories(instance, directories());
    PictureCroppingActivity_MembersInjector.injectPicassoEncrypted(instance, getPicassoEncryptedProvider.get());
    return instance;
  }

  private ContactsActivity injectContactsActivity(ContactsActivity instance) {
    ContactsActivity_MembersInjector.injectEventBus(instance, getEventBus());
    ContactsActivity_MembersInjector.injectChatDataManager(instance, getChatDataManagerProvider.get());
    return instance;
  }

  private NewConversationActivity injectNewConversationActivity(NewConversationActivity instance) {
    NewConversationActivity_MembersInjector.injectChatDataManager(instance, getChatDataManagerProvider.get());
    NewConversationActivity_MembersInjector.injectEventBus(instance, getEventBus());
    NewConversationActivity_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    NewConversationActivity_MembersInjector.injectServiceBinder(instance, getRxServerCommunicationServiceBinder());
    NewConversationActivity_MembersInjector.injectRegistrationActivityClass(instance,
            provideRegistrationActivityProvider.get());
    return instance;
  }

  private RoomMainSettingsFragment injectRoomMainSettingsFragment(RoomMainSettingsFragment instance) {
    // Only the emoji detector is passed as a provider here; the event bus and input manager are
    // fetched now.
    RoomMainSettingsFragment_MembersInjector.injectEmojiDetectorProvider(instance, provideEmojiDetectorProvider);
    RoomMainSettingsFragment_MembersInjector.injectEventBus(instance, getEventBus());
    RoomMainSettingsFragment_MembersInjector.injectInputMethodManager(instance, inputMethodManager());
    return instance;
  }

  private MediaSendingConfirmationFragment injectMediaSendingConfirmationFragment(MediaSendingConfirmationFragment instance) {
    MediaSendingConfirmationFragment_MembersInjector.injectPicassoEncrypted(instance,
            getPicassoEncryptedProvider.get());
    MediaSendingConfirmationFragment_MembersInjector.injectMimeTypeHandler(instance, getMimeTypeHandler());
    return instance;
  }

  private ContactsInvitationFragment injectContactsInvitationFragment(ContactsInvitationFragment instance) {
    // Same base-class sequence as the other contact selection screens, then the invitation fields.
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(instance, getDbProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(instance, getUserDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    ContactsSelectionFragment_MembersInjector.injectSyncManager(instance, getSyncManager());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(instance, profilePictureLoader());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(instance, userNameInteractor());
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(instance, provideEmojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(instance,
            provideContactUtilitiesProvider.get());
    ContactsInvitationFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    // A new InvitationProcessManager for this fragment.
    ContactsInvitationFragment_MembersInjector.injectInvitationProcessManager(instance,
            getInvitationProcessManager());
    return instance;
  }

  private ProfilePictureActionsFragment injectProfilePictureActionsFragment(ProfilePictureActionsFragment instance) {
    ProfilePictureActionsFragment_MembersInjector.injectDatabaseConnection(instance, getDbProvider.get());
    ProfilePictureActionsFragment_MembersInjector.injectDirectories(instance, directories());
    ProfilePictureActionsFragment_MembersInjector.injectPicassoEncrypted(instance,
            getPicassoEncryptedProvider.get());
    ProfilePictureActionsFragment_MembersInjector.injectMessengerSettings(instance,
            getMessengerSettingsProvider.get());
    return instance;
  }

  private VideoPreparationDialog injectVideoPreparationDialog(VideoPreparationDialog instance) {
    VideoPreparationDialog_MembersInjector.injectEventBus(instance, getEventBus());
    return instance;
  }

  private SimplifiedChatsFragment injectSimplifiedChatsFragment(SimplifiedChatsFragment instance) {
    // Receives both the cached holder and a new binder; the binder's Lazy resolves to that same
    // holder.
    SimplifiedChatsFragment_MembersInjector.injectChatDataManager(instance, getChatDataManagerProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectMessageDataManager(instance, getMessageDataManagerProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectChatTitleInteractor(instance, getChatTitleInteractor());
    SimplifiedChatsFragment_MembersInjector.injectProfilePictureLoader(instance, profilePictureLoader());
    SimplifiedChatsFragment_MembersInjector.injectUserDataManager(instance, getUserDataManagerProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectEventBus(instance, getEventBus());
    SimplifiedChatsFragment_MembersInjector.injectClock(instance, getClockProvider.get());
    // Reading the holder here creates it if nothing has done so yet.
    SimplifiedChatsFragment_MembersInjector.injectServerCommunicationHolder(instance,
            providesServerCommunicatorHolderProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectCommunicationServiceBinder(instance,
            getRxServerCommunicationServiceBinder());
    return instance;
  }

  private MessengerContactSelectionFragment injectMessengerContactSelectionFragment(MessengerContactSelectionFragment instance) {
    // Same base-class sequence, then this subclass's event bus.
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(instance, getDbProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(instance, getUserDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    ContactsSelectionFragment_MembersInjector.injectSyncManager(instance, getSyncManager());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(instance, profilePictureLoader());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(instance, userNameInteractor());
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(instance, provideEmojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(instance,
            provideContactUtilitiesProvider.get());
    MessengerContactSelectionFragment_MembersInjector.injectEventBus(instance, getEventBus());
    return instance;
  }

  private MuteChatBroadcastReceiver injectMuteChatBroadcastReceiver(MuteChatBroadcastReceiver instance) {
    // The receiver gets a new compat wrapper around the cached NotificationManagerCompat.
    MuteChatBroadcastReceiver_MembersInjector.injectChatDataManager(instance, getChatDataManagerProvider.get());
    MuteChatBroadcastReceiver_MembersInjector.injectClock(instance, getClockProvider.get());
    MuteChatBroadcastReceiver_MembersInjector.injectNotificationManagerCompatWrapper(instance,
            getNotificationManagerCompatWrapper());
    return instance;
  }

  private ChatActivity injectChatActivity(ChatActivity instance) {
    ChatActivity_MembersInjector.injectChatDataManager(instance, getChatDataManagerProvider.get());
    return instance;
  }

  private FeedbackDialogFragment injectFeedbackDialogFragment(FeedbackDialogFragment instance) {
    FeedbackDialogFragment_MembersInjector.injectFeedbackTracker(instance, provideFeedbackTrackerProvider.get());
    return instance;
  }

  private AutomaticDownloadDialogFragment injectAutomaticDownloadDialogFragment(AutomaticDownloadDialogFragment instance) {
    AutomaticDownloadDialogFragment_MembersInjector.injectMessengerSettings(instance,
            getMessengerSettingsProvider.get());
    return instance;
  }

  private MediaSendingConfirmationActivity injectMediaSendingConfirmationActivity(MediaSendingConfirmationActivity instance) {
    MediaSendingConfirmationActivity_MembersInjector.injectMimeTypeHandler(instance, getMimeTypeHandler());
    return instance;
  }

  private TimeZoneChangedBroadcastReceiver injectTimeZoneChangedBroadcastReceiver(TimeZoneChangedBroadcastReceiver instance) {
    // The receiver gets a new ProfileInteractor alongside the cached clock and settings.
    TimeZoneChangedBroadcastReceiver_MembersInjector.injectClock(instance, getClockProvider.get());
    TimeZoneChangedBroadcastReceiver_MembersInjector.injectMessengerSettings(instance,
            getMessengerSettingsProvider.get());
    TimeZoneChangedBroadcastReceiver_MembersInjector.injectProfileInteractor(instance, getProfileInteractor());
    return instance;
  }

  private AppUpdateReceiver injectAppUpdateReceiver(AppUpdateReceiver instance) {
    AppUpdateReceiver_MembersInjector.injectAppUpdateReceiverManager(instance,
            provideAppUpdateReceiverManagerProvider.get());
    return instance;
  }

  // These targets have no injected members.
  @Override
  public void inject(PushTokenHandlerJob pushTokenHandlerJob) {}

  @Override
  public void inject(ServerCommunication serverCommunication) {}

  @Override
  public void inject(ServiceBinder serviceBinder) {}

  @Override
  public void inject(RoomSettingsActivity roomSettingsActivity) {}

  // Its providers live in this inner instance, so each built Giphy subcomponent has its own cached
  // adapter and controller while reusing the outer image loader and HTTP cache.
  private final class GiphySubcomponentImpl implements GiphySubcomponent {
    /**
     * Cached per subcomponent instance, not per outer component.
     */
    private Provider<GiphyChooserAdapter> giphyChooserAdapterProvider;

    /**
     * Plain factory over the outer HTTP cache; only the controller provider consumes it.
     */
    private Provider<Giphy> giphyApiProvider;

    /**
     * Cached controller built over the API provider.
     */
    private Provider<GiphyController> giphyControllerProvider;

    private GiphySubcomponentImpl(GiphySubcomponentBuilder builder) {

      initialize(builder);
    }

    private void initialize(final GiphySubcomponentBuilder builder) {
      // Reaches the outer component's cached image loader through DaggerLibComponent.this, so
      // Giphy shares it with the chat screens.
      this.giphyChooserAdapterProvider = DoubleCheck.provider(GiphyModule_GiphyChooserAdapterFactory.create(
              DaggerLibComponent.this.getPicassoEncryptedProvider));

      // The API factory captures the outer HTTP cache provider, which initialize2 assigned.
      this.giphyApiProvider = GiphyModule_GiphyApiFactory.create(
              DaggerLibComponent.this.provideHttpCacheProvider);

      this.giphyControllerProvider = DoubleCheck.provider(GiphyModule_GiphyControllerFactory.create(
              giphyApiProvider));
    }

    @Override
    public void inject(GiphyListChooserView giphyListChooserView) {
      injectGiphyListChooserView(giphyListChooserView);
    }

    private GiphyListChooserView injectGiphyListChooserView(GiphyListChooserView instance) {
      // The adapter and controller are this subcomponent's cached ones, so two views injected from
      // the same subcomponent share them.
      GiphyListChooserView_MembersInjector.injectAdapter(instance, giphyChooserAdapterProvider.get());
      GiphyListChooserView_MembersInjector.injectGiphyController(instance, giphyControllerProvider.get());
      return instance;
    }
  }

  private final class GiphySubcomponentBuilder implements GiphySubcomponent.Builder {
    @Override
    public GiphySubcomponent build() {
      // Each build() creates a fresh subcomponent with its own cached adapter and controller; this
      // builder takes no modules.
      return new GiphySubcomponentImpl(this);
    }
  }

  // Stores its two modules and builds every interactor and presenter on demand, drawing shared
  // bindings from the outer component.
  private final class ChatComponentImpl implements ChatComponent {

    /**
     * Set once in initialize from the builder, which supplies a default when none is given.
     */
    private ChatModule chatModule;

    private ConnectionStateModule connectionStateModule;

    private ChatComponentImpl(ChatComponentBuilder builder) {
      this.initialize(builder);
    }

    /**
     * Builds a new ChatInteractor per call. Besides the shared data managers it gets a package
     * manager from LibModule, a new LinkFinder, a new invitation manager, a new GIF saver and the
     * cached real-emotion manager; getChatPresenter and getOtherUserProfilePresenter each build
     * their own.
     */
    private ChatInteractor getChatInteractor() {
      return checkNotNull(
          ChatModule_ProvideChatInteractorFactory.proxyProvideChatInteractor(
              chatModule,
              DaggerLibComponent.this.getApplicationContextProvider.get(),
              checkNotNull(
                  DaggerLibComponent.this.libModule.providePackageManager(),
                  "Cannot return null from a non-@Nullable @Provides method"),
              DaggerLibComponent.this.providePreviewMetadataLoaderProvider.get(),
              DaggerLibComponent.this.getMessageDataManagerProvider.get(),
              DaggerLibComponent.this.getChatDataManagerProvider.get(),
              DaggerLibComponent.this.userNameInteractor(),
              new LinkFinder(),
              DaggerLibComponent.this.getInvitationProcessManager(),
              DaggerLibComponent.this.provideRealEmotionManagerProvider.get(),
              DaggerLibComponent.this.provideMessageDataNotificationProvider.get(),
              DaggerLibComponent.this.getGifInternalSaver(),
              DaggerLibComponent.this.getNotificationHelperProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A new camera interactor per call from the application context.
     */
    private CameraInteractor getCameraInteractor() {
      return checkNotNull(
          ChatModule_ProvideCameraInteractorFactory.proxyProvideCameraInteractor(
              DaggerLibComponent.this.getApplicationContextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A new presence interactor per call, each with its own binder; the chat and profile
     * presenters each get a separate one.
     */
    private PresenceInteractor getPresenceInteractor() {
      return checkNotNull(
          ChatModule_ProvidePresenceInteractorFactory.proxyProvidePresenceInteractor(
              DaggerLibComponent.this.getRxServerCommunicationServiceBinder()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A new indications interactor per call with a new binder, the cached message notification and
     * settings.
     */
    private ChatIndicationsInteractor getChatIndicationsInteractor() {
      return checkNotNull(
          ChatModule_ProvideChatIndicationsInteractorFactory.proxyProvideChatIndicationsInteractor(
              DaggerLibComponent.this.getRxServerCommunicationServiceBinder(),
              DaggerLibComponent.this.provideMessageDataNotificationProvider.get(),
              DaggerLibComponent.this.getMessengerSettingsProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Assembles a presenter from four interactors made by this subcomponent plus a new binder,
     * chat title interactor, invitation manager and SyncManager; settings, data managers, clock
     * and outbox job manager are the shared cached ones.
     */
    private ChatPresenter getChatPresenter() {
      return new ChatPresenter(
          getChatInteractor(),
          getCameraInteractor(),
          DaggerLibComponent.this.getDataNotificationProvider.get(),
          DaggerLibComponent.this.getRxServerCommunicationServiceBinder(),
          DaggerLibComponent.this.getChatTitleInteractor(),
          getPresenceInteractor(),
          getChatIndicationsInteractor(),
          DaggerLibComponent.this.getInvitationProcessManager(),
          DaggerLibComponent.this.getMessageDataManagerProvider.get(),
          DaggerLibComponent.this.getClockProvider.get(),
          DaggerLibComponent.this.getMessengerSettingsProvider.get(),
          DaggerLibComponent.this.getUserDataManagerProvider.get(),
          DaggerLibComponent.this.getSyncManager(),
          DaggerLibComponent.this.outboxProcessorJobManagerProvider.get());
    }

    /**
     * Uses the stored ConnectionStateModule, which the builder always fills with a default because
     * it has no setter for it.
     */
    private ConnectionStatusPresenter getConnectionStatusPresenter() {
      return checkNotNull(
          this.connectionStateModule.provideConnectionStatusPresenter(
              DaggerLibComponent.this.providePresenterManagerProvider.get(),
              DaggerLibComponent.this.getRxServerCommunicationServiceBinder(),
              DaggerLibComponent.this.getApplicationContextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A new interactor per call from the chat and user data managers and a new binder.
     */
    private OtherUserProfileInteractor getOtherUserProfileInteractor() {
      return checkNotNull(
          this.chatModule.provideOtherUserProfileInteractor(
              DaggerLibComponent.this.getChatDataManagerProvider.get(),
              DaggerLibComponent.this.getUserDataManagerProvider.get(),
              DaggerLibComponent.this.getRxServerCommunicationServiceBinder()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each presenter gets its own ChatInteractor, presence and profile interactors, SyncManager
     * and binder.
     */
    private OtherUserProfilePresenter getOtherUserProfilePresenter() {
      return new OtherUserProfilePresenter(
          DaggerLibComponent.this.getDataNotificationProvider.get(),
          DaggerLibComponent.this.getChatTitleInteractor(),
          getPresenceInteractor(),
          getOtherUserProfileInteractor(),
          DaggerLibComponent.this.userNameInteractor(),
          getChatInteractor(),
          DaggerLibComponent.this.getMessengerSettingsProvider.get(),
          DaggerLibComponent.this.getSyncManager(),
          DaggerLibComponent.this.getRxServerCommunicationServiceBinder());
    }

    /**
     * Copies the builder's modules; build() has already replaced any null ones, so these fields
     * are never null after construction.
     */
    private void initialize(final ChatComponentBuilder builder) {
      this.chatModule = builder.chatModule;
      this.connectionStateModule = builder.connectionStateModule;
    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }

    @Override
    public void inject(OtherUserProfileFragment fragment) {
      injectOtherUserProfileFragment(fragment);
    }

    @Override
    public ChatMessageAdapterComponent plus(ChatMessageAdapterModule chatMessageAdapterModule) {
      // A new message adapter component per call; a null module throws in its constructor.
      return new ChatMessageAdapterComponentImpl(chatMessageAdapterModule);
    }

    private ChatFragment injectChatFragment(ChatFragment instance) {
      // The first injections hand over shared cached instances; the later ones bring objects built
      // for this fragment.
      ChatFragment_MembersInjector.injectMessengerSettings(
          instance, DaggerLibComponent.this.getMessengerSettingsProvider.get());
      ChatFragment_MembersInjector.injectChatDataManager(
          instance, DaggerLibComponent.this.getChatDataManagerProvider.get());
      ChatFragment_MembersInjector.injectUserDataManager(
          instance, DaggerLibComponent.this.getUserDataManagerProvider.get());
      ChatFragment_MembersInjector.injectMessageDataManager(
          instance, DaggerLibComponent.this.getMessageDataManagerProvider.get());
      ChatFragment_MembersInjector.injectEventBus(instance, DaggerLibComponent.this.getEventBus());
      ChatFragment_MembersInjector.injectNotificationHelper(
          instance, DaggerLibComponent.this.getNotificationHelperProvider.get());
      ChatFragment_MembersInjector.injectNewContactNotificationHelper(
          instance, DaggerLibComponent.this.getNewContactNotificationHelper());
      ChatFragment_MembersInjector.injectPicassoEncrypted(
          instance, DaggerLibComponent.this.getPicassoEncryptedProvider.get());
      ChatFragment_MembersInjector.injectProfilePictureLoader(
          instance, DaggerLibComponent.this.profilePictureLoader());
      ChatFragment_MembersInjector.injectProfileActivityClass(
          instance, DaggerLibComponent.this.provideProfileActivityProvider.get());
      ChatFragment_MembersInjector.injectInvitationProcessManager(
          instance, DaggerLibComponent.this.getInvitationProcessManager());
      ChatFragment_MembersInjector.injectDataNotification(
          instance, DaggerLibComponent.this.getDataNotificationProvider.get());
      ChatFragment_MembersInjector.injectTimeFormatter(
          instance, DaggerLibComponent.this.getTimeFormatter());
      ChatFragment_MembersInjector.injectEmojiDetectorProvider(
          instance, DaggerLibComponent.this.provideEmojiDetectorProvider);
      // The chat presenter and connection status presenter are built for this fragment on this
      // call.
      ChatFragment_MembersInjector.injectPresenter(instance, getChatPresenter());
      ChatFragment_MembersInjector.injectConnectionStatusPresenter(
          instance, getConnectionStatusPresenter());
      ChatFragment_MembersInjector.injectRealEmotionManager(
          instance, DaggerLibComponent.this.provideRealEmotionManagerProvider.get());
      // The merger, MIME handler and scroll state holder come straight from their module proxies,
      // each checked for null.
      ChatFragment_MembersInjector.injectMessagesMerger(
          instance,
          checkNotNull(
              ChatModule_ProvideFastListsMergerFactory.proxyProvideFastListsMerger(),
              "Cannot return null from a non-@Nullable @Provides method"));
      ChatFragment_MembersInjector.injectMimeTypeHandler(
          instance,
          checkNotNull(
              LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(),
              "Cannot return null from a non-@Nullable @Provides method"));
      ChatFragment_MembersInjector.injectScrollingContainerStateHolder(
          instance,
          checkNotNull(
              ChatModule_ProvideScrollingContainerStateHolderFactory
                  .proxyProvideScrollingContainerStateHolder(),
              "Cannot return null from a non-@Nullable @Provides method"));
      return instance;
    }

    private OtherUserProfileFragment injectOtherUserProfileFragment(
        OtherUserProfileFragment instance) {
      // The profile presenter is new for this injection, built with its own interactors.
      OtherUserProfileFragment_MembersInjector.injectProfilePresenter(
          instance, getOtherUserProfilePresenter());
      OtherUserProfileFragment_MembersInjector.injectProfilePictureLoader(
          instance, DaggerLibComponent.this.profilePictureLoader());
      OtherUserProfileFragment_MembersInjector.injectEventBus(
          instance, DaggerLibComponent.this.getEventBus());
      OtherUserProfileFragment_MembersInjector.injectProfileActivityClass(
          instance, DaggerLibComponent.this.provideProfileActivityProvider.get());
      OtherUserProfileFragment_MembersInjector.injectAboutActivityClass(
          instance, DaggerLibComponent.this.provideAboutActivityProvider.get());
      OtherUserProfileFragment_MembersInjector.injectMessengerSettings(
          instance, DaggerLibComponent.this.getMessengerSettingsProvider.get());
      OtherUserProfileFragment_MembersInjector.injectClock(
          instance, DaggerLibComponent.this.getClockProvider.get());
      OtherUserProfileFragment_MembersInjector.injectContactUtilities(
          instance, DaggerLibComponent.this.provideContactUtilitiesProvider.get());
      OtherUserProfileFragment_MembersInjector.injectTimeFormatter(
          instance, DaggerLibComponent.this.getTimeFormatter());
      return instance;
    }

    /**
     * Holds only its ChatMessageAdapterModule and builds a new renderer on every accessor call,
     * pulling shared bindings from the outer component.
     */
    private final class ChatMessageAdapterComponentImpl implements ChatMessageAdapterComponent {

      private final ChatMessageAdapterModule chatMessageAdapterModule;

      private ChatMessageAdapterComponentImpl(ChatMessageAdapterModule chatMessageAdapterModule) {
        // Refuses a null module here, so the accessors below never pass null to the module
        // proxies.
        this.chatMessageAdapterModule = checkNotNull(chatMessageAdapterModule);
      }

      @Override
      public LongSparseArray<OGParseResult> messagePreviewMetadata() {
        // Each call asks the module proxy again; a null result throws.
        return checkNotNull(
            ChatMessageAdapterModule_ProvideMessagePreviewMetadataFactory
                .proxyProvideMessagePreviewMetadata(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public Set<Long> requestingPreviewMetadata() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvideRequestingPreviewMetadataFactory
                .proxyProvideRequestingPreviewMetadata(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public SparseBooleanArray positionsOfSeparators() {
        // Read by both the timeline and other-user renderers, each of which calls this accessor
        // and so asks the module again.
        return checkNotNull(
            ChatMessageAdapterModule_ProvidePositionsOfSeparatorsFactory
                .proxyProvidePositionsOfSeparators(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public Set<Long> expandedMessageIds() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvideExpandedMessageIdsFactory
                .proxyProvideExpandedMessageIds(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public SparseBooleanArray positionsOfUnreadMessage() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvidePositionsOfUnreadMessageFactory
                .proxyProvidePositionsOfUnreadMessage(chatMessageAdapterModule),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      /**
       * Derives a Picasso from the cached encrypted image loader on each call; the link-preview,
       * image, video and unknown-file renderers use it.
       */
      private Picasso getPicasso() {
        return checkNotNull(
            ChatMessageAdapterModule_ProvidePicassoFactory.proxyProvidePicasso(
                DaggerLibComponent.this.getPicassoEncryptedProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageHeaderRenderer<ChatMessageAdapterData> chatMessageHeaderRenderer() {
        // A new header renderer from the outer context and settings.
        return new ChatMessageHeaderRenderer<ChatMessageAdapterData>(
            getApplicationContextProvider.get(), getMessengerSettingsProvider.get());
      }

      @Override
      public ChatMessageRoomStatusRenderer<ChatMessageAdapterData> chatMessageRoomStatusRenderer() {
        return new ChatMessageRoomStatusRenderer<ChatMessageAdapterData>();
      }

      @Override
      public ChatMessageTimeLineRenderer<ChatMessageAdapterData> chatMessageTimeLineRenderer() {
        // The timeline renderer combines a new TimeFormatter with separator positions from the
        // module.
        return new ChatMessageTimeLineRenderer<ChatMessageAdapterData>(
            getTimeFormatter(), positionsOfSeparators());
      }

      @Override
      public ChatMessageStatusViewRenderer<ChatMessageAdapterData> chatMessageStatusViewRenderer() {
        // The status view renderer gets a new TimeFormatter and the expanded message ids.
        return new ChatMessageStatusViewRenderer<ChatMessageAdapterData>(
            getTimeFormatter(), expandedMessageIds());
      }

      @Override
      public ChatMessageStatusIconViewRenderer<ChatMessageAdapterData>
          chatMessageStatusIconViewRenderer() {
        return new ChatMessageStatusIconViewRenderer<ChatMessageAdapterData>();
      }

      @Override
      public ChatMessageActionButtonsRenderer<ChatMessageAdapterData>
          chatMessageActionButtonsRenderer() {
        // The callbacks come from the module proxy and are checked for null; the same pattern
        // repeats in the renderers below.
        return new ChatMessageActionButtonsRenderer<ChatMessageAdapterData>(
            Preconditions.checkNotNull(
                ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                    chatMessageAdapterModule),
                "Cannot return null from a non-@Nullable @Provides method"));
      }

      @Override
      public ChatMessageOtherUserRenderer<ChatMessageAdapterData> chatMessageOtherUserRenderer() {
        // Takes a new profile picture loader, the module's callbacks and the separator positions.
        return new ChatMessageOtherUserRenderer<ChatMessageAdapterData>(
            profilePictureLoader(),
            Preconditions.checkNotNull(
                ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                    chatMessageAdapterModule),
                "Cannot return null from a non-@Nullable @Provides method"),
            positionsOfSeparators());
      }

      @Override
      public ChatMessageEncryptionInfoRenderer<ChatMessageAdapterData>
          chatMessageEncryptionInfoRenderer() {
        return new ChatMessageEncryptionInfoRenderer<ChatMessageAdapterData>(
            Preconditions.checkNotNull(
                ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                    chatMessageAdapterModule),
                "Cannot return null from a non-@Nullable @Provides method"));
      }

      @Override
      public ChatMessageTextRenderer<ChatMessageAdapterData> chatMessageTextRenderer() {
        // The text renderer gets a new transparency helper and the cached emoji detector.
        return new ChatMessageTextRenderer<ChatMessageAdapterData>(
            new ChatMessageTransparencyRendererHelper(), provideEmojiDetectorProvider.get());
      }

      @Override
      public ChatNewMessageIndicatorRenderer<ChatMessageAdapterData>
          chatNewMessageIndicatorRenderer() {
        // The indicator renderer reads unread-message positions from the module.
        return new ChatNewMessageIndicatorRenderer<ChatMessageAdapterData>(
            positionsOfUnreadMessage());
      }

      @Override
      public ChatMessageLinkPreviewRenderer<ChatMessageAdapterData>
          chatMessageLinkPreviewRenderer() {
        // The link preview renderer needs both the preview metadata and the set of ids whose
        // metadata is being requested, both from the module.
        return new ChatMessageLinkPreviewRenderer<ChatMessageAdapterData>(
            getMessengerSettingsProvider.get(),
            getPicasso(),
            Preconditions.checkNotNull(
                ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                    chatMessageAdapterModule),
                "Cannot return null from a non-@Nullable @Provides method"),
            messagePreviewMetadata(),
            requestingPreviewMetadata());
      }

      @Override
      public ChatMessageEmojiTextRenderer<ChatMessageAdapterData>
          chatMessageEmojiTextRenderer() {
        return new ChatMessageEmojiTextRenderer<ChatMessageAdapterData>();
      }

      @Override
      public ChatMessageRealEmotionRenderer<ChatMessageAdapterData>
          selfChatMessageRealEmotionRenderer() {
        // The self and other real-emotion renderers take identical inputs and differ only in the
        // module method called; each call builds a new transparency helper and scroll state
        // holder.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatMessageRealEmotionRendererFactory
                .proxyProvideSelfChatMessageRealEmotionRenderer(
                    getApplicationContextProvider.get(),
                    provideEmojiDetectorProvider.get(),
                    getPicassoEncryptedProvider.get(),
                    new ChatMessageTransparencyRendererHelper(),
                    Preconditions.checkNotNull(
                        ChatModule_ProvideScrollingContainerStateHolderFactory
                            .proxyProvideScrollingContainerStateHolder(),
                        "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageRealEmotionRenderer<ChatMessageAdapterData>
          otherChatMessageRealEmotionRenderer() {
        // Same inputs as the self variant, through the other-user factory.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatMessageRealEmotionRendererFactory
                .proxyProvideOtherChatMessageRealEmotionRenderer(
                    getApplicationContextProvider.get(),
                    provideEmojiDetectorProvider.get(),
                    getPicassoEncryptedProvider.get(),
                    new ChatMessageTransparencyRendererHelper(),
                    Preconditions.checkNotNull(
                        ChatModule_ProvideScrollingContainerStateHolderFactory
                            .proxyProvideScrollingContainerStateHolder(),
                        "Cannot return null from a non-@Nullable @Provides method")),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageImageRenderer<ChatMessageAdapterData> selfChatMessageImageRenderer() {
        // The image renderers take context, callbacks, a Picasso and a new transparency helper.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatMessageImageRendererFactory
                .proxyProvideSelfChatMessageImageRenderer(
                    getApplicationContextProvider.get(),
                    Preconditions.checkNotNull(
                        ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                            chatMessageAdapterModule),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    getPicasso(),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageImageRenderer<ChatMessageAdapterData> otherChatMessageImageRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatMessageImageRendererFactory
                .proxyProvideOtherChatMessageImageRenderer(
                    getApplicationContextProvider.get(),
                    Preconditions.checkNotNull(
                        ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                            chatMessageAdapterModule),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    getPicasso(),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageGifRenderer<ChatMessageAdapterData> selfChatMessageGifRenderer() {
        // The GIF renderers take the encrypted loader itself rather than a Picasso, plus the
        // cached connection manager.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatMessageGifRendererFactory
                .proxyProvideSelfChatMessageGifRenderer(
                    getPicassoEncryptedProvider.get(),
                    Preconditions.checkNotNull(
                        LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    getConnectionManagerProvider.get(),
                    Preconditions.checkNotNull(
                        ChatModule_ProvideScrollingContainerStateHolderFactory
                            .proxyProvideScrollingContainerStateHolder(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageGifRenderer<ChatMessageAdapterData> otherChatMessageGifRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatMessageGifRendererFactory
                .proxyProvideOtherChatMessageGifRenderer(
                    getPicassoEncryptedProvider.get(),
                    Preconditions.checkNotNull(
                        LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    getConnectionManagerProvider.get(),
                    Preconditions.checkNotNull(
                        ChatModule_ProvideScrollingContainerStateHolderFactory
                            .proxyProvideScrollingContainerStateHolder(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageVideoRenderer<ChatMessageAdapterData> selfChatMessageVideoRenderer() {
        // The video renderers are the only ones here whose factory also takes the module itself.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatMessageVideoRendererFactory
                .proxyProvideSelfChatMessageVideoRenderer(
                    chatMessageAdapterModule,
                    Preconditions.checkNotNull(
                        ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                            chatMessageAdapterModule),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    new ChatMessageTransparencyRendererHelper(),
                    getPicasso(),
                    getApplicationContextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageVideoRenderer<ChatMessageAdapterData> otherChatMessageVideoRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatMessageVideoRendererFactory
                .proxyProvideOtherChatMessageVideoRenderer(
                    chatMessageAdapterModule,
                    Preconditions.checkNotNull(
                        ChatMessageAdapterModule_ProvideCallbacksFactory.proxyProvideCallbacks(
                            chatMessageAdapterModule),
                        "Cannot return null from a non-@Nullable @Provides method"),
                    new ChatMessageTransparencyRendererHelper(),
                    getPicasso(),
                    getApplicationContextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageUnknownFileRenderer<ChatMessageAdapterData>
          selfChatMessageUnknownFileRenderer() {
        // The unknown-file renderers need only context, a Picasso and a transparency helper.
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideSelfChatResizedMessageUnknownFileRendererFactory
                .proxyProvideSelfChatResizedMessageUnknownFileRenderer(
                    getApplicationContextProvider.get(),
                    getPicasso(),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }

      @Override
      public ChatMessageUnknownFileRenderer<ChatMessageAdapterData>
          otherChatMessageUnknownFileRenderer() {
        return Preconditions.checkNotNull(
            ChatMessageAdapterModule_ProvideOtherChatResizedMessageUnknownFileRendererFactory
                .proxyProvideOtherChatResizedMessageUnknownFileRenderer(
                    getApplicationContextProvider.get(),
                    getPicasso(),
                    new ChatMessageTransparencyRendererHelper()),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    }
  }

  // Only the ChatModule has a setter; the ConnectionStateModule can only come from the default in
  // build().
  private final class ChatComponentBuilder implements ChatComponent.Builder {
    private ChatModule chatModule;

    private ConnectionStateModule connectionStateModule;

    @Override
    public ChatComponentBuilder chatModule(ChatModule chatModule) {
      // Refuses null, so a caller cannot clear the module.
      this.chatModule = Preconditions.checkNotNull(chatModule);
      return this;
    }

    @Override
    public ChatComponent build() {
      // Without a ChatModule from the caller, a default one is made.
      if (chatModule == null) {
        this.chatModule = new ChatModule();
      }
      // There is no setter for this module, so this branch always runs.
      if (connectionStateModule == null) {
        this.connectionStateModule = new ConnectionStateModule();
      }
      return new ChatComponentImpl(this);
    }
  }

  /**
   * Holds one EditProfileModule, which must not be null, and builds contact interactors from it.
   * Subcomponent for the profile editing screen. It holds only its own EditProfileModule and
   * reaches the outer component's providers for everything else.
   */
  private final class EditProfileComponentImpl implements EditProfileComponent {
    private final EditProfileModule editProfileModule;

    private EditProfileComponentImpl(EditProfileModule editProfileModule) {
      // A null module fails here, when the component is created, rather than later on first use.
      // Null is refused here so later factory calls never receive a missing module.
      this.editProfileModule = Preconditions.checkNotNull(editProfileModule);
    }

    /**
     * A new contacts interactor per call from the stored module and the cached contact utilities.
     */
    private ContactsInteractor getContactsInteractor() {
      return Preconditions.checkNotNull(
          EditProfileModule_ContactsInteractorFactory.proxyContactsInteractor(
              editProfileModule, provideContactUtilitiesProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * A new presenter per call, with the cached presenter manager plus new profile and contacts
     * interactors, binder and TimeFormatter.
     */
    private EditProfilePresenter getEditProfilePresenter() {
      return Preconditions.checkNotNull(
          EditProfileModule_ProvideEditProfilePresenterFactory.proxyProvideEditProfilePresenter(
              editProfileModule,
              providePresenterManagerProvider.get(),
              getProfileInteractor(),
              getContactsInteractor(),
              getRxServerCommunicationServiceBinder(),
              getApplicationContextProvider.get(),
              getTimeFormatter()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
      injectEditProfileFragment(editProfileFragment);
    }

    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      // Only the presenter, input manager and TimeFormatter are new for this fragment; the image
      // loader and activity classes are cached.
      EditProfileFragment_MembersInjector.injectPicassoEncrypted(
          instance, getPicassoEncryptedProvider.get());
      EditProfileFragment_MembersInjector.injectRegistrationActivityClass(
          instance, provideRegistrationActivityProvider.get());
      EditProfileFragment_MembersInjector.injectProfileActivityClass(
          instance, provideProfileActivityProvider.get());
      EditProfileFragment_MembersInjector.injectPresenter(instance, getEditProfilePresenter());
      EditProfileFragment_MembersInjector.injectInputMethodManager(
          instance, inputMethodManager());
      EditProfileFragment_MembersInjector.injectEmojiDetectorProvider(
          instance, provideEmojiDetectorProvider);
      EditProfileFragment_MembersInjector.injectTimeFormatter(
          instance, getTimeFormatter());
      return instance;
    }
  }

  // Each instance holds its module and its own ConnectionStateModule.
  private final class ChatListComponentImpl implements ChatListComponent {
    private final ChatListModule chatListModule;

    private final ConnectionStateModule connectionStateModule;

    private ChatListComponentImpl(ChatListModule chatListModule) {
      this.chatListModule = Preconditions.checkNotNull(chatListModule);
      // Creates its ConnectionStateModule itself; callers cannot supply one.
      this.connectionStateModule = new ConnectionStateModule();
    }

    private ConnectionStatusPresenter getConnectionStatusPresenter() {
      return Preconditions.checkNotNull(
          connectionStateModule.provideConnectionStatusPresenter(
              providePresenterManagerProvider.get(),
              getRxServerCommunicationServiceBinder(),
              getApplicationContextProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    private DisplayDialogsManager getDisplayDialogsManager() {
      // Gets its interactor through a separate chatListInteractor() call, along with settings and
      // the cached crash opt-in controller.
      return Preconditions.checkNotNull(
          ChatListModule_ProvideDisplayDialogsManagerFactory.proxyProvideDisplayDialogsManager(
              chatListModule,
              chatListInteractor(),
              getMessengerSettingsProvider.get(),
              provideCrashTrackingOptInControllerProvider.get()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public void inject(ChatListFragment chatListFragment) {
      injectChatListFragment(chatListFragment);
    }

    @Override
    public Context activityContext() {
      // The activity context comes from the module on each call.
      return Preconditions.checkNotNull(
          ChatListModule_ProvideActivityContextFactory.proxyProvideActivityContext(chatListModule),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChatListAdapter chatListAdapter() {
      // The image loader is passed as a Lazy; the clock and settings are cached, while the picture
      // loader and TimeFormatter are new.
      return Preconditions.checkNotNull(
          ChatListModule_ProvideChatListAdapterFactory.proxyProvideChatListAdapter(
              chatListModule,
              getClockProvider.get(),
              getMessengerSettingsProvider.get(),
              DoubleCheck.lazy(getPicassoEncryptedProvider),
              profilePictureLoader(),
              getTimeFormatter(),
              Preconditions.checkNotNull(
                  LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(),
                  "Cannot return null from a non-@Nullable @Provides method")),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChatListInteractor chatListInteractor() {
      // Gathers ten inputs, all shared except the user-name interactor, chat title interactor and
      // binder, which are new on each call.
      return Preconditions.checkNotNull(
          ChatListModule_ProvideChatListInteractorFactory.proxyProvideChatListInteractor(
              chatListModule,
              getChatDataManagerProvider.get(),
              userNameInteractor(),
              getChatTitleInteractor(),
              getMessengerSettingsProvider.get(),
              getUserDataManagerProvider.get(),
              getMessageDataManagerProvider.get(),
              provideFeedbackTrackerProvider.get(),
              getDataNotificationProvider.get(),
              provideMessageDataNotificationProvider.get(),
              getRxServerCommunicationServiceBinder()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChatListPresenter chatListPresenter() {
      // The presenter gets a new SyncManager, an interactor from a fresh accessor call, a new
      // dialogs manager with yet another interactor call, and a Lazy image loader.
      return Preconditions.checkNotNull(
          ChatListModule_ProvideChatListPresenterFactory.proxyProvideChatListPresenter(
              chatListModule,
              getRxServerCommunicationServiceBinder(),
              providePresenterManagerProvider.get(),
              getSyncManager(),
              chatListInteractor(),
              getMessengerSettingsProvider.get(),
              getEventBus(),
              getNotificationHelperProvider.get(),
              DoubleCheck.lazy(getPicassoEncryptedProvider),
              getDisplayDialogsManager()),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FastListsMerger<ChatListItem> fastChatListMerger() {
      return Preconditions.checkNotNull(
          ChatListModule_ProvideFastChatListMergerFactory.proxyProvideFastChatListMerger(
              chatListModule),
          "Cannot return null from a non-@Nullable @Provides method");
    }

    private ChatListFragment injectChatListFragment(ChatListFragment instance) {
      // The adapter, presenter and merger come from this component's own accessors, so each
      // injection gets new ones; MessengerPush and the crash opt-in controller are cached.
      ChatListFragment_MembersInjector.injectUserDataManager(
          instance, getUserDataManagerProvider.get());
      ChatListFragment_MembersInjector.injectEventBus(
          instance, getEventBus());
      ChatListFragment_MembersInjector.injectMessengerSettings(
          instance, getMessengerSettingsProvider.get());
      ChatListFragment_MembersInjector.injectRegistrationActivityClass(
          instance, provideRegistrationActivityProvider.get());
      ChatListFragment_MembersInjector.injectPushRegistrationInfoHolder(
          instance, getPushRegistrationInfoHolder());
      ChatListFragment_MembersInjector.injectMessengerPush(
          instance, messengerPushProvider.get());
      ChatListFragment_MembersInjector.injectChatListAdapter(
          instance, chatListAdapter());
      ChatListFragment_MembersInjector.injectChatListPresenter(
          instance, chatListPresenter());
      ChatListFragment_MembersInjector.injectEmojiDetectorProvider(
          instance, provideEmojiDetectorProvider);
      ChatListFragment_MembersInjector.injectChatListMerger(
          instance, fastChatListMerger());
      ChatListFragment_MembersInjector.injectConnectionStatusPresenter(
          instance, getConnectionStatusPresenter());
      ChatListFragment_MembersInjector.injectCrashTrackingOptInController(
          instance, provideCrashTrackingOptInControllerProvider.get());
      return instance;
    }
  }

  // Collects modules before build(); each setter rejects null, and setters can be called in any
  // order.
  public static final class Builder {
    private LibModule libModule;

    private CryptoModule cryptoModule;

    private AppActivitiesModule appActivitiesModule;

    private PinLockManagerModule pinLockManagerModule;

    private FeedbackTrackerModule feedbackTrackerModule;

    private CrashTrackingOptInControllerModule crashTrackingOptInControllerModule;

    private LogoutModule logoutModule;

    private AppUpdateReceiverModule appUpdateReceiverModule;

    private RealEmotionModule realEmotionModule;

    private FrankensteinModule frankensteinModule;

    private RegistrationModule registrationModule;

    private DataManagersModule dataManagersModule;

    private Builder() {
    }

    /**
     * LibModule, CryptoModule and FrankensteinModule have no default and must be set; the others
     * are created with their no-argument constructors when missing.
     */
    public LibComponent build() {
      if (libModule == null) {
        // Fails before any provider is wired, so a partly built component never exists.
        throw new IllegalStateException(LibModule.class.getCanonicalName() + " must be set");
      }
      if (cryptoModule == null) {
        throw new IllegalStateException(CryptoModule.class.getCanonicalName() + " must be set");
      }
      if (frankensteinModule == null) {
        throw new IllegalStateException(FrankensteinModule.class.getCanonicalName() + " must be set");
      }
      if (feedbackTrackerModule == null) {
        this.feedbackTrackerModule = new FeedbackTrackerModule();
      }
      if (dataManagersModule == null) {
        this.dataManagersModule = new DataManagersModule();
      }
      if (pinLockManagerModule == null) {
        this.pinLockManagerModule = new PinLockManagerModule();
      }
      if (registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      if (logoutModule == null) {
        this.logoutModule = new LogoutModule();
      }
      if (appActivitiesModule == null) {
        this.appActivitiesModule = new AppActivitiesModule();
      }
      if (appUpdateReceiverModule == null) {
        this.appUpdateReceiverModule = new AppUpdateReceiverModule();
      }
      if (realEmotionModule == null) {
        this.realEmotionModule = new RealEmotionModule();
      }
      if (crashTrackingOptInControllerModule == null) {
        this.crashTrackingOptInControllerModule = new CrashTrackingOptInControllerModule();
      }
      // Construction runs both setup passes, so the returned component is fully wired.
      return new DaggerLibComponent(this);
    }

    public Builder libModule(LibModule libModule) {
      // Rejects null, so the IllegalStateException in build() means this setter was never called.
      this.libModule = Preconditions.checkNotNull(libModule);
      return this;
    }

    public Builder cryptoModule(CryptoModule cryptoModule) {
      // Required; build() throws if this setter was never called.
      this.cryptoModule = Preconditions.checkNotNull(cryptoModule);
      return this;
    }

    public Builder appActivitiesModule(AppActivitiesModule appActivitiesModule) {
      this.appActivitiesModule = Preconditions.checkNotNull(appActivitiesModule);
      return this;
    }

    public Builder pinLockManagerModule(PinLockManagerModule pinLockManagerModule) {
      this.pinLockManagerModule = Preconditions.checkNotNull(pinLockManagerModule);
      return this;
    }

    public Builder feedbackTrackerModule(FeedbackTrackerModule feedbackTrackerModule) {
      this.feedbackTrackerModule = Preconditions.checkNotNull(feedbackTrackerModule);
      return this;
    }

    public Builder crashTrackingOptInControllerModule(
        CrashTrackingOptInControllerModule crashTrackingOptInControllerModule) {
      this.crashTrackingOptInControllerModule =
          Preconditions.checkNotNull(crashTrackingOptInControllerModule);
      return this;
    }

    public Builder logoutModule(LogoutModule logoutModule) {
      this.logoutModule = Preconditions.checkNotNull(logoutModule);
      return this;
    }

    public Builder appUpdateReceiverModule(AppUpdateReceiverModule appUpdateReceiverModule) {
      this.appUpdateReceiverModule = Preconditions.checkNotNull(appUpdateReceiverModule);
      return this;
    }

    public Builder realEmotionModule(RealEmotionModule realEmotionModule) {
      this.realEmotionModule = Preconditions.checkNotNull(realEmotionModule);
      return this;
    }

    public Builder frankensteinModule(FrankensteinModule frankensteinModule) {
      // Required; build() throws without it.
      this.frankensteinModule = Preconditions.checkNotNull(frankensteinModule);
      return this;
    }

    public Builder registrationModule(RegistrationModule registrationModule) {
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder notificationModule(NotificationModule notificationModule) {
      Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder fileInfoExtractorModule(FileInfoExtractorModule fileInfoExtractorModule) {
      Preconditions.checkNotNull(fileInfoExtractorModule);
      return this;
    }

    public Builder dataManagersModule(DataManagersModule dataManagersModule) {
      // Optional; build() makes a default DataManagersModule otherwise.
      this.dataManagersModule = Preconditions.checkNotNull(dataManagersModule);
      return this;
    }
  }
}
