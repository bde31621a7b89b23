/*
 * Dagger factory that builds a LocalFileHelper from four providers. The constructor only stores
 * the providers. get pulls one value from each and passes them in constructor parameter order, and
 * create is a static wrapper around the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalFileHelper_Factory implements Factory<LocalFileHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Directories> directoriesProvider;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<PicassoEncrypted> picassoEncryptedProvider;

  public LocalFileHelper_Factory(
      Provider<Context> contextProvider,
      Provider<Directories> directoriesProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at the first get call.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert directoriesProvider != null;
    this.directoriesProvider = directoriesProvider;
    assert cryptoHelperProvider != null;
    this.cryptoHelperProvider = cryptoHelperProvider;
    assert picassoEncryptedProvider != null;
    this.picassoEncryptedProvider = picassoEncryptedProvider;
  }

  /**
   * Nothing is cached here, so every call creates a new LocalFileHelper, though the providers
   * themselves may return shared instances.
   */
  @Override
  public LocalFileHelper get() {
    return new LocalFileHelper(
        contextProvider.get(),
        directoriesProvider.get(),
        cryptoHelperProvider.get(),
        picassoEncryptedProvider.get());
  }

  /**
   * Same as calling the constructor, with the result typed as the Factory interface.
   */
  public static Factory<LocalFileHelper> create(
      Provider<Context> contextProvider,
      Provider<Directories> directoriesProvider,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<PicassoEncrypted> picassoEncryptedProvider) {
    return new LocalFileHelper_Factory(
        contextProvider, directoriesProvider, cryptoHelperProvider, picassoEncryptedProvider);
  }
}
