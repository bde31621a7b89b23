/*
 * Draws an outlined icon on a 24-unit square as one black-filled vector path made of a downward
 * arrow, two rounded bars and an open tray below them. The getter builds the ImageVector only when
 * the file-private cache is null, stores the result there, and returns that same instance on later
 * reads.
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
 * The cache is copied into a local val because a mutable top-level var cannot be smart-cast, so
 * checking the local lets it be returned as non-null without a !! assertion.
 */
public val NovaIcons.Outlined.Inbox: ImageVector
    get() {
        val current = _inbox
        if (current != null) {
            return current
        }
        // The default size matches the viewport, so one path unit is one dp; drawn at 48dp, each
        // unit becomes 2dp.
        return ImageVector.Builder(
            name = "Plasma.Outlined.Inbox",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Stroke is null, so nothing is stroked and the width, cap, join and miter values
            // leave the drawing unchanged; only the full-alpha fill shows.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The arrow is a 2-unit shaft between x 11 and 13 running from y 2 down to 7.08,
                // which flares to wing tips near x 8.28 and 15.7 and closes at the point (11.99,
                // 10.91).
                moveTo(x = 8.29f, y = 5.79f)
                curveTo(x1 = 8.49f, y1 = 5.59f, x2 = 8.74f, y2 = 5.5f, x3 = 9.0f, y3 = 5.5f)
                curveTo(x1 = 9.26f, y1 = 5.5f, x2 = 9.51f, y2 = 5.6f, x3 = 9.71f, y3 = 5.79f)
                lineTo(x = 11.0f, y = 7.08f)
                verticalLineTo(y = 3.0f)
                curveTo(x1 = 11.0f, y1 = 2.45f, x2 = 11.45f, y2 = 2.0f, x3 = 12.0f, y3 = 2.0f)
                curveTo(x1 = 12.55f, y1 = 2.0f, x2 = 13.0f, y2 = 2.45f, x3 = 13.0f, y3 = 3.0f)
                verticalLineTo(y = 7.08f)
                lineTo(x = 14.29f, y = 5.79f)
                curveTo(x1 = 14.68f, y1 = 5.4f, x2 = 15.31f, y2 = 5.4f, x3 = 15.7f, y3 = 5.79f)
                curveTo(x1 = 16.09f, y1 = 6.18f, x2 = 16.09f, y2 = 6.81f, x3 = 15.7f, y3 = 7.2f)
                lineTo(x = 11.99f, y = 10.91f)
                lineTo(x = 8.28f, y = 7.2f)
                curveTo(x1 = 7.89f, y1 = 6.81f, x2 = 7.89f, y2 = 6.18f, x3 = 8.28f, y3 = 5.79f)
                horizontalLineTo(x = 8.29f)
                close()
                // Each bar spans x 6 to 18 and is 2 units tall (y 16 to 18, then y 13 to 15);
                // control points 0.55 from the ends of radius 1 approximate semicircular caps.
                moveTo(x = 18.0f, y = 17.0f)
                curveTo(x1 = 18.0f, y1 = 16.45f, x2 = 17.55f, y2 = 16.0f, x3 = 17.0f, y3 = 16.0f)
                horizontalLineTo(x = 7.0f)
                curveTo(x1 = 6.45f, y1 = 16.0f, x2 = 6.0f, y2 = 16.45f, x3 = 6.0f, y3 = 17.0f)
                curveTo(x1 = 6.0f, y1 = 17.55f, x2 = 6.45f, y2 = 18.0f, x3 = 7.0f, y3 = 18.0f)
                horizontalLineTo(x = 17.0f)
                curveTo(x1 = 17.55f, y1 = 18.0f, x2 = 18.0f, y2 = 17.55f, x3 = 18.0f, y3 = 17.0f)
                close()
                moveTo(x = 18.0f, y = 14.0f)
                curveTo(x1 = 18.0f, y1 = 13.45f, x2 = 17.55f, y2 = 13.0f, x3 = 17.0f, y3 = 13.0f)
                horizontalLineTo(x = 7.0f)
                curveTo(x1 = 6.45f, y1 = 13.0f, x2 = 6.0f, y2 = 13.45f, x3 = 6.0f, y3 = 14.0f)
                curveTo(x1 = 6.0f, y1 = 14.55f, x2 = 6.45f, y2 = 15.0f, x3 = 7.0f, y3 = 15.0f)
                horizontalLineTo(x = 17.0f)
                curveTo(x1 = 17.55f, y1 = 15.0f, x2 = 18.0f, y2 = 14.55f, x3 = 18.0f, y3 = 14.0f)
                close()
                // The tray is one closed ring with inner walls at x 4 and 20 over an inner floor
                // at y 19.99, and outer walls at x 2 and 22 over an outer floor at y 22, which
                // gives 2-unit walls and a floor about 2.01 thick.
                moveTo(x = 21.0f, y = 6.0f)
                curveTo(x1 = 20.4477f, y1 = 6.0f, x2 = 20.0f, y2 = 6.44772f, x3 = 20.0f, y3 = 7.0f)
                verticalLineTo(y = 19.99f)
                horizontalLineTo(x = 4.0f)
                verticalLineTo(y = 7.0f)
                curveTo(x1 = 4.0f, y1 = 6.44772f, x2 = 3.55228f, y2 = 6.0f, x3 = 3.0f, y3 = 6.0f)
                curveTo(x1 = 2.44772f, y1 = 6.0f, x2 = 2.0f, y2 = 6.44772f, x3 = 2.0f, y3 = 7.0f)
                verticalLineTo(y = 20.0f)
                curveTo(x1 = 2.0f, y1 = 21.1f, x2 = 2.9f, y2 = 22.0f, x3 = 4.0f, y3 = 22.0f)
                horizontalLineTo(x = 20.0f)
                curveTo(x1 = 21.1f, y1 = 22.0f, x2 = 22.0f, y2 = 21.1f, x3 = 22.0f, y3 = 20.0f)
                verticalLineTo(y = 7.0f)
                curveTo(x1 = 22.0f, y1 = 6.44772f, x2 = 21.5523f, y2 = 6.0f, x3 = 21.0f, y3 = 6.0f)
                close()
            }
        }.build().also { _inbox = it }
    }

/**
 * Null until the icon is first read, then keeps the built instance.
 */
private var _inbox: ImageVector? = null
