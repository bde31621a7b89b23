/*
 * Provides the Context returned by the module's provideAppContext. create stores the module, and
 * every get call goes through provideAppContext, which asks the module again.
 */
package com.meltarix.portal.android.mail.advertising.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdvertisingInjectionModule_ProvideAppContextFactory implements Factory<Context> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideAppContextFactory(AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AdvertisingInjectionModule_ProvideAppContextFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideAppContextFactory(module);
  }

  // Throws NullPointerException when the module yields null, so injected classes always get a
  // Context.
  public static Context provideAppContext(AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
