/*
 * Fills a SingleContactSelectionFragment's injected fields from nine providers. The constructor,
 * or the static create factory, stores the providers unresolved, and injectMembers reads them only
 * when it runs. Eight values go through the static setters of
 * ContactsSelectionFragment_MembersInjector. The event bus goes through this class's own
 * injectEventBus.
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

public final class SingleContactSelectionFragment_MembersInjector implements MembersInjector<SingleContactSelectionFragment> {
  /**
   * Each provider is kept as is, not resolved, so every injectMembers call asks it again. Whether
   * that yields a fresh or a shared object depends on the provider's scope.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<EmojiDetector> emojiDetectorProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores the providers without checking them, so a null provider only fails later, when
   * injectMembers calls get() on it.
   */
  public SingleContactSelectionFragment_MembersInjector(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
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
   * Static factory with the same parameter order as the constructor. Callers must pass the
   * providers in exactly this order, since several of them could be swapped without a type error.
   */
  public static MembersInjector<SingleContactSelectionFragment> create(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<SyncManager> syncManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<UserNameInteractor> userNameInteractorProvider,
      Provider<EmojiDetector> emojiDetectorProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<EventBus> eventBusProvider) {
    return new SingleContactSelectionFragment_MembersInjector(databaseConnectionProvider, userDataManagerProvider, messengerSettingsProvider, syncManagerProvider, profilePictureLoaderProvider, userNameInteractorProvider, emojiDetectorProvider, contactUtilitiesProvider, eventBusProvider);
  }

  /**
   * Resolves each provider and assigns the result in a fixed order. The emoji detector is the
   * exception: its Provider itself is handed over, so the fragment can resolve it later, or more
   * than once, instead of getting one instance now.
   */
  @Override
  public void injectMembers(SingleContactSelectionFragment instance) {
    ContactsSelectionFragment_MembersInjector.injectDatabaseConnection(instance, databaseConnectionProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserDataManager(instance, userDataManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectMessengerSettings(instance, messengerSettingsProvider.get());
    ContactsSelectionFragment_MembersInjector.injectSyncManager(instance, syncManagerProvider.get());
    ContactsSelectionFragment_MembersInjector.injectProfilePictureLoader(instance, profilePictureLoaderProvider.get());
    ContactsSelectionFragment_MembersInjector.injectUserNameInteractor(instance, userNameInteractorProvider.get());
    ContactsSelectionFragment_MembersInjector.injectEmojiDetectorProvider(instance, emojiDetectorProvider);
    ContactsSelectionFragment_MembersInjector.injectContactUtilities(instance, contactUtilitiesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Public and static so the event bus can be set without an injector instance, the same way this
   * class reuses the ContactsSelectionFragment setters.
   */
  public static void injectEventBus(SingleContactSelectionFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
