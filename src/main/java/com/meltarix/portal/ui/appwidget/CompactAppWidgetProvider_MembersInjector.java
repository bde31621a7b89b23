/*
 * Sets the CompactAppWidgetUpdater field of a CompactAppWidgetProvider from its Provider each time
 * injectMembers runs.
 */
package com.meltarix.portal.ui.appwidget;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CompactAppWidgetProvider_MembersInjector implements MembersInjector<CompactAppWidgetProvider> {
  /**
   * Holds a Provider of the compact updater type, not the full-size AppWidgetUpdater used by
   * AppWidgetProvider_MembersInjector.
   */
  private final Provider<CompactAppWidgetUpdater> appWidgetUpdaterProvider;

  private CompactAppWidgetProvider_MembersInjector(
      Provider<CompactAppWidgetUpdater> appWidgetUpdaterProvider) {
    this.appWidgetUpdaterProvider = appWidgetUpdaterProvider;
  }

  @Override
  public void injectMembers(CompactAppWidgetProvider instance) {
    injectAppWidgetUpdater(instance, appWidgetUpdaterProvider.get());
  }

  public static MembersInjector<CompactAppWidgetProvider> create(
      Provider<CompactAppWidgetUpdater> appWidgetUpdaterProvider) {
    return new CompactAppWidgetProvider_MembersInjector(appWidgetUpdaterProvider);
  }

  /**
   * Plain assignment that overwrites any value already in the field.
   */
  public static void injectAppWidgetUpdater(CompactAppWidgetProvider instance,
      CompactAppWidgetUpdater appWidgetUpdater) {
    instance.appWidgetUpdater = appWidgetUpdater;
  }
}
