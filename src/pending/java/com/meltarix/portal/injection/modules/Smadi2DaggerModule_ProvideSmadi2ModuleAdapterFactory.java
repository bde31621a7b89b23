/*
 * Wraps Smadi2DaggerModule.provideSmadi2ModuleAdapter as a Dagger Factory for Smadi2ModuleAdapter;
 * get forwards the stored module to the static helper.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.android.mail.smadi2.Smadi2ModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Smadi2DaggerModule_ProvideSmadi2ModuleAdapterFactory implements Factory<Smadi2ModuleAdapter> {
  private final Smadi2DaggerModule module;

  public Smadi2DaggerModule_ProvideSmadi2ModuleAdapterFactory(Smadi2DaggerModule module) {
    this.module = module;
  }

  @Override
  public Smadi2ModuleAdapter get() {
    return provideSmadi2ModuleAdapter(module);
  }

  public static Smadi2DaggerModule_ProvideSmadi2ModuleAdapterFactory create(
      Smadi2DaggerModule module) {
    return new Smadi2DaggerModule_ProvideSmadi2ModuleAdapterFactory(module);
  }

  public static Smadi2ModuleAdapter provideSmadi2ModuleAdapter(Smadi2DaggerModule instance) {
    // Requests the adapter from the module on each call; a null result becomes a
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideSmadi2ModuleAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
