/*
 * Lazily builds a 24 by 24 filled vector on NovaIcons.Filled and caches it. The first access
 * stores the built ImageVector in _alertCenter, and later accesses return it unchanged. One black
 * NonZero path carries two closed subpaths: a larger outline from y 2 to 19, and a small rounded
 * piece from y 20 to 22.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Filled.AlertCenter: ImageVector
    get() {
        if (_alertCenter != null) {
            return _alertCenter!!
        }
        _alertCenter = Builder(
            name = "Plasma.Filled.AlertCenter",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // Tracing from the start point: up the right side to y 10.72, curve in to the top
                // knob peaking at (12, 2), down the left side to y 15.85, out to x 4 at y 17.9,
                // along the base at y 19 to x 20, and back in to the start.
                moveTo(17.9927f, 15.85f)
                verticalLineTo(10.72f)
                curveTo(17.9927f, 7.57f, 16.3557f, 4.94f, 13.4909f, 4.24f)
                verticalLineTo(3.54f)
                curveTo(13.5006f, 2.69f, 12.8283f, 2.0f, 12.0f, 2.0f)
                curveTo(11.1717f, 2.0f, 10.4994f, 2.69f, 10.4994f, 3.54f)
                verticalLineTo(4.24f)
                curveTo(7.6346f, 4.94f, 5.99757f, 7.56f, 5.99757f, 10.72f)
                verticalLineTo(15.85f)
                lineTo(4.0f, 17.9f)
                lineTo(4.0f, 19.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(17.9f)
                // Ends at x 18.0024 and steps back to 17.9927, so the closing edge is a horizontal
                // segment under 0.01 units long.
                lineTo(18.0024f, 15.85f)
                horizontalLineTo(17.9927f)
                close()
                // This piece starts at y 20 while the first ends at y 19, leaving a one-unit
                // unfilled gap between them.
                moveTo(12.0f, 22.0f)
                curveTo(13.1011f, 22.0f, 14.0f, 21.13f, 14.0f, 20.0f)
                horizontalLineTo(10.0f)
                curveTo(10.0f, 21.13f, 10.8892f, 22.0f, 12.0f, 22.0f)
                close()
            }
        }.build()
        return _alertCenter!!
    }

private var _alertCenter: ImageVector? = null
