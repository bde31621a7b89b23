/*
 * Feeds the module's emig-domain SharedPreferences into the graph through the Factory interface.
 * get delegates to the module with no caching; the component adds caching with SingleCheck.
 */
package com.meltarix.portal.android.mail.emig.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmigDomainsInjectionModule_ProvideEmigDomainSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final EmigDomainsInjectionModule module;

  private EmigDomainsInjectionModule_ProvideEmigDomainSharedPreferencesFactory(
      EmigDomainsInjectionModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideEmigDomainSharedPreferences(module);
  }

  public static EmigDomainsInjectionModule_ProvideEmigDomainSharedPreferencesFactory create(
      EmigDomainsInjectionModule module) {
    return new EmigDomainsInjectionModule_ProvideEmigDomainSharedPreferencesFactory(module);
  }

  public static SharedPreferences provideEmigDomainSharedPreferences(
      EmigDomainsInjectionModule instance) {
    // A null preferences object from the module triggers an exception, so DomainRepo is never
    // built through this path with null preferences.
    return Preconditions.checkNotNullFromProvides(instance.provideEmigDomainSharedPreferences());
  }
}
