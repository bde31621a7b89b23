/*
 * Builds the outlined lightbulb icon as a Compose ImageVector once and keeps it in a file-private
 * cache for later reads. The getter returns the cached instance if it is present. Otherwise it
 * builds one path filled black, made of four subpaths, then stores and returns it. The first
 * subpath is the solid outer outline, and the other three are wound the opposite way, so the
 * non-zero fill rule cuts them out as openings.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until the getter is first read, and nothing in this file clears it.
 */
private var cachedLightbulb: ImageVector? = null

/**
 * The icon representing ideas or insights.
 */
public val NovaIcons.Outlined.Lightbulb: ImageVector
    get() {
        // A local copy lets the null check smart-cast for the early return.
        val current = cachedLightbulb
        if (current != null) {
            return current
        }
        // One viewport unit is one dp at the 24 dp default size and scales evenly at other sizes.
        return ImageVector.Builder(
            name = "Plasma.Outlined.Lightbulb",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // With stroke null, the stroke settings draw nothing, and winding direction alone
            // decides which areas fill.
            addPath(
                pathData = PathData {
                    // The outer outline starts at the bottom (12, 22) and runs through its left
                    // side first. Its base spans x 8 to 16 from y 15.3 to 18.85, and its round top
                    // spans x 4.75 to 19.25, reaching up to y 2.
                    moveTo(12f, 22f)
                    curveTo(11.5667f, 22f, 11.175f, 21.8958f, 10.825f, 21.6875f)
                    curveTo(10.475f, 21.4792f, 10.2f, 21.2f, 10f, 20.85f)
                    curveTo(9.45f, 20.85f, 8.97917f, 20.6542f, 8.5875f, 20.2625f)
                    curveTo(8.19583f, 19.8708f, 8f, 19.4f, 8f, 18.85f)
                    verticalLineTo(15.3f)
                    curveTo(7.01667f, 14.65f, 6.22917f, 13.7917f, 5.6375f, 12.725f)
                    curveTo(5.04583f, 11.6583f, 4.75f, 10.5f, 4.75f, 9.25f)
                    curveTo(4.75f, 7.23333f, 5.45417f, 5.52083f, 6.8625f, 4.1125f)
                    curveTo(8.27083f, 2.70417f, 9.98333f, 2f, 12f, 2f)
                    curveTo(14.0167f, 2f, 15.7292f, 2.70417f, 17.1375f, 4.1125f)
                    curveTo(18.5458f, 5.52083f, 19.25f, 7.23333f, 19.25f, 9.25f)
                    curveTo(19.25f, 10.5333f, 18.9542f, 11.7f, 18.3625f, 12.75f)
                    curveTo(17.7708f, 13.8f, 16.9833f, 14.65f, 16f, 15.3f)
                    verticalLineTo(18.85f)
                    curveTo(16f, 19.4f, 15.8042f, 19.8708f, 15.4125f, 20.2625f)
                    curveTo(15.0208f, 20.6542f, 14.55f, 20.85f, 14f, 20.85f)
                    curveTo(13.8f, 21.2f, 13.525f, 21.4792f, 13.175f, 21.6875f)
                    curveTo(12.825f, 21.8958f, 12.4333f, 22f, 12f, 22f)
                    close()
                    // A rectangle from x 10 to 14 and y 17.95 to 18.85, traced against the
                    // outline's direction so its winding returns to zero and it stays open. The
                    // band from y 16.95 to 17.95 between it and the next rectangle stays filled.
                    moveTo(10f, 18.85f)
                    horizontalLineTo(14f)
                    verticalLineTo(17.95f)
                    horizontalLineTo(10f)
                    verticalLineTo(18.85f)
                    close()
                    // A second opening, from x 10 to 14 and y 16 to 16.95, traced the same way.
                    moveTo(10f, 16.95f)
                    horizontalLineTo(14f)
                    verticalLineTo(16f)
                    horizontalLineTo(10f)
                    verticalLineTo(16.95f)
                    close()
                    // The inner opening is also traced against the outline: right along its
                    // bottom, up the right side to (12, 4), then down the left. Its bottom edge
                    // steps up around a Y shape, a stem from x 11.25 to 12.75 and two arms meeting
                    // at (12, 9.95). The Y lies outside the opening, so it stays filled.
                    moveTo(9.8f, 14f)
                    horizontalLineTo(11.25f)
                    verticalLineTo(11.3f)
                    lineTo(9.575f, 9.625f)
                    curveTo(9.425f, 9.475f, 9.35f, 9.3f, 9.35f, 9.1f)
                    curveTo(9.35f, 8.9f, 9.425f, 8.725f, 9.575f, 8.575f)
                    curveTo(9.725f, 8.425f, 9.9f, 8.35f, 10.1f, 8.35f)
                    curveTo(10.3f, 8.35f, 10.475f, 8.425f, 10.625f, 8.575f)
                    lineTo(12f, 9.95f)
                    lineTo(13.375f, 8.575f)
                    curveTo(13.525f, 8.425f, 13.7f, 8.35f, 13.9f, 8.35f)
                    curveTo(14.1f, 8.35f, 14.275f, 8.425f, 14.425f, 8.575f)
                    curveTo(14.575f, 8.725f, 14.65f, 8.9f, 14.65f, 9.1f)
                    curveTo(14.65f, 9.3f, 14.575f, 9.475f, 14.425f, 9.625f)
                    lineTo(12.75f, 11.3f)
                    verticalLineTo(14f)
                    horizontalLineTo(14.2f)
                    curveTo(15.1f, 13.5667f, 15.8333f, 12.9292f, 16.4f, 12.0875f)
                    curveTo(16.9667f, 11.2458f, 17.25f, 10.3f, 17.25f, 9.25f)
                    curveTo(17.25f, 7.78333f, 16.7417f, 6.54167f, 15.725f, 5.525f)
                    curveTo(14.7083f, 4.50833f, 13.4667f, 4f, 12f, 4f)
                    curveTo(10.5333f, 4f, 9.29167f, 4.50833f, 8.275f, 5.525f)
                    curveTo(7.25833f, 6.54167f, 6.75f, 7.78333f, 6.75f, 9.25f)
                    curveTo(6.75f, 10.3f, 7.03333f, 11.2458f, 7.6f, 12.0875f)
                    curveTo(8.16667f, 12.9292f, 8.9f, 13.5667f, 9.8f, 14f)
                    close()
                },
                pathFillType = DefaultFillType,
                name = "",
                fill = SolidColor(value = Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
            )
        }
            .build().also {
                // Storing the result here makes the next read return early.
                cachedLightbulb = it
            }
    }
