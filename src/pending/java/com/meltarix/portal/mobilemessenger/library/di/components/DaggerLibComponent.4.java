package com.meltarix.portal.mobilemessenger.library.di.components;

import android.content.Context;
import android.database.Cursor;
import androidx.loader.content.CursorLoader;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.k9ui.chips.RecipientChipView;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.crypto.EmergencyCleaner;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.RealEmotionDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionBackend;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionDatasetMerger;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionPreviewUpdater;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModuleFragment;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInController;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider;
import com.meltarix.portal.mobilemessenger.library.di.modules.CrashTrackingOptInControllerModule_ProvideCrashTrackingOptInControllerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideDownloaderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideHttpCacheFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvideMimeTypeHandlerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvidePresenterManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.LibModule_ProvidePreviewMetadataLoaderFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.PushModule_ProvidePushRegistrarFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideRealEmotionDatasetMergerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideRealEmotionManagerFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.RealEmotionModule_ProvideRealEmotionPreviewUpdaterFactory;
import com.meltarix.portal.mobilemessenger.library.manager.AppStatePresenceManager;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.push.PushRegistrar;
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
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.PreviewMetadataLoader;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.ogparser.downloader.Downloader;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Dagger component for the messenger library; each field below holds the provider for one binding,
 * and the providers are wired in dependency order when the component is built.
 */
public final class DaggerLibComponent implements LibComponent {
  private Provider<Context> getApplicationContextProvider;

  private Provider<AndroidClock> getClockProvider;

  private LibModule libModule;

  private RealEmotionModule realEmotionModule;

  private Provider<OkHttpClient> provideOkHttp3ClientProvider;

  private Provider<Directories> provideDirectoriesProvider;

  private Provider<RealEmotionBackend> provideRealEmotionBackendProvider;

  private Provider<RealEmotionDataManager> provideRealEmotionDataManagerProvider;

  private Provider<RealEmotionPreviewUpdater> provideRealEmotionPreviewUpdaterProvider;

  private Provider<RealEmotionDatasetMerger> provideRealEmotionDatasetMergerProvider;

  private Provider<RealEmotionManager> provideRealEmotionManagerProvider;

  private Provider<PushRegistrar> providePushRegistrarProvider;

  private Provider<PresenterManager> providePresenterManagerProvider;

  private Provider<CrashTrackingOptInController> provideCrashTrackingOptInControllerProvider;

  private Provider<Downloader> provideDownloaderProvider;

  private Provider<PreviewMetadataLoader> providePreviewMetadataLoaderProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<AppStatePresenceManager> appStatePresenceManagerProvider;

  private Provider<SQLiteDatabase> provideDatabaseProvider;

  private Provider<DatabaseConnection<CursorLoader, Cursor>> getDbProvider;

  private Provider<MessageDataManager> getMessageDataManagerProvider;

  private Provider<ChatDataManager> getChatDataManagerProvider;

  private Provider<UserDataManager> getUserDataManagerProvider;

  private Provider<EmergencyCleaner> provideEmergencyCleanerProvider;

  private Provider<RegistrationManager> getRegistrationManagerProvider;

  private Provider<MessengerConfig> getMessengerConfigProvider;

  private Provider<MessengerSettings> getMessengerSettingsProvider;

  private Provider<Protocol> getProtocolProvider;

