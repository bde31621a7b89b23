/*
 * Supplies a SharedPreferences object for injection by passing a CryptoPreferences value to
 * LibModule.getSharedPreferences each time get() is called.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.gateway.crypto.CryptoPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final LibModule module;

  private final Provider<CryptoPreferences> cryptoPreferencesProvider;

  public LibModule_GetSharedPreferencesFactory(
      final LibModule module, final Provider<CryptoPreferences> cryptoPreferencesProvider) {
    this.module = module;
    this.cryptoPreferencesProvider = cryptoPreferencesProvider;
  }

  /**
   * The CryptoPreferences provider is resolved on each call, not at construction. A null result
   * from the module becomes a NullPointerException with the message below.
   */
  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.getSharedPreferences(cryptoPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      final LibModule module, final Provider<CryptoPreferences> cryptoPreferencesProvider) {
    return new LibModule_GetSharedPreferencesFactory(module, cryptoPreferencesProvider);
  }
}
