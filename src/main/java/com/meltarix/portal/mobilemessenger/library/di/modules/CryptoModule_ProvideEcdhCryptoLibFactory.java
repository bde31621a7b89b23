/*
 * Wraps CryptoModule's ECDHCryptoLib provider method as a Dagger Factory. The method needs no
 * dependencies, so the factory holds only the module.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CryptoModule_ProvideEcdhCryptoLibFactory
    implements Factory<ECDHCryptoLib> {
  private final CryptoModule module;

  public CryptoModule_ProvideEcdhCryptoLibFactory(CryptoModule module) {
    this.module = module;
  }

  @Override
  public ECDHCryptoLib get() {
    // Each get() calls the module again; a null result throws NullPointerException rather than
    // reaching the graph.
    return Preconditions.checkNotNull(
        module.provideEcdhCryptoLib(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ECDHCryptoLib> create(CryptoModule module) {
    return new CryptoModule_ProvideEcdhCryptoLibFactory(module);
  }

  public static ECDHCryptoLib proxyProvideEcdhCryptoLib(CryptoModule instance) {
    return instance.provideEcdhCryptoLib();
  }
}
