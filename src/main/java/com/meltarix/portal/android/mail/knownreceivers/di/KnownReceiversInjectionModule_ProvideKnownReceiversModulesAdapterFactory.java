/*
 * Wraps the module's adapter method, which takes no arguments, as a Dagger Factory with no
 * dependencies of its own. Each get calls the module again. In the component, SingleCheck keeps
 * the first result.
 */
package com.meltarix.portal.android.mail.knownreceivers.di;

import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnownReceiversInjectionModule_ProvideKnownReceiversModulesAdapterFactory implements Factory<KnownReceiversModuleAdapter> {
  private final KnownReceiversInjectionModule module;

  public KnownReceiversInjectionModule_ProvideKnownReceiversModulesAdapterFactory(
      KnownReceiversInjectionModule module) {
    this.module = module;
  }

  @Override
  public KnownReceiversModuleAdapter get() {
    // Goes through the static helper, so direct callers and the provider path share the same null
    // check.
    return provideKnownReceiversModulesAdapter(module);
  }

  public static KnownReceiversInjectionModule_ProvideKnownReceiversModulesAdapterFactory create(
      KnownReceiversInjectionModule module) {
    return new KnownReceiversInjectionModule_ProvideKnownReceiversModulesAdapterFactory(module);
  }

  /**
   * Fails with NullPointerException if the module returns null, so no caller ever receives a null
   * adapter.
   */
  public static KnownReceiversModuleAdapter provideKnownReceiversModulesAdapter(
      KnownReceiversInjectionModule instance) {
    return Preconditions.checkNotNull(instance.provideKnownReceiversModulesAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
