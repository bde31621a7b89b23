/*
 * Draws a guided-tour spotlight: a dimmed overlay with a highlighted hole and a diamond arrow
 * under a target, plus a layout that places explanation content below that target.
 * SpotLightOverlay paints the dimming, the hole and the arrow. SpotLightLayout places the target
 * content at the origin and positions each spotlight child using SpotlightParentData, which
 * callers attach with spotlightPosition. The same target rect, shape, margin and arrow size feed
 * both the overlay and the layout so that the content sits just under the arrow.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import kotlin.math.min

/**
 * Sizes are in dp and converted to pixels at draw or measure time. The layout and the overlay both
 * use ARROW_SIZE and MARGIN, so changing one keeps them aligned.
 */
private const val ARROW_SIZE = 16
private const val MARGIN = 4
private const val CIRCLE_SPOTLIGHT_RADIUS_DEFAULT = 16

@Composable
fun Spotlight(
    targetContent: @Composable () -> Unit,
    spotlightContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    showSpotlight: Boolean = false,
    onClick: () -> Unit = {}
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // When hidden, only the empty Box is composed, so neither piece of content is measured or
        // shown.
        if (showSpotlight) {
            SpotLightLayout(
                targetContent = targetContent,
                spotLightContent = spotlightContent,
                modifier = Modifier.clickable(onClick = onClick)
            )
        }
    }
}

/**
 * Stores the target rect, screen width and hole shape on the child. SpotLightLayout reads them
 * back from the placeable's parentData to compute where to place it.
 */
fun Modifier.spotlightPosition(
    target: Rect,
    screenWidth: Dp,
    spotlightShape: HollowShape
) = this.then(
    SpotlightParentData(
        target = target,
        screenWidth = screenWidth,
        spotlightShape = spotlightShape
    )
)

@Composable
fun SpotLightLayout(
    targetContent: @Composable () -> Unit,
    spotLightContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Layout(
        contents = listOf(targetContent, spotLightContent),
        modifier = modifier,
    ) { (targetMeasurables, spotLightMeasurables), constraints ->
        val targetPlaceables = targetMeasurables.map { it.measure(constraints) }
        val spotLightPlaceables = spotLightMeasurables.map { it.measure(constraints) }
        val marginPx = MARGIN.dp.toPx()
        val arrowPx = ARROW_SIZE.dp.toPx()
        // Takes the full maximum constraints as its size, so the layout has to be measured with
        // bounded constraints.
        layout(constraints.maxWidth, constraints.maxHeight) {
            targetPlaceables.forEach { it.place(0, 0) }
            spotLightPlaceables.forEach { placeable ->
                val spotlightParentData = placeable.parentData as? SpotlightParentData ?: return@forEach
                // the spotlight content starts below the highlighted area of the target
                val distanceFromTargetCenterToTargetBottom = when (val shape = spotlightParentData.spotlightShape) {
                    is HollowShape.Circle -> shape.radius.toPx()
                    HollowShape.Rectangle -> spotlightParentData.target.height / 2
                }
                val (x, y) = getSpotlightContentCoordinates(
                    spotlightParentData = spotlightParentData,
                    spotlightContentPlaceable = placeable,
                    screenWidthPx = spotlightParentData.screenWidth.toPx(),
                    distanceFromTargetCenterToTargetBottom = distanceFromTargetCenterToTargetBottom,
                    marginPx = marginPx,
                    arrowPx = arrowPx
                )
                placeable.place(x, y)
            }
        }
    }
}

