/*
 * Fills the five injected fields of a RegistrationVerificationCodeFragment from providers supplied
 * at construction. `create` and the constructor only store the providers. Nothing is resolved
 * until `injectMembers` runs. Each call to `injectMembers` calls `get()` once on every provider
 * and passes the result to the matching static setter. The setters write the fragment's fields
 * directly, so those fields must be visible from this package. The static setters can also be
 * called on their own to set a single field without the others.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.view.inputmethod.InputMethodManager;

import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationVerificationCodeFragment_MembersInjector implements MembersInjector<RegistrationVerificationCodeFragment> {
  /**
   * Provider of the encryption helper; it is resolved fresh on every `injectMembers` call, not
   * once at construction.
   */
  private final Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider;

  private final Provider<RegistrationManager> registrationManagerProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  private final Provider<AndroidClock> androidClockProvider;

  public RegistrationVerificationCodeFragment_MembersInjector(
      Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider,
      Provider<RegistrationManager> registrationManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<AndroidClock> androidClockProvider) {
    this.privatePublicKeyEncryptionProvider = privatePublicKeyEncryptionProvider;
    this.registrationManagerProvider = registrationManagerProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
    this.androidClockProvider = androidClockProvider;
  }

  public static MembersInjector<RegistrationVerificationCodeFragment> create(
      Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider,
      Provider<RegistrationManager> registrationManagerProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<InputMethodManager> inputMethodManagerProvider,
      Provider<AndroidClock> androidClockProvider) {
    // Equivalent to the constructor. It keeps no cache of its own, so each call returns a new
    // injector.
    return new RegistrationVerificationCodeFragment_MembersInjector(privatePublicKeyEncryptionProvider, registrationManagerProvider, messengerSettingsProvider, inputMethodManagerProvider, androidClockProvider);
  }

  @Override
  public void injectMembers(RegistrationVerificationCodeFragment instance) {
    // Fields are set in a fixed order: encryption, registration manager, settings, input method
    // manager, clock. Any exception thrown by a provider's `get()` stops the sequence and leaves
    // the remaining fields unset.
    injectPrivatePublicKeyEncryption(instance, privatePublicKeyEncryptionProvider.get());
    injectRegistrationManager(instance, registrationManagerProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
    injectAndroidClock(instance, androidClockProvider.get());
  }

  public static void injectPrivatePublicKeyEncryption(
      RegistrationVerificationCodeFragment instance,
      PrivatePublicKeyEncryption privatePublicKeyEncryption) {
    // Plain field write with no null check; whatever the provider returned, including null, is
    // stored as is.
    instance.privatePublicKeyEncryption = privatePublicKeyEncryption;
  }

  public static void injectRegistrationManager(RegistrationVerificationCodeFragment instance,
      RegistrationManager registrationManager) {
    instance.registrationManager = registrationManager;
  }

  public static void injectMessengerSettings(RegistrationVerificationCodeFragment instance,
      MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectInputMethodManager(RegistrationVerificationCodeFragment instance,
      InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectAndroidClock(RegistrationVerificationCodeFragment instance,
      AndroidClock androidClock) {
    instance.androidClock = androidClock;
  }
}
