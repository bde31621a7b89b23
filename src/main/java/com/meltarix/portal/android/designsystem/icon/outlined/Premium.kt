/*
 * Builds a 24 by 24 outline icon with three upper points on the first read of Premium and keeps it
 * in a file-private field. One filled path has an outer outline and an inner one traced the other
 * way. Under the non-zero fill rule, only the band between the two outlines is painted.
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

public val NovaIcons.Outlined.Premium: ImageVector
    get() {
        // Returns the stored vector without building it again once it exists.
        if (_premium != null) {
            return _premium!!
        }
        _premium = ImageVector.Builder(
            name = "Plasma.Outlined.Premium",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // Outer outline runs clockwise on screen, with points near x 2, 12 and 22 at the
                // top and a flat base at y 20 from x 5.02 to 18.97.
                moveTo(7.81764f, 9.93943f)
                lineTo(11.1288f, 4.49454f)
                curveTo(11.5289f, 3.83515f, 12.4792f, 3.83515f, 12.8693f, 4.49454f)
                lineTo(16.1805f, 9.93943f)
                lineTo(20.3218f, 6.4527f)
                curveTo(21.0521f, 5.83328f, 22.1525f, 6.47268f, 21.9824f, 7.4118f)
                lineTo(19.9817f, 19.1408f)
                curveTo(19.9017f, 19.6303f, 19.4716f, 20.0f, 18.9714f, 20.0f)
                horizontalLineTo(5.0167f)
                curveTo(4.51653f, 20.0f, 4.09639f, 19.6403f, 4.00636f, 19.1408f)
                lineTo(2.01569f, 7.4118f)
                curveTo(1.85564f, 6.47268f, 2.95601f, 5.83328f, 3.67625f, 6.4527f)
                lineTo(7.81764f, 9.93943f)
                close()
                // Inner outline runs counter-clockwise inside the outer one; its base at y 17.872
                // leaves a band about 2.13 units thick along the bottom.
                moveTo(8.32781f, 13.1264f)
                lineTo(4.56655f, 9.94942f)
                lineTo(5.917f, 17.872f)
                horizontalLineTo(18.0811f)
                lineTo(19.4315f, 9.94942f)
                lineTo(15.6703f, 13.1264f)
                lineTo(11.999f, 7.0921f)
                lineTo(8.32781f, 13.1264f)
                close()
            }
        }.build()

        // Assigned just above, so never null here.
        return _premium!!
    }

/**
 * Null until Premium is first read.
 */
private var _premium: ImageVector? = null
