/*
 * Exposes CryptoModule's MasterKeyManager provider method as a Dagger Factory. get() first
 * resolves an ECDHCryptoLib from its provider and then builds the manager through the module. The
 * static proxy skips both the provider and the null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib;
import com.meltarix.portal.mobilemessenger.crypto.MasterKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryptoModule_ProvideMasterKeyManagerFactory
    implements Factory<MasterKeyManager> {
  private final CryptoModule module;

  private final Provider<ECDHCryptoLib> ecdhCryptoLibProvider;

  public CryptoModule_ProvideMasterKeyManagerFactory(
      CryptoModule module, Provider<ECDHCryptoLib> ecdhCryptoLibProvider) {
    this.module = module;
    this.ecdhCryptoLibProvider = ecdhCryptoLibProvider;
  }

  @Override
  public MasterKeyManager get() {
    // The ECDH library is requested from its provider on each call before the module builds the
    // manager. A null manager is turned into a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMasterKeyManager(ecdhCryptoLibProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MasterKeyManager> create(
      CryptoModule module, Provider<ECDHCryptoLib> ecdhCryptoLibProvider) {
    return new CryptoModule_ProvideMasterKeyManagerFactory(module, ecdhCryptoLibProvider);
  }

  public static MasterKeyManager proxyProvideMasterKeyManager(
      CryptoModule instance, ECDHCryptoLib ecdhCryptoLib) {
    return instance.provideMasterKeyManager(ecdhCryptoLib);
  }
}
