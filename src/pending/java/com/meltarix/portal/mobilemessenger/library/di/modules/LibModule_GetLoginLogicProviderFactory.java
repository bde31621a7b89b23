/*
 * A Dagger Factory that returns the LoginLogicProvider built by LibModule.getLoginLogicProvider
 * from the Context its provider yields, going through the module again on each get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetLoginLogicProviderFactory
    implements Factory<LoginLogicProvider> {
  private final LibModule module;
  private final Provider<Context> contextProvider;

  public LibModule_GetLoginLogicProviderFactory(
      LibModule module,
      Provider<Context> contextProvider) {
    // With assertions disabled these lines only store the arguments, so nulls pass until get()
    // runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginLogicProvider get() {  
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getLoginLogicProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginLogicProvider> create(
      LibModule module,
      Provider<Context> contextProvider) {  
    return new LibModule_GetLoginLogicProviderFactory(module, contextProvider);
  }
}
