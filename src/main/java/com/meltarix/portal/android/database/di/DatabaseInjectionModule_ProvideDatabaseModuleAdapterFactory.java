/*
 * Supplies the DatabaseModuleAdapter from a DatabaseInjectionModule: get delegates to the static
 * proxy, which calls provideDatabaseModuleAdapter on the module each time. Any reuse of one
 * adapter must come from whoever wraps this factory, as the component does with SingleCheck.
 */
package com.meltarix.portal.android.database.di;

import com.meltarix.portal.android.database.DatabaseModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory implements Factory<DatabaseModuleAdapter> {
  private final DatabaseInjectionModule module;

  public DatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory(
      DatabaseInjectionModule module) {
    this.module = module;
  }

  @Override
  public DatabaseModuleAdapter get() {
    return proxyProvideDatabaseModuleAdapter(module);
  }

  public static DatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory create(
      DatabaseInjectionModule module) {
    return new DatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory(module);
  }

  public static DatabaseModuleAdapter proxyProvideDatabaseModuleAdapter(
      DatabaseInjectionModule instance) {
    // A null adapter from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.provideDatabaseModuleAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
