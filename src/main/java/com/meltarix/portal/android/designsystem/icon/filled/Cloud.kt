/*
 * Builds the filled vector for NovaIcons.Filled.Cloud once and keeps it in _cloud; the getter
 * returns the cached value whenever it is non-null. The shape is a single closed subpath filling x
 * 2 to 22 and y 4.5 to 19.5 of the 24-unit viewport. It has curved top and sides and a flat
 * bottom.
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

public val NovaIcons.Filled.Cloud: ImageVector
    get() {
        if (_cloud != null) {
            return _cloud!!
        }
        _cloud = Builder(
            name = "Plasma.Filled.Cloud",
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
                // Starts at the top of the outline at (11.14, 4.5) and runs clockwise on screen.
                // It goes down the right side to (22, 15.25), round to the bottom at y 19.5, left
                // along the bottom, and up the left side at x 2 back to the start.
                moveTo(11.14f, 4.5f)
                curveTo(13.56f, 4.5f, 15.61f, 6.12f, 16.44f, 8.38f)
                curveTo(17.81f, 8.68f, 18.94f, 9.82f, 19.27f, 11.21f)
                curveTo(19.33f, 11.23f, 19.38f, 11.25f, 19.43f, 11.28f)
                curveTo(19.78f, 11.44f, 20.18f, 11.67f, 20.55f, 12.0f)
                curveTo(21.31f, 12.67f, 22.0f, 13.74f, 22.0f, 15.25f)
                curveTo(22.0f, 17.57f, 20.25f, 19.5f, 18.03f, 19.5f)
                // The only straight edge: the bottom at y 19.5, from x 18.03 back to x 6.4.
                horizontalLineTo(6.4f)
                curveTo(3.95f, 19.5f, 2.0f, 17.36f, 2.0f, 14.79f)
                curveTo(2.0f, 12.55f, 3.47f, 10.64f, 5.46f, 10.18f)
                curveTo(5.66f, 7.03f, 8.11f, 4.5f, 11.14f, 4.5f)
                close()
            }
        }.build()
        return _cloud!!
    }

private var _cloud: ImageVector? = null
