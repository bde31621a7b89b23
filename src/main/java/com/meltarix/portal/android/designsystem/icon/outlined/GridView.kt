/*
 * Supplies an outlined icon of four rounded squares in a 2×2 grid as a lazily built ImageVector,
 * exposed as an extension property on NovaIcons.Outlined. The getter checks a file-private cache
 * field and, only while it is still null, runs ImageVector.Builder with one filled path, stores
 * the result and returns it, so later reads reuse the stored vector. The path draws four outer
 * squares and then four inner squares wound the other way, and the default non-zero fill turns
 * each pair into a square ring.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * The receiver only places the property under NovaIcons.Outlined; the getter never reads it, which
 * is what the suppressed inspection reports.
 */
@Suppress("UnusedReceiverParameter")
public val NovaIcons.Outlined.GridView: ImageVector
    get() {
        if (_gridView != null) {
            return _gridView!!
        }
        // The 24-unit viewport matches the 24.dp default size, so one path unit is one dp at
        // default size; drawing at other sizes scales every coordinate proportionally.
        _gridView = ImageVector.Builder(
            name = "Plasma.Outlined.GridView",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // The stroke is null, so the stroke width, cap, join and miter values have no visible
            // effect. All of the shape, holes included, comes from the fill and its non-zero
            // winding rule.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // Top-left outer square spanning 3..11 on both axes with corners of radius 2. It
                // starts on the bottom edge and runs up the left side, right along the top and
                // down the right side, which is clockwise on screen because y grows downward.
                moveTo(x = 5f, y = 11f)
                // Each corner is two cubics that meet near the corner's 45° point. For the corner
                // centred at (5, 9) with radius 2, that point is (5 − 1.414, 9 + 1.414) ≈ (3.586,
                // 10.414), which the end point (3.5875, 10.4125) approximates.
                curveTo(
                    x1 = 4.45f,
                    y1 = 11f,
                    x2 = 3.97917f,
                    y2 = 10.8042f,
                    x3 = 3.5875f,
                    y3 = 10.4125f,
                )
                curveTo(
                    x1 = 3.19583f,
                    y1 = 10.0208f,
                    x2 = 3f,
                    y2 = 9.55f,
                    x3 = 3f,
                    y3 = 9f,
                )
                verticalLineTo(y = 5f)
                curveTo(x1 = 3f, y1 = 4.45f, x2 = 3.19583f, y2 = 3.97917f, x3 = 3.5875f, y3 = 3.5875f)
                curveTo(x1 = 3.97917f, y1 = 3.19583f, x2 = 4.45f, y2 = 3f, x3 = 5f, y3 = 3f)
                horizontalLineTo(x = 9f)
                curveTo(x1 = 9.55f, y1 = 3f, x2 = 10.0208f, y2 = 3.19583f, x3 = 10.4125f, y3 = 3.5875f)
                curveTo(x1 = 10.8042f, y1 = 3.97917f, x2 = 11f, y2 = 4.45f, x3 = 11f, y3 = 5f)
                verticalLineTo(y = 9f)
                curveTo(x1 = 11f, y1 = 9.55f, x2 = 10.8042f, y2 = 10.0208f, x3 = 10.4125f, y3 = 10.4125f)
                curveTo(x1 = 10.0208f, y1 = 10.8042f, x2 = 9.55f, y2 = 11f, x3 = 9f, y3 = 11f)
                horizontalLineTo(x = 5f)
                close()
                // Bottom-left square: the same outline shifted 10 units down, traced in the same
                // clockwise direction.
                moveTo(x = 5f, y = 21f)
                curveTo(x1 = 4.45f, y1 = 21f, x2 = 3.97917f, y2 = 20.8042f, x3 = 3.5875f, y3 = 20.4125f)
                curveTo(x1 = 3.19583f, y1 = 20.0208f, x2 = 3f, y2 = 19.55f, x3 = 3f, y3 = 19f)
                verticalLineTo(y = 15f)
                curveTo(x1 = 3f, y1 = 14.45f, x2 = 3.19583f, y2 = 13.9792f, x3 = 3.5875f, y3 = 13.5875f)
                curveTo(x1 = 3.97917f, y1 = 13.1958f, x2 = 4.45f, y2 = 13f, x3 = 5f, y3 = 13f)
                horizontalLineTo(x = 9f)
                curveTo(x1 = 9.55f, y1 = 13f, x2 = 10.0208f, y2 = 13.1958f, x3 = 10.4125f, y3 = 13.5875f)
                curveTo(x1 = 10.8042f, y1 = 13.9792f, x2 = 11f, y2 = 14.45f, x3 = 11f, y3 = 15f)
                verticalLineTo(y = 19f)
                curveTo(x1 = 11f, y1 = 19.55f, x2 = 10.8042f, y2 = 20.0208f, x3 = 10.4125f, y3 = 20.4125f)
                curveTo(x1 = 10.0208f, y1 = 20.8042f, x2 = 9.55f, y2 = 21f, x3 = 9f, y3 = 21f)
                horizontalLineTo(x = 5f)
                close()
                // Top-right square: the first outline shifted 10 units right.
                moveTo(x = 15f, y = 11f)
                curveTo(x1 = 14.45f, y1 = 11f, x2 = 13.9792f, y2 = 10.8042f, x3 = 13.5875f, y3 = 10.4125f)
                curveTo(x1 = 13.1958f, y1 = 10.0208f, x2 = 13f, y2 = 9.55f, x3 = 13f, y3 = 9f)
                verticalLineTo(y = 5f)
                curveTo(x1 = 13f, y1 = 4.45f, x2 = 13.1958f, y2 = 3.97917f, x3 = 13.5875f, y3 = 3.5875f)
                curveTo(x1 = 13.9792f, y1 = 3.19583f, x2 = 14.45f, y2 = 3f, x3 = 15f, y3 = 3f)
                horizontalLineTo(x = 19f)
                curveTo(x1 = 19.55f, y1 = 3f, x2 = 20.0208f, y2 = 3.19583f, x3 = 20.4125f, y3 = 3.5875f)
                curveTo(x1 = 20.8042f, y1 = 3.97917f, x2 = 21f, y2 = 4.45f, x3 = 21f, y3 = 5f)
                verticalLineTo(y = 9f)
                curveTo(x1 = 21f, y1 = 9.55f, x2 = 20.8042f, y2 = 10.0208f, x3 = 20.4125f, y3 = 10.4125f)
                curveTo(x1 = 20.0208f, y1 = 10.8042f, x2 = 19.55f, y2 = 11f, x3 = 19f, y3 = 11f)
                horizontalLineTo(x = 15f)
                close()
                // Bottom-right square, shifted 10 units on both axes.
                moveTo(x = 15f, y = 21f)
                curveTo(x1 = 14.45f, y1 = 21f, x2 = 13.9792f, y2 = 20.8042f, x3 = 13.5875f, y3 = 20.4125f)
                curveTo(x1 = 13.1958f, y1 = 20.0208f, x2 = 13f, y2 = 19.55f, x3 = 13f, y3 = 19f)
                verticalLineTo(y = 15f)
                curveTo(x1 = 13f, y1 = 14.45f, x2 = 13.1958f, y2 = 13.9792f, x3 = 13.5875f, y3 = 13.5875f)
                curveTo(x1 = 13.9792f, y1 = 13.1958f, x2 = 14.45f, y2 = 13f, x3 = 15f, y3 = 13f)
                horizontalLineTo(x = 19f)
                curveTo(x1 = 19.55f, y1 = 13f, x2 = 20.0208f, y2 = 13.1958f, x3 = 20.4125f, y3 = 13.5875f)
                curveTo(x1 = 20.8042f, y1 = 13.9792f, x2 = 21f, y2 = 14.45f, x3 = 21f, y3 = 15f)
                verticalLineTo(y = 19f)
                curveTo(x1 = 21f, y1 = 19.55f, x2 = 20.8042f, y2 = 20.0208f, x3 = 20.4125f, y3 = 20.4125f)
                curveTo(x1 = 20.0208f, y1 = 20.8042f, x2 = 19.55f, y2 = 21f, x3 = 19f, y3 = 21f)
                horizontalLineTo(x = 15f)
                close()
                // Inner square 5..9 traced right along the bottom, up, left along the top and
                // down, which is counterclockwise and opposite to the outer loop. Inside it the
                // winding is +1 − 1 = 0, so it stays unfilled and leaves a ring 2 units thick.
                // Tracing it clockwise would give 2 and fill the square solid.
                moveTo(x = 5f, y = 9f)
                horizontalLineTo(x = 9f)
                verticalLineTo(y = 5f)
                horizontalLineTo(x = 5f)
                verticalLineTo(y = 9f)
                close()
                moveTo(x = 15f, y = 9f)
                horizontalLineTo(x = 19f)
                verticalLineTo(y = 5f)
                horizontalLineTo(x = 15f)
                verticalLineTo(y = 9f)
                close()
                moveTo(x = 15f, y = 19f)
                horizontalLineTo(x = 19f)
                verticalLineTo(y = 15f)
                horizontalLineTo(x = 15f)
                verticalLineTo(y = 19f)
                close()
                moveTo(x = 5f, y = 19f)
                horizontalLineTo(x = 9f)
                verticalLineTo(y = 15f)
                horizontalLineTo(x = 5f)
                verticalLineTo(y = 19f)
                close()
            }
        }.build()

        return _gridView!!
    }

/**
 * Per-icon cache, private to this file. It holds null until the first read of GridView.
 */
private var _gridView: ImageVector? = null
