/*
 * Wraps the caller's row content in a Material 3 swipe-to-dismiss box that only dismisses when
 * dragged from end to start, and draws a rounded, colored strip with an icon behind it. A
 * coroutine watches the dismiss state's drag offset and stores its absolute value, capped at the
 * screen width, as the strip width. The background reads that width, plus the measured container
 * height, to size the strip, compute its corner radius and place the icon. The caller's callback
 * runs on dismissal.
 */
package com.meltarix.portal.android.designsystem.compound.box

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import kotlin.math.abs
import kotlin.ranges.coerceAtMost

@Composable
@Suppress("LongParameterList")
fun MailSwipeToDismissBox(
    vector: ImageVector,
    modifier: Modifier = Modifier,
    colors: MailSwipeToDismissBoxColors = MailSwipeToDismissBoxDefaults.colors(),
    onDismiss: () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    // Shared by the offset-watching effect below and the SwipeToDismissBox, so both see the same
    // drag position.
    val dismissState = rememberSwipeToDismissBoxState()
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current

    // Screen width in pixels, used as the upper bound for the revealed strip width.
    val maxWidth = with(density) { configuration.screenWidthDp.dp.toPx() }
    val shape = NovaTheme.shapes.full

    // Set by the background's onSizeChanged and read when computing the strip's corner radius;
    // stays 0 until the first layout.
    var containerHeight by remember { mutableIntStateOf(0) }
    var backgroundContentWidth by remember { mutableFloatStateOf(0f) }
    val backgroundContentDpWidth = with(density) { backgroundContentWidth.toDp() }
    val margin = with(density) { NovaTheme.spacing.m.toPx() }
    val iconSize = with(density) { MailSwipeToDismissBoxDefaults.iconSize.toPx() }

    LaunchedEffect(dismissState) {
        // requireOffset throws while no offset has been measured yet, so failures become null and
        // are skipped, leaving the width at its last value.
        snapshotFlow { runCatching { dismissState.requireOffset() }.getOrNull() }.collect { offset ->
            if (offset != null) {
                // Dragging toward the start gives a negative offset: -300 px on a 1080 px screen
                // yields a 300 px strip.
                backgroundContentWidth = abs(offset).coerceAtMost(maxWidth)
            }
        }
    }

    // Only end-to-start swipes are enabled, matching the strip and icon being anchored to the end.
    SwipeToDismissBox(
        modifier = modifier,
        backgroundContent = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged { size -> containerHeight = size.height },
            ) {
                // Anchored to the end edge, this spacer grows leftward with the swipe and is the
                // only painted background.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(backgroundContentDpWidth)
                        .align(Alignment.CenterEnd)
                        // Draw rounded rectangle using the radius of the shape's top start corner
                        .drawWithCache {
                            onDrawBehind {
                                // Need to calculate size for compute corners properly
                                val cornerSize = with(shape.topStart) {
                                    // The corner size is resolved against the revealed strip and
                                    // container height, not the full box, so the radius fits the
                                    // visible area.
                                    toPx(
                                        shapeSize = Size(
                                            width = backgroundContentWidth,
                                            height = containerHeight.toFloat(),
                                        ),
                                        density = density,
                                    )
                                }
                                // Passing only x makes y default to the same value, giving
                                // circular corners.
                                drawRoundRect(
                                    color = colors.backgroundColor,
                                    size = size,
                                    cornerRadius = CornerRadius(
                                        x = cornerSize,
                                    ),
                                )
                            }
                        },
                )
                NovaIcon(
                    vector = vector,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .offset {
                            // If the strip fits the icon plus a margin on each side, the icon is
                            // centered in it; otherwise it sits one margin from the end. With
                            // margin 48, icon 72 and width 300 (threshold 168): round(36 - 150) =
                            // -114, putting the icon's center 150 px from the end, half the strip.
                            // At width 100: -48.
                            val dynamicIconOffset = if (backgroundContentWidth >= ((2 * margin) + iconSize)) {
                                Math.round((iconSize / 2) - (backgroundContentWidth / 2))
                            } else {
                                -Math.round(margin)
                            }
                            // y stays 0, so the icon keeps the vertical centering from CenterEnd.
                            IntOffset(
                                x = dynamicIconOffset,
                                y = 0,
                            )
                        },
                    tint = colors.iconColor,
                )
            }
        },
        content = content,
        state = dismissState,
        enableDismissFromEndToStart = true,
        enableDismissFromStartToEnd = false,
        gesturesEnabled = true,
        onDismiss = { onDismiss() },
    )
}
