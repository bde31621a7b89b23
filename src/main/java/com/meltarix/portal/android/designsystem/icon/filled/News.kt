/*
 * Provides a filled icon as an extension property, cached in a private top-level variable so the
 * vector is built once and then reused. On first read the getter runs the ImageVector builder on a
 * 24-unit viewport and adds one black path holding a rounded outer rectangle and four rounded
 * inner shapes. It then stores the built vector and returns it, and later reads return the stored
 * instance directly.
 */
package com.meltarix.portal.android.designsystem.icon.filled

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Filled.News: ImageVector
    get() {
        // Returning early here stops later reads from rebuilding the path. The !! is needed
        // because a mutable top-level var cannot be smart-cast.
        if (_news != null) {
            return _news!!
        }
        // The name string is stored on the ImageVector. A width and height of 24dp match the
        // 24-unit viewport, so coordinates map one to one at default size.
        _news = Builder(
            name = "Plasma.Filled.News",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Stroke is null, so the stroke width, cap, join and miter values draw nothing, and
            // only the black fill at full alpha is painted.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // The outer rectangle spans x 2 to 22 and y 3 to 21 with corners of radius 2. It
                // is traced clockwise on screen, starting from its bottom-left corner.
                moveTo(4.0f, 21.0f)
                curveTo(3.45f, 21.0f, 2.98f, 20.8f, 2.59f, 20.41f)
                curveTo(2.2f, 20.02f, 2.0f, 19.55f, 2.0f, 19.0f)
                verticalLineTo(5.0f)
                curveTo(2.0f, 4.45f, 2.2f, 3.98f, 2.59f, 3.59f)
                curveTo(2.98f, 3.2f, 3.45f, 3.0f, 4.0f, 3.0f)
                horizontalLineTo(20.0f)
                curveTo(20.55f, 3.0f, 21.02f, 3.2f, 21.41f, 3.59f)
                curveTo(21.8f, 3.98f, 22.0f, 4.45f, 22.0f, 5.0f)
                verticalLineTo(19.0f)
                curveTo(22.0f, 19.55f, 21.8f, 20.02f, 21.41f, 20.41f)
                curveTo(21.02f, 20.8f, 20.55f, 21.0f, 20.0f, 21.0f)
                horizontalLineTo(4.0f)
                close()
                // This bar spans x 6 to 18 and y 7 to 9 with fully rounded ends. It runs
                // counter-clockwise, opposite to the outer rectangle, so NonZero leaves it as a
                // hole.
                moveTo(7.0f, 9.0f)
                horizontalLineTo(17.0f)
                curveTo(17.28f, 9.0f, 17.52f, 8.9f, 17.71f, 8.71f)
                curveTo(17.9f, 8.52f, 18.0f, 8.28f, 18.0f, 8.0f)
                curveTo(18.0f, 7.72f, 17.9f, 7.48f, 17.71f, 7.29f)
                curveTo(17.52f, 7.1f, 17.28f, 7.0f, 17.0f, 7.0f)
                horizontalLineTo(7.0f)
                curveTo(6.72f, 7.0f, 6.48f, 7.1f, 6.29f, 7.29f)
                curveTo(6.1f, 7.48f, 6.0f, 7.72f, 6.0f, 8.0f)
                curveTo(6.0f, 8.28f, 6.1f, 8.52f, 6.29f, 8.71f)
                curveTo(6.48f, 8.9f, 6.72f, 9.0f, 7.0f, 9.0f)
                close()
                // This block spans x 14 to 18 and y 11 to 17 with a corner radius of 1. It also
                // walks its bottom edge left to right, counter-clockwise, and is therefore cut
                // out.
                moveTo(15.0f, 17.0f)
                horizontalLineTo(17.0f)
                curveTo(17.28f, 17.0f, 17.52f, 16.9f, 17.71f, 16.71f)
                curveTo(17.9f, 16.52f, 18.0f, 16.28f, 18.0f, 16.0f)
                verticalLineTo(12.0f)
                curveTo(18.0f, 11.72f, 17.9f, 11.48f, 17.71f, 11.29f)
                curveTo(17.52f, 11.1f, 17.28f, 11.0f, 17.0f, 11.0f)
                horizontalLineTo(15.0f)
                curveTo(14.72f, 11.0f, 14.48f, 11.1f, 14.29f, 11.29f)
                curveTo(14.1f, 11.48f, 14.0f, 11.72f, 14.0f, 12.0f)
                verticalLineTo(16.0f)
                curveTo(14.0f, 16.28f, 14.1f, 16.52f, 14.29f, 16.71f)
                curveTo(14.48f, 16.9f, 14.72f, 17.0f, 15.0f, 17.0f)
                close()
                // Two short bars at x 6 to 12 follow, one at y 15 to 17 and one at y 11 to 13.
                // Both wind the same way as the other inner shapes, so all four appear as gaps in
                // the filled rectangle.
                moveTo(7.0f, 17.0f)
                horizontalLineTo(11.0f)
                curveTo(11.28f, 17.0f, 11.52f, 16.9f, 11.71f, 16.71f)
                curveTo(11.9f, 16.52f, 12.0f, 16.28f, 12.0f, 16.0f)
                curveTo(12.0f, 15.72f, 11.9f, 15.48f, 11.71f, 15.29f)
                curveTo(11.52f, 15.1f, 11.28f, 15.0f, 11.0f, 15.0f)
                horizontalLineTo(7.0f)
                curveTo(6.72f, 15.0f, 6.48f, 15.1f, 6.29f, 15.29f)
                curveTo(6.1f, 15.48f, 6.0f, 15.72f, 6.0f, 16.0f)
                curveTo(6.0f, 16.28f, 6.1f, 16.52f, 6.29f, 16.71f)
                curveTo(6.48f, 16.9f, 6.72f, 17.0f, 7.0f, 17.0f)
                close()
                moveTo(7.0f, 13.0f)
                horizontalLineTo(11.0f)
                curveTo(11.28f, 13.0f, 11.52f, 12.9f, 11.71f, 12.71f)
                curveTo(11.9f, 12.52f, 12.0f, 12.28f, 12.0f, 12.0f)
                curveTo(12.0f, 11.72f, 11.9f, 11.48f, 11.71f, 11.29f)
                curveTo(11.52f, 11.1f, 11.28f, 11.0f, 11.0f, 11.0f)
                horizontalLineTo(7.0f)
                curveTo(6.72f, 11.0f, 6.48f, 11.1f, 6.29f, 11.29f)
                curveTo(6.1f, 11.48f, 6.0f, 11.72f, 6.0f, 12.0f)
                curveTo(6.0f, 12.28f, 6.1f, 12.52f, 6.29f, 12.71f)
                curveTo(6.48f, 12.9f, 6.72f, 13.0f, 7.0f, 13.0f)
                close()
            }
        }.build()

        return _news!!
    }

private var _news: ImageVector? = null
