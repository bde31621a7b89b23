/*
 * Exposes the module's getModuleAdapter method as a Provider of Smadi2ModuleAdapter. Each get
 * calls the module again, and any caching comes from the component's wrapper.
 */
package com.meltarix.portal.android.mail.smadi2.di;

import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Smadi2InjectionModule_GetModuleAdapterFactory implements Factory<Smadi2ModuleAdapter> {
  private final Smadi2InjectionModule module;

  private Smadi2InjectionModule_GetModuleAdapterFactory(Smadi2InjectionModule module) {
    this.module = module;
  }

  @Override
  public Smadi2ModuleAdapter get() {
    return getModuleAdapter(module);
  }

  public static Smadi2InjectionModule_GetModuleAdapterFactory create(
      Smadi2InjectionModule module) {
    return new Smadi2InjectionModule_GetModuleAdapterFactory(module);
  }

  public static Smadi2ModuleAdapter getModuleAdapter(Smadi2InjectionModule instance) {
    // If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
    // consumers never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.getModuleAdapter());
  }
}
