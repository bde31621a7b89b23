package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.rememberTooltipState
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.window.core.layout.WindowSizeClass.Companion.WIDTH_DP_MEDIUM_LOWER_BOUND
import com.meltarix.portal.android.designsystem.R
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.menu.NovaDropdownMenuItem
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.DotsVertical

/**
 * Shared by the fade in and fade out of the overflow icon transition.
 */
private const val ANIMATION_DURATION_MILLIS = 200

private const val MAXIMUM_VISIBLE_ITEMS = 5

private const val COMPACT_WIDTH_MAXIMUM_VISIBLE_ITEMS = 3

/**
 * Remembers the default maximum number of visible items for row-style actions.
 *
 * The value adapts to the current window size class.
 */
@Composable
public fun rememberDefaultMaxItemCount(): Int {
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    // Keyed on the size class, so the count is recomputed only when the window crosses a width
    // breakpoint, not on every recomposition.
    return remember(windowSizeClass) {
        when {
            // Widths at or above the medium breakpoint allow 5 items; anything narrower, including
            // compact phones, allows 3.
            windowSizeClass.isWidthAtLeastBreakpoint(WIDTH_DP_MEDIUM_LOWER_BOUND) -> MAXIMUM_VISIBLE_ITEMS
            else -> COMPACT_WIDTH_MAXIMUM_VISIBLE_ITEMS
        }
    }
}

/**
 * A row-style item for the DSL-powered [NovaAppBar] component.
 *
 * @param onClick Called when the item is clicked.
 * @param label Label text to be displayed on the item.
 * @param modifier [Modifier] for styling.
 * @param enabled Controls the enabled state of the item.
 * @param icon The icon to display when the action is visible in a row.
 */
@ExperimentalMaterial3Api
@Composable
public fun NovaAppBarRowItem(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: @Composable () -> Unit,
) {
    // The tooltip opens below the anchor, keeping it clear of the content the app bar sits above.
    val tooltipPositionProvider = TooltipDefaults.rememberTooltipPositionProvider(TooltipAnchorPosition.Below)

    // The label appears only as a tooltip; the row item itself shows just the icon, so the label
    // is the only text hint for icon-only actions.
    TooltipBox(
        positionProvider = tooltipPositionProvider,
        tooltip = { PlainTooltip { Text(label) } },
        state = rememberTooltipState(),
    ) {
        IconButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            content = icon,
        )
    }
}

/**
 * A menu-style item for the DSL-powered [NovaAppBar] component.
 *
 * @param onClick Called when the item is clicked.
 * @param label Label text to be displayed on the item.
 * @param modifier [Modifier] for styling.
 * @param enabled Controls the enabled state of the item.
 *
 * @see NovaAppBarRowItem
 */
@ExperimentalMaterial3Api
@Composable
public fun NovaAppBarRowMenuItem(
    onClick: () -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Menu items show the label as text and take no icon, unlike the row variant.
    NovaDropdownMenuItem(
        text = { Text(text = label) },
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    )
}

/**
 * The visual indicator for the overflow menu.
 *
 * @param onClick The click listener.
 * @param modifier [Modifier] for styling.
 */
@Composable
@ExperimentalMaterial3Api
public fun NovaAppBarOverflowIndicator(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same label is used both for the tooltip and as the icon's content description, so the
    // overflow button is announced and shown with one string.
    val label = stringResource(id = R.string.nova_appbar_ic_overflow_description)
    NovaAppBarRowItem(
        onClick = onClick,
        label = label,
        modifier = modifier,
        icon = {
            AnimatedContent(
                targetState = NovaIcons.Outlined.DotsVertical,
                transitionSpec = {
                    scaleIn() + fadeIn(tween(ANIMATION_DURATION_MILLIS)) togetherWith
                        scaleOut() + fadeOut(tween(ANIMATION_DURATION_MILLIS))
                },
            ) { icon -> NovaIcon(icon, contentDescription = label) }
        },
    )
}
