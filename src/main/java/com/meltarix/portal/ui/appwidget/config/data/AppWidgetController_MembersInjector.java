/*
 * Dagger members injector that fills AppWidgetController's database and context fields.
 * injectMembers asks each provider for a value on every call and assigns it straight to the
 * protected fields, which works because this class is in the same package. The constructor is
 * private, so instances come only from create.
 */
package com.meltarix.portal.ui.appwidget.config.data;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AppWidgetController_MembersInjector implements MembersInjector<AppWidgetController> {
  private final Provider<AppWidgetDatabase> databaseProvider;

  private final Provider<Context> contextProvider;

  private AppWidgetController_MembersInjector(Provider<AppWidgetDatabase> databaseProvider, Provider<Context> contextProvider) {
    this.databaseProvider = databaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(AppWidgetController instance) {
    // The database is assigned before the context, each from a fresh provider call.
    injectDatabase(instance, databaseProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<AppWidgetController> create(Provider<AppWidgetDatabase> databaseProvider, Provider<Context> contextProvider) {
    return new AppWidgetController_MembersInjector(databaseProvider, contextProvider);
  }

  /**
   * Static helpers write one field directly, with no null check, so they can set a field without
   * an injector instance.
   */
  public static void injectDatabase(AppWidgetController instance, AppWidgetDatabase database) {
    instance.database = database;
  }

  public static void injectContext(AppWidgetController instance, Context context) {
    instance.context = context;
  }
}
