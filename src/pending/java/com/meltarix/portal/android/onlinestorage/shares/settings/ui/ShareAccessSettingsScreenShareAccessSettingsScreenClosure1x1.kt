/*
 * Renders an info icon button inside a plain tooltip anchored below it, and tapping the button
 * sends CloseSettings through the supplied onAction callback. The class is itself a composable ()
 * -> Unit value, so an instance can be passed wherever such a composable slot is expected. The
 * tooltip is not persistent, and its text and the icon's content description come from the same
 * string resource.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.onlinestorage.R.string
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction

/**
 * Close action of the access settings, wrapped in a tooltip.
 */
internal class ShareAccessSettingsScreenShareAccessSettingsScreenClosure1x1(private val onAction: (AccessSettingsUiAction) -> Unit) :
    @Composable @UiComposable (() -> Unit) {
    @Composable
    @UiComposable
    override fun invoke() {
        // rememberTooltipState keeps the tooltip's visibility across recompositions, so the
        // tooltip does not reset while the screen redraws.
        TooltipBox(
            positionProvider =
                TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
            state = rememberTooltipState(isPersistent = false),
            tooltip = {
                PlainTooltip {
                    // This resource is also the icon's content description, so changing it changes
                    // both the visible tooltip and what accessibility services read.
                    Text(
                        text =
                            stringResource(
                                id = string.share_create_dialog_public_link_test_link_tooltip
                            )
                    )
                }
            },
        ) {
            // The click only forwards CloseSettings, and any closing of the settings depends on
            // how onAction handles it.
            IconButton(
                modifier = Modifier,
                onClick = {
                    onAction(AccessSettingsUiAction.CloseSettings)
                },
            ) {
                // The content description comes from the same string resource as the tooltip.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription =
                        stringResource(
                            id = string.share_create_dialog_public_link_test_link_tooltip
                        ),
                )
            }
        }
    }
}
