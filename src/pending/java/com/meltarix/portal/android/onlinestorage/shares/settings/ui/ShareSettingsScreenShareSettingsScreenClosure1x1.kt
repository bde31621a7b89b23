/*
 * Draws a close icon button wrapped in a plain tooltip that appears below it, and a click sends
 * CloseSettings through the injected onAction callback. The class is itself a composable lambda,
 * so an instance can fill any @Composable () -> Unit slot, such as a top bar's navigation icon.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.onlinestorage.R

/**
 * The opt-in is required because TooltipBox, its tooltip state and its position provider are
 * experimental Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class ShareSettingsScreenShareSettingsScreenClosure1x1(
    private val onAction: (ShareSettingsScreen.UiAction) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // rememberTooltipState keeps the tooltip's visibility across recompositions, so the
        // tooltip stays open while the button recomposes.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below),
            tooltip = {
                PlainTooltip {
                    // The tooltip text and the icon's content description use the same string
                    // resource, so screen readers announce the label that the tooltip shows.
                    Text(text = stringResource(R.string.action_abort))
                }
            },
            state = rememberTooltipState(),
            content = {
                IconButton(onClick = { onAction(ShareSettingsScreen.UiAction.CloseSettings) }) {
                    Icon(
                        painter = painterResource(id = R.drawable.tfx_ic_close),
                        contentDescription = stringResource(R.string.action_abort)
                    )
                }
            }
        )
    }
}
