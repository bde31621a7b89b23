/*
 * Supplies a Collector from Tracking2DaggerModule as a Dagger Factory; get() calls the module
 * every time and rejects a null result.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.tracking2.Collector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Tracking2DaggerModule_ProvideCollectorFactory implements Factory<Collector> {
  private final Tracking2DaggerModule module;

  private Tracking2DaggerModule_ProvideCollectorFactory(Tracking2DaggerModule module) {
    this.module = module;
  }

  @Override
  public Collector get() {
    // No instance is cached here, so any reuse of the Collector is up to the module.
    return provideCollector(module);
  }

  public static Tracking2DaggerModule_ProvideCollectorFactory create(Tracking2DaggerModule module) {
    return new Tracking2DaggerModule_ProvideCollectorFactory(module);
  }

  public static Collector provideCollector(Tracking2DaggerModule instance) {
    // Throws a NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideCollector());
  }
}
