/*
 * Copies six dependencies into a TrustedUsersFragment: the cursor-based database connection, user
 * data manager, profile picture loader, event bus, user name interactor and emoji detector. The
 * constructor and the equivalent static create factory keep one Provider per dependency and
 * nothing else. injectMembers then calls get on each Provider in declaration order and assigns
 * each result directly to the matching field of the fragment. The static inject methods assign one
 * field from a value the caller already holds, bypassing the Providers. One injector can fill any
 * number of fragments, because it never keeps a reference to the fragment it filled.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrustedUsersFragment_MembersInjector implements MembersInjector<TrustedUsersFragment> {
  /**
   * The Provider references are final and set once in the constructor; injectMembers is the only
   * method that reads them.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<EmojiDetector> emojiDetectorProvider;

  public TrustedUsersFragment_MembersInjector(Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider, Provider<UserDataManager> userDataManagerProvider, Provider<ProfilePictureLoader> profilePictureLoaderProvider, Provider<EventBus> eventBusProvider, Provider<UserNameInteractor> userNameInteractorProvider, Provider<EmojiDetector> emojiDetectorProvider) {
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.emojiDetectorProvider = emojiDetectorProvider;
  }

  /**
   * Gives the same result as calling the constructor, but returns the injector typed only as the
   * MembersInjector interface.
   */
  public static MembersInjector<TrustedUsersFragment> create(Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider, Provider<UserDataManager> userDataManagerProvider, Provider<ProfilePictureLoader> profilePictureLoaderProvider, Provider<EventBus> eventBusProvider, Provider<UserNameInteractor> userNameInteractorProvider, Provider<EmojiDetector> emojiDetectorProvider) {
    return new TrustedUsersFragment_MembersInjector(
        databaseConnectionProvider, userDataManagerProvider, profilePictureLoaderProvider, eventBusProvider, userNameInteractorProvider, emojiDetectorProvider);
  }

  /**
   * get runs at injection time for each field, so whether a fragment receives a shared or a fresh
   * object depends on how each Provider is bound. If one get call throws, the fields assigned
   * before it stay set and the later ones keep their previous values.
   */
  @Override
  public void injectMembers(TrustedUsersFragment instance) {
    instance.databaseConnection = databaseConnectionProvider.get();
    instance.userDataManager = userDataManagerProvider.get();
    instance.profilePictureLoader = profilePictureLoaderProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.userNameInteractor = userNameInteractorProvider.get();
    instance.emojiDetector = emojiDetectorProvider.get();
  }

  /**
   * Each static inject method writes exactly one field and leaves the other five untouched, so a
   * caller can set fields one at a time without any Provider.
   */
  public static void injectDatabaseConnection(TrustedUsersFragment instance, DatabaseConnection<CursorLoader, Cursor> databaseConnection) {
    instance.databaseConnection = databaseConnection;
  }

  public static void injectUserDataManager(TrustedUsersFragment instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectProfilePictureLoader(TrustedUsersFragment instance, ProfilePictureLoader profilePictureLoader) {
    instance.profilePictureLoader = profilePictureLoader;
  }

  public static void injectEventBus(TrustedUsersFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserNameInteractor(TrustedUsersFragment instance, UserNameInteractor userNameInteractor) {
    instance.userNameInteractor = userNameInteractor;
  }

  public static void injectEmojiDetector(TrustedUsersFragment instance, EmojiDetector emojiDetector) {
    instance.emojiDetector = emojiDetector;
  }
}
