/*
 * Draws an outlined icon on a 24-unit square as one black-filled path made of a right-pointing
 * arrow at the upper left, two rounded bars, and a tray whose left wall stops short to leave room
 * for the arrow. The getter fills the file-private cache on first read and returns the cached
 * value on every read.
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
 * The builder result is assigned straight into the cache and read back with !!, because the
 * nullable var cannot be smart-cast after the null check.
 */
val NovaIcons.Outlined.InboxCollection: ImageVector
    get() {
        if (_inboxCollection != null) {
            return _inboxCollection!!
        }
        _inboxCollection = ImageVector.Builder(
            name = "Plasma.Outlined.InboxCollection",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // fillAlpha and strokeAlpha are omitted, so the path builder's defaults apply; with
            // stroke null, the stroke settings draw nothing.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Commands use positional arguments, in the order x, y for moveTo and x1, y1, x2,
                // y2, x3, y3 for curveTo; the two bars span x 6 to 18 at y 15 to 17 and y 12 to
                // 14.
                moveTo(17.0f, 17.0001f)
                horizontalLineTo(7.0f)
                curveTo(6.45f, 17.0001f, 6.0f, 16.5501f, 6.0f, 16.0001f)
                curveTo(6.0f, 15.4501f, 6.45f, 15.0001f, 7.0f, 15.0001f)
                horizontalLineTo(17.0f)
                curveTo(17.55f, 15.0001f, 18.0f, 15.4501f, 18.0f, 16.0001f)
                curveTo(18.0f, 16.5501f, 17.55f, 17.0001f, 17.0f, 17.0001f)
                close()
                moveTo(18.0f, 13.0001f)
                curveTo(18.0f, 12.4501f, 17.55f, 12.0001f, 17.0f, 12.0001f)
                horizontalLineTo(7.0f)
                curveTo(6.45f, 12.0001f, 6.0f, 12.4501f, 6.0f, 13.0001f)
                curveTo(6.0f, 13.5501f, 6.45f, 14.0001f, 7.0f, 14.0001f)
                horizontalLineTo(17.0f)
                curveTo(17.55f, 14.0001f, 18.0f, 13.5501f, 18.0f, 13.0001f)
                close()
                // The arrow's shaft runs from x 3 to 10.08 between y about 5 and 7, its head meets
                // at the tip (13.92, 5.98), and the back corners of the wings are rounded near x
                // 8.4 to 8.8.
                moveTo(10.2f, 2.29006f)
                curveTo(9.81f, 1.90006f, 9.18f, 1.90006f, 8.79f, 2.29006f)
                curveTo(8.4f, 2.68006f, 8.4f, 3.31006f, 8.79f, 3.70006f)
                lineTo(10.08f, 4.99006f)
                horizontalLineTo(3.0f)
                curveTo(2.45f, 4.99006f, 2.0f, 5.44006f, 2.0f, 5.99006f)
                curveTo(2.0f, 6.54006f, 2.45f, 6.99006f, 3.0f, 6.99006f)
                horizontalLineTo(10.08f)
                lineTo(8.79f, 8.28006f)
                curveTo(8.4f, 8.67006f, 8.4f, 9.30006f, 8.79f, 9.69006f)
                curveTo(8.99f, 9.89006f, 9.24f, 9.98006f, 9.5f, 9.98006f)
                curveTo(9.76f, 9.98006f, 10.01f, 9.88006f, 10.21f, 9.69006f)
                lineTo(13.92f, 5.98006f)
                lineTo(10.21f, 2.27006f)
                lineTo(10.2f, 2.29006f)
                close()
                // The tray's right wall rises to y about 5 but the left wall only to y 9 to 10, so
                // the arrow shaft near y 6 sits in the gap instead of overlapping the wall; the
                // walls are 2 units thick and the inner floor is at y 18.99.
                moveTo(21.0f, 5.00006f)
                curveTo(20.4477f, 5.00006f, 20.0f, 5.44777f, 20.0f, 6.00006f)
                verticalLineTo(18.9901f)
                horizontalLineTo(4.0f)
                verticalLineTo(10.0001f)
                curveTo(4.0f, 9.44778f, 3.55228f, 9.00006f, 3.0f, 9.00006f)
                curveTo(2.44772f, 9.00006f, 2.0f, 9.44777f, 2.0f, 10.0001f)
                verticalLineTo(19.0001f)
                curveTo(2.0f, 20.1001f, 2.9f, 21.0001f, 4.0f, 21.0001f)
                horizontalLineTo(20.0f)
                curveTo(21.1f, 21.0001f, 22.0f, 20.1001f, 22.0f, 19.0001f)
                verticalLineTo(6.00006f)
                curveTo(22.0f, 5.44777f, 21.5523f, 5.00006f, 21.0f, 5.00006f)
                close()
            }
        }.build()
        return _inboxCollection!!
    }

/**
 * Silences the naming inspection that flags the leading underscore on this file-private cache.
 */
@Suppress("ObjectPropertyName")
private var _inboxCollection: ImageVector? = null
