/*
 * Dagger members injector that fills the six injected fields of the id fragment, each from its own
 * provider. The constructor and the static create take the providers in the same fixed order.
 * injectMembers fetches one instance from each provider per call and hands it to a static setter
 * that writes the package-private field directly. The setters can also be called on their own to
 * set a single field.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import com.meltarix.portal.mobilemessenger.crypto.EncryptedDataManager;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.UserNameInteractor;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessengerIdFragment_MembersInjector implements MembersInjector<MessengerIdFragment> {
  /**
   * One provider per injected field; get() is called only inside injectMembers, never when the
   * injector is built.
   */
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<EncryptedDataManager> encryptedDataManagerProvider;

  private final Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider;

  private final Provider<UserNameInteractor> userNameInteractorProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  /**
   * Each parameter has a distinct generic type, so passing the providers in the wrong order fails
   * to compile.
   */
  public MessengerIdFragment_MembersInjector(Provider<MessengerSettings> messengerSettingsProvider, Provider<UserDataManager> userDataManagerProvider, Provider<EncryptedDataManager> encryptedDataManagerProvider, Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider, Provider<UserNameInteractor> userNameInteractorProvider, Provider<ContactUtilities> contactUtilitiesProvider) {
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.encryptedDataManagerProvider = encryptedDataManagerProvider;
    this.privatePublicKeyEncryptionProvider = privatePublicKeyEncryptionProvider;
    this.userNameInteractorProvider = userNameInteractorProvider;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
  }

  /**
   * Static factory with the same parameters and effect as the constructor.
   */
  public static MembersInjector<MessengerIdFragment> create(Provider<MessengerSettings> messengerSettingsProvider, Provider<UserDataManager> userDataManagerProvider, Provider<EncryptedDataManager> encryptedDataManagerProvider, Provider<PrivatePublicKeyEncryption> privatePublicKeyEncryptionProvider, Provider<UserNameInteractor> userNameInteractorProvider, Provider<ContactUtilities> contactUtilitiesProvider) {
    return new MessengerIdFragment_MembersInjector(messengerSettingsProvider, userDataManagerProvider, encryptedDataManagerProvider, privatePublicKeyEncryptionProvider, userNameInteractorProvider, contactUtilitiesProvider);
  }

  @Override
  public void injectMembers(MessengerIdFragment instance) {
    // Each field is set from its own get() call in turn, so an exception from one provider leaves
    // the later fields unset.
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectEncryptedDataManager(instance, encryptedDataManagerProvider.get());
    injectPrivatePublicKeyEncryption(instance, privatePublicKeyEncryptionProvider.get());
    injectUserNameInteractor(instance, userNameInteractorProvider.get());
    injectContactUtilities(instance, contactUtilitiesProvider.get());
  }

  /**
   * Each static setter writes one field with no null check, so a null argument leaves that field
   * null.
   */
  public static void injectMessengerSettings(MessengerIdFragment instance, MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectUserDataManager(MessengerIdFragment instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectEncryptedDataManager(MessengerIdFragment instance, EncryptedDataManager encryptedDataManager) {
    instance.encryptedDataManager = encryptedDataManager;
  }

  public static void injectPrivatePublicKeyEncryption(MessengerIdFragment instance, PrivatePublicKeyEncryption privatePublicKeyEncryption) {
    instance.privatePublicKeyEncryption = privatePublicKeyEncryption;
  }

  public static void injectUserNameInteractor(MessengerIdFragment instance, UserNameInteractor userNameInteractor) {
    instance.userNameInteractor = userNameInteractor;
  }

  public static void injectContactUtilities(MessengerIdFragment instance, ContactUtilities contactUtilities) {
    instance.contactUtilities = contactUtilities;
  }
}
