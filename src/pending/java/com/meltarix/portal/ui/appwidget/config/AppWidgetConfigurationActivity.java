/*
 * Supplies the standard widget's own pieces to AbstractAppWidgetConfigurationActivity: how a
 * configuration record is built, which tracker section marks an added widget, how the widget is
 * redrawn, and the screen name.
 */
package com.meltarix.portal.ui.appwidget.config;

import android.appwidget.AppWidgetManager;

import com.meltarix.portal.android.mail.tracking.TrackerSection;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration;

/**
 * Config activity for the app widget.
 */

public class AppWidgetConfigurationActivity extends AbstractAppWidgetConfigurationActivity {

    @Override
    protected AppWidgetConfiguration buildAppWidgetConfiguration(final int appWidgetId,
            final int accountId,
            final String remoteFolderUid,
            final FolderType folderType) {
        // Passes false as the last flag; the compact variant passes true here, which is the only
        // difference between the records the two activities build.
        return new AppWidgetConfiguration(appWidgetId, accountId, remoteFolderUid, folderType, false);
    }

    @Override
    protected TrackerSection getAppWidgetTrackerSectionAdded() {
        return MailTrackerSections.APP_WIDGET_ADDED;
    }

    @Override
    protected void updateAppWidget() {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        final AppWidgetUpdater appWidgetUpdater = new AppWidgetUpdater();
        // Redraws every part of the widget identified by the inherited appWidgetId, using a fresh
        // updater on each call.
        appWidgetUpdater.updateWholeWidget(appWidgetManager, appWidgetId);
    }

    @Override
    public String getScreenName() {
        return "widget_config";
    }

}
