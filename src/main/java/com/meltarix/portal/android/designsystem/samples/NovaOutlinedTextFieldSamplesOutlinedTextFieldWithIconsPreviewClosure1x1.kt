/*
 * Builds the trailing clear button for the icons sample: an IconButton wrapped in a TooltipBox
 * that shows a plain "Clear text" tooltip above its anchor. Pressing it empties the captured
 * TextFieldState, which the field observes.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Close

internal class NovaOutlinedTextFieldSamplesOutlinedTextFieldWithIconsPreviewClosure1x1(
    private val state: TextFieldState,
) : @Composable () -> Unit {
    /**
     * Must run inside composition, because the tooltip state and position provider are both
     * remembered.
     */
    @Composable
    override fun invoke() {
        // The remembered tooltip state keeps its shown or hidden status across recompositions
        // instead of resetting each time.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberTooltipPositionProvider(
                positioning = TooltipAnchorPosition.Above,
            ),
            tooltip = {
                PlainTooltip(content = { Text("Clear text") })
            },
            state = rememberTooltipState(),
            content = {
                IconButton(
                    onClick = { state.clearText() },
                    content = {
                        Icon(
                            imageVector = NovaIcons.Outlined.Close,
                            contentDescription = "Close",
                        )
                    },
                )
            },
        )
    }
}
