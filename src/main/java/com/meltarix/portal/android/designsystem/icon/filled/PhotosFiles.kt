/*
 * Exposes a filled icon as an extension property backed by a private nullable cache. The first
 * read builds the ImageVector, stores it and returns it, and every later read returns that stored
 * instance without rebuilding. The one black path has three subpaths, and their winding directions
 * decide, under the NonZero fill rule, which areas are painted.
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

public val NovaIcons.Filled.PhotosFiles: ImageVector
    get() {
        // Kotlin does not smart-cast a mutable top-level property after a null check, hence the !!
        // on the cached value.
        if (_photosFiles != null) {
            return _photosFiles!!
        }
        // Size and viewport are both 24, so at default size one viewport unit equals 1dp, and the
        // coordinates below stay within about 2 to 22.
        _photosFiles = Builder(
            name = "Plasma.Filled.PhotosFiles",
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
                // The first subpath is an L-shaped band. It rises from (5.6, 22) along a slightly
                // slanted left edge to about y 7, steps in to x 4.91 and drops to y 15. It then
                // runs along y 19.08 to x 18.29 and closes back, lying outside the lower-left of
                // the rectangle that follows.
                moveTo(5.61611f, 21.977f)
                curveTo(5.06328f, 22.0574f, 4.56071f, 21.9268f, 4.11844f, 21.5851f)
                curveTo(3.67618f, 21.2435f, 3.41484f, 20.7913f, 3.35453f, 20.2386f)
                lineTo(2.01768f, 9.25524f)
                curveTo(1.94732f, 8.70256f, 2.08804f, 8.21016f, 2.41974f, 7.76802f)
                curveTo(2.75144f, 7.32587f, 3.20376f, 7.0847f, 3.75659f, 7.01436f)
                lineTo(4.91251f, 6.86362f)
                verticalLineTo(15.0534f)
                curveTo(4.91251f, 16.1588f, 5.30451f, 17.1034f, 6.09858f, 17.8972f)
                curveTo(6.88259f, 18.681f, 7.83748f, 19.083f, 8.94314f, 19.083f)
                horizontalLineTo(18.291f)
                curveTo(18.1905f, 19.4849f, 17.9895f, 19.8366f, 17.6879f, 20.1281f)
                curveTo(17.3864f, 20.4195f, 17.0145f, 20.5903f, 16.5823f, 20.6405f)
                lineTo(5.62616f, 21.977f)
                horizontalLineTo(5.61611f)
                close()
                // This rounded rectangle spans x 6.92 to 22 and y 2 to 17.07 with a corner radius
                // of about 2. It is traced clockwise from its bottom-left corner.
                moveTo(8.93309f, 17.0732f)
                curveTo(8.38026f, 17.0732f, 7.90784f, 16.8722f, 7.51584f, 16.4803f)
                curveTo(7.12383f, 16.0884f, 6.9228f, 15.6161f, 6.9228f, 15.0635f)
                verticalLineTo(4.00976f)
                curveTo(6.9228f, 3.45708f, 7.12383f, 2.98478f, 7.51584f, 2.59288f)
                curveTo(7.90784f, 2.20098f, 8.38026f, 2.0f, 8.93309f, 2.0f)
                horizontalLineTo(19.9897f)
                curveTo(20.5425f, 2.0f, 21.015f, 2.20098f, 21.407f, 2.59288f)
                curveTo(21.799f, 2.98478f, 22.0f, 3.45708f, 22.0f, 4.00976f)
                verticalLineTo(15.0635f)
                curveTo(22.0f, 15.6161f, 21.799f, 16.0884f, 21.407f, 16.4803f)
                curveTo(21.015f, 16.8722f, 20.5425f, 17.0732f, 19.9897f, 17.0732f)
                horizontalLineTo(8.93309f)
                close()
                // These are two peaked shapes over a flat base at y 13.06, with tips near (12.15,
                // 9.84) and (16.01, 8.85). The base is walked left to right, counter-clockwise,
                // opposite to the rectangle around it, so NonZero cuts this region out of the
                // fill.
                moveTo(13.7075f, 11.5464f)
                lineTo(12.5516f, 10.039f)
                curveTo(12.4511f, 9.90841f, 12.3204f, 9.83807f, 12.1496f, 9.83807f)
                curveTo(11.9787f, 9.83807f, 11.848f, 9.90841f, 11.7475f, 10.039f)
                lineTo(10.0589f, 12.2498f)
                curveTo(9.92819f, 12.4206f, 9.90809f, 12.5914f, 9.99855f, 12.7824f)
                curveTo(10.089f, 12.9733f, 10.2498f, 13.0637f, 10.4609f, 13.0637f)
                horizontalLineTo(18.4518f)
                curveTo(18.673f, 13.0637f, 18.8237f, 12.9733f, 18.9142f, 12.7824f)
                curveTo(19.0047f, 12.5914f, 18.9846f, 12.4206f, 18.8539f, 12.2498f)
                lineTo(16.4114f, 9.05426f)
                curveTo(16.3109f, 8.92363f, 16.1802f, 8.85329f, 16.0093f, 8.85329f)
                curveTo(15.8385f, 8.85329f, 15.7078f, 8.92363f, 15.6073f, 9.05426f)
                lineTo(13.6975f, 11.5464f)
                horizontalLineTo(13.7075f)
                close()
            }
        }.build()

        return _photosFiles!!
    }

private var _photosFiles: ImageVector? = null
