/*
 * Fills the fragment's injectable fields by assigning them directly. The injector holds eight
 * providers. injectMembers takes an instance from seven of them and assigns each one, but stores
 * the emoji detector provider itself, so the fragment can fetch the detector later in the
 * background. The static inject methods set one field each, so a caller can set a single
 * dependency without the others.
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

public final class ContactsSelectionFragment_MembersInjector implements MembersInjector<ContactsSelectionFragment> {
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  /**
   * Keeps the providers as given and resolves none of them here, so instances are fetched only
   * when injectMembers runs.
   */
  public ContactsSelectionFragment_MembersInjector(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<ContactUtilities> contactUtilitiesProvider) {
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.emojiDetectorProvider = emojiDetectorProvider;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
  }

  /**
   * Builds an injector from the same providers, passed on in the same order as the constructor
   * parameters.
   */
  public static MembersInjector<ContactsSelectionFragment> create(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<ContactUtilities> contactUtilitiesProvider) {
    return new ContactsSelectionFragment_MembersInjector(

        databaseConnectionProvider,


        userDataManagerProvider,


        messengerSettingsProvider,


        syncManagerProvider,


        profilePictureLoaderProvider,


        userNameInteractorProvider,


        emojiDetectorProvider,


        contactUtilitiesProvider


    );
  }

  /**
   * Each call fetches fresh values from the seven providers it resolves, so the fragment receives
   * whatever each provider yields at that moment. The assignment order does not matter, because no
   * inject method reads another field. The emoji detector line passes the provider rather than a
   * detector.
   */
  @Override
  public void injectMembers(ContactsSelectionFragment instance) {

      injectDatabaseConnection(instance, databaseConnectionProvider.get());


      injectUserDataManager(instance, userDataManagerProvider.get());


      injectMessengerSettings(instance, messengerSettingsProvider.get());


      injectSyncManager(instance, syncManagerProvider.get());


      injectProfilePictureLoader(instance, profilePictureLoaderProvider.get());


      injectUserNameInteractor(instance, userNameInteractorProvider.get());


      injectEmojiDetectorProvider(instance, emojiDetectorProvider);


      injectContactUtilities(instance, contactUtilitiesProvider.get());


  }

  /**
   * Writes the field directly; this works because the target field is package-private and in the
   * same package.
   */
  public static void injectDatabaseConnection(ContactsSelectionFragment instance,
      DatabaseConnection<CursorLoader, Cursor> databaseConnection) {
    instance.databaseConnection = databaseConnection;
  }

  public static void injectUserDataManager(ContactsSelectionFragment instance,
      UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectMessengerSettings(ContactsSelectionFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectSyncManager(ContactsSelectionFragment instance,
      SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectProfilePictureLoader(ContactsSelectionFragment instance,
      ProfilePictureLoader profilePictureLoader) {
    instance.profilePictureLoader = profilePictureLoader;
  }

  public static void injectUserNameInteractor(ContactsSelectionFragment instance,
      UserNameInteractor userNameInteractor) {
    instance.userNameInteractor = userNameInteractor;
  }

  /**
   * Stores the provider rather than a detector, matching the Provider-typed field that
   * HeavyObjectsLoader reads from.
   */
  public static void injectEmojiDetectorProvider(ContactsSelectionFragment instance,
      Provider<EmojiDetector> emojiDetectorProvider) {
    instance.emojiDetectorProvider = emojiDetectorProvider;
  }

  public static void injectContactUtilities(ContactsSelectionFragment instance,
      ContactUtilities contactUtilities) {
    instance.contactUtilities = contactUtilities;
  }
}
