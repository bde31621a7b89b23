/*
 * Creates PrivatePublicKeyEncryption from a CryptoHelper and an ECDHCryptoLib obtained through
 * providers, delegating construction to CryptoModule.getPrivatePublicKeyEncryption. Each get()
 * resolves both providers again before calling the module.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib;
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryptoModule_GetPrivatePublicKeyEncryptionFactory implements Factory<PrivatePublicKeyEncryption> {
  /**
   * Module instance used by get(); stored without a null check.
   */
  private final CryptoModule module;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  private final Provider<ECDHCryptoLib> ecdhCryptoLibProvider;

  public CryptoModule_GetPrivatePublicKeyEncryptionFactory(
      CryptoModule module,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<ECDHCryptoLib> ecdhCryptoLibProvider) {
    this.module = module;
    this.cryptoHelperProvider = cryptoHelperProvider;
    this.ecdhCryptoLibProvider = ecdhCryptoLibProvider;
  }

  @Override 
  public PrivatePublicKeyEncryption get() {
    // The CryptoHelper is resolved before the ECDHCryptoLib; a null result from the module throws
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getPrivatePublicKeyEncryption(cryptoHelperProvider.get(), ecdhCryptoLibProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call; nothing is shared between factories built this way.
   */
  public static Factory<PrivatePublicKeyEncryption> create(
      CryptoModule module,
      Provider<CryptoHelper> cryptoHelperProvider,
      Provider<ECDHCryptoLib> ecdhCryptoLibProvider) {
    return new CryptoModule_GetPrivatePublicKeyEncryptionFactory(
        module, 
        cryptoHelperProvider, 
        ecdhCryptoLibProvider);
  }

  /** Proxies {@link CryptoModule#getPrivatePublicKeyEncryption(CryptoHelper, ECDHCryptoLib)} */
  public static PrivatePublicKeyEncryption proxyGetPrivatePublicKeyEncryption(
      CryptoModule instance,
      CryptoHelper cryptoHelper,
      ECDHCryptoLib ecdhCryptoLib) {
    // Direct pass-through to the module method: the caller's arguments go in unchanged and the
    // result comes back without a null check.
    return instance.getPrivatePublicKeyEncryption(cryptoHelper, ecdhCryptoLib);
  }
}
