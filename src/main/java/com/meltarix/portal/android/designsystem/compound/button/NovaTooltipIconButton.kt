/*
 * Shows a Nova icon button with a plain text tooltip that repeats the content description, placed
 * below the button by default. The first overload does the wrapping around any button content. The
 * second builds that content from an ImageVector and passes every setting on to the first, so both
 * behave the same way.
 */
package com.meltarix.portal.android.designsystem.compound.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.window.PopupPositionProvider

import com.meltarix.portal.android.designsystem.component.button.NovaIconButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon

/**
 * ### A compound component that wraps a NovaIconButton in a Tooltip composable.
 *
 * ---
 *
 * ### Usage
 *
 * Use this component if you want to give a user more context about the function of the button.
 *
 * ---
 *
 * ### Variants:
 *
 * plain
 *
 * ---
 *
 */
@Composable
public fun NovaTooltipIconButton(
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = IconButtonDefaults.standardShape,
    positionProvider: PopupPositionProvider = TooltipDefaults.rememberTooltipPositionProvider(
        positioning = TooltipAnchorPosition.Below,
    ),
    content: @Composable () -> Unit,
) {
    // The TooltipBox anchors the tooltip to the button. rememberTooltipState keeps whether the
    // tooltip is showing across recompositions at this call site.
    TooltipBox(
        positionProvider = positionProvider,
        tooltip = { PlainTooltip { Text(contentDescription) } },
        state = rememberTooltipState(),
    ) {
        // The caller's modifier goes to the inner button rather than the TooltipBox, so size and
        // padding apply to the button itself.
        NovaIconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            interactionSource = interactionSource,
            shape = shape,
            content = content,
        )
    }
}

/**
 * This overload is for the common case of a single vector icon, so callers do not need to write a
 * content lambda.
 */
@Composable
public fun NovaTooltipIconButton(
    onClick: () -> Unit,
    contentDescription: String,
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = IconButtonDefaults.standardShape,
    positionProvider: PopupPositionProvider = TooltipDefaults.rememberTooltipPositionProvider(
        positioning = TooltipAnchorPosition.Below,
    ),
) {
    // The trailing lambda below becomes the content parameter of the first overload.
    NovaTooltipIconButton(
        onClick = onClick,
        contentDescription = contentDescription,
        positionProvider = positionProvider,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
    ) {
        // The same contentDescription is used twice: as the tooltip text and as the icon's
        // accessibility label.
        NovaIcon(
            vector = imageVector,
            contentDescription = contentDescription,
        )
    }
}
