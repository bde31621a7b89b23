/*
 * Renders an icon button wrapped in a plain tooltip, as a composable function object that can fill
 * any slot expecting a composable lambda. A click runs the onBackPressed callback passed to the
 * constructor.
 */
package com.meltarix.portal.android.onlinestorage.preferences.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.meltarix.portal.android.onlinestorage.R

/**
 * Back button of the notification preferences top bar, wrapped in a tooltip.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class NotificationPreferencesScreenNotificationPreferencesScreenClosure3x1x1(
    private val onBackPressed: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The tooltip is positioned below its anchor, and rememberTooltipState keeps its shown or
        // hidden state across recompositions.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
            tooltip = {
                PlainTooltip {
                    // The tooltip shows the shared notification hint string.
                    Text(text = stringResource(R.string.preferences_notification_screen_shared_notification_hint))
                }
            },
            state = rememberTooltipState(),
        ) {
            // Each click calls onBackPressed once, with no arguments.
            IconButton(onClick = { onBackPressed() }) {
                // Accessibility services read the screen title string as this icon's description.
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back_24),
                    contentDescription = stringResource(R.string.preferences_notification_screen_title),
                )
            }
        }
    }
}
