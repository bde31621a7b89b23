/*
 * Lazily builds a filled disc of radius 6 centred at (12, 12) inside a 24 by 24 viewport. It
 * caches the disc in _circle, and every later access to NovaIcons.Filled.Circle returns that
 * cached value.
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

public val NovaIcons.Filled.Circle: ImageVector
    get() {
        if (_circle != null) {
            return _circle!!
        }
        _circle = Builder(
            name = "Plasma.Filled.Circle",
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
                // Four cubic curves each draw a quarter arc, starting at the bottom point (12, 18)
                // and passing through the right, top and left points. Each control point sits
                // 3.3137 units from its endpoint, which is 6 times about 0.5523, the usual factor
                // for approximating a circular arc with one cubic. For example, 12 + 3.3137 gives
                // the 15.3137 used on the first curve.
                moveTo(12.0f, 18.0f)
                curveTo(15.3137f, 18.0f, 18.0f, 15.3137f, 18.0f, 12.0f)
                curveTo(18.0f, 8.68629f, 15.3137f, 6.0f, 12.0f, 6.0f)
                curveTo(8.68629f, 6.0f, 6.0f, 8.68629f, 6.0f, 12.0f)
                curveTo(6.0f, 15.3137f, 8.68629f, 18.0f, 12.0f, 18.0f)
                close()
            }
        }.build()
        return _circle!!
    }

private var _circle: ImageVector? = null
