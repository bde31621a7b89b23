/*
 * Gives the graph an AddressBookConnection by calling the instance method on the held LibModule
 * with a Context and a ContactUtilities taken from their providers. Unlike the static-module
 * factories, it needs the module object itself, which is passed in at construction.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.AddressBookConnection;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetAddressBookConnectionFactory implements Factory<AddressBookConnection> {
  /**
   * Kept for the factory's whole life; every get() delegates to it.
   */
  private final LibModule module;

  private final Provider<Context> androidContextProvider;

  private final Provider<ContactUtilities> contactUtilitiesProvider;

  public LibModule_GetAddressBookConnectionFactory(LibModule module,
      Provider<Context> androidContextProvider, Provider<ContactUtilities> contactUtilitiesProvider) {
    this.module = module;
    this.androidContextProvider = androidContextProvider;
    this.contactUtilitiesProvider = contactUtilitiesProvider;
  }

  @Override
  public AddressBookConnection get() {
    // Both providers are resolved on each call, context first, and a null connection from the
    // module throws instead of being returned.
    return Preconditions.checkNotNull(
        module.getAddressBookConnection(androidContextProvider.get(), contactUtilitiesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressBookConnection> create(LibModule module,
      Provider<Context> androidContextProvider, Provider<ContactUtilities> contactUtilitiesProvider) {
    return new LibModule_GetAddressBookConnectionFactory(module, androidContextProvider, contactUtilitiesProvider);
  }
}
