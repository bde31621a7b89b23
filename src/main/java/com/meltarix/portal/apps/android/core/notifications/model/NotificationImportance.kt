/*
 * Pairs each importance level with an integer; None through Max rise from 0 to 5.
 */
package com.meltarix.portal.apps.android.core.notifications.model

enum class NotificationImportance(
    val value: Int
) {
    Unspecified(-0x3e8),
    None(0),
    Min(1),
    Low(2),
    Default(3),
    High(4),
    Max(5)
}
