/*
 * Holds what the mail view's floating button shows: its icon, which defaults to Reply, and whether
 * it is visible.
 */
package com.meltarix.portal.mailview.ui

import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Reply

data class MailViewFabState(
    val icon: ImageVector = NovaIcons.Outlined.Reply,
    val isVisible: Boolean = true,
)
