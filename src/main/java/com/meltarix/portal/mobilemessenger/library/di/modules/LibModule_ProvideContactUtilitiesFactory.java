/*
 * Builds ContactUtilities for Dagger from a Context: each get() takes the current Context from its
 * Provider and hands it to LibModule.provideContactUtilities.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideContactUtilitiesFactory
    implements Factory<ContactUtilities> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  public LibModule_ProvideContactUtilitiesFactory(
      LibModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactUtilities get() {
    // The module is called anew on every get(), and a null return raises a NullPointerException
    // carrying the message below rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideContactUtilities(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactUtilities> create(
      LibModule module, Provider<Context> contextProvider) {
    return new LibModule_ProvideContactUtilitiesFactory(module, contextProvider);
  }
}
