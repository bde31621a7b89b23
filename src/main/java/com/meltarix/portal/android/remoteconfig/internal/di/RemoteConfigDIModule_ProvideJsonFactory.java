/*
 * Supplies the kotlinx.serialization Json instance configured by RemoteConfigDIModule. It has no
 * dependencies beyond the module, and get() calls the module again on each lookup.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class RemoteConfigDIModule_ProvideJsonFactory implements Factory<Json> {
  private final RemoteConfigDIModule module;

  private RemoteConfigDIModule_ProvideJsonFactory(RemoteConfigDIModule module) {
    this.module = module;
  }

  @Override
  public Json get() {
    return provideJson(module);
  }

  public static RemoteConfigDIModule_ProvideJsonFactory create(RemoteConfigDIModule module) {
    return new RemoteConfigDIModule_ProvideJsonFactory(module);
  }

  public static Json provideJson(RemoteConfigDIModule instance) {
    // If the module returns null, this throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideJson());
  }
}
