/*
 * Supplies a filled icon through an extension property whose getter builds the vector once, saves
 * it in a private top-level variable and returns the saved instance on later reads. The single
 * path draws a full disc plus three inner shapes that the NonZero rule turns into holes.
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

public val NovaIcons.Filled.PercentCircle: ImageVector
    get() {
        // A non-null cache means the vector was already built. The !! is required because a
        // mutable top-level var is not smart-cast.
        if (_percentCircle != null) {
            return _percentCircle!!
        }
        _percentCircle = Builder(
            name = "Plasma.Filled.PercentCircle",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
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
                // The outer circle has radius 10 and is centred at (12, 12). It is drawn top,
                // left, bottom, right, which is counter-clockwise on screen, and its control
                // points sit 5.523 from the centre, 0.5523 of the radius, which is the usual cubic
                // approximation of a quarter circle.
                moveTo(12.0f, 2.0f)
                curveTo(6.477f, 2.0f, 2.0f, 6.477f, 2.0f, 12.0f)
                curveTo(2.0f, 17.523f, 6.477f, 22.0f, 12.0f, 22.0f)
                curveTo(17.523f, 22.0f, 22.0f, 17.523f, 22.0f, 12.0f)
                curveTo(22.0f, 6.477f, 17.523f, 2.0f, 12.0f, 2.0f)
                close()
                // This small circle of radius 2 at (9, 9) is drawn clockwise, opposite to the
                // outer one, so it is cut out of the disc.
                moveTo(9.0f, 7.0f)
                curveTo(10.105f, 7.0f, 11.0f, 7.895f, 11.0f, 9.0f)
                curveTo(11.0f, 10.105f, 10.105f, 11.0f, 9.0f, 11.0f)
                curveTo(7.895f, 11.0f, 7.0f, 10.105f, 7.0f, 9.0f)
                curveTo(7.0f, 7.895f, 7.895f, 7.0f, 9.0f, 7.0f)
                close()
                // The diagonal bar from about (7.3, 16.5) to (16.5, 7.3) with round ends, and the
                // circle at (15, 15) after it, are also clockwise, so both become holes.
                moveTo(8.707f, 16.485f)
                curveTo(8.316f, 16.876f, 7.683f, 16.876f, 7.293f, 16.485f)
                curveTo(6.903f, 16.094f, 6.902f, 15.461f, 7.293f, 15.071f)
                lineTo(15.071f, 7.293f)
                curveTo(15.462f, 6.902f, 16.095f, 6.902f, 16.485f, 7.293f)
                curveTo(16.876f, 7.684f, 16.876f, 8.317f, 16.485f, 8.707f)
                lineTo(8.707f, 16.485f)
                close()
                moveTo(15.0f, 17.0f)
                curveTo(13.895f, 17.0f, 13.0f, 16.105f, 13.0f, 15.0f)
                curveTo(13.0f, 13.895f, 13.895f, 13.0f, 15.0f, 13.0f)
                curveTo(16.105f, 13.0f, 17.0f, 13.895f, 17.0f, 15.0f)
                curveTo(17.0f, 16.105f, 16.105f, 17.0f, 15.0f, 17.0f)
                close()
            }
        }.build()

        return _percentCircle!!
    }

private var _percentCircle: ImageVector? = null
