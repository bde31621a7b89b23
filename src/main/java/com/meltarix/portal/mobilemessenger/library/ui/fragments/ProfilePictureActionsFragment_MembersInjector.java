/*
 * Fills the four @Inject fields of ProfilePictureActionsFragment from Dagger providers.
 * injectMembers asks each provider for a value once per call, in a fixed order. It assigns each
 * value through the static setters, which write the package-private fields directly and can also
 * be called on their own.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePictureActionsFragment_MembersInjector
        implements MembersInjector<ProfilePictureActionsFragment> {
  /**
   * Each provider may hand out a new or a shared instance; the injector keeps no values between
   * calls.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<Directories> directoriesProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  public ProfilePictureActionsFragment_MembersInjector(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<Directories> directoriesProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    this.databaseConnectionProvider = databaseConnectionProvider;
    this.directoriesProvider = directoriesProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public void injectMembers(ProfilePictureActionsFragment instance) {
    // Order matches the setter sequence; each get happens at injection time, not at construction.
    injectDatabaseConnection(instance, databaseConnectionProvider.get());
    injectDirectories(instance, directoriesProvider.get());
    injectPicassoEncrypted(instance, picassoEncryptedProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<ProfilePictureActionsFragment> create(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<Directories> directoriesProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new ProfilePictureActionsFragment_MembersInjector(
        databaseConnectionProvider,
        directoriesProvider,
        picassoEncryptedProvider,
        messengerSettingsProvider);
  }

  /**
   * Writing the field directly requires it to be non-private and in this package.
   */
  public static void injectDatabaseConnection(
      ProfilePictureActionsFragment instance,
      DatabaseConnection<CursorLoader, Cursor> databaseConnection) {
    instance.databaseConnection = databaseConnection;
  }

  public static void injectDirectories(ProfilePictureActionsFragment instance, Directories directories) {
    instance.directories = directories;
  }

  public static void injectPicassoEncrypted(
      ProfilePictureActionsFragment instance, PicassoEncrypted picassoEncrypted) {
    instance.picassoEncrypted = picassoEncrypted;
  }

  public static void injectMessengerSettings(
      ProfilePictureActionsFragment instance, MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }
}
