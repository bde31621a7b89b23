/*
 * Supplies an AppWidgetDatabase: get() takes a Context from the provider and passes it with the
 * held module to provideAppWidgetDatabase, which throws if the module returns null.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppWidgetModule_ProvideAppWidgetDatabaseFactory implements Factory<AppWidgetDatabase> {
  private final AppWidgetModule module;

  private final Provider<Context> contextProvider;

  private AppWidgetModule_ProvideAppWidgetDatabaseFactory(AppWidgetModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppWidgetDatabase get() {
    // The Context is fetched afresh on every call and nothing is stored, so two get() calls reach
    // the module twice and, per AppWidgetModule, yield two separate databases.
    return provideAppWidgetDatabase(module, contextProvider.get());
  }

  public static AppWidgetModule_ProvideAppWidgetDatabaseFactory create(AppWidgetModule module,
      Provider<Context> contextProvider) {
    return new AppWidgetModule_ProvideAppWidgetDatabaseFactory(module, contextProvider);
  }

  public static AppWidgetDatabase provideAppWidgetDatabase(AppWidgetModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppWidgetDatabase(context));
  }
}
