/*
 * Builds a 24 by 24 vector of a framed picture with two side bars and caches it in the private
 * _moments field. The first get on NovaIcons.Outlined builds it, and later gets return the stored
 * instance. One black-filled path carries six subpaths, and their winding directions decide, under
 * the nonzero rule of DefaultFillType, which regions become holes.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.Moments: ImageVector
    get() {
        if (_moments != null) {
            return _moments!!
        }
        _moments = Builder(name = "Plasma.Outlined.Moments", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f, strokeLineCap = Butt,
                    strokeLineJoin = Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // Mountain shape on a base at y 13.45, with a taller peak at (13.31, 9.27) and a
                // smaller one at (9.46, 10.25) meeting in a valley at (11.01, 11.95). It winds the
                // same way as the frame, so inside the frame's opening the windings sum to nonzero
                // and the mountain stays filled.
                moveTo(13.3115f, 9.27051f)
                curveTo(13.478f, 9.27062f, 13.611f, 9.33748f, 13.7109f, 9.4707f)
                lineTo(16.1357f, 12.6455f)
                curveTo(16.2691f, 12.8122f, 16.2899f, 12.9876f, 16.1982f, 13.1709f)
                curveTo(16.1066f, 13.3539f, 15.9527f, 13.4452f, 15.7363f, 13.4453f)
                horizontalLineTo(7.78613f)
                curveTo(7.56953f, 13.4453f, 7.41492f, 13.3541f, 7.32324f, 13.1709f)
                curveTo(7.23161f, 12.9876f, 7.25253f, 12.8121f, 7.38574f, 12.6455f)
                lineTo(9.06152f, 10.4453f)
                curveTo(9.16146f, 10.3122f, 9.29448f, 10.2452f, 9.46094f, 10.2451f)
                curveTo(9.6276f, 10.2451f, 9.76133f, 10.312f, 9.86133f, 10.4453f)
                lineTo(11.0107f, 11.9453f)
                lineTo(12.9111f, 9.4707f)
                curveTo(13.0111f, 9.33737f, 13.1449f, 9.27051f, 13.3115f, 9.27051f)
                close()
                // Solid frame from x 4 to 20 and y 2 to 21, with corners of radius 2.
                moveTo(18.0f, 2.0f)
                curveTo(19.1045f, 2.00003f, 19.9999f, 2.89551f, 20.0f, 4.0f)
                verticalLineTo(19.0f)
                curveTo(20.0f, 20.1046f, 19.1046f, 21.0f, 18.0f, 21.0f)
                horizontalLineTo(6.0f)
                curveTo(4.89543f, 21.0f, 4.0f, 20.1046f, 4.0f, 19.0f)
                verticalLineTo(4.0f)
                curveTo(4.00001f, 2.89543f, 4.89543f, 1.99999f, 6.0f, 2.0f)
                horizontalLineTo(18.0f)
                close()
                // This strip and the window below wind opposite to the frame, which cuts holes at
                // y 17 to 19 and y 4 to 15. The 2-unit band between y 15 and 17 and a 2-unit
                // border stay filled.
                moveTo(6.0f, 19.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(17.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(19.0f)
                close()
                moveTo(6.0f, 15.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(6.0f)
                verticalLineTo(15.0f)
                close()
                // Left bar at x 1 to 3 and right bar at x 21 to 23, each spanning y 4 to 19 with
                // rounded ends of radius 1. Both stay clear of the frame, so neither overlaps it.
                moveTo(2.0f, 4.0f)
                curveTo(2.55228f, 4.0f, 3.0f, 4.44772f, 3.0f, 5.0f)
                verticalLineTo(18.0f)
                curveTo(3.0f, 18.5523f, 2.55228f, 19.0f, 2.0f, 19.0f)
                curveTo(1.44772f, 19.0f, 1.0f, 18.5523f, 1.0f, 18.0f)
                verticalLineTo(5.0f)
                curveTo(1.0f, 4.44772f, 1.44772f, 4.0f, 2.0f, 4.0f)
                close()
                moveTo(22.0f, 4.0f)
                curveTo(22.5523f, 4.0f, 23.0f, 4.44772f, 23.0f, 5.0f)
                verticalLineTo(18.0f)
                curveTo(23.0f, 18.5523f, 22.5523f, 19.0f, 22.0f, 19.0f)
                curveTo(21.4477f, 19.0f, 21.0f, 18.5523f, 21.0f, 18.0f)
                verticalLineTo(5.0f)
                curveTo(21.0f, 4.44772f, 21.4477f, 4.0f, 22.0f, 4.0f)
                close()
            }
        }
        .build()
        return _moments!!
    }

private var _moments: ImageVector? = null
