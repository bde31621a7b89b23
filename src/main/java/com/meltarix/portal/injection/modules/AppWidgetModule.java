/*
 * Creates the app-widget objects: a database built on a Context, plus updaters and a controller
 * that take no inputs, each method returning a new instance per call.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.ui.appwidget.AppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;

public class AppWidgetModule {
    public AppWidgetDatabase provideAppWidgetDatabase(final Context context) {
        return new AppWidgetDatabase(context);
    }

    public AppWidgetUpdater provideAppWidgetUpdater() {
        return new AppWidgetUpdater();
    }

    /**
     * The name provideComapctAppWidgetUpdater is called by name from its factory, so renaming it
     * means changing that caller too.
     */
    public CompactAppWidgetUpdater provideComapctAppWidgetUpdater() {
        return new CompactAppWidgetUpdater();
    }

    public AppWidgetController provideAppWidgetController() {
        return new AppWidgetController();
    }
}
