/*
 * Appends a "notification_channel_id" parameter built as "C-" plus the account uuid, so uuid abc
 * gives C-abc.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

import android.net.Uri

internal class NotificationChannelActionEnricher : UriActionEnricher {
    override fun enrichAction(actionUri: Uri, accountUuid: String): String {
        return actionUri
            .buildUpon()
            .appendQueryParameter("notification_channel_id", "C-$accountUuid")
            .build()
            .toString()
    }
}
