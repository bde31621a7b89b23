/*
 * A thin layer over AppWidgetDatabase that saves, loads and deletes a widget's configuration by
 * widget id. Its fields are injected from the application component in the constructor, so that
 * component must be available before any controller is created.
 */
package com.meltarix.portal.ui.appwidget.config.data;

import android.content.Context;

import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

public class AppWidgetController {

	@Inject
	protected AppWidgetDatabase database;

	@Inject
	protected Context context;

	public AppWidgetController() {
		ComponentProvider.getApplicationComponent().inject(this);
	}

	public void saveConfig(AppWidgetConfiguration appWidgetConfiguration) {
		database.saveAppWidgetConfiguration(appWidgetConfiguration);
	}

	public AppWidgetConfiguration getConfig(int appWidgetId) {
		return database.getAppWidgetConfiguration(appWidgetId);
	}

	public void deleteConfig(int appWidgetId) {
		database.deleteAppWidgetConfiguration(appWidgetId);
	}
}
