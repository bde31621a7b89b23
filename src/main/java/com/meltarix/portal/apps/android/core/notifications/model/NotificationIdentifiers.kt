package com.meltarix.portal.apps.android.core.notifications.model

/**
 * Published so the inline NotificationKey.value can read it from other modules.
 */
@PublishedApi
internal const val CLOUD_NOTIFICATION_PREFIX = "com.meltarix.portal.onlinestorage."

/**
 * Throws IllegalStateException for a key already carrying the prefix, so the prefix is never
 * doubled.
 */
fun String.toNotificationKey(): NotificationKey {
    // The prefix is added by NotificationKey.value, so raw keys must not carry it already
    check(!this.startsWith(CLOUD_NOTIFICATION_PREFIX))

    return NotificationKey(this)
}

fun Int.toNotificationId(): NotificationId {
    return NotificationId(this)
}