@Composable
fun SpotLightOverlay(
    rect: Rect,
    shape: HollowShape,
) {
    // The hole is painted in the surface colour over a background of onSurface, dimmed more in
    // light theme (alpha 0.5) than in dark (0.25).
    val overlayColor = LooksTheme.colors.surface
    val alpha = if (LooksTheme.colors.isLight) 0.5f else 0.25f
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .background(color = LooksTheme.colors.onSurface.copy(alpha = alpha))
    ) {
        // With a zero rect, only the dimmed background is drawn, with no hole or arrow.
        if (rect != Rect.Zero) {
            var offsetFromCenter = 0f
            when (shape) {
                is HollowShape.Circle -> {
                    drawCircle(
                        color = overlayColor,
                        radius = shape.radius.toPx(),
                        center = rect.center,
                        blendMode = BlendMode.Overlay
                    )
                    offsetFromCenter = shape.radius.toPx()
                }
                HollowShape.Rectangle -> {
                    drawRect(
                        color = overlayColor,
                        topLeft = rect.topLeft,
                        size = rect.size,
                        blendMode = BlendMode.Overlay
                    )
                    offsetFromCenter = (rect.bottom - rect.top) / 2
                }
            }
            // A square of arrow size whose top sits a margin below the bottom of the hole and is
            // centred horizontally on the target. The layout places content at this square's
            // vertical middle, arrowPx / 2 lower.
            val rectangledRect = Rect(
                offset = Offset(
                    x = rect.centerLeft.x + (rect.right - rect.left) / 2 - ARROW_SIZE.dp.toPx() / 2,
                    y = rect.center.y + offsetFromCenter + MARGIN.dp.toPx()
                ),
                size = Size(width = ARROW_SIZE.dp.toPx(), height = ARROW_SIZE.dp.toPx())
            )
            // Rotating the square 45 degrees about its centre turns it into a diamond that points
            // up at the target.
            rotate(degrees = 45f, pivot = rectangledRect.center) {
                drawRect(
                    color = Color.White,
                    topLeft = rectangledRect.topLeft,
                    size = rectangledRect.size,
                )
            }
        }
    }
}

private fun getSpotlightContentCoordinates(
    spotlightParentData: SpotlightParentData,
    spotlightContentPlaceable: Placeable,
    screenWidthPx: Float,
    distanceFromTargetCenterToTargetBottom: Float,
    marginPx: Float,
    arrowPx: Float
): Pair<Int, Int> {
    // The target centre's distance to the nearer screen edge. Content up to twice this width can
    // be centred on the target without crossing either edge.
    val distanceToScreenEnd = min(
        screenWidthPx - spotlightParentData.target.center.x,
        spotlightParentData.target.center.x
    )
    // Content that is too wide to centre gets start = centerX + d - width. For example, with
    // screen 400, centerX 350 and width 200: d = 50, so the start is 350 + 50 - 200 = 200 and the
    // content ends exactly at the right edge.
    var spotlightStartPosition = if (spotlightContentPlaceable.width.toFloat() > distanceToScreenEnd * 2) {
        val spotLightEndPosition = (spotlightContentPlaceable.width - distanceToScreenEnd * 2)
        spotlightParentData.target.center.x - distanceToScreenEnd - spotLightEndPosition
    } else {
        // Content that fits is centred. For example, with centerX 200 and width 200, it starts at
        // 100.
        spotlightParentData.target.center.x - spotlightContentPlaceable.width / 2
    }
    // Near the left edge the formula can go negative. For example, with centerX 50 and width 200,
    // it gives -100, which is clamped to 0 here.
    if (spotlightStartPosition < 0f) {
        spotlightStartPosition = 0f
    }

    // The content top lines up with the arrow square's vertical centre, which sits below the hole
    // bottom plus the margin.
    val spotLightPositionY =
        spotlightParentData.target.center.y + distanceFromTargetCenterToTargetBottom + marginPx + arrowPx / 2
    return Pair(spotlightStartPosition.toInt(), spotLightPositionY.toInt())
}

@LightDarkPreview
@Composable
private fun SpotlightPreview() {
    LooksTheme {
        SpotLightOverlay(
            rect = Rect(left = 100f, top = 100f, right = 200f, bottom = 200f),
            shape = HollowShape.Rectangle
        )
    }
}
