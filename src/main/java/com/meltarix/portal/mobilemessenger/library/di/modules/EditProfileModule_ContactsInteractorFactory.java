/*
 * Dagger Factory that obtains a ContactsInteractor by calling the instance method
 * EditProfileModule.contactsInteractor on a module object it is given. Each get() resolves
 * ContactUtilities, passes it with the module to the static proxy, and rejects a null result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.library.model.contacts.ContactsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ContactsInteractorFactory implements Factory<ContactsInteractor> {
  /**
   * Kept because contactsInteractor is an instance method, unlike the static module methods the
   * DataManagersModule factories call.
   */
  private final EditProfileModule module;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  public EditProfileModule_ContactsInteractorFactory(EditProfileModule module,
      Provider<ContactUtilities> contactUtilitiesProvider) {
    this.module = module;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
  }

  @Override
  public ContactsInteractor get() {
    // The module method builds a new DefaultContactsInteractor on every call, so each get() yields
    // a separate interactor.
    ContactsInteractor instance = proxyContactsInteractor(module, contactUtilitiesProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactsInteractor> create(EditProfileModule module,
      Provider<ContactUtilities> contactUtilitiesProvider) {
    return new EditProfileModule_ContactsInteractorFactory(module, contactUtilitiesProvider);
  }

  public static ContactsInteractor proxyContactsInteractor(EditProfileModule instance,
      ContactUtilities contactUtilities) {
    // Throws NullPointerException when the module instance is null.
    return instance.contactsInteractor(contactUtilities);
  }
}
