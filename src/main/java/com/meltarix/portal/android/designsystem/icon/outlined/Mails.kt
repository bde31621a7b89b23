/*
 * Builds a 24 by 24 vector, a rounded rectangle with a V-shaped flap and a thin sheet behind it,
 * and caches it. The getter on NovaIcons.Outlined fills the private _mails field on its first call
 * and returns that same ImageVector on every later call.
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

public val NovaIcons.Outlined.Mails: ImageVector
    get() {
        if (_mails != null) {
            return _mails!!
        }
        // Viewport and default size are both 24, so at the default size one path unit equals one
        // dp.
        _mails = Builder(name = "Plasma.Outlined.Mails", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // With stroke set to null, the stroke arguments draw nothing; only the black fill
            // shows, under the nonzero rule of DefaultFillType.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f, strokeLineCap = Butt,
                    strokeLineJoin = Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // First subpath: an L-shaped band one unit wide down the left (x 1 to 2) and
                // across the top (y 3 to 4), sitting up and to the left of the front rectangle.
                moveTo(3.0f, 3.0f)
                curveTo(1.9f, 3.0f, 1.0f, 3.9f, 1.0f, 5.0f)
                verticalLineTo(17.0f)
                curveTo(1.0f, 17.74f, 1.4f, 18.39f, 2.0f, 18.73f)
                verticalLineTo(5.0f)
                curveTo(2.0f, 4.45f, 2.45f, 4.0f, 3.0f, 4.0f)
                horizontalLineTo(20.73f)
                curveTo(20.38f, 3.4f, 19.74f, 3.0f, 19.0f, 3.0f)
                horizontalLineTo(3.0f)
                close()
                // Second subpath: the solid rounded rectangle from x 3 to 23 and y 5 to 21, with
                // corner radius 2.
                moveTo(21.0f, 5.0f)
                horizontalLineTo(5.0f)
                curveTo(3.9f, 5.0f, 3.0f, 5.9f, 3.0f, 7.0f)
                verticalLineTo(19.0f)
                curveTo(3.0f, 20.1f, 3.9f, 21.0f, 5.0f, 21.0f)
                horizontalLineTo(21.0f)
                curveTo(22.1f, 21.0f, 23.0f, 20.1f, 23.0f, 19.0f)
                verticalLineTo(7.0f)
                curveTo(23.0f, 5.9f, 22.1f, 5.0f, 21.0f, 5.0f)
                close()
                // This subpath and the next one wind opposite to the rectangle, so the nonzero
                // rule cuts both out. The filled strip left between their V edges, one starting at
                // (5, 9.49) and one at (5, 7.3), is the flap.
                moveTo(21.0f, 19.0f)
                horizontalLineTo(5.0f)
                verticalLineTo(9.49f)
                lineTo(12.45f, 16.48f)
                curveTo(12.76f, 16.77f, 13.24f, 16.77f, 13.54f, 16.48f)
                lineTo(20.99f, 9.49f)
                verticalLineTo(19.0f)
                horizontalLineTo(21.0f)
                close()
                moveTo(21.0f, 7.3f)
                lineTo(13.0f, 14.8f)
                lineTo(5.0f, 7.3f)
                verticalLineTo(7.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(7.3f)
                close()
            }
        }
        .build()
        return _mails!!
    }

private var _mails: ImageVector? = null
