package com.meltarix.portal.android.designsystem.compound.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.window.core.layout.WindowSizeClass

import com.meltarix.portal.android.designsystem.foundation.layout.FillGap
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.contentColorFor

object EmptyStateContent {
    /**
     * Scale factor used to approximate the vertical center offset.
     */
    const val PORTRAIT_VERTICAL_OFFSET_SCALE = 2
    /**
     * Landscape uses a larger divisor than portrait, giving a smaller vertical offset.
     */
    const val LANDSCAPE_VERTICAL_OFFSET_SCALE = 2.5f
    const val VERTICAL_OFFSET_SCALE = 1.5f
}

/**
 * A composable function that displays content when the state is empty.
 * @param illustration A composable function that renders an illustration.
 * @param supportingText A composable function that renders supporting text.
 * @param modifier The modifier to be applied to the layout, optional.
 * @param actions An optional composable function for rendering action buttons.
 * @param values The padding values, defaulting to a uniform medium padding.
 * @param verticalOffset The offset applied vertically to the layout.
 * @param state The scroll state, defaulting to [rememberScrollState]; `null` disables scrolling.
 * @param wsc Contains the window size class object for the current window, initialized to the current window size.
 * @param trailing A composable function that renders trailing content.
 * @param headline A composable function that renders the headline text.
 */
@Suppress("FunctionName")
@Composable
public fun EmptyStateContent(
    illustration: @Composable () -> Unit,
    supportingText: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    actions: (@Composable ColumnScope.() -> Unit)? = null,
    values: PaddingValues = PaddingValues(NovaTheme.spacing.m),
    verticalOffset: Dp = -NovaTheme.spacing.xl,
    state: ScrollState? = rememberScrollState(),
    wsc: WindowSizeClass = currentWindowAdaptiveInfo(true).windowSizeClass,
    trailing: (@Composable () -> Unit)? = null,
    headline: @Composable () -> Unit,
) {
    // Scrolling is applied to the inner column or row rather than the outer column, so the FillGap
    // spacers keep centring it; a null state leaves the content unscrollable.
    val scrollModifier = if (state != null) {
        Modifier.verticalScroll(state)
    } else {
        Modifier
    }

    val backgroundColor = NovaTheme.colorScheme.surface

    // With the default verticalOffset of -spacing.xl the block is lifted upward; without actions
    // it rises twice as far (xl * 2), with actions only 1.5 times, since the taller content
    // already fills more of the gap.
    val headlineOffset = (
        if (actions == null) {
            verticalOffset * 2
        } else {
            verticalOffset * 1.5f
        }
        )
    // The row layout is shallower, so it is only nudged: without actions by verticalOffset / 2.5
    // (e.g. -40dp becomes -16dp), with actions by / 1.5 (about -26.7dp).
    val supportingOffset = (
        if (actions == null) {
            verticalOffset / 2.5f
        } else {
            verticalOffset / 1.5f
        }
        )

    Surface(
        modifier = modifier.fillMaxSize(),
        color = backgroundColor,
        contentColor = contentColorFor(backgroundColor),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(values),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Equal FillGap spacers above and below centre the content vertically while trailing
            // content stays pinned to the bottom.
            FillGap()
            // Tall enough windows stack everything in one column; shorter ones (such as landscape
            // phones) put the illustration beside the text in a row so the content fits the
            // reduced height.
            if (wsc.isHeightAtLeastBreakpoint(WindowSizeClass.HEIGHT_DP_MEDIUM_LOWER_BOUND)) {
                Column(
                    modifier = Modifier
                        .offset(y = headlineOffset)
                        .then(scrollModifier),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    illustration()
                    Gap(NovaTheme.spacing.xs)
                    HeadlineTextDecorator(headline)
                    Gap(NovaTheme.spacing.s)
                    SupportingTextDecorator(supportingText)
                    // Passing this column's scope lets actions use ColumnScope modifiers such as
                    // align relative to this column.
                    ActionsDecorator(actions, this)
                }
            } else {
                Row(
                    modifier = Modifier
                        .offset(y = supportingOffset)
                        .then(scrollModifier),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    illustration()
                    Column(
                        modifier = Modifier.padding(start = NovaTheme.spacing.m),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        HeadlineTextDecorator(headline)
                        Gap(NovaTheme.spacing.s)
                        SupportingTextDecorator(supportingText)
                        ActionsDecorator(actions, this)
                    }
                }
            }
            FillGap()
            // Trailing content sits below the lower FillGap and outside the scrolling area, so it
            // stays visible at the bottom edge.
            trailing?.invoke()
        }
    }
}

/**
 * Centred text matches the centred horizontal alignment of both layouts.
 */
@Composable
private fun HeadlineTextDecorator(
    content: @Composable () -> Unit,
    style: TextStyle = NovaTheme.typography.headlineSmallEmphasized.copy(
        textAlign = TextAlign.Center,
    ),
) {
    ProvideTextStyle(style, content)
}

@Composable
private fun SupportingTextDecorator(
    content: @Composable () -> Unit,
    style: TextStyle = NovaTheme.typography.bodyLarge.copy(
        textAlign = TextAlign.Center,
    ),
) {
    ProvideTextStyle(style, content)
}

// Returns null when there are no actions to show.
@Composable
private fun ActionsDecorator(
    actions: (@Composable ColumnScope.() -> Unit)?,
    scope: ColumnScope,
): Unit? = actions?.let {
    // The gap is emitted only alongside actions, so no stray spacing appears below the supporting
    // text when actions is null.
    Gap(NovaTheme.spacing.l)
    it(scope)
}
