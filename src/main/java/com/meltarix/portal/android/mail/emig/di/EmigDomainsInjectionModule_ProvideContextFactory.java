/*
 * Exposes the module's Android Context through Dagger's Factory interface, calling the module on
 * each get and rejecting a null result.
 */
package com.meltarix.portal.android.mail.emig.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmigDomainsInjectionModule_ProvideContextFactory implements Factory<Context> {
  private final EmigDomainsInjectionModule module;

  private EmigDomainsInjectionModule_ProvideContextFactory(EmigDomainsInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static EmigDomainsInjectionModule_ProvideContextFactory create(
      EmigDomainsInjectionModule module) {
    return new EmigDomainsInjectionModule_ProvideContextFactory(module);
  }

  public static Context provideContext(EmigDomainsInjectionModule instance) {
    // This static form lets a caller get the context from a module without building a factory. A
    // null return from the module raises an exception instead of being passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
