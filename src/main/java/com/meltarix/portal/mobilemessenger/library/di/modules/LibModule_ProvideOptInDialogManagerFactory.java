/*
 * Supplies an OptInDialogManager by passing a Context from the injected provider to
 * LibModule.provideOptInDialogManager. The context is fetched again on each get(), right before
 * the module call. A null result raises a NullPointerException with the message below.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.manager.OptInDialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideOptInDialogManagerFactory implements Factory<OptInDialogManager> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  public LibModule_ProvideOptInDialogManagerFactory(LibModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OptInDialogManager get() {
    return Preconditions.checkNotNull(
        module.provideOptInDialogManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor and typed as the Factory interface; it does not touch the
   * context provider.
   */
  public static Factory<OptInDialogManager> create(LibModule module,
      Provider<Context> contextProvider) {
    return new LibModule_ProvideOptInDialogManagerFactory(module, contextProvider);
  }
}
