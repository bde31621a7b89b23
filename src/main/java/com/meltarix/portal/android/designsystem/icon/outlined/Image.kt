/*
 * Supplies an outlined image icon, a framed picture with a round sun and a two-peak shape, as a
 * lazily built ImageVector property on NovaIcons.Outlined. The vector is cached in a file-private
 * field after the first read. One filled path forms the frame from an inner square and an outer
 * rounded square wound in opposite directions; the sun and the peaks sit in the unfilled interior.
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

@Suppress("UnusedReceiverParameter")
public val NovaIcons.Outlined.Image: ImageVector
    get() {
        // Returns the cached vector when one exists; `!!` is needed because the mutable top-level
        // field cannot be smart-cast.
        if (_image != null) {
            return _image!!
        }
        _image = ImageVector.Builder(
            name = "Plasma.Outlined.Image",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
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
                // The inner square 5..19 is traced down the right side, left along the bottom, up
                // and right, which is clockwise on screen.
                moveTo(x = 19f, y = 5f)
                verticalLineTo(y = 19f)
                horizontalLineTo(x = 5f)
                verticalLineTo(y = 5f)
                horizontalLineTo(x = 19f)
                close()
                // The outer square 3..21 with corners of radius 2 is traced counterclockwise.
                // Against the clockwise inner square, the winding inside 5..19 is 0, which leaves
                // a frame 2 units thick with rounded outer and square inner corners.
                moveTo(x = 19f, y = 3f)
                horizontalLineTo(x = 5f)
                // Each corner is a single cubic whose control points sit 1.1 units from its ends,
                // that is 0.55 of the 2-unit radius.
                curveTo(x1 = 3.9f, y1 = 3f, x2 = 3f, y2 = 3.9f, x3 = 3f, y3 = 5f)
                verticalLineTo(y = 19f)
                curveTo(x1 = 3f, y1 = 20.1f, x2 = 3.9f, y2 = 21f, x3 = 5f, y3 = 21f)
                horizontalLineTo(x = 19f)
                curveTo(x1 = 20.1f, y1 = 21f, x2 = 21f, y2 = 20.1f, x3 = 21f, y3 = 19f)
                verticalLineTo(y = 5f)
                curveTo(x1 = 21f, y1 = 3.9f, x2 = 20.1f, y2 = 3f, x3 = 19f, y3 = 3f)
                close()
                // The sun is a circle of radius 1.5 centred at (14.5, 9.5), with controls 0.8284
                // from the ends (0.55 × 1.5 ≈ 0.83). It lies inside the frame's hole, so it fills
                // whichever way it is traced.
                moveTo(x = 14.5f, y = 11f)
                curveTo(x1 = 15.3284f, y1 = 11f, x2 = 16f, y2 = 10.3284f, x3 = 16f, y3 = 9.5f)
                curveTo(x1 = 16f, y1 = 8.67157f, x2 = 15.3284f, y2 = 8f, x3 = 14.5f, y3 = 8f)
                curveTo(x1 = 13.6716f, y1 = 8f, x2 = 13f, y2 = 8.67157f, x3 = 13f, y3 = 9.5f)
                curveTo(x1 = 13f, y1 = 10.3284f, x2 = 13.6716f, y2 = 11f, x3 = 14.5f, y3 = 11f)
                close()
                // The two-peak shape has a short peak near (15.5, 13.47), a valley at (13, 16.5)
                // and a taller peak near (9.5, 11.95). Its flat base at y 18.01 spans x 6..18,
                // which leaves about one unit above the inner frame edge at y 19.
                moveTo(x = 17.81f, y = 16.24f)
                lineTo(x = 16.02f, y = 13.74f)
                curveTo(x1 = 15.76f, y1 = 13.38f, x2 = 15.23f, y2 = 13.38f, x3 = 14.97f, y3 = 13.74f)
                lineTo(x = 13f, y = 16.5f)
                lineTo(x = 10f, y = 12.21f)
                curveTo(x1 = 9.76f, y1 = 11.86f, x2 = 9.24f, y2 = 11.86f, x3 = 9f, y3 = 12.21f)
                lineTo(x = 6.18f, y = 16.24f)
                curveTo(x1 = 6.06f, y1 = 16.41f, x2 = 6f, y2 = 16.61f, x3 = 6f, y3 = 16.81f)
                verticalLineTo(y = 18.01f)
                horizontalLineTo(x = 18f)
                verticalLineTo(y = 16.81f)
                curveTo(x1 = 18f, y1 = 16.6f, x2 = 17.93f, y2 = 16.4f, x3 = 17.81f, y3 = 16.23f)
                verticalLineTo(y = 16.24f)
                close()
            }
        }.build()

        return _image!!
    }

/**
 * Cache field for Image, private to this file and null until the first read.
 */
private var _image: ImageVector? = null
