/*
 * Exposes the adapter method of EmigDomainsInjectionModule as a Dagger Factory. The factory holds
 * only the module, and each get call goes back to the module, with no caching in this class.
 */
package com.meltarix.portal.android.mail.emig.di;

import com.meltarix.portal.android.mail.emig.EmigDomainsModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmigDomainsInjectionModule_ProvideEmigDomainsModulesAdapterFactory implements Factory<EmigDomainsModuleAdapter> {
  private final EmigDomainsInjectionModule module;

  public EmigDomainsInjectionModule_ProvideEmigDomainsModulesAdapterFactory(EmigDomainsInjectionModule module) {
    this.module = module;
  }

  @Override
  public EmigDomainsModuleAdapter get() {
    return provideEmigDomainsModulesAdapter(module);
  }

  public static EmigDomainsInjectionModule_ProvideEmigDomainsModulesAdapterFactory create(
      EmigDomainsInjectionModule module) {
    return new EmigDomainsInjectionModule_ProvideEmigDomainsModulesAdapterFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the shown message. This check
   * runs both on the get path and for direct callers of this static method.
   */
  public static EmigDomainsModuleAdapter provideEmigDomainsModulesAdapter(
      EmigDomainsInjectionModule instance) {
    return Preconditions.checkNotNull(instance.provideEmigDomainsModulesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
