/*
 * A Dagger Factory that returns whatever LibModule.getCryptoHelper yields on each get(), rejecting
 * a null result with a NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_GetCryptoHelperFactory
    implements Factory<CryptoHelper> {
  private final LibModule module;

  public LibModule_GetCryptoHelperFactory(
      LibModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CryptoHelper get() {  
    // No inputs are fetched: the helper comes entirely from the module's method, called anew on
    // each get().
    return Preconditions.checkNotNull(
        module.getCryptoHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CryptoHelper> create(LibModule module) {  
    return new LibModule_GetCryptoHelperFactory(module);
  }
}
