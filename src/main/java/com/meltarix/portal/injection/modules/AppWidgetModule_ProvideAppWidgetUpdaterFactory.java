/*
 * Supplies an AppWidgetUpdater by asking the held module on each get() and failing with a
 * NullPointerException if the module returns null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ui.appwidget.AppWidgetUpdater;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppWidgetModule_ProvideAppWidgetUpdaterFactory implements Factory<AppWidgetUpdater> {
  private final AppWidgetModule module;

  private AppWidgetModule_ProvideAppWidgetUpdaterFactory(AppWidgetModule module) {
    this.module = module;
  }

  @Override
  public AppWidgetUpdater get() {
    return provideAppWidgetUpdater(module);
  }

  public static AppWidgetModule_ProvideAppWidgetUpdaterFactory create(AppWidgetModule module) {
    return new AppWidgetModule_ProvideAppWidgetUpdaterFactory(module);
  }

  /**
   * The static form lets callers that already hold the module skip the factory object and still
   * get the same null check.
   */
  public static AppWidgetUpdater provideAppWidgetUpdater(AppWidgetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppWidgetUpdater());
  }
}
