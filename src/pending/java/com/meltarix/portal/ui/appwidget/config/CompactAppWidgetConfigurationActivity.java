/*
 * Compact counterpart of the standard widget configuration screen, filling the same four hooks of
 * AbstractAppWidgetConfigurationActivity with compact choices: a record flagged true, its own
 * tracker section, the compact updater and its own screen name.
 */
package com.meltarix.portal.ui.appwidget.config;

import android.appwidget.AppWidgetManager;

import com.meltarix.portal.android.mail.tracking.TrackerSection;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration;

/**
 * Config activity for the compact app widget.
 */
public class CompactAppWidgetConfigurationActivity extends AbstractAppWidgetConfigurationActivity {

    @Override
    protected AppWidgetConfiguration buildAppWidgetConfiguration(final int appWidgetId,
            final int accountId,
            final String remoteFolderUid, final FolderType folderType) {
        // The trailing true is what sets this record apart from one built by the standard widget's
        // activity, which passes false.
        return new AppWidgetConfiguration(appWidgetId, accountId, remoteFolderUid, folderType, true);
    }

    @Override
    protected TrackerSection getAppWidgetTrackerSectionAdded() {
        return MailTrackerSections.APP_WIDGET_COMPACT_ADDED;
    }

    @Override
    protected void updateAppWidget() {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        final CompactAppWidgetUpdater appWidgetUpdater = new CompactAppWidgetUpdater();
        // Uses CompactAppWidgetUpdater rather than AppWidgetUpdater, so a compact widget is
        // redrawn by its own updater instead of the standard one.
        appWidgetUpdater.updateWholeWidget(appWidgetManager, appWidgetId);
    }

    @Override
    public String getScreenName() {
        return "compact_widget_config";
    }

}
