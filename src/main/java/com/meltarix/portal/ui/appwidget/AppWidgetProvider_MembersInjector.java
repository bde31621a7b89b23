/*
 * Sets the single AppWidgetUpdater field of an AppWidgetProvider by asking its Provider for a
 * value each time injectMembers runs.
 */
package com.meltarix.portal.ui.appwidget;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AppWidgetProvider_MembersInjector implements MembersInjector<AppWidgetProvider> {
  private final Provider<AppWidgetUpdater> appWidgetUpdaterProvider;

  private AppWidgetProvider_MembersInjector(
      Provider<AppWidgetUpdater> appWidgetUpdaterProvider) {
    this.appWidgetUpdaterProvider = appWidgetUpdaterProvider;
  }

  @Override
  public void injectMembers(AppWidgetProvider instance) {
    injectAppWidgetUpdater(instance, appWidgetUpdaterProvider.get());
  }

  public static MembersInjector<AppWidgetProvider> create(
      Provider<AppWidgetUpdater> appWidgetUpdaterProvider) {
    return new AppWidgetProvider_MembersInjector(appWidgetUpdaterProvider);
  }

  /**
   * Direct assignment, so the field must be visible within this package.
   */
  public static void injectAppWidgetUpdater(AppWidgetProvider instance,
      AppWidgetUpdater appWidgetUpdater) {
    instance.appWidgetUpdater = appWidgetUpdater;
  }
}
