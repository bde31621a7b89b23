/*
 * Adapts CryptoModule's provider method for CryptoPreferences to Dagger's Factory interface. get()
 * takes a CryptoHelper from its provider, passes it to the module and rejects a null result.
 * create() builds a factory from a module and a provider, while the static proxy calls the module
 * method directly, with no null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;
import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CryptoModule_ProvideCryptoPreferencesFactory
    implements Factory<CryptoPreferences> {
  private final CryptoModule module;

  private final Provider<CryptoHelper> cryptoHelperProvider;

  public CryptoModule_ProvideCryptoPreferencesFactory(
      CryptoModule module, Provider<CryptoHelper> cryptoHelperProvider) {
    this.module = module;
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public CryptoPreferences get() {
    // cryptoHelperProvider.get() runs on every get(), so any reuse of the helper depends on that
    // provider, not this factory. A null from the module becomes a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideCryptoPreferences(cryptoHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CryptoPreferences> create(
      CryptoModule module, Provider<CryptoHelper> cryptoHelperProvider) {
    return new CryptoModule_ProvideCryptoPreferencesFactory(module, cryptoHelperProvider);
  }

  public static CryptoPreferences proxyProvideCryptoPreferences(
      CryptoModule instance, CryptoHelper cryptoHelper) {
    return instance.provideCryptoPreferences(cryptoHelper);
  }
}
