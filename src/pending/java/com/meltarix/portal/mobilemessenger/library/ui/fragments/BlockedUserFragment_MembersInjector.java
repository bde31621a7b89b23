/*
 * Dagger members injector for BlockedUserFragment. It holds one Provider for each of the
 * fragment's five @Inject fields. injectMembers pulls a value from each provider and assigns it
 * directly, which works because those fields are package-private and this class is in the same
 * package. The static inject methods each set a single field from a provider passed in, and create
 * is a factory equivalent to the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.DynamicDataProvider;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlockedUserFragment_MembersInjector implements MembersInjector<BlockedUserFragment> {
  /**
   * Providers are stored rather than values, and each injection calls get() afresh, so sharing
   * depends on the provider's scope.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  /**
   * Despite its name, this is a Provider of DynamicDataProvider, not the data provider itself.
   */
  private final Provider<DynamicDataProvider> dynamicDataProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  public BlockedUserFragment_MembersInjector(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<DynamicDataProvider> dynamicDataProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    // Assertions only run when enabled; otherwise a null provider fails later in get().
    assert databaseConnectionProvider != null;
    this.databaseConnectionProvider = databaseConnectionProvider;
    assert userDataManagerProvider != null;
    this.userDataManagerProvider = userDataManagerProvider;
    assert profilePictureLoaderProvider != null;
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    assert dynamicDataProvider != null;
    this.dynamicDataProvider = dynamicDataProvider;
    assert messengerSettingsProvider != null;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  /**
   * Static factory that builds an injector from the five providers, identical to calling the
   * constructor.
   */
  public static MembersInjector<BlockedUserFragment> create(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<DynamicDataProvider> dynamicDataProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new BlockedUserFragment_MembersInjector(
        databaseConnectionProvider,
        userDataManagerProvider,
        profilePictureLoaderProvider,
        dynamicDataProvider,
        messengerSettingsProvider);
  }

  @Override
  public void injectMembers(BlockedUserFragment instance) {
    // The explicit check fails fast with a clear message instead of failing on the first
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The five fields are set in declaration order, each from its own get() call.
    instance.databaseConnection = databaseConnectionProvider.get();
    instance.userDataManager = userDataManagerProvider.get();
    instance.profilePictureLoader = profilePictureLoaderProvider.get();
    instance.dynamicDataProvider = dynamicDataProvider.get();
    instance.messengerSettings = messengerSettingsProvider.get();
  }

  /**
   * Single-field variant that draws from the given provider rather than from the stored one.
   */
  public static void injectDatabaseConnection(
      BlockedUserFragment instance,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider) {
    instance.databaseConnection = databaseConnectionProvider.get();
  }

  public static void injectUserDataManager(
      BlockedUserFragment instance, Provider<UserDataManager> userDataManagerProvider) {
    instance.userDataManager = userDataManagerProvider.get();
  }

  public static void injectProfilePictureLoader(
      BlockedUserFragment instance, Provider<ProfilePictureLoader> profilePictureLoaderProvider) {
    instance.profilePictureLoader = profilePictureLoaderProvider.get();
  }

  /**
   * Sets the DynamicDataProvider field from the given Provider's current value.
   */
  public static void injectDynamicDataProvider(
      BlockedUserFragment instance, Provider<DynamicDataProvider> dynamicDataProvider) {
    instance.dynamicDataProvider = dynamicDataProvider.get();
  }

  public static void injectMessengerSettings(
      BlockedUserFragment instance, Provider<MessengerSettings> messengerSettingsProvider) {
    instance.messengerSettings = messengerSettingsProvider.get();
  }
}
