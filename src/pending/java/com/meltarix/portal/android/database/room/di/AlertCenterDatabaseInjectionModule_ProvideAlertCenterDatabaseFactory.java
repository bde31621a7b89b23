/*
 * Supplies the alert center database by passing the context from its provider to the module's
 * singleton `provideAlertCenterDatabase` method. The class keeps no database instance of its own,
 * so each `get()` calls the module again. The scope metadata names `DBScope`, so sharing within
 * that scope is left to whatever wraps this factory.
 */
package com.meltarix.portal.android.database.room.di;

import android.content.Context;

import com.meltarix.portal.android.database.room.AlertCenterDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.meltarix.portal.android.database.room.DBScope")
@QualifierMetadata
@DaggerGenerated
public final class AlertCenterDatabaseInjectionModule_ProvideAlertCenterDatabaseFactory implements Factory<AlertCenterDatabase> {
  /**
   * Read lazily: its context is fetched only when `get()` runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public AlertCenterDatabaseInjectionModule_ProvideAlertCenterDatabaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertCenterDatabase get() {
    return provideAlertCenterDatabase(contextProvider.get());
  }

  public static AlertCenterDatabaseInjectionModule_ProvideAlertCenterDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new AlertCenterDatabaseInjectionModule_ProvideAlertCenterDatabaseFactory(contextProvider);
  }

  /**
   * The module's result goes through `checkNotNullFromProvides`, which throws instead of handing a
   * null database to callers.
   */
  public static AlertCenterDatabase provideAlertCenterDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(AlertCenterDatabaseInjectionModule.INSTANCE.provideAlertCenterDatabase(context));
  }
}
