/*
 * Configuration screen for the regular widget. It fills in the hooks of
 * AbstractAppWidgetConfigurationActivity: it builds each AppWidgetConfiguration with false as its
 * last argument, where the compact screen passes true, and it supplies an AppWidgetUpdater and its
 * own screen name.
 */
package com.meltarix.portal.ui.appwidget.config

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration

class AppWidgetConfigurationActivity : AbstractAppWidgetConfigurationActivity() {

    override fun buildAppWidgetConfiguration(
        appWidgetId: Int,
        accountId: Int,
        folderId: String,
        folderType: FolderType
    ): AppWidgetConfiguration {
        return AppWidgetConfiguration(
            appWidgetId,
            accountId,
            folderId,
            folderType,
            false
        )
    }

    override fun getAppWidget(): AppWidgetUpdater = AppWidgetUpdater()

    override val screenName = "widget_config"
}
