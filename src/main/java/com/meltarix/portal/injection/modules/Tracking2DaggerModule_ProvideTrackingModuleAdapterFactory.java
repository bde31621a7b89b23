/*
 * Returns the Tracking2ModuleAdapter produced by Tracking2DaggerModule through Dagger's Factory
 * interface; the module needs no inputs, so the factory keeps only the module reference.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Tracking2DaggerModule_ProvideTrackingModuleAdapterFactory implements Factory<Tracking2ModuleAdapter> {
  private final Tracking2DaggerModule module;

  private Tracking2DaggerModule_ProvideTrackingModuleAdapterFactory(
      Tracking2DaggerModule module) {
    this.module = module;
  }

  @Override
  public Tracking2ModuleAdapter get() {
    // Forwards to the static helper, so get() and direct callers share one null check.
    return provideTrackingModuleAdapter(module);
  }

  public static Tracking2DaggerModule_ProvideTrackingModuleAdapterFactory create(
      Tracking2DaggerModule module) {
    return new Tracking2DaggerModule_ProvideTrackingModuleAdapterFactory(module);
  }

  public static Tracking2ModuleAdapter provideTrackingModuleAdapter(Tracking2DaggerModule instance) {
    // Throws a NullPointerException if the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingModuleAdapter());
  }
}
