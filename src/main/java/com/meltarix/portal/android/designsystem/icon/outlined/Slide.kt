/*
 * Builds a 24 by 24 dp vector icon on the first read of NovaIcons.Outlined.Slide and caches it in
 * a file-private variable for later reads. Its one filled path is a rounded frame around a round
 * chart split into two pieces. Tracing direction under non-zero fill decides which parts are
 * holes.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Null until first built; never reset here.
 */
private var _slide: ImageVector? = null

public val NovaIcons.Outlined.Slide: ImageVector
    get() {
        if (_slide != null) {
            return _slide!!
        }
        _slide = ImageVector.Builder(
            name = "Plasma.Outlined.Slide",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false,
        ).apply {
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
                // Outside of the frame: x 2 to 22, y 3 to 21, corners of radius 2, traced
                // clockwise on screen.
                moveTo(20.0f, 21.0f)
                horizontalLineTo(4.0f)
                curveTo(2.9f, 21.0f, 2.0f, 20.1f, 2.0f, 19.0f)
                verticalLineTo(5.0f)
                curveTo(2.0f, 3.9f, 2.9f, 3.0f, 4.0f, 3.0f)
                horizontalLineTo(20.0f)
                curveTo(21.1f, 3.0f, 22.0f, 3.9f, 22.0f, 5.0f)
                verticalLineTo(19.0f)
                curveTo(22.0f, 20.1f, 21.1f, 21.0f, 20.0f, 21.0f)
                close()
                // Inside of the frame: x 4 to 20, y 5 to 19, traced counterclockwise, so its
                // winding cancels the outside and it stays empty.
                moveTo(4.0f, 5.0f)
                verticalLineTo(19.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(5.0f)
                horizontalLineTo(4.0f)
                close()
                // Large piece: a circle of radius about 4.4 around (11.44, 12.55), missing its
                // top-right quarter. It is clockwise like the outside, so it fills within the
                // empty frame.
                moveTo(7.0f, 12.5506f)
                curveTo(7.0f, 10.1146f, 9.00888f, 8.10122f, 11.4395f, 8.10122f)
                verticalLineTo(12.5506f)
                horizontalLineTo(15.879f)
                curveTo(15.879f, 14.9867f, 13.8701f, 17.0f, 11.4395f, 17.0f)
                curveTo(9.00888f, 17.0f, 7.0f, 14.9867f, 7.0f, 12.5506f)
                close()
                // Quarter piece, shifted about 1.1 up and right from the gap; it is also clockwise
                // and so filled.
                moveTo(12.5494f, 7.0f)
                curveTo(14.98f, 7.0f, 16.9889f, 9.00222f, 16.9889f, 11.4383f)
                horizontalLineTo(12.5494f)
                verticalLineTo(7.0f)
                close()
            }
        }.build()
        return _slide!!
    }
