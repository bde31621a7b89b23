/*
 * Lazily builds the NovaIcons.Filled.Error vector and caches it in _error; the first read
 * constructs it and later reads return the same instance. One black path holds three closed
 * subpaths: a triangle with rounded corners spanning y 3 to 21, plus a round dot and a vertical
 * bar inside it. The inner two run opposite to the triangle, so the NonZero fill leaves them as
 * holes.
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

public val NovaIcons.Filled.Error: ImageVector
    get() {
        if (_error != null) {
            return _error!!
        }
        _error = Builder(
            name = "Plasma.Filled.Error",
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
                // Outer outline, traced from the bottom-left at (2.72, 21) up to the apex near
                // (12, 3), down to the bottom-right and back along y 21. This runs clockwise on
                // screen, giving a winding number of one inside.
                moveTo(2.72479f, 21.0f)
                curveTo(2.54146f, 21.0f, 2.37479f, 20.9542f, 2.22479f, 20.8625f)
                curveTo(2.07479f, 20.7708f, 1.95812f, 20.65f, 1.87479f, 20.5f)
                curveTo(1.79146f, 20.35f, 1.74562f, 20.1875f, 1.73729f, 20.0125f)
                curveTo(1.72896f, 19.8375f, 1.77479f, 19.6667f, 1.87479f, 19.5f)
                lineTo(11.1248f, 3.5f)
                curveTo(11.2248f, 3.33333f, 11.354f, 3.20833f, 11.5123f, 3.125f)
                curveTo(11.6706f, 3.04167f, 11.8331f, 3.0f, 11.9998f, 3.0f)
                curveTo(12.1665f, 3.0f, 12.329f, 3.04167f, 12.4873f, 3.125f)
                curveTo(12.6456f, 3.20833f, 12.7748f, 3.33333f, 12.8748f, 3.5f)
                lineTo(22.1248f, 19.5f)
                curveTo(22.2248f, 19.6667f, 22.2706f, 19.8375f, 22.2623f, 20.0125f)
                curveTo(22.254f, 20.1875f, 22.2081f, 20.35f, 22.1248f, 20.5f)
                curveTo(22.0415f, 20.65f, 21.9248f, 20.7708f, 21.7748f, 20.8625f)
                curveTo(21.6248f, 20.9542f, 21.4581f, 21.0f, 21.2748f, 21.0f)
                horizontalLineTo(2.72479f)
                close()
                // Dot: four quarter arcs around (12, 17) with radius 1, traced bottom, right, top,
                // left, which is counter-clockwise on screen. Inside it, the outer +1 and this −1
                // sum to zero, so NonZero leaves it unfilled. Reversing this direction would make
                // the dot fill in.
                moveTo(11.9998f, 18.0f)
                curveTo(12.2831f, 18.0f, 12.5206f, 17.9042f, 12.7123f, 17.7125f)
                curveTo(12.904f, 17.5208f, 12.9998f, 17.2833f, 12.9998f, 17.0f)
                curveTo(12.9998f, 16.7167f, 12.904f, 16.4792f, 12.7123f, 16.2875f)
                curveTo(12.5206f, 16.0958f, 12.2831f, 16.0f, 11.9998f, 16.0f)
                curveTo(11.7165f, 16.0f, 11.479f, 16.0958f, 11.2873f, 16.2875f)
                curveTo(11.0956f, 16.4792f, 10.9998f, 16.7167f, 10.9998f, 17.0f)
                curveTo(10.9998f, 17.2833f, 11.0956f, 17.5208f, 11.2873f, 17.7125f)
                curveTo(11.479f, 17.9042f, 11.7165f, 18.0f, 11.9998f, 18.0f)
                close()
                // Bar: x 11 to 13, with straight sides from y 11 to 14 capped by half circles of
                // radius 1, so it spans y 10 to 15. It is traced counter-clockwise like the dot
                // and cut out the same way.
                moveTo(11.9998f, 15.0f)
                curveTo(12.2831f, 15.0f, 12.5206f, 14.9042f, 12.7123f, 14.7125f)
                curveTo(12.904f, 14.5208f, 12.9998f, 14.2833f, 12.9998f, 14.0f)
                verticalLineTo(11.0f)
                curveTo(12.9998f, 10.7167f, 12.904f, 10.4792f, 12.7123f, 10.2875f)
                curveTo(12.5206f, 10.0958f, 12.2831f, 10.0f, 11.9998f, 10.0f)
                curveTo(11.7165f, 10.0f, 11.479f, 10.0958f, 11.2873f, 10.2875f)
                curveTo(11.0956f, 10.4792f, 10.9998f, 10.7167f, 10.9998f, 11.0f)
                verticalLineTo(14.0f)
                curveTo(10.9998f, 14.2833f, 11.0956f, 14.5208f, 11.2873f, 14.7125f)
                curveTo(11.479f, 14.9042f, 11.7165f, 15.0f, 11.9998f, 15.0f)
                close()
            }
        }.build()
        return _error!!
    }

private var _error: ImageVector? = null
