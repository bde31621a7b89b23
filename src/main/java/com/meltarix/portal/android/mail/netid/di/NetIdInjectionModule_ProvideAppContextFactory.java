/*
 * Supplies the module's application Context through Factory. `get` asks the module on every
 * request, so any caching comes from the wrapper the component puts around this factory.
 */
package com.meltarix.portal.android.mail.netid.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetIdInjectionModule_ProvideAppContextFactory implements Factory<Context> {
  private final NetIdInjectionModule module;

  private NetIdInjectionModule_ProvideAppContextFactory(NetIdInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static NetIdInjectionModule_ProvideAppContextFactory create(NetIdInjectionModule module) {
    return new NetIdInjectionModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(NetIdInjectionModule instance) {
    // A null Context from the module fails fast with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
