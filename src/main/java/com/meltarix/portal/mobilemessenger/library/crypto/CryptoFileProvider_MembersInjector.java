/*
 * Sets the two injected fields of a CryptoFileProvider from Providers. injectMembers fetches a
 * value from each provider on every call, first cryptoHelper and then directories, and assigns it
 * straight to the package-private field. The static inject methods let callers set a single field
 * without building an injector.
 */
package com.meltarix.portal.mobilemessenger.library.crypto;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CryptoFileProvider_MembersInjector implements MembersInjector<CryptoFileProvider> {
  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<Directories> directoriesProvider;

  public CryptoFileProvider_MembersInjector(
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<Directories> directoriesProvider) {
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.directoriesProvider = directoriesProvider;
  }

  public static MembersInjector<CryptoFileProvider> create(
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<Directories> directoriesProvider) {
    return new CryptoFileProvider_MembersInjector(
        cryptoHelperProvider, directoriesProvider);
  }

  @Override
  public void injectMembers(CryptoFileProvider instance) {
    // Each call asks the provider again, so whether instances are shared depends on how the
    // binding is scoped.
    injectCryptoHelper(instance, cryptoHelperProvider.get());
    injectDirectories(instance, directoriesProvider.get());
  }

  public static void injectCryptoHelper(
      CryptoFileProvider instance, CryptoHelper cryptoHelper) {
    instance.cryptoHelper = cryptoHelper;
  }

  public static void injectDirectories(
      CryptoFileProvider instance, Directories directories) {
    instance.directories = directories;
  }
}
