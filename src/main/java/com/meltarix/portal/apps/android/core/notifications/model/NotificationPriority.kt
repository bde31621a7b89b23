/*
 * Pairs each priority level with an integer ranging from -2 to 2.
 */
package com.meltarix.portal.apps.android.core.notifications.model

enum class NotificationPriority(
    val value: Int
) {
    Low(-1),
    Min(-2),
    Default(0),
    High(1),
    Max(2)
}
