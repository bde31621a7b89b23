/*
 * Wraps an Int notification id in an inline value class; instances come from toNotificationId or
 * the notificationId extension.
 */
package com.meltarix.portal.apps.android.core.notifications.model

@JvmInline
value class NotificationId @PublishedApi internal constructor(
    private val rawId: Int
) {

    val value: Int
        get() = rawId

    companion object {

        val Int.notificationId: NotificationId
            get() = toNotificationId()
    }
}
