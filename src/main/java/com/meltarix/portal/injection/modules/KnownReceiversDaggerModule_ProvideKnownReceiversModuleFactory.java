/*
 * Supplies a KnownReceiversRepo on demand by delegating to
 * KnownReceiversDaggerModule.provideKnownReceiversModule. get() and the static helper share one
 * path, so a null from the module raises a NullPointerException instead of reaching the injection
 * site.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.knownreceivers.KnownReceiversRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KnownReceiversDaggerModule_ProvideKnownReceiversModuleFactory implements Factory<KnownReceiversRepo> {
  private final KnownReceiversDaggerModule module;

  public KnownReceiversDaggerModule_ProvideKnownReceiversModuleFactory(KnownReceiversDaggerModule module) {
    this.module = module;
  }

  @Override
  public KnownReceiversRepo get() {
    // Each call asks the module again and nothing is cached here, so whether one repo instance is
    // reused depends on the module.
    return provideKnownReceiversModule(module);
  }

  public static KnownReceiversDaggerModule_ProvideKnownReceiversModuleFactory create(
      KnownReceiversDaggerModule module) {
    return new KnownReceiversDaggerModule_ProvideKnownReceiversModuleFactory(module);
  }

  public static KnownReceiversRepo provideKnownReceiversModule(KnownReceiversDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideKnownReceiversModule(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
