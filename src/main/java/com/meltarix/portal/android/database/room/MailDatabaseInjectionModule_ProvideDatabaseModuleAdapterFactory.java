/*
 * Wraps the module's provideDatabaseModuleAdapter in a factory whose get forwards to it with no
 * caching of its own, so each call reaches the module.
 */
package com.meltarix.portal.android.database.room;

import com.meltarix.portal.android.database.DatabaseModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailDatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory implements Factory<DatabaseModuleAdapter> {
  private final MailDatabaseInjectionModule module;

  private MailDatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory(
      MailDatabaseInjectionModule module) {
    this.module = module;
  }

  @Override
  public DatabaseModuleAdapter get() {
    return provideDatabaseModuleAdapter(module);
  }

  public static MailDatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory create(
      MailDatabaseInjectionModule module) {
    return new MailDatabaseInjectionModule_ProvideDatabaseModuleAdapterFactory(module);
  }

  public static DatabaseModuleAdapter provideDatabaseModuleAdapter(
      MailDatabaseInjectionModule instance) {
    // A null from the module ends in NullPointerException here, so callers of get never receive
    // null; the component caches the result with DoubleCheck.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseModuleAdapter());
  }
}
