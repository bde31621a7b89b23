/*
 * Supplies a horizontal swap glyph as a Compose ImageVector, exposed as an extension property on
 * NovaIcons.Outlined. The getter keeps the built vector in a file-private nullable variable. The
 * first read runs the builder and stores the result, and each later read returns that stored
 * instance. The image is one black-filled path made of two closed subpaths, an upper arrow
 * pointing right and a lower arrow pointing left, laid out in a 24 by 24 viewport.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Holds the built icon. It stays null until the getter below first runs, and only that getter
 * writes it.
 */
private var _swapHorizontal: ImageVector? = null

/**
 * Outlined horizontal swap icon, built once and cached.
 */
val NovaIcons.Outlined.SwapHorizontal: ImageVector
    get() {
        // Once the vector is set, it is returned without rebuilding, so every caller after the
        // first gets the same instance.
        if (_swapHorizontal != null) {
            return _swapHorizontal!!
        }
        // Default size and viewport are both 24, so at the default size one path unit maps to one
        // dp.
        _swapHorizontal = Builder(
            name = "Plasma.Outlined.SwapHorizontal",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // Stroke is null, so the stroke alpha, width, cap, join and miter values here have no
            // visible effect. Only the solid black fill is painted.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // First subpath, the right-pointing arrow. It starts on the lower edge of the
                // arrowhead near (16.3, 13.27) and runs round the head and shaft before closing
                // back here.
                moveTo(16.2998f, 13.2748f)
                curveTo(16.1165f, 13.0915f, 16.0248f, 12.8581f, 16.0248f, 12.5748f)
                curveTo(16.0248f, 12.2915f, 16.1165f, 12.0581f, 16.2998f, 11.8748f)
                lineTo(18.1748f, 9.9998f)
                // The shaft's lower edge runs along y 10 to x 12. The next curves round its left
                // end in a half circle of radius 1 about (12, 9), and it returns along y 8. The
                // shaft is therefore 10 − 8 = 2 units thick.
                horizontalLineTo(11.9998f)
                curveTo(11.7165f, 9.9998f, 11.4791f, 9.9038f, 11.2878f, 9.7118f)
                curveTo(11.0958f, 9.52047f, 10.9998f, 9.28314f, 10.9998f, 8.9998f)
                curveTo(10.9998f, 8.71647f, 11.0958f, 8.4788f, 11.2878f, 8.2868f)
                curveTo(11.4791f, 8.09547f, 11.7165f, 7.9998f, 11.9998f, 7.9998f)
                horizontalLineTo(18.1748f)
                lineTo(16.2998f, 6.1248f)
                curveTo(16.1165f, 5.94147f, 16.0248f, 5.7038f, 16.0248f, 5.4118f)
                curveTo(16.0248f, 5.12047f, 16.1165f, 4.88314f, 16.2998f, 4.6998f)
                curveTo(16.4831f, 4.51647f, 16.7165f, 4.4248f, 16.9998f, 4.4248f)
                curveTo(17.2831f, 4.4248f, 17.5165f, 4.51647f, 17.6998f, 4.6998f)
                // The diagonal climbs to the arrow tip near x 21.57 at y 9. Short curves blunt the
                // point instead of meeting at a sharp corner.
                lineTo(21.2998f, 8.2998f)
                curveTo(21.3998f, 8.3998f, 21.4708f, 8.50814f, 21.5128f, 8.6248f)
                curveTo(21.5541f, 8.74147f, 21.5748f, 8.86647f, 21.5748f, 8.9998f)
                curveTo(21.5748f, 9.13314f, 21.5541f, 9.25814f, 21.5128f, 9.3748f)
                curveTo(21.4708f, 9.49147f, 21.3998f, 9.5998f, 21.2998f, 9.6998f)
                lineTo(17.6998f, 13.2998f)
                curveTo(17.5165f, 13.4831f, 17.2831f, 13.5705f, 16.9998f, 13.5618f)
                curveTo(16.7165f, 13.5538f, 16.4831f, 13.4581f, 16.2998f, 13.2748f)
                close()
                // Second subpath, the left-pointing arrow. Its tip is near x 2.42 at y 15, and its
                // shaft spans y 14 to 16 with a rounded right end at x 13. The two shafts
                // therefore overlap horizontally between x 11 and 13.
                moveTo(6.2998f, 19.2998f)
                lineTo(2.6998f, 15.6998f)
                curveTo(2.5998f, 15.5998f, 2.52914f, 15.4915f, 2.4878f, 15.3748f)
                curveTo(2.4458f, 15.2581f, 2.4248f, 15.1331f, 2.4248f, 14.9998f)
                curveTo(2.4248f, 14.8665f, 2.4458f, 14.7415f, 2.4878f, 14.6248f)
                curveTo(2.52914f, 14.5081f, 2.5998f, 14.3998f, 2.6998f, 14.2998f)
                lineTo(6.2998f, 10.6998f)
                curveTo(6.48314f, 10.5165f, 6.71647f, 10.4248f, 6.9998f, 10.4248f)
                curveTo(7.28314f, 10.4248f, 7.51647f, 10.5165f, 7.6998f, 10.6998f)
                curveTo(7.88314f, 10.8831f, 7.9748f, 11.1205f, 7.9748f, 11.4118f)
                curveTo(7.9748f, 11.7038f, 7.88314f, 11.9415f, 7.6998f, 12.1248f)
                lineTo(5.8248f, 13.9998f)
                horizontalLineTo(11.9998f)
                curveTo(12.2831f, 13.9998f, 12.5208f, 14.0955f, 12.7128f, 14.2868f)
                curveTo(12.9041f, 14.4788f, 12.9998f, 14.7165f, 12.9998f, 14.9998f)
                curveTo(12.9998f, 15.2831f, 12.9041f, 15.5205f, 12.7128f, 15.7118f)
                curveTo(12.5208f, 15.9038f, 12.2831f, 15.9998f, 11.9998f, 15.9998f)
                horizontalLineTo(5.8248f)
                lineTo(7.6998f, 17.8748f)
                curveTo(7.88314f, 18.0581f, 7.9748f, 18.2915f, 7.9748f, 18.5748f)
                curveTo(7.9748f, 18.8581f, 7.88314f, 19.0915f, 7.6998f, 19.2748f)
                curveTo(7.51647f, 19.4581f, 7.28314f, 19.5538f, 6.9998f, 19.5618f)
                curveTo(6.71647f, 19.5705f, 6.48314f, 19.4831f, 6.2998f, 19.2998f)
                close()
            }
        }.build()
        // The variable was assigned just above, so the non-null assertion holds on this first
        // build.
        return _swapHorizontal!!
    }
