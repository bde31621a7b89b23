/*
 * Fills a ContactsInvitationFragment's injected fields from a fixed set of providers.
 * injectMembers first delegates the fields declared on ContactsSelectionFragment to that class's
 * injector, then sets the two fields this subclass declares itself. MessengerSettings is requested
 * twice, once for the parent's field and once for this class's own field. Whether both calls
 * return the same object depends on the provider. The emoji detector is handed over as a Provider
 * rather than a resolved instance.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.manager.InvitationProcessManager;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsInvitationFragment_MembersInjector implements MembersInjector<ContactsInvitationFragment> {
  /**
   * Each provider is kept as given, and get() is called only inside injectMembers, so instances
   * are resolved at injection time rather than at construction.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  private final Provider<InvitationProcessManager> invitationProcessManagerProvider;

  /**
   * Stores the nine providers in the same order in which create receives them.
   */
  public ContactsInvitationFragment_MembersInjector(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<InvitationProcessManager> invitationProcessManagerProvider) {
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.emojiDetectorProvider = emojiDetectorProvider;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
    this.invitationProcessManagerProvider = invitationProcessManagerProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor.
   */
  public static MembersInjector<ContactsInvitationFragment> create(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<InvitationProcessManager> invitationProcessManagerProvider) {
    return new ContactsInvitationFragment_MembersInjector(
        databaseConnectionProvider,
        userDataManagerProvider,
        messengerSettingsProvider,
        syncManagerProvider,
        profilePictureLoaderProvider,
        userNameInteractorProvider,
        emojiDetectorProvider,
        contactUtilitiesProvider,
        invitationProcessManagerProvider);
  }

  @Override
  public void injectMembers(ContactsInvitationFragment instance) {
    // Parent-class fields are set first, through ContactsSelectionFragment_MembersInjector, so the
    // subclass fields are written last.
    com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(instance, databaseConnectionProvider.get());
    com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector.injectUserDataManager(instance, userDataManagerProvider.get());
    com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector.injectMessengerSettings(instance, messengerSettingsProvider.get());
    com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(instance, profilePictureLoaderProvider.get());
    com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(instance, userNameInteractorProvider.get());
    // Unlike the others, the Provider itself is passed here rather than provider.get(), so no
    // EmojiDetector is created at this step.
    com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(instance, emojiDetectorProvider);
    com.meltarix.portal.mobilemessenger.library.ui.fragments.ContactsSelectionFragment_MembersInjector.injectContactUtilities(instance, contactUtilitiesProvider.get());
    // A second get() fills the subclass's own messengerSettings field, which
    // inviteSelectedContacts reads to build the SMS text.
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectInvitationProcessManager(instance, invitationProcessManagerProvider.get());
  }

  /**
   * These helpers assign the fields directly, which works only because those fields are not
   * private in ContactsInvitationFragment.
   */
  public static void injectMessengerSettings(ContactsInvitationFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectInvitationProcessManager(ContactsInvitationFragment instance,
      InvitationProcessManager invitationProcessManager) {
    // No null check is made, so a provider that yields null leaves the field null and the later
    // invite send would fail.
    instance.invitationProcessManager = invitationProcessManager;
  }
}
