/*
 * Turns a mail id into its single-mail uri under the provider's authority. It then passes that
 * uri, or one given directly, to the database module adapter for notification.
 */
package com.meltarix.portal.android.database.room

import android.content.Context
import android.net.Uri

import com.meltarix.portal.android.database.DatabaseModule

/**
 * Notifies observers of mail uris, so that the widget gets refreshed.
 */
class WidgetNotifier(private val context: Context) {

    fun notifyWidgetWithUri(mailId: Long) {
        notifyWidgetWithUri(RoomMailProvider.getSingleMailUri(RoomMailProvider.getAuthority(context), mailId))
    }

    fun notifyWidgetWithUri(uri: Uri) {
        // The adapter is looked up from the shared injection component on each call, not held in a
        // field.
        val databaseModule = DatabaseModule.roomDatabaseInjectionComponent
        databaseModule.databaseModuleAdapter.notifyUri(uri)
    }
}
