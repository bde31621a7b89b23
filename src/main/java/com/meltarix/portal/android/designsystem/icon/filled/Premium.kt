/*
 * Builds and caches the filled premium icon the same way as the other filled icons. A file-private
 * nullable field holds the ImageVector. The first read of the extension property builds and stores
 * it, and later reads return the stored instance. The shape is one black path in a 24 by 24
 * viewport, outlining a crown with three rounded points and a flat base at y = 20.
 */
package com.meltarix.portal.android.designsystem.icon.filled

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
 * Stays null until the first read builds the crown vector.
 */
private var _premium: ImageVector? = null

val NovaIcons.Filled.Premium: ImageVector
    get() {
        if (_premium != null) {
            return _premium!!
        }
        _premium = ImageVector.Builder(
            name = "Plasma.Filled.Premium",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke is null, so only the fill draws and the stroke settings are inert.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // Starts in the left valley. The outline is mirrored about x = 12, so this 7.81764
                // and the right valley's 16.1805 each sit about 4.18 from the center.
                moveTo(7.81764f, 9.93943f)
                lineTo(11.1288f, 4.49454f)
                curveTo(11.5289f, 3.83515f, 12.4792f, 3.83515f, 12.8693f, 4.49454f)
                lineTo(16.1805f, 9.93943f)
                lineTo(20.3218f, 6.4527f)
                curveTo(21.0521f, 5.83328f, 22.1525f, 6.47268f, 21.9824f, 7.4118f)
                lineTo(19.9817f, 19.1408f)
                curveTo(19.9017f, 19.6303f, 19.4716f, 20f, 18.9714f, 20f)
                // Flat bottom edge of the crown, running along y = 20 between the two rounded
                // lower corners.
                horizontalLineTo(5.0167f)
                curveTo(4.51653f, 20f, 4.09639f, 19.6403f, 4.00636f, 19.1408f)
                lineTo(2.01569f, 7.4118f)
                curveTo(1.85564f, 6.47268f, 2.95601f, 5.83328f, 3.67625f, 6.4527f)
                // Returns exactly to the starting point before close(), so the closing segment
                // adds no length.
                lineTo(7.81764f, 9.93943f)
                close()
            }
        }.build()
        return _premium!!
    }
