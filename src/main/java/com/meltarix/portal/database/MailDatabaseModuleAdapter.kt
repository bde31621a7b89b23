package com.meltarix.portal.database

import android.content.Context
import android.net.Uri

import com.meltarix.portal.android.database.DatabaseModuleAdapter
import com.meltarix.portal.ui.appwidget.WidgetRefresher

/**
 * [DatabaseModuleAdapter] implementation.
 *
 * @param context [Context] needed to send the broadcast to the widget
 * @param widgetRefresher [WidgetRefresher] class used to refresh the widgets
 *
 */

class MailDatabaseModuleAdapter @JvmOverloads constructor(
    private val context: Context,
    private val widgetRefresher: WidgetRefresher = WidgetRefresher()
) : DatabaseModuleAdapter {

    /**
     * Send a broadcast to the widget that something in the database changes
     *
     * @param uri [Uri] used to know which data needs to be refreshed
     */
    override fun notifyUri(uri: Uri) {
        // Each database change notification is forwarded as a widget refresh broadcast for the
        // changed uri.
        widgetRefresher.sendWidgetsRefreshBroadcast(context, uri)
    }
}
