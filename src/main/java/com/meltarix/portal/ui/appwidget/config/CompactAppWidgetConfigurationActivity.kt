/*
 * Compact counterpart of the regular widget configuration screen. It builds each
 * AppWidgetConfiguration with true as its last argument, returns a CompactAppWidgetUpdater from
 * getAppWidget and reports compact_widget_config as its screen name.
 */
package com.meltarix.portal.ui.appwidget.config

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetConfiguration

class CompactAppWidgetConfigurationActivity : AbstractAppWidgetConfigurationActivity() {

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
            true
        )
    }

    override fun getAppWidget(): CompactAppWidgetUpdater {
        return CompactAppWidgetUpdater()
    }

    override val screenName = "compact_widget_config"
}
