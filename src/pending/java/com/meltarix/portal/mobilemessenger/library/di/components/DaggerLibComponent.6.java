package com.meltarix.portal.mobilemessenger.library.di.components;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.k9ui.chips.RecipientChipView;
import com.meltarix.portal.k9ui.chips.RecipientChipView_MembersInjector;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModuleFragment;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModuleFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.service.UploadService;
import com.meltarix.portal.mobilemessenger.library.service.UploadService_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomMembersSelectionActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomMembersSelectionActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.VideoActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.VideoActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.CountryPickerFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.CountryPickerFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerIdFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerIdFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfileFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfileFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationPhoneFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationPhoneFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationVerificationCodeFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationVerificationCodeFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMembersSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMembersSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomSettingsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomSettingsFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SingleContactSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SingleContactSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TrustedUsersFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.TrustedUsersFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.WelcomeFragmentSimple;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.WelcomeFragmentSimple_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.view.MessageBox;
import com.meltarix.portal.mobilemessenger.library.ui.view.MessageBox_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Component that fills the fields of each injectable type from the providers and factory methods
 * below. Every provider field must be assigned before any inject method runs, because they are
 * read without null checks.
 */
public final class DaggerLibComponent implements LibComponent {
  /**
   * Providers are held rather than instances so each injection asks for a value at that moment.
   * Whether that value is shared or new depends on how the provider was built.
   */
  private Provider<MessengerSettings> getMessengerSettingsProvider;

  private Provider<LoginLogicProvider> getLoginLogicProvider;

  private Provider<DatabaseConnection<CursorLoader, Cursor>> getDbProvider;

  private Provider<UserDataManager> getUserDataManagerProvider;

  private Provider<EncryptedDataManager> getEncryptedDataManagerProvider;

  private Provider<CryptoHelper> getCryptoHelperProvider;

  private Provider<AndroidClock> getClockProvider;

  private Provider<ChatDataManager> getChatDataManagerProvider;

  private Provider<PrivatePublicKeyEncryption> getPrivatePublicKeyEncryptionProvider;

  private Provider<RegistrationManager> getRegistrationManagerProvider;

  private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

  private Provider<EmojiDetector> provideEmojiDetectorProvider;

  private Provider<FeedbackTracker> provideFeedbackTrackerProvider;

  private Provider<Class<? extends AppCompatActivity>> provideProfileActivityProvider;

  private Provider<ContactUtilities> provideContactUtilitiesProvider;

  private Provider<AccountUiEvents> provideAccountUiEventsProvider;

  private Provider<Class<? extends AppCompatActivity>> provideRegistrationActivityProvider;

  private Provider<LocalCacheManager> provideLocalCacheManagerProvider;

  private Provider<MessageDataManager> getMessageDataManagerProvider;

  private Provider<Class<? extends AppCompatActivity>> providePreferencesActivityProvider;

  /**
   * Fields declared on ContactsSelectionFragment are filled first, then the one declared on the
   * subclass. The same base-class sequence is used for RoomMembersSelectionFragment, so a change
   * to the base fields must be made in both places.
   */
  private SingleContactSelectionFragment injectSingleContactSelectionFragment(
      SingleContactSelectionFragment instance) {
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
    // The subclass-only field is filled last. By then every base-class field is already set.
    SingleContactSelectionFragment_MembersInjector.injectEventBus(instance, getEventBus());
    return instance;
  }

  /**
   * Each call to this method asks the providers again, so a recreated fragment receives whatever
   * they return at that time.
   */
  private RoomSettingsFragment injectRoomSettingsFragment(RoomSettingsFragment instance) {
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
    // The presenter comes from a factory method, not a stored provider, so it is built on every
    // injection of this fragment.
    RoomSettingsFragment_MembersInjector.injectPresenter(instance, getRoomSettingsPresenter());
    return instance;
  }

