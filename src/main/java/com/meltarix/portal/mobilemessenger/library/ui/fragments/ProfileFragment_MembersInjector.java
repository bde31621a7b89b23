/*
 * Sets the four injected fields of ProfileFragment from providers, calling each provider's get at
 * injection time. Each static inject method writes one field and needs no instance of this class;
 * injectMembers calls them in the fields' declared order.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.images.PicassoEncrypted;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks them again and an
   * unscoped binding may supply a new object each time.
   */
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  private final Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider;

  private final Provider<Class<? extends AppCompatActivity>> preferencesActivityClassProvider;

  public ProfileFragment_MembersInjector(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider,
      Provider<Class<? extends AppCompatActivity>> preferencesActivityClassProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
    this.profileActivityClassProvider = profileActivityClassProvider;
    this.preferencesActivityClassProvider = preferencesActivityClassProvider;
  }

  /**
   * Static factory that returns a new injector holding the same four providers.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider,
      Provider<Class<? extends AppCompatActivity>> profileActivityClassProvider,
      Provider<Class<? extends AppCompatActivity>> preferencesActivityClassProvider) {
    return new ProfileFragment_MembersInjector(
        messengerSettingsProvider,
        picassoEncryptedProvider,
        profileActivityClassProvider,
        preferencesActivityClassProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Each provider is queried once per injection; if one throws, the fields after it are left
    // unset.
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectPicassoEncrypted(instance, picassoEncryptedProvider.get());
    injectProfileActivityClass(instance, profileActivityClassProvider.get());
    injectPreferencesActivityClass(instance, preferencesActivityClassProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works because this class is in the
   * fragment's package.
   */
  public static void injectMessengerSettings(
      ProfileFragment instance, MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectPicassoEncrypted(
      ProfileFragment instance, PicassoEncrypted picassoEncrypted) {
    instance.picassoEncrypted = picassoEncrypted;
  }

  public static void injectProfileActivityClass(
      ProfileFragment instance, Class<? extends AppCompatActivity> profileActivityClass) {
    instance.profileActivityClass = profileActivityClass;
  }

  public static void injectPreferencesActivityClass(
      ProfileFragment instance, Class<? extends AppCompatActivity> preferencesActivityClass) {
    instance.preferencesActivityClass = preferencesActivityClass;
  }
}
