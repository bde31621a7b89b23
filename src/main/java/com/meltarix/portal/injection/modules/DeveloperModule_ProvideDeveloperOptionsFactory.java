package com.meltarix.portal.injection.modules;

import com.meltarix.portal.developer.DeveloperOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies DeveloperOptions from DeveloperModule. get() delegates through the static method to the
 * module, and the result is null-checked.
 */
public final class DeveloperModule_ProvideDeveloperOptionsFactory implements Factory<DeveloperOptions> {
  private final DeveloperModule module;

  private DeveloperModule_ProvideDeveloperOptionsFactory(DeveloperModule module) {
    this.module = module;
  }

  @Override
  public DeveloperOptions get() {
    // The module method runs on every call, so each call yields whatever that method returns anew.
    return provideDeveloperOptions(module);
  }

  public static DeveloperModule_ProvideDeveloperOptionsFactory create(DeveloperModule module) {
    return new DeveloperModule_ProvideDeveloperOptionsFactory(module);
  }

  public static DeveloperOptions provideDeveloperOptions(DeveloperModule instance) {
    // A null from the module would raise NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDeveloperOptions());
  }
}
