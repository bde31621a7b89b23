/*
 * Dagger factory that makes a CocosConfigRestInterface on each get call by passing the provider's
 * current Context to the module's provide method. No instance is cached here, so every call asks
 * the module again; any scoping lives outside this class.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.cocosconfig.network.CocosConfigRestInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CocosModule_ProvideCocosConfigRestInterfaceFactory
    implements Factory<CocosConfigRestInterface> {
  private final CocosModule module;

  private final Provider<Context> contextProvider;

  public CocosModule_ProvideCocosConfigRestInterfaceFactory(
      CocosModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CocosConfigRestInterface get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideCocosConfigRestInterface(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CocosConfigRestInterface> create(
      CocosModule module, Provider<Context> contextProvider) {
    return new CocosModule_ProvideCocosConfigRestInterfaceFactory(module, contextProvider);
  }
}
