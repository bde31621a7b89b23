/*
 * Assigns the six @Inject fields of RegistrationPhoneFragment from Dagger providers. The providers
 * are stored at construction or through create, and each injectMembers call takes one value from
 * every provider and assigns it. The static inject methods each set a single field, which works
 * because those fields are package-private and this class shares their package. The fragment calls
 * this through its component in onCreate, before any injected field is read.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.view.inputmethod.InputMethodManager;

import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationPhoneFragment_MembersInjector implements MembersInjector<RegistrationPhoneFragment> {
  /**
   * One provider per injected field, kept for the injector's lifetime and queried on each
   * injectMembers call.
   */
  private final Provider<TrackingInfo> trackingInfoProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<RegistrationManager> registrationManagerProvider;

  private final Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  private final Provider<InputMethodManager> inputMethodManagerProvider;

  public RegistrationPhoneFragment_MembersInjector(
      Provider<TrackingInfo> trackingInfoProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<RegistrationManager> registrationManagerProvider,
      Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider,
      Provider<ContactUtilities> contactUtilitiesProvider,
      Provider<InputMethodManager> inputMethodManagerProvider) {
    this.trackingInfoProvider = trackingInfoProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.registrationManagerProvider = registrationManagerProvider;
    this.privatePublicKeyEncryptionProvider = privatePublicKeyEncryptionProvider;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
    this.inputMethodManagerProvider = inputMethodManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, with the same argument order.
   */
  public static MembersInjector<RegistrationPhoneFragment> create(Provider<TrackingInfo> trackingInfoProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<RegistrationManager> registrationManagerProvider, Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider, Provider<ContactUtilities> contactUtilitiesProvider, Provider<InputMethodManager> inputMethodManagerProvider) {  
      return new RegistrationPhoneFragment_MembersInjector(trackingInfoProvider, messengerSettingsProvider, registrationManagerProvider, privatePublicKeyEncryptionProvider, contactUtilitiesProvider, inputMethodManagerProvider);
  }

  /**
   * Each call asks every provider again; whether that returns a shared or a new instance depends
   * on the provider's scope. The assignments run in field declaration order.
   */
  @Override
  public void injectMembers(RegistrationPhoneFragment instance) {  
    injectTrackingInfo(instance, trackingInfoProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectRegistrationManager(instance, registrationManagerProvider.get());
    injectPrivatePublicKeyEncryption(instance, privatePublicKeyEncryptionProvider.get());
    injectContactUtilities(instance, contactUtilitiesProvider.get());
    injectInputMethodManager(instance, inputMethodManagerProvider.get());
  }

  /**
   * Plain field assignment; null is stored as given, and a null value shows up only when the
   * fragment later uses the field.
   */
  public static void injectTrackingInfo(RegistrationPhoneFragment instance, TrackingInfo trackingInfo) {  
    instance.trackingInfo = trackingInfo;
  }

  public static void injectMessengerSettings(RegistrationPhoneFragment instance, MessengerSettings messengerSettings) {  
    instance.messengerSettings = messengerSettings;
  }

  public static void injectRegistrationManager(RegistrationPhoneFragment instance, RegistrationManager registrationManager) {  
    instance.registrationManager = registrationManager;
  }

  public static void injectPrivatePublicKeyEncryption(RegistrationPhoneFragment instance, PrivatePublicKeyEncryption privatePublicKeyEncryption) {  
    // The key store that clearKeys later uses to delete the pair.
    instance.privatePublicKeyEncryption = privatePublicKeyEncryption;
  }

  public static void injectContactUtilities(RegistrationPhoneFragment instance, ContactUtilities contactUtilities) {  
    instance.contactUtilities = contactUtilities;
  }

  public static void injectInputMethodManager(RegistrationPhoneFragment instance, InputMethodManager inputMethodManager) {  
    // Used by hideKeyboard before each code request.
    instance.inputMethodManager = inputMethodManager;
  }
}
