package com.meltarix.portal.mobilemessenger.library.di.components;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.content.CursorLoader;
import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.giphy.Giphy;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.cleanup.AppUpdateReceiverManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.di.modules.GiphyModule_GiphyApiFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.GiphyModule_GiphyChooserAdapterFactory;
import com.meltarix.portal.mobilemessenger.library.di.modules.GiphyModule_GiphyControllerFactory;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.manager.GiphyController;
import com.meltarix.portal.mobilemessenger.library.receiver.MuteChatBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.receiver.MuteChatBroadcastReceiver_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.receiver.TimeZoneChangedBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.receiver.TimeZoneChangedBroadcastReceiver_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.service.AppUpdateReceiver;
import com.meltarix.portal.mobilemessenger.library.service.AppUpdateReceiver_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.service.PushTokenHandlerJob;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MediaSendingConfirmationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MediaSendingConfirmationActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.PictureCroppingActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.PictureCroppingActivity_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomSettingsActivity;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.GiphyChooserAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AutomaticDownloadDialogFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.AutomaticDownloadDialogFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsInvitationFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsInvitationFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.FeedbackDialogFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.FeedbackDialogFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MainPreferenceFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MainPreferenceFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MediaSendingConfirmationFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MediaSendingConfirmationFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerContactSelectionFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MessengerContactSelectionFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfilePictureActionsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ProfilePictureActionsFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMainSettingsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RoomMainSettingsFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SimplifiedChatsFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.SimplifiedChatsFragment_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.VideoPreparationDialog;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.VideoPreparationDialog_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.ui.view.GiphyListChooserView;
import com.meltarix.portal.mobilemessenger.library.ui.view.GiphyListChooserView_MembersInjector;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Component that fills the injected fields of screens, receivers and views from one shared set of
 * providers. Each inject helper hands the same instance back, so a call can be chained.
 */
public final class DaggerLibComponent implements LibComponent {
  private Provider<MessengerSettings> getMessengerSettingsProvider;

  private Provider<DatabaseConnection<CursorLoader, Cursor>> getDbProvider;

  private Provider<AndroidClock> getClockProvider;

  private Provider<UserDataManager> getUserDataManagerProvider;

  private Provider<MessageDataManager> getMessageDataManagerProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<PicassoEncrypted> getPicassoEncryptedProvider;

  private Provider<ServerCommunicationHolder> providesServerCommunicatorHolderProvider;

  private Provider<ChatDataManager> getChatDataManagerProvider;

  /**
   * Two fields share the type Class<? extends AppCompatActivity>, so only the field name keeps the
   * registration and about screens apart. Swapping them would still compile.
   */
  private Provider<Class<? extends AppCompatActivity>> provideRegistrationActivityProvider;

  private Provider<Class<? extends AppCompatActivity>> provideAboutActivityProvider;

  private Provider<LogoutManager> provideLogoutManagerProvider;

  private Provider<EmojiDetector> provideEmojiDetectorProvider;

  private Provider<ContactUtilities> provideContactUtilitiesProvider;

  private Provider<FeedbackTracker> provideFeedbackTrackerProvider;

  private Provider<AppUpdateReceiverManager> provideAppUpdateReceiverManagerProvider;

