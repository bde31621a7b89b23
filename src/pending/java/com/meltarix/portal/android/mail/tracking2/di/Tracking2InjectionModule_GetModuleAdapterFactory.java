/*
 * Dagger factory that exposes the module's Tracking2ModuleAdapter as a binding. Each get() simply
 * forwards to getModuleAdapter on the held module instance. Several enricher factories consume
 * this type through a Provider.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_GetModuleAdapterFactory implements Factory<Tracking2ModuleAdapter> {
  private final Tracking2InjectionModule module;

  private Tracking2InjectionModule_GetModuleAdapterFactory(Tracking2InjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracking2ModuleAdapter get() {
    return getModuleAdapter(module);
  }

  public static Tracking2InjectionModule_GetModuleAdapterFactory create(
      Tracking2InjectionModule module) {
    return new Tracking2InjectionModule_GetModuleAdapterFactory(module);
  }

  /**
   * Static so the component can read the adapter without a factory object. A null adapter from the
   * module throws a NullPointerException instead of flowing into the enrichers.
   */
  public static Tracking2ModuleAdapter getModuleAdapter(Tracking2InjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getModuleAdapter());
  }
}
