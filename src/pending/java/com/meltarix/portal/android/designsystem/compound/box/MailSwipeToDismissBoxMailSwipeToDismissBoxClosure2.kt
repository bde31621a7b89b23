/*
 * Draws the background behind a swipeable item: a rounded rectangle aligned to the end edge, with
 * an icon on top of it. The box writes its measured height into shared state. The draw phase then
 * reads that height, together with the swipe width state, to work out the corner radius. The icon
 * offset is computed in the layout phase from the current swipe width. The icon stays at a fixed
 * distance from the end until the background is wide enough to hold it centered.
 */
package com.meltarix.portal.android.designsystem.compound.box

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon

internal class MailSwipeToDismissBoxMailSwipeToDismissBoxClosure2(
    private val boxHeightPx: MutableIntState,
    private val backgroundContentWidthDp: Float,
    private val backgroundShape: CornerBasedShape,
    private val density: Density,
    private val colors: MailSwipeToDismissBoxColors,
    private val iconInitialEndOffsetPx: Float,
    private val iconSizePx: Float,
    private val icon: ImageVector,
    private val backgroundContentWidthPx: MutableFloatState,
) : @Composable RowScope.() -> Unit {
    @Composable
    @UiComposable
    override fun invoke(rowScope: RowScope) {
        val boxModifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                // The stored height lets the draw phase resolve the shape's corner size against
                // the real box height.
                boxHeightPx.intValue = it.height
            }

        Box(modifier = boxModifier) {
            Spacer(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(backgroundContentWidthDp.dp)
                    .align(Alignment.CenterEnd)
                    .drawWithCache {
                        onDrawBehind {
                            // Only the top-start corner is resolved, using the swipe width and the
                            // height as the size, and that radius is used for all four corners.
                            val cornerRadius = backgroundShape.topStart.toPx(Size(backgroundContentWidthPx.floatValue, boxHeightPx.intValue.toFloat()), density)

                            // The fill uses the Spacer's laid-out size, which comes from
                            // backgroundContentWidthDp rather than from the pixel state.
                            drawRoundRect(
                                color = colors.backgroundColor,
                                size = size,
                                cornerRadius = CornerRadius(cornerRadius),
                            )
                        }
                    },
            )

            // Keep the icon at its initial end offset until the background is wide enough to center it.
            val iconModifier = Modifier
                .align(Alignment.CenterEnd)
                .offset {
                    // The threshold is the icon plus its end margin on both sides: with a margin
                    // of 16 and an icon of 24, a background narrower than 56 px keeps the icon 16
                    // px from the end.
                    if (backgroundContentWidthPx.floatValue < iconInitialEndOffsetPx * 2 + iconSizePx) {
                        IntOffset(x = -Math.round(iconInitialEndOffsetPx), y = 0)
                    } else {
                        // A negative shift from the end places the icon's center at the middle of
                        // the background: a width of 100 and an icon of 24 give 12 - 50 = -38.
                        val containerCenterEndOffsetPx = iconSizePx / 2 - backgroundContentWidthPx.floatValue / 2
                        IntOffset(x = Math.round(containerCenterEndOffsetPx), y = 0)
                    }
                }

            NovaIcon(
                icon,
                null,
                iconModifier,
                colors.iconColor,
            )
        }
    }
}
