/*
 * Builds a new notification handler for each intent, reusing the context and notification manager
 * it was given, so each handler opens that intent's activity when tapped.
 */
package com.meltarix.portal.android.mail.maildrop.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

internal class MailDropNotificationHandlerFactory(
    private val appContext: Context,
    private val notificationManager: NotificationManager,
) : MailDropNotificationHandler.Factory {

    override fun create(intent: Intent): MailDropNotificationHandler {
        return MailDropNotificationHandlerImpl(appContext, notificationManager, intent)
    }
}
