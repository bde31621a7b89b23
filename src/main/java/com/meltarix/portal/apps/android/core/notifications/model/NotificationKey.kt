/*
 * Wraps a raw string key and prepends the shared prefix on each read of value; notificationKey
 * builds it through toNotificationKey, which rejects input that already carries the prefix.
 */
package com.meltarix.portal.apps.android.core.notifications.model

@JvmInline
value class NotificationKey @PublishedApi internal constructor(
    private val rawKey: String
) {
    companion object {

        val String.notificationKey: NotificationKey get() = toNotificationKey()
    }

    /**
     * Prefixed on every read, so "OTHER" yields "com.meltarix.portal.onlinestorage.OTHER".
     */
    val value: String
        get() = "$CLOUD_NOTIFICATION_PREFIX$rawKey"

}
