/*
 * Dagger factory that makes a RestMigrationManager on each get call by passing the provider's
 * current Context to the module's provide method. No instance is cached here, so every call asks
 * the module again; any scoping lives outside this class.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.restmigration.RestMigrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRestMigrationManagerFactory implements Factory<RestMigrationManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideRestMigrationManagerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RestMigrationManager get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return
        Preconditions.checkNotNull(
            module.provideRestMigrationManager(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestMigrationManager> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideRestMigrationManagerFactory(module, contextProvider);
  }
}
