/*
 * Root graph of the messenger library. It exposes shared services: data managers and the database,
 * crypto helpers, settings and configuration, tracking, notification helpers, background job
 * runnables and server communication holders. Code outside injection reads these through the
 * provision methods. Activities, fragments, views and other objects created elsewhere get their
 * fields set through the inject overloads. Chat-scoped and list-scoped child graphs are opened
 * from here through chatComponent(), giphyComponent() and the two plus() overloads.
 */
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
import com.meltarix.portal.k9ui.chips.RecipientChipView;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.crypto.EmergencyCleaner;
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.DataNotification;
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager;
import com.meltarix.portal.mobilemessenger.gateway.data.SQLiteDatabase;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.library.analytics.BrainTrackerAdapter;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModuleFragment;
import com.meltarix.portal.mobilemessenger.library.communication.PushHandler;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.di.modules.ChatListModule;
import com.meltarix.portal.mobilemessenger.library.di.modules.EditProfileModule;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutDataCleaner;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;
import com.meltarix.portal.mobilemessenger.library.manager.AppStatePresenceManager;
import com.meltarix.portal.mobilemessenger.library.manager.LocalCacheManager;
import com.meltarix.portal.mobilemessenger.library.notification.ChatMessageNotificationHelper;
import com.meltarix.portal.mobilemessenger.library.notification.NotificationPreferences;
import com.meltarix.portal.mobilemessenger.library.pinlock.BasePinLockManagerFragment;
import com.meltarix.portal.mobilemessenger.library.pinlock.PinLockManager;
import com.meltarix.portal.mobilemessenger.library.receiver.MuteChatBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.receiver.TimeZoneChangedBroadcastReceiver;
import com.meltarix.portal.mobilemessenger.library.service.AndroidJobManager;
import com.meltarix.portal.mobilemessenger.library.service.AppUpdateReceiver;
import com.meltarix.portal.mobilemessenger.library.service.HIDFetchJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.JobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.OutboxProcessorJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PresenceOfflineJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PushJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.PushTokenHandlerJob;
import com.meltarix.portal.mobilemessenger.library.service.RealEmotionSyncJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunicationHolder;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.UpdateCleanUpJobRunnable;
import com.meltarix.portal.mobilemessenger.library.service.UploadService;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.MediaSendingConfirmationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.PictureCroppingActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomMembersSelectionActivity;
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomSettingsActivity;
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
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;

import dagger.Lazy;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * A binding marked Singleton is built once per instance of this component and then reused, while
 * unscoped bindings are built again on each request.
 */
@Singleton
public interface LibComponent {
    /**
     * This Context is unqualified, unlike the ForActivity Context exposed by ChatListComponent, so
     * the two never resolve to the same binding.
     */
    Context getApplicationContext();

    CryptoHelper getCryptoHelper();

    TrackingInfo getTrackingInfo();

    ChatDataManager getChatDataManager();

    MessageDataManager getMessageDataManager();

    SharedPreferences getSharedPreferences();

    /**
     * Generic type arguments are part of the binding key, so only a binding of
     * DatabaseConnection<CursorLoader, Cursor> satisfies this method. A raw or differently typed
     * DatabaseConnection would not match.
     */
    DatabaseConnection<CursorLoader, Cursor> getDatabaseConnection();

    CrashReporter getCrashReporter();

    CrashTrackingOptInPreferences getCrashTrackingOptInPreferences();

    FeedbackTracker feedbackTracker();

    BrainTrackerAdapter brainTracker();

    EventBus getEventBus();

    MessengerConfig getMessengerConfig();

    SQLiteDatabase getDatabase();

    UserDataManager getUserDataManager();

    LocalCacheManager localCacheManager();

    PrivatePublicKeyEncryption getPrivatePublicKeyEncryption();

    EmergencyCleaner emergencyCleaner();

    AccountEvents accountEvents();

    Directories directories();

    Settings settings();

    ContactUtilities contactUtilities();

    PinLockManager pinLockManager();

    /**
     * Returns a Class object rather than an instance, so the caller creates the configured
     * pin-lock fragment type itself. The bound class must extend BasePinLockManagerFragment, and
     * the Named key keeps it apart from any other Class binding.
     */
    @Named("pinLockManagerClass")
    Class<? extends BasePinLockManagerFragment> pinLockManagerClass();

    /**
     * Provider defers the Protocol lookup to each get() call. Unless the Protocol binding is
     * scoped, every get() builds a new instance, so two calls need not return objects that share
     * state.
     */
    Provider<Protocol> getProtocolProvider();

    PicassoEncrypted getPicassoEncrypted();

    HostApi hostApi();

    EncryptedDataManager encryptedDataManager();

    /**
     * A bare boolean needs the Named key, because an unqualified boolean binding is too general to
     * identify one setting.
     */
    @Named("messengerSettingsInitialized")
    boolean isMessengerSettingsInitialized();

    Fragments fragments();

    MessengerSettings getMessengerSettings();

    RegistrationManager getRegistrationManager();

    LogoutManager logoutManager();

    LogoutDataCleaner logoutDataCleaner();

    AndroidJobManager getAndroidJobManager();

    /**
     * The other job runnables are exposed by concrete type, but this one only as JobRunnable. The
     * PushToken name therefore selects its binding, and a request for a plain unqualified
     * JobRunnable would not match it.
     */
    @Named("PushToken")
    JobRunnable pushTokenJobRunnable();

    HIDFetchJobRunnable hidFetchJobRunnable();

    /**
     * Bindings are matched by return type and qualifier, not by method name, so this method yields
     * whatever PushJobRunnable binding exists.
     */
    PushJobRunnable backgroundServiceJobRunnable();

    PresenceOfflineJobRunnable presenceOfflineJobRunnable();

