package com.meltarix.portal.mobilemessenger.library.di.components;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.view.inputmethod.InputMethodManager;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.android.lib.moduleintegrator.module.Fragments;
import com.meltarix.portal.android.lib.moduleintegrator.module.Settings;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.communication.AppStateListener;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerPush;
import com.meltarix.portal.mobilemessenger.library.communication.PushHandler;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.crashtracker.sentry.SentryLogger;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.FrankensteinModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_OutboxProcessorJobRunnableFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideHidFetchJobRunnableFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.PinLockManagerModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideSyncJobRunnableFactory;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutDataCleaner;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationPreferences;
import com.meltarix.portal.mobilemessenger.library.pinlock.BasePinLockManagerFragment;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;
import com.meltarix.portal.mobilemessenger.library.service.HIDFetchJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.JobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobManager;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PresenceOfflineJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PushJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PushJobRunnable_Factory;
import com.meltarix.portal.mobilemessenger.library.service.RealEmotionSyncJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;
import com.meltarix.portal.mobilemessenger.library.service.UpdateCleanUpJobRunnable;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AboutFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AboutFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.NotificationPreOreoPreferencesFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.NotificationPreOreoPreferencesFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.PictureFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.PictureFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TimeZoneDialog;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TimeZoneDialog_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidLogger;
import com.meltarix.portal.mobilemessenger.library.utils.PictureSaver;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DaggerLibComponent implements LibComponent {

  private FrankensteinModule frankensteinModule;

  private LibModule libModule;

  private PinLockManagerModule pinLockManagerModule;

  private RealEmotionModule realEmotionModule;

  /**
   * Accessors backed by one of these Provider fields return whatever that provider yields; whether
   * the instance is shared or fresh is decided by how the provider was built, not by the accessor.
   */
  private Provider<Settings> provideSettingsProvider;

  private Provider<Fragments> provideFragmentsProvider;

  private Provider<AccountEvents> provideAccountEventsProvider;

  private Provider<Class<? extends BasePinLockManagerFragment>> providePinLockManagerClassProvider;

  private Provider<Context> getApplicationContextProvider;

  private Provider<UserDataManager> getUserDataManagerProvider;

  private Provider<MessengerSettings> getMessengerSettingsProvider;

  private Provider<LocalCacheManager> provideLocalCacheManagerProvider;

  private Provider<LoginLogicProvider> getLoginLogicProvider;

  private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

  private Provider<CryptoHelper> getCryptoHelperProvider;

  private Provider<PrivatePublicKeyEncryption> getPrivatePublicKeyEncryptionProvider;

  private Provider<DatabaseConnection<CursorLoader, Cursor>> getDbProvider;

  private Provider<ChatMessageNotificationHelper> getNotificationHelperProvider;

  private Provider<RealEmotionManager> provideRealEmotionManagerProvider;

  private Provider<LogoutDataCleaner> provideLogoutDataCleanerProvider;

  private Provider<LogoutManager> provideLogoutManagerProvider;

  private Provider<MessageDataManager> getMessageDataManagerProvider;

  private Provider<ContactUtilities> provideContactUtilitiesProvider;

  private Provider<PictureSaver> providePictureSaverProvider;

  private Provider<AppStateListener> appStateListenerProvider;

  private Provider<BrainTrackerAdapter> provideBrainTrackerAdapterProvider;

  private Provider<AndroidLogger> provideAndroidLoggerProvider;

  private Provider<DataNotification> getDataNotificationProvider;

  private Provider<SentryLogger> provideSentryLoggerProvider;

  private Provider<MessengerConfig> getMessengerConfigProvider;

  private Provider<NotificationPreferences> provideNotificationPreferencesProvider;

  private Provider<ServerCommunicationHolder> providesServerCommunicatorHolderProvider;

  private Provider<EncryptedDataManager> getEncryptedDataManagerProvider;

  private Provider<CryptoPreferences> provideCryptoPreferencesProvider;

  private Provider<OutboxProcessorJobManager> outboxProcessorJobManagerProvider;

  private Provider<CrashReporter> provideCrashReporterProvider;

  private Provider<EmojiDetector> provideEmojiDetectorProvider;

  private Provider<FeedbackTracker> provideFeedbackTrackerProvider;

  private Provider<MessengerPush> messengerPushProvider;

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

  /**
   * No provider field backs the shared preferences, so every call asks the module again, passing
   * the current crypto preferences. Callers that need the same instance twice should keep the
   * first result rather than call again.
   */
  @Override
  public SharedPreferences getSharedPreferences() {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // so a missing value surfaces at the accessor instead of later at the point of use.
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

  /**
   * Built through the module on each call with no caching; a null result throws here rather than
   * reaching the caller.
   */
  @Override
  public InputMethodManager inputMethodManager() {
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

  /**
   * The host API comes straight from the module on every call. pinLockManager() relies on this
   * accessor, so a module that yields null fails both methods.
   */
  @Override
  public HostApi hostApi() {
    return Preconditions.checkNotNull(
        frankensteinModule.provideHostApi(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Directories directories() {
    return Preconditions.checkNotNull(
        frankensteinModule.provideDirectories(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountEvents accountEvents() {
    return provideAccountEventsProvider.get();
  }

  /**
   * A new TrackingInfo is built on every call from the application context; nothing here keeps or
   * reuses it.
   */
  @Override
  public TrackingInfo getTrackingInfo() {
    return new TrackingInfo(getApplicationContextProvider.get());
  }

  @Override
  public LocalCacheManager localCacheManager() {
    return provideLocalCacheManagerProvider.get();
  }

  /**
   * Built anew on each call from the current application context and user data manager.
   */
  @Override
  public UserNameInteractor userNameInteractor() {
    return Preconditions.checkNotNull(
        libModule.provideDynamicDataProvider(
            getApplicationContextProvider.get(), getUserDataManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The encrypted Picasso is wrapped in a lazy handle, so the loader only asks the provider for it
   * on its first use and then keeps getting the same value. Building the loader therefore does not
   * build Picasso.
   */
  @Override
  public ProfilePictureLoader profilePictureLoader() {
    return Preconditions.checkNotNull(
        libModule.provideProfilePictureLoader(
            getApplicationContextProvider.get(),
            getUserDataManagerProvider.get(),
            DoubleCheck.lazy(getPicassoEncryptedProvider)),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call asks the module for a new pin lock manager, passing the host API taken from
   * hostApi(), which is itself checked for null first.
   */
  @Override
  public PinLockManager pinLockManager() {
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

  /**
   * The job runnable is not cached: every call builds a new one from the current settings and real
   * emotion manager.
   */
  @Override
  public RealEmotionSyncJobRunnable realEmotionJobRunnable() {
    return Preconditions.checkNotNull(
        RealEmotionModule_ProvideSyncJobRunnableFactory.proxyProvideSyncJobRunnable(
            realEmotionModule,
            getMessengerSettingsProvider.get(),
            provideRealEmotionManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Constructed directly on each call. It takes a fresh getSharedPreferences() result, so it sees
   * whatever the crypto preferences yield at that moment.
   */
  @Override
  public UpdateCleanUpJobRunnable updateCleanJobRunnable() {
    return new UpdateCleanUpJobRunnable(
        getSharedPreferences(), getUserDataManagerProvider.get(), getMessengerSettingsProvider.get());
  }

  /**
   * Delegates to a private builder; the declared return type is the JobRunnable interface, not a
   * concrete runnable.
   */
  @Override
  public JobRunnable pushTokenJobRunnable() {
    return getPushTokenJobRunnable();
  }

  /**
   * A new outbox runnable per call. Its shared preferences argument comes from
   * getSharedPreferences(), so it is resolved again for each runnable, while the job manager comes
   * from its provider.
   */
  @Override
  public OutboxProcessorJobRunnable outboxProcessorJobRunnable() {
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
    return providesServerCommunicatorHolderProvider.get();
  }

  /**
   * Built per call from the login logic and messenger settings; a null from the module method
   * throws here.
   */
  @Override
  public HIDFetchJobRunnable hidFetchJobRunnable() {
    return Preconditions.checkNotNull(
        LibModule_ProvideHidFetchJobRunnableFactory.proxyProvideHidFetchJobRunnable(
            libModule, getLoginLogicProvider.get(), getMessengerSettingsProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call wraps a freshly resolved push processor facade in a new runnable.
   */
  @Override
  public PushJobRunnable backgroundServiceJobRunnable() {
    return PushJobRunnable_Factory.newPushJobRunnable(getPushProcessorFacade());
  }

  /**
   * Each runnable gets its own freshly resolved server communication binder together with the
   * application context.
   */
  @Override
  public PresenceOfflineJobRunnable presenceOfflineJobRunnable() {
    return new PresenceOfflineJobRunnable(getRxServerCommunicationServiceBinder(), getApplicationContextProvider.get());
  }

  @Override
  public NotificationPreferences notificationPreferences() {
    return provideNotificationPreferencesProvider.get();
  }

  /**
   * No provider or module is involved, so callers always receive a distinct, unconfigured job
   * manager.
   */
  @Override
  public AndroidJobManager getAndroidJobManager() {
    return new AndroidJobManager();
  }

  /**
   * The holder is rebuilt on every call from the current shared preferences and messenger config.
   */
  @Override
  public PushRegistrationInfoHolder getPushRegistrationInfoHolder() {
    return Preconditions.checkNotNull(
        libModule.providePushRegistrationInfoHolder(
            getSharedPreferences(), getMessengerConfigProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CrashReporter getCrashReporter() {
    return provideCrashReporterProvider.get();
  }

  /**
   * Rebuilt per call from the application context; a null from the module throws here.
   */
  @Override
  public CrashTrackingOptInPreferences getCrashTrackingOptInPreferences() {
    return Preconditions.checkNotNull(
        libModule.provideCrashTrackingOptInPreferences(getApplicationContextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call creates a new subcomponent bound to the given module. Nothing is cached, so two
   * calls with the same module still yield two separate subcomponents.
   */
  @Override
  public ChatListComponent plus(ChatListModule chatListModule) {
    return new ChatListComponentImpl(chatListModule);
  }

  /**
   * Same as the chat list case: a new subcomponent per call, holding the module it was given.
   */
  @Override
  public EditProfileComponent plus(EditProfileModule editProfileModule) {
    return new EditProfileComponentImpl(editProfileModule);
  }

  /**
   * Field injection for an instance that was built elsewhere. Values are fetched at injection
   * time, and the same instance that came in is returned so callers can chain the call.
   */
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

  /**
   * The tracker and both loggers are handed over as providers, not instances, so the module
   * resolves them only when it uses them. The app state listener, by contrast, is resolved once,
   * during injection.
   */
  private MessengerModule injectMessengerModule(MessengerModule instance) {
    MessengerModule_MembersInjector.injectBrainTrackerProvider(
        instance, provideBrainTrackerAdapterProvider);
    MessengerModule_MembersInjector.injectSentryLoggerProvider(
        instance, provideSentryLoggerProvider);
    MessengerModule_MembersInjector.injectAndroidLoggerProvider(
        instance, provideAndroidLoggerProvider);
    MessengerModule_MembersInjector.injectAppStateListener(instance, appStateListenerProvider.get());
    return instance;
  }

  /**
   * Both values are read once, at injection; later changes in the providers do not reach a
   * fragment that is already injected.
   */
  private PictureFragment injectPictureFragment(PictureFragment instance) {
    PictureFragment_MembersInjector.injectPicassoEncrypted(
        instance, getPicassoEncryptedProvider.get());
    PictureFragment_MembersInjector.injectPictureSaver(
        instance, providePictureSaverProvider.get());
    return instance;
  }

  /**
   * The profile picture loader and user name interactor come from the public accessors, so each
   * injected fragment gets freshly built instances of both.
   */
  private ContactsSelectionFragment injectContactsSelectionFragment(
      ContactsSelectionFragment instance) {
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(
        instance, getDbProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(
        instance, getUserDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    ContactsSelectionFragment_MembersInjector.injectSyncManager(
        instance, getSyncManager());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(
        instance, profilePictureLoader());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(
        instance, userNameInteractor());
    // The emoji detector is passed as a provider, so the fragment decides when, and how often, to
    // resolve it.
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(
        instance, provideEmojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(
        instance, provideContactUtilitiesProvider.get());
    return instance;
  }
}
