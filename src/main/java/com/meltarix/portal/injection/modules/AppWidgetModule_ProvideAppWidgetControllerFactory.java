/*
 * Supplies an AppWidgetController by calling the held AppWidgetModule's provideAppWidgetController
 * on every get() and checking the result is not null.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppWidgetModule_ProvideAppWidgetControllerFactory implements Factory<AppWidgetController> {
  private final AppWidgetModule module;

  private AppWidgetModule_ProvideAppWidgetControllerFactory(AppWidgetModule module) {
    this.module = module;
  }

  @Override
  public AppWidgetController get() {
    return provideAppWidgetController(module);
  }

  /**
   * Each call makes a new factory bound to the given module; a null module fails only later,
   * inside get().
   */
  public static AppWidgetModule_ProvideAppWidgetControllerFactory create(AppWidgetModule module) {
    return new AppWidgetModule_ProvideAppWidgetControllerFactory(module);
  }

  public static AppWidgetController provideAppWidgetController(AppWidgetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppWidgetController());
  }
}