    OutboxProcessorJobRunnable outboxProcessorJobRunnable();

    UpdateCleanUpJobRunnable updateCleanJobRunnable();

    MimeTypeHandler getMimeTypeHandler();

    RealEmotionSyncJobRunnable realEmotionJobRunnable();

    /**
     * Exposing the system InputMethodManager as a binding lets it be requested like any other
     * dependency rather than looked up through the Context.
     */
    InputMethodManager inputMethodManager();

    ChatMessageNotificationHelper getNotificationHelper();

    DataNotification dataNotification();

    NotificationPreferences notificationPreferences();

    UserNameInteractor userNameInteractor();

    PushHandler pushHandler();

    PushRegistrationInfoHolder getPushRegistrationInfoHolder();

    ServerCommunicationHolder getServerCommunicatorHolder();

    ProfilePictureLoader profilePictureLoader();

    /**
     * Lazy postpones building AppStatePresenceManager until the first get(). Later get() calls on
     * the same Lazy return that same instance, so holding it costs nothing until it is used.
     */
    Lazy<AppStatePresenceManager> getAppStatePresenceManager();

    /**
     * Each call returns a builder. The caller sets ChatComponent's module and calls build(), and
     * each build() yields a separate chat-scoped graph, so chat-scoped objects are not shared
     * between two builds.
     */
    ChatComponent.Builder chatComponent();

    /**
     * The Giphy graph shares the ChatScope annotation with ChatComponent but is built from its own
     * builder. It therefore holds its own chat-scoped instances rather than those of a chat graph.
     */
    GiphySubcomponent.Builder giphyComponent();

    /**
     * ChatListComponent and EditProfileComponent carry no scope annotation, unlike the chat
     * graphs. The module type of the argument decides which plus() overload, and so which child
     * graph, is opened.
     */
    ChatListComponent plus(ChatListModule module);

    EditProfileComponent plus(EditProfileModule editProfileModule);

    /**
     * Each inject overload sets the injected fields and methods of an instance created outside
     * this graph. The overload is chosen by the argument's static type, so a subclass passed
     * through a base-typed reference gets only the base type's members. A new activity, fragment
     * or view needs its own overload here.
     */
    void inject(RecipientChipView recipientChipView);

    void inject(MessengerModule messengerModule);

    void inject(MessengerModuleFragment messengerModuleFragment);

    void inject(CryptoFileProvider cryptoFileProvider);

    void inject(MuteChatBroadcastReceiver muteChatBroadcastReceiver);

    void inject(TimeZoneChangedBroadcastReceiver timeZoneChangedBroadcastReceiver);

    /**
     * Injected fields stay null until inject runs, so receivers, jobs and services must call it
     * before touching any of them.
     */
    void inject(AppUpdateReceiver appUpdateReceiver);

    void inject(PushTokenHandlerJob pushTokenHandler);

    void inject(ServerCommunication serverCommunication);

    void inject(ServiceBinder serviceBinder);

    void inject(UploadService uploadService);

    /**
     * Each screen listed from here on is filled from this root graph, unlike ChatFragment and
     * ChatListFragment, which are filled by their child graphs.
     */
    void inject(ChatActivity chatActivity);

    void inject(ContactsActivity contactsActivity);

    void inject(LibRegistrationActivity libRegistrationActivity);

    void inject(MainActivity mainActivity);

    void inject(MediaSendingConfirmationActivity mediaSendingConfirmationActivity);

    void inject(NewConversationActivity newConversationActivity);

    void inject(PictureCroppingActivity pictureCroppingActivity);

    void inject(RoomMembersSelectionActivity roomMembersSelectionActivity);

    void inject(RoomSettingsActivity roomSettingsActivity);

    void inject(VideoActivity videoActivity);

    void inject(AboutFragment aboutFragment);

    void inject(AutomaticDownloadDialogFragment automaticDownloadDialogFragment);

    void inject(ContactsInvitationFragment contactsInvitationFragment);

    void inject(ContactsSelectionFragment contactsSelectionFragment);

    void inject(CountryPickerFragment countryPickerFragment);

    void inject(FeedbackDialogFragment feedbackDialogFragment);

    void inject(MainPreferenceFragment mainPreferenceFragment);

    void inject(MediaSendingConfirmationFragment mediaSendingConfirmationFragment);

    void inject(MessengerContactSelectionFragment messengerContactSelectionFragment);

    void inject(MessengerIdFragment messengerIdFragment);

    void inject(NotificationPreOreoPreferencesFragment notificationPreOreoPreferencesFragment);

    void inject(PictureFragment pictureFragment);

    void inject(ProfileFragment profileFragment);

    void inject(ProfilePictureActionsFragment profilePictureActionsFragment);

    void inject(EditProfilePictureFragment editProfilePictureFragment);

    void inject(RegistrationPhoneFragment registrationPhoneFragment);

    void inject(RegistrationVerificationCodeFragment registrationVerificationCodeFragment);

    void inject(RoomMainSettingsFragment roomMainSettingsFragment);

    void inject(RoomMembersSelectionFragment roomMembersSelectionFragment);

    void inject(RoomSettingsFragment roomSettingsFragment);

    void inject(SimplifiedChatsFragment simplifiedChatsFragment);

    void inject(SingleContactSelectionFragment singleContactSelectionFragment);

    void inject(TimeZoneDialog timeZoneDialog);

    void inject(TrustedUsersFragment trustedUsersFragment);

    void inject(VideoPreparationDialog videoPreparationDialog);

    void inject(WelcomeFragmentSimple welcomeFragmentSimple);

    /**
     * MessageBox is filled from the root graph, so it can receive only bindings visible here, not
     * chat-scoped ones such as the message-adapter renderers.
     */
    void inject(MessageBox messageBox);
}