  /**
   * Values are read from the providers at injection time. A fragment injected twice gets the
   * current values, not those from its first injection.
   */
  private MainPreferenceFragment injectMainPreferenceFragment(MainPreferenceFragment instance) {
    MainPreferenceFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    MainPreferenceFragment_MembersInjector.injectServerCommunicationServiceBinder(instance,
            getRxServerCommunicationServiceBinder());
    MainPreferenceFragment_MembersInjector.injectAboutActivityClass(instance, provideAboutActivityProvider.get());
    MainPreferenceFragment_MembersInjector.injectLogoutManager(instance, provideLogoutManagerProvider.get());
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
    // The provider itself is passed, not a detector. The fragment calls get() whenever it needs a
    // detector, rather than holding one fixed at injection time.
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

  /**
   * The ContactsSelectionFragment members are set before the ContactsInvitationFragment members.
   * This is the same supertype-first order as the other contact selection screen, so both screens
   * share the same base setup.
   */
  private ContactsInvitationFragment injectContactsInvitationFragment(ContactsInvitationFragment instance) {
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(instance, getDbProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(instance, getUserDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    ContactsSelectionFragment_MembersInjector.injectSyncManager(instance, getSyncManager());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(instance, profilePictureLoader());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(instance, userNameInteractor());
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(instance, provideEmojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(instance,
            provideContactUtilitiesProvider.get());
    // This runs after the base-class settings injection. If both injectors write the same field,
    // this value is the one that stays.
    ContactsInvitationFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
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
    SimplifiedChatsFragment_MembersInjector.injectChatDataManager(instance, getChatDataManagerProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectMessageDataManager(instance, getMessageDataManagerProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectChatTitleInteractor(instance, getChatTitleInteractor());
    SimplifiedChatsFragment_MembersInjector.injectProfilePictureLoader(instance, profilePictureLoader());
    SimplifiedChatsFragment_MembersInjector.injectUserDataManager(instance, getUserDataManagerProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectMessengerSettings(instance, getMessengerSettingsProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectEventBus(instance, getEventBus());
    SimplifiedChatsFragment_MembersInjector.injectClock(instance, getClockProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectServerCommunicationHolder(instance,
            providesServerCommunicatorHolderProvider.get());
    SimplifiedChatsFragment_MembersInjector.injectCommunicationServiceBinder(instance,
            getRxServerCommunicationServiceBinder());
    return instance;
  }

  /**
   * Same base member list as injectContactsInvitationFragment. Keep the two lists in step when a
   * base-class member is added or removed.
   */
  private MessengerContactSelectionFragment injectMessengerContactSelectionFragment(MessengerContactSelectionFragment instance) {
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

  /**
   * Inner (non-static) class, so it reads the outer component's providers directly. Those outer
   * fields must already be set before build() is called, or the factories below capture null.
   */
  private final class GiphySubcomponentImpl implements GiphySubcomponent {
    private Provider<GiphyChooserAdapter> giphyChooserAdapterProvider;

    private Provider<Giphy> giphyApiProvider;

    private Provider<GiphyController> giphyControllerProvider;

    /**
     * The builder holds no state, so it is only passed through to initialize.
     */
    private GiphySubcomponentImpl(GiphySubcomponentBuilder builder) {

      initialize(builder);
    }

    /**
     * The order matters: giphyApiProvider must be assigned before the controller factory is
     * created from it. Otherwise the controller captures a null provider.
     */
    private void initialize(final GiphySubcomponentBuilder builder) {
      // DoubleCheck caches the first adapter it creates. Every GiphyListChooserView injected
      // through this subcomponent instance shares that one adapter, but a new subcomponent builds
      // a fresh one.
      this.giphyChooserAdapterProvider = DoubleCheck.provider(GiphyModule_GiphyChooserAdapterFactory.create(
              DaggerLibComponent.this.getPicassoEncryptedProvider));

      // This provider is not wrapped in DoubleCheck, so each get() asks the factory again. Only
      // the controller below uses it, and that controller is cached.
      this.giphyApiProvider = GiphyModule_GiphyApiFactory.create(
              DaggerLibComponent.this.provideHttpCacheProvider);

      // Cached per subcomponent, so the Giphy instance the controller was built with stays fixed
      // for this subcomponent's lifetime.
      this.giphyControllerProvider = DoubleCheck.provider(GiphyModule_GiphyControllerFactory.create(
              giphyApiProvider));
    }

    @Override
    public void inject(GiphyListChooserView giphyListChooserView) {
      injectGiphyListChooserView(giphyListChooserView);
    }

    /**
     * The adapter and controller come from the cached providers. Views injected by the same
     * subcomponent therefore share one adapter and one controller.
     */
    private GiphyListChooserView injectGiphyListChooserView(GiphyListChooserView instance) {
      GiphyListChooserView_MembersInjector.injectAdapter(instance, giphyChooserAdapterProvider.get());
      GiphyListChooserView_MembersInjector.injectGiphyController(instance, giphyControllerProvider.get());
      return instance;
    }
  }

  /**
   * Carries no configuration. Each build() returns a new subcomponent with its own cached adapter
   * and controller.
   */
  private final class GiphySubcomponentBuilder implements GiphySubcomponent.Builder {
    @Override
    public GiphySubcomponent build() {
      // A new instance is created on every call, so cached Giphy objects are shared only by views
      // injected through the same built subcomponent.
      return new GiphySubcomponentImpl(this);
    }
  }
}
