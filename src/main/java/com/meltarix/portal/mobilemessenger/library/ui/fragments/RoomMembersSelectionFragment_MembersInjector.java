/*
 * Fills the injected fields of a RoomMembersSelectionFragment from one Provider per dependency.
 * The constructor and create only store the nine providers. injectMembers then takes a value from
 * each provider and writes it into the fragment, first through
 * ContactsSelectionFragment_MembersInjector for the fields the base class declares, then through
 * the two static methods here for this class's own eventBus and messengerSettings fields. Each
 * value is fetched when injectMembers runs, not when the injector is built.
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
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RoomMembersSelectionFragment_MembersInjector implements
  MembersInjector<RoomMembersSelectionFragment> {
  private final Provider<DatabaseConnection<androidx.loader.content.CursorLoader, Cursor>>
      databaseConnectionProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  /**
   * Read twice in injectMembers, once for the base class field and once for this class's own
   * messengerSettings field.
   */
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  /**
   * Passed on as the Provider itself rather than as a resolved EmojiDetector.
   */
  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  private final Provider<EventBus> eventBusProvider;

  public RoomMembersSelectionFragment_MembersInjector(
      Provider<DatabaseConnection<androidx.loader.content.CursorLoader, Cursor>>
          databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<EventBus> eventBusProvider) {
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.emojiDetectorProvider = emojiDetectorProvider;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Takes the same nine providers as the constructor and returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<RoomMembersSelectionFragment> create(
      Provider<DatabaseConnection<androidx.loader.content.CursorLoader, Cursor>>
          databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<EventBus> eventBusProvider) {
    return new RoomMembersSelectionFragment_MembersInjector(databaseConnectionProvider, userDataManagerProvider, messengerSettingsProvider, syncManagerProvider, profilePictureLoaderProvider, userNameInteractorProvider, emojiDetectorProvider, contactUtilitiesProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(RoomMembersSelectionFragment instance) {
    // Base class fields are written first, then this class's own; each get() runs here, so whether
    // instances are shared depends on how each provider is scoped.
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(instance, databaseConnectionProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(instance, userDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(instance, messengerSettingsProvider.get());
    ContactsSelectionFragment_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(instance, profilePictureLoaderProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(instance, userNameInteractorProvider.get());
    // The only dependency handed over as its Provider instead of a value from get().
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(instance, emojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(instance, contactUtilitiesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // Calls messengerSettingsProvider.get() a second time, so the two messengerSettings fields
    // hold the same object only if the provider returns one.
    injectMessengerSettings(instance, messengerSettingsProvider.get());
  }

  /**
   * Direct assignment works because the field is package-private and this class is in the same
   * package.
   */
  public static void injectEventBus(RoomMembersSelectionFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMessengerSettings(RoomMembersSelectionFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }
}
