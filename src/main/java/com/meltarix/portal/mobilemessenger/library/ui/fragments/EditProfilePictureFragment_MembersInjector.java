/*
 * Dagger members injector for EditProfilePictureFragment. It holds one Provider for each of the
 * fragment's three @Inject fields. injectMembers pulls a value from each provider and writes it
 * straight into the field, which works because those fields are package-private and this class is
 * in the same package. The static inject methods set a single field from a provider passed in, and
 * create is a factory equivalent to the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.database.Cursor;
import androidx.loader.content.CursorLoader;

import com.meltarix.portal.mobilemessenger.gateway.DatabaseConnection;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditProfilePictureFragment_MembersInjector
    implements MembersInjector<EditProfilePictureFragment> {
  /**
   * Providers are stored rather than values. get() is called on every injection, so whether
   * instances are shared depends on the provider's scope.
   */
  private final Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  public EditProfilePictureFragment_MembersInjector(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider) {
    // Assertions only run when enabled; otherwise a null provider surfaces later as a
    // NullPointerException in get().
    assert databaseConnectionProvider != null;
    this.databaseConnectionProvider = databaseConnectionProvider;
    assert messengerSettingsProvider != null;
    this.messengerSettingsProvider = messengerSettingsProvider;
    assert picassoEncryptedProvider != null;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
  }

  /**
   * Static factory that builds an injector from the three providers, identical to calling the
   * constructor.
   */
  public static MembersInjector<EditProfilePictureFragment> create(
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider) {
    return new EditProfilePictureFragment_MembersInjector(
        databaseConnectionProvider, messengerSettingsProvider, picassoEncryptedProvider);
  }

  @Override
  public void injectMembers(EditProfilePictureFragment instance) {
    // The explicit check fails fast with a clear message instead of failing on the first field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the result of a separate get() call, in declaration order.
    instance.databaseConnection = databaseConnectionProvider.get();
    instance.messengerSettings = messengerSettingsProvider.get();
    instance.picassoEncrypted = picassoEncryptedProvider.get();
  }

  /**
   * Single-field variant that draws from the given provider rather than from the stored one.
   */
  public static void injectDatabaseConnection(
      EditProfilePictureFragment instance,
      Provider<DatabaseConnection<CursorLoader, Cursor>> databaseConnectionProvider) {
    instance.databaseConnection = databaseConnectionProvider.get();
  }

  public static void injectMessengerSettings(
      EditProfilePictureFragment instance, Provider<MessengerSettings> messengerSettingsProvider) {
    instance.messengerSettings = messengerSettingsProvider.get();
  }

  public static void injectPicassoEncrypted(
      EditProfilePictureFragment instance, Provider<PicassoEncrypted> picassoEncryptedProvider) {
    instance.picassoEncrypted = picassoEncryptedProvider.get();
  }
}
