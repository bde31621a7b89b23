/*
 * Defines an extension property that builds a 24 by 24 filled vector icon on first read, keeps it
 * in a private file-level variable and returns that same instance on every later read. On a cache
 * miss the getter runs the ImageVector builder with one black-filled path of three subpaths,
 * stores the result and returns it.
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

public val NovaIcons.Filled.LockWarning: ImageVector
    get() {
        // The cache is a mutable top-level var, so Kotlin cannot smart-cast it after the null
        // check, and the !! asserts that it is non-null.
        if (_lockWarning != null) {
            return _lockWarning!!
        }
        // Viewport and default size are both 24, so one path unit equals 1dp at default size;
        // drawn at 48dp, each unit becomes 2dp.
        _lockWarning = Builder(
            name = "Plasma.Filled.LockWarning",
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
                // The outer silhouette is a curved band running from about (7.6, 5) up near y 0
                // and round to (18.9, 10.2). It is merged with a disc of radius 7 centred at (12,
                // 15), which is traced top, left, bottom, right, counter-clockwise on screen.
                moveTo(18.93f, 10.24f)
                curveTo(21.27f, 7.89999f, 21.27f, 4.08999f, 18.93f, 1.74999f)
                curveTo(16.59f, -0.590005f, 12.78f, -0.590005f, 10.44f, 1.74999f)
                lineTo(7.61f, 4.58f)
                curveTo(7.22f, 4.97f, 7.22f, 5.6f, 7.61f, 5.99f)
                curveTo(8.0f, 6.37999f, 8.63f, 6.37999f, 9.02f, 5.99f)
                lineTo(11.85f, 3.16f)
                curveTo(13.41f, 1.6f, 15.95f, 1.6f, 17.51f, 3.16f)
                curveTo(19.07f, 4.72f, 19.07f, 7.25999f, 17.51f, 8.81999f)
                lineTo(16.6f, 9.72999f)
                curveTo(15.37f, 8.64999f, 13.76f, 8.0f, 12.0f, 8.0f)
                curveTo(8.13f, 8.0f, 5.0f, 11.13f, 5.0f, 15.0f)
                curveTo(5.0f, 18.87f, 8.13f, 22.0f, 12.0f, 22.0f)
                curveTo(15.87f, 22.0f, 19.0f, 18.87f, 19.0f, 15.0f)
                curveTo(19.0f, 13.62f, 18.6f, 12.34f, 17.91f, 11.26f)
                lineTo(18.93f, 10.24f)
                close()
                // The dot of radius 1 at (12, 18) and the rounded bar spanning y 11 to 16 after it
                // both wind clockwise, opposite to the disc, so the NonZero fill leaves them as
                // holes.
                moveTo(12.0f, 19.0f)
                curveTo(11.45f, 19.0f, 11.0f, 18.55f, 11.0f, 18.0f)
                curveTo(11.0f, 17.45f, 11.45f, 17.0f, 12.0f, 17.0f)
                curveTo(12.55f, 17.0f, 13.0f, 17.45f, 13.0f, 18.0f)
                curveTo(13.0f, 18.55f, 12.55f, 19.0f, 12.0f, 19.0f)
                close()
                moveTo(13.0f, 15.09f)
                curveTo(13.0f, 15.59f, 12.55f, 16.0f, 12.0f, 16.0f)
                curveTo(11.45f, 16.0f, 11.0f, 15.59f, 11.0f, 15.09f)
                verticalLineTo(11.91f)
                curveTo(11.0f, 11.41f, 11.45f, 11.0f, 12.0f, 11.0f)
                curveTo(12.55f, 11.0f, 13.0f, 11.41f, 13.0f, 11.91f)
                verticalLineTo(15.09f)
                close()
            }
        }.build()

        return _lockWarning!!
    }

private var _lockWarning: ImageVector? = null
