/*
 * A Dagger Factory that provides MessengerEncryption by calling LibModule.getMessengerEncryption
 * with a Context, a CryptoHelper and a Directories object, each taken from its own provider. Each
 * get() repeats the lookups and the module call, so this class keeps no instance; create is a
 * static form of the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.crypto.MessengerEncryption;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetMessengerEncryptionFactory
    implements Factory<MessengerEncryption> {
  private final LibModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CryptoHelper> cryptoHelperProvider;
  private final Provider<Directories> directoriesProvider;

  public LibModule_GetMessengerEncryptionFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<Directories> directoriesProvider) {
    // These null checks run only when assertions are enabled; otherwise a missing provider fails
    // later, at get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cryptoHelperProvider != null;
    this.cryptoHelperProvider = cryptoHelperProvider;
    assert directoriesProvider != null;
    this.directoriesProvider = directoriesProvider;
  }

  @Override
  public MessengerEncryption get() {
    // Providers are called left to right, Context, CryptoHelper, then Directories; a null from the
    // module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getMessengerEncryption(contextProvider.get(), cryptoHelperProvider.get(), directoriesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessengerEncryption> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<Directories> directoriesProvider) {
    return new LibModule_GetMessengerEncryptionFactory(module, contextProvider, cryptoHelperProvider, directoriesProvider);
  }
}
