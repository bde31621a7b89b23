/*
 * Supplies the icon read through NovaIcons.Outlined.Cell as a Compose ImageVector. It is built on
 * the first read and cached in the file-private _cell, so later reads return the same instance.
 * Its one black-filled path holds four separate pill-shaped bars, each 3 units wide, standing on a
 * common bottom at y 20 and growing taller from left to right.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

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

public val NovaIcons.Outlined.Cell: ImageVector
    get() {
        // This null check is the only guard on building; _cell is never reset in this file.
        if (_cell != null) {
            return _cell!!
        }
        // A 24 dp default size on a 24-unit viewport makes one path unit equal one dp at default
        // size.
        _cell = Builder(
            name = "Plasma.Outlined.Cell",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Stroke is null, so only the solid black fill paints and the stroke values are inert.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // First bar, spanning x 1.5 to 4.5. Each bar is a pair of straight sides plus two
                // half-circle caps of radius 1.5, and each cap is drawn as two quarter-circle
                // cubics. Here the sides run from 18.5 up to 13.5, so the bar spans 12 to 20, a
                // height of 8.
                moveTo(x = 1.5f, y = 18.5f)
                verticalLineTo(13.5f)
                curveTo(1.5f, 13.0833f, 1.64583f, 12.7292f, 1.9375f, 12.4375f)
                curveTo(2.22917f, 12.1458f, 2.58333f, 12.0f, 3.0f, 12.0f)
                curveTo(3.41667f, 12.0f, 3.77083f, 12.1458f, 4.0625f, 12.4375f)
                curveTo(4.35417f, 12.7292f, 4.5f, 13.0833f, 4.5f, 13.5f)
                verticalLineTo(18.5f)
                curveTo(4.5f, 18.9167f, 4.35417f, 19.2708f, 4.0625f, 19.5625f)
                curveTo(3.77083f, 19.8542f, 3.41667f, 20.0f, 3.0f, 20.0f)
                curveTo(2.58333f, 20.0f, 2.22917f, 19.8542f, 1.9375f, 19.5625f)
                curveTo(1.64583f, 19.2708f, 1.5f, 18.9167f, 1.5f, 18.5f)
                close()
                // Second bar, 6 units to the right. Its sides run from 18.5 up to 11, which puts
                // the top at 9.5 and gives a height of 10.5.
                moveTo(7.5f, 18.5f)
                verticalLineTo(11.0f)
                curveTo(7.5f, 10.5833f, 7.64583f, 10.2292f, 7.9375f, 9.9375f)
                curveTo(8.22917f, 9.64583f, 8.58333f, 9.5f, 9.0f, 9.5f)
                curveTo(9.41667f, 9.5f, 9.77083f, 9.64583f, 10.0625f, 9.9375f)
                curveTo(10.3542f, 10.2292f, 10.5f, 10.5833f, 10.5f, 11.0f)
                verticalLineTo(18.5f)
                curveTo(10.5f, 18.9167f, 10.3542f, 19.2708f, 10.0625f, 19.5625f)
                curveTo(9.77083f, 19.8542f, 9.41667f, 20.0f, 9.0f, 20.0f)
                curveTo(8.58333f, 20.0f, 8.22917f, 19.8542f, 7.9375f, 19.5625f)
                curveTo(7.64583f, 19.2708f, 7.5f, 18.9167f, 7.5f, 18.5f)
                close()
                // Third bar, with its top at 7 and a height of 13; each bar is 2.5 units taller
                // than the one before.
                moveTo(13.5f, 18.5f)
                verticalLineTo(8.5f)
                curveTo(13.5f, 8.08333f, 13.6458f, 7.72917f, 13.9375f, 7.4375f)
                curveTo(14.2292f, 7.14583f, 14.5833f, 7.0f, 15.0f, 7.0f)
                curveTo(15.4167f, 7.0f, 15.7708f, 7.14583f, 16.0625f, 7.4375f)
                curveTo(16.3542f, 7.72917f, 16.5f, 8.08333f, 16.5f, 8.5f)
                verticalLineTo(18.5f)
                curveTo(16.5f, 18.9167f, 16.3542f, 19.2708f, 16.0625f, 19.5625f)
                curveTo(15.7708f, 19.8542f, 15.4167f, 20.0f, 15.0f, 20.0f)
                curveTo(14.5833f, 20.0f, 14.2292f, 19.8542f, 13.9375f, 19.5625f)
                curveTo(13.6458f, 19.2708f, 13.5f, 18.9167f, 13.5f, 18.5f)
                close()
                // Fourth bar, spanning x 19.5 to 22.5, with its top at 4 and a height of 16, so
                // the tallest bar reaches within 4 units of the viewport's top edge.
                moveTo(19.5f, 18.5f)
                verticalLineTo(5.5f)
                curveTo(19.5f, 5.08333f, 19.6458f, 4.72917f, 19.9375f, 4.4375f)
                curveTo(20.2292f, 4.14583f, 20.5833f, 4.0f, 21.0f, 4.0f)
                curveTo(21.4167f, 4.0f, 21.7708f, 4.14583f, 22.0625f, 4.4375f)
                curveTo(22.3542f, 4.72917f, 22.5f, 5.08333f, 22.5f, 5.5f)
                verticalLineTo(18.5f)
                curveTo(22.5f, 18.9167f, 22.3542f, 19.2708f, 22.0625f, 19.5625f)
                curveTo(21.7708f, 19.8542f, 21.4167f, 20.0f, 21.0f, 20.0f)
                curveTo(20.5833f, 20.0f, 20.2292f, 19.8542f, 19.9375f, 19.5625f)
                curveTo(19.6458f, 19.2708f, 19.5f, 18.9167f, 19.5f, 18.5f)
                close()
            }
        }.build()
        // _cell is non-null here because it was just assigned above.
        return _cell!!
    }

// Cached so the vector is built only once
private var _cell: ImageVector? = null