  /**
   * The base-class fields are filled as in injectSingleContactSelectionFragment, then the fields
   * of this subclass.
   */
  private RoomMembersSelectionFragment injectRoomMembersSelectionFragment(
      RoomMembersSelectionFragment instance) {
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
    // The provider is passed as is, matching the single-contact variant, so detector lookup is
    // left to the fragment.
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(
        instance, provideEmojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(
        instance, provideContactUtilitiesProvider.get());
    // MessengerSettings is injected through both the base-class and the subclass injector, so both
    // fields end up holding a settings value.
    RoomMembersSelectionFragment_MembersInjector.injectEventBus(instance, getEventBus());
    RoomMembersSelectionFragment_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    return instance;
  }

  private CountryPickerFragment injectCountryPickerFragment(CountryPickerFragment instance) {
    CountryPickerFragment_MembersInjector.injectInputMethodManager(instance, inputMethodManager());
    return instance;
  }

  /**
   * This runs on a content provider, so both helpers must be ready whenever the provider's fields
   * are injected.
   */
  private CryptoFileProvider injectCryptoFileProvider(CryptoFileProvider instance) {
    CryptoFileProvider_MembersInjector.injectCryptoHelper(instance, getCryptoHelperProvider.get());
    CryptoFileProvider_MembersInjector.injectDirectories(instance, directories());
    return instance;
  }

  /**
   * Key encryption and the registration manager are handed over as ready instances. The fragment
   * therefore uses them straight away, with no deferred lookup.
   */
  private RegistrationPhoneFragment injectRegistrationPhoneFragment(
      RegistrationPhoneFragment instance) {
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

  /**
   * The service needs the event bus, binder and extractor map before it handles its first upload.
   * All of them are set here in one pass.
   */
  private UploadService injectUploadService(UploadService instance) {
    UploadService_MembersInjector.injectEventBus(instance, getEventBus());
    UploadService_MembersInjector.injectMimeTypeHandler(instance, getMimeTypeHandler());
    UploadService_MembersInjector.injectMessageDataManager(
        instance, getMessageDataManagerProvider.get());
    UploadService_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    UploadService_MembersInjector.injectServiceBinder(
        instance, getRxServerCommunicationServiceBinder());
    // The map is keyed by String and is built by a factory method on every injection. The service
    // therefore gets its own map instance each time it is injected.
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

  /**
   * Only the user data manager and the encrypted Picasso are deferred. All other fields get
   * concrete values right away.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectRegistrationActivityClass(
        instance, provideRegistrationActivityProvider.get());
    MainActivity_MembersInjector.injectPreferencesActivityClass(
        instance, providePreferencesActivityProvider.get());
    MainActivity_MembersInjector.injectMessengerSettings(
        instance, getMessengerSettingsProvider.get());
    // Lazily resolved dependencies
    MainActivity_MembersInjector.injectUserDataManager(
        instance, DoubleCheck.lazy(getUserDataManagerProvider));
    // Deferred in the same way as the user data manager, so image loading costs nothing until it
    // is first used.
    MainActivity_MembersInjector.injectPicassoEncrypted(
        instance, DoubleCheck.lazy(getPicassoEncryptedProvider));
    MainActivity_MembersInjector.injectOptInCallbackListener(
        instance, getOptInCallbackListener());
    return instance;
  }

  /**
   * The server communication binder comes from a factory method, so each injection of this
   * activity builds a fresh binder.
   */
  private LibRegistrationActivity injectLibRegistrationActivity(
      LibRegistrationActivity instance) {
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

  /**
   * A view from a separate chips module is also injected here. Only its profile picture loader is
   * set.
   */
  private RecipientChipView injectRecipientChipView(RecipientChipView instance) {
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

  /**
   * Unlike the contact selection fragments, this fragment receives a concrete EmojiDetector taken
   * once at injection, not the provider.
   */
  private TrustedUsersFragment injectTrustedUsersFragment(TrustedUsersFragment instance) {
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

  /**
   * All six fields are resolved eagerly. Any provider that fails at get() will abort the injection
   * before the fragment is usable.
   */
  private MessengerIdFragment injectMessengerIdFragment(MessengerIdFragment instance) {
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

  /**
   * The registration activity class is injected so the fragment can start it without knowing the
   * concrete type.
   */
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

  /**
   * All three values come from factory methods, so each MessageBox gets values resolved at its own
   * injection time.
   */
  private MessageBox injectMessageBox(MessageBox instance) {
    MessageBox_MembersInjector.injectDirectories(instance, directories());
    MessageBox_MembersInjector.injectInputMethodManager(instance, inputMethodManager());
    MessageBox_MembersInjector.injectMimeTypeHandler(instance, getMimeTypeHandler());
    return instance;
  }

  /**
   * The database connection, crypto helper and cache manager are all resolved on every injection
   * of the activity.
   */
  private VideoActivity injectVideoActivity(VideoActivity instance) {
    VideoActivity_MembersInjector.injectDatabaseConnection(instance, getDbProvider.get());
    VideoActivity_MembersInjector.injectEncryption(instance, getCryptoHelperProvider.get());
    VideoActivity_MembersInjector.injectLocalCacheManager(
        instance, provideLocalCacheManagerProvider.get());
    return instance;
  }
}