  // Sets up the real-emotion, push, presenter, crash-tracking, download and HTTP cache providers.
  private void initialize2(final Builder builder) {
    // Wrapped in DoubleCheck so the preview updater is created at most once per component; the
    // dataset merger and the manager below share that one instance instead of each getting their
    // own.
    this.provideRealEmotionPreviewUpdaterProvider = DoubleCheck.provider(RealEmotionModule_ProvideRealEmotionPreviewUpdaterFactory.create(builder.realEmotionModule, provideDirectoriesProvider, provideOkHttp3ClientProvider));
    // Must be assigned after the preview updater provider, because the factory captures the
    // provider reference it is given; assigning it earlier would capture a null field.
    this.provideRealEmotionDatasetMergerProvider = DoubleCheck.provider(RealEmotionModule_ProvideRealEmotionDatasetMergerFactory.create(builder.realEmotionModule, provideRealEmotionDataManagerProvider, provideRealEmotionPreviewUpdaterProvider));
    // Depends on the data manager, backend, merger and preview updater providers; all four have to
    // be assigned before this line for the same reason, so keep this after the two lines above.
    this.provideRealEmotionManagerProvider = DoubleCheck.provider(RealEmotionModule_ProvideRealEmotionManagerFactory.create(builder.realEmotionModule, provideRealEmotionDataManagerProvider, provideRealEmotionBackendProvider, provideRealEmotionDatasetMergerProvider, provideRealEmotionPreviewUpdaterProvider));
    // The push registrar is built from the application context and clock providers, so those must
    // already be set when this method runs.
    this.providePushRegistrarProvider = DoubleCheck.provider(PushModule_ProvidePushRegistrarFactory.create(getApplicationContextProvider, getClockProvider));
    // DoubleCheck makes the presenter manager a single instance for the life of this component, so
    // every injection site that asks for it sees the same one.
    this.providePresenterManagerProvider = DoubleCheck.provider(LibModule_ProvidePresenterManagerFactory.create(builder.libModule));
    this.provideCrashTrackingOptInControllerProvider = DoubleCheck.provider(CrashTrackingOptInControllerModule_ProvideCrashTrackingOptInControllerFactory.create(builder.crashTrackingOptInControllerModule));
    // The downloader is set up before the preview metadata loader because the loader's factory
    // takes this provider as its input.
    this.provideDownloaderProvider = DoubleCheck.provider(LibModule_ProvideDownloaderFactory.create(builder.libModule));
    // Shares the single downloader instance from the line above; moving this line above it would
    // pass a null provider to the factory.
    this.providePreviewMetadataLoaderProvider = DoubleCheck.provider(LibModule_ProvidePreviewMetadataLoaderFactory.create(builder.libModule, provideDownloaderProvider));
    // The HTTP cache is built from the directories provider alone; with DoubleCheck only one Cache
    // instance exists, so every consumer shares the same cache directory.
    this.provideHttpCacheProvider = DoubleCheck.provider(LibModule_ProvideHttpCacheFactory.create(provideDirectoriesProvider));
  }

  @Override
  public ChatComponent.Builder chatComponent() {
    // A new subcomponent builder is returned on every call, so each caller configures its own chat
    // subcomponent.
    return new ChatComponentBuilder();
  }

  @Override
  public GiphySubcomponent.Builder giphyComponent() {
    // A new builder is returned on each call, like the chat builder above.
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
    // DoubleCheck.lazy creates the manager only on the first get() of the returned Lazy and hands
    // back that same value on later calls.
    return DoubleCheck.lazy(appStatePresenceManagerProvider);
  }

  @Override
  public MimeTypeHandler getMimeTypeHandler() {
    // The MIME type handler is built directly on each call, not through a cached provider, so
    // callers may get a new instance every time; a null result throws with the given message.
    return Preconditions.checkNotNull(LibModule_ProvideMimeTypeHandlerFactory.proxyProvideMimeTypeHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SQLiteDatabase getDatabase() {
    // Returns whatever the database provider yields; whether this is one shared instance depends
    // on how that provider was wired.
    return provideDatabaseProvider.get();
  }

  @Override
  public DatabaseConnection<CursorLoader, Cursor> getDatabaseConnection() {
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
    // Hands out the provider itself, not a Protocol, so callers can delay creating the protocol
    // until they call get().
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
    return provideEmergencyCleanerProvider.get();
  }

  @Override
  public boolean isMessengerSettingsInitialized() {
    // Reads the flag straight from the module without going through any provider, so it reflects
    // the module's current state on every call.
    return libModule.isMessengerSettingsInitialized();
  }

  @Override
  public EventBus getEventBus() {
    // Asks the module for the event bus on every call; a null return throws with the message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(libModule.getEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
