/*
 * Builds a CryptoHelper by resolving a MasterKeyManager, an ECDHCryptoLib and a Directories object
 * from their providers and passing them to CryptoModule.getCryptoHelper on the held module
 * instance. get() resolves all three providers on every call and adds no caching of its own. The
 * static proxy lets a caller run the same module method with values it already has.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib;
import com.meltarix.portal.mobilemessenger.crypto.MasterKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryptoModule_GetCryptoHelperFactory implements Factory<CryptoHelper> {
  /**
   * Instance whose getCryptoHelper does the construction; not null-checked when stored.
   */
  private final CryptoModule module;

  private final Provider<MasterKeyManager> masterKeyManagerProvider;

  private final Provider<ECDHCryptoLib> ecdhCryptoLibProvider;

  private final Provider<Directories> directoriesProvider;

  public CryptoModule_GetCryptoHelperFactory(
      CryptoModule module,
      Provider<MasterKeyManager> masterKeyManagerProvider,
      Provider<ECDHCryptoLib> ecdhCryptoLibProvider,
      Provider<Directories> directoriesProvider) {
    this.module = module;
    this.masterKeyManagerProvider = masterKeyManagerProvider;
    this.ecdhCryptoLibProvider = ecdhCryptoLibProvider;
    this.directoriesProvider = directoriesProvider;
  }

  @Override 
  public CryptoHelper get() {
    // Providers are queried in parameter order; a null helper from the module throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.getCryptoHelper(
            masterKeyManagerProvider.get(), 
            ecdhCryptoLibProvider.get(), 
            directoriesProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call; nothing is shared between factories built this way.
   */
  public static Factory<CryptoHelper> create(
      CryptoModule module,
      Provider<MasterKeyManager> masterKeyManagerProvider,
      Provider<ECDHCryptoLib> ecdhCryptoLibProvider,
      Provider<Directories> directoriesProvider) {
    return new CryptoModule_GetCryptoHelperFactory(
        module, 
        masterKeyManagerProvider, 
        ecdhCryptoLibProvider, 
        directoriesProvider);
  }

  /** Proxies {@link CryptoModule#getCryptoHelper(MasterKeyManager, ECDHCryptoLib, Directories)} */
  public static CryptoHelper proxyGetCryptoHelper(
      CryptoModule instance,
      MasterKeyManager masterKeyManager,
      ECDHCryptoLib ecdhCryptoLib,
      Directories directories) {
    // Returns the module's result directly, with no providers involved and no null check.
    return instance.getCryptoHelper(masterKeyManager, ecdhCryptoLib, directories);
  }
}
