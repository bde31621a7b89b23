/*
 * Holds two composable lambdas: the first stacks account notifications for four counts, and the
 * second composes that stack as the content of a Surface.
 */
package com.meltarix.portal.ui.preferences.alert_center

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.LooksTheme

/**
 * Sample notifications with several counts, shown on the theme's surface color.
 */
object `ComposableSingletons$AlertCenterAccountNotificationKt` {
    internal val `lambda-1`: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.Top) {
            // Counts span zero, one, 99 and 999, laid out top-down in call order.
            AlertCenterAccountNotification(notificationCount = 0)
            AlertCenterAccountNotification(notificationCount = 1)
            AlertCenterAccountNotification(notificationCount = 99)
            AlertCenterAccountNotification(notificationCount = 999)
        }
    }
    /**
     * Reads lambda-1 when it composes, placing the whole column on the theme's surface color.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Surface(
            color = LooksTheme.colors.surface,
            content = `lambda-1`,
        )
    }
}
