/*
 * Supplies a vertical swap glyph as a Compose ImageVector, exposed as an extension property on
 * NovaIcons.Outlined. The getter caches the built vector in a file-private nullable variable. The
 * first read builds and stores it, and each later read returns the stored object. The single
 * black-filled path holds two closed subpaths in a 24 by 24 viewport: an up-pointing arrow on the
 * left at x 9 and a down-pointing arrow on the right at x 15.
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
 * Holds the built icon. It is null until the getter's first run, and only that getter assigns it.
 */
private var _swapVertical: ImageVector? = null

/**
 * Outlined vertical swap icon, built once and cached.
 */
val NovaIcons.Outlined.SwapVertical: ImageVector
    get() {
        // When the vector is already built, it is returned at once, so the path data below runs
        // only once.
        if (_swapVertical != null) {
            return _swapVertical!!
        }
        // Default size equals the viewport size, so one path unit is one dp at 24 dp.
        _swapVertical = Builder(
            name = "Plasma.Outlined.SwapVertical",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // With stroke set to null, the stroke settings here do not change the output. Only the
            // black fill is drawn.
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
                // First subpath, the up arrow. It starts at the bottom of its shaft at (9, 13),
                // and the two curves round that end with radius 1 about (9, 12).
                moveTo(8.9998f, 12.9998f)
                curveTo(8.71647f, 12.9998f, 8.47897f, 12.904f, 8.2873f, 12.7123f)
                curveTo(8.09564f, 12.5206f, 7.9998f, 12.2831f, 7.9998f, 11.9998f)
                // The shaft spans x 8 to 10, so it is 2 units wide, and rises to y 5.82 where the
                // arrowhead's left wing begins.
                verticalLineTo(5.8248f)
                lineTo(6.1248f, 7.6998f)
                curveTo(5.94147f, 7.88314f, 5.7123f, 7.9748f, 5.4373f, 7.9748f)
                curveTo(5.1623f, 7.9748f, 4.9248f, 7.88314f, 4.7248f, 7.6998f)
                curveTo(4.5248f, 7.4998f, 4.4248f, 7.2623f, 4.4248f, 6.9873f)
                curveTo(4.4248f, 6.7123f, 4.5248f, 6.4748f, 4.7248f, 6.2748f)
                // The left wing reaches the tip at x 9 near y 2.42. The small curves blunt the
                // point.
                lineTo(8.2998f, 2.6998f)
                curveTo(8.3998f, 2.5998f, 8.50814f, 2.52897f, 8.6248f, 2.4873f)
                curveTo(8.74147f, 2.44564f, 8.86647f, 2.4248f, 8.9998f, 2.4248f)
                curveTo(9.13314f, 2.4248f, 9.25814f, 2.44564f, 9.3748f, 2.4873f)
                curveTo(9.49147f, 2.52897f, 9.5998f, 2.5998f, 9.6998f, 2.6998f)
                lineTo(13.2998f, 6.2998f)
                curveTo(13.4998f, 6.4998f, 13.5956f, 6.73314f, 13.5873f, 6.9998f)
                curveTo(13.579f, 7.26647f, 13.4748f, 7.4998f, 13.2748f, 7.6998f)
                curveTo(13.0748f, 7.88314f, 12.8415f, 7.97897f, 12.5748f, 7.9873f)
                curveTo(12.3081f, 7.99564f, 12.0748f, 7.8998f, 11.8748f, 7.6998f)
                lineTo(9.9998f, 5.8248f)
                verticalLineTo(11.9998f)
                curveTo(9.9998f, 12.2831f, 9.90397f, 12.5206f, 9.7123f, 12.7123f)
                curveTo(9.52064f, 12.904f, 9.28314f, 12.9998f, 8.9998f, 12.9998f)
                close()
                // Second subpath, the down arrow. It starts at its tip near (15, 21.57) and goes
                // up the left wing before climbing the shaft.
                moveTo(14.9998f, 21.5748f)
                curveTo(14.8665f, 21.5748f, 14.7415f, 21.554f, 14.6248f, 21.5123f)
                curveTo(14.5081f, 21.4706f, 14.3998f, 21.3998f, 14.2998f, 21.2998f)
                lineTo(10.6998f, 17.6998f)
                curveTo(10.4998f, 17.4998f, 10.404f, 17.2665f, 10.4123f, 16.9998f)
                curveTo(10.4206f, 16.7331f, 10.5248f, 16.4998f, 10.7248f, 16.2998f)
                curveTo(10.9248f, 16.1165f, 11.1581f, 16.0206f, 11.4248f, 16.0123f)
                curveTo(11.6915f, 16.004f, 11.9248f, 16.0998f, 12.1248f, 16.2998f)
                lineTo(13.9998f, 18.1748f)
                // This shaft spans x 14 to 16 from y 18.17 up to a rounded top about (15, 12). It
                // overlaps the first arrow's shaft vertically between y 11 and 13.
                verticalLineTo(11.9998f)
                curveTo(13.9998f, 11.7165f, 14.0956f, 11.479f, 14.2873f, 11.2873f)
                curveTo(14.479f, 11.0956f, 14.7165f, 10.9998f, 14.9998f, 10.9998f)
                curveTo(15.2831f, 10.9998f, 15.5206f, 11.0956f, 15.7123f, 11.2873f)
                curveTo(15.904f, 11.479f, 15.9998f, 11.7165f, 15.9998f, 11.9998f)
                verticalLineTo(18.1748f)
                lineTo(17.8748f, 16.2998f)
                curveTo(18.0581f, 16.1165f, 18.2873f, 16.0248f, 18.5623f, 16.0248f)
                curveTo(18.8373f, 16.0248f, 19.0748f, 16.1165f, 19.2748f, 16.2998f)
                curveTo(19.4748f, 16.4998f, 19.5748f, 16.7373f, 19.5748f, 17.0123f)
                curveTo(19.5748f, 17.2873f, 19.4748f, 17.5248f, 19.2748f, 17.7248f)
                lineTo(15.6998f, 21.2998f)
                curveTo(15.5998f, 21.3998f, 15.4915f, 21.4706f, 15.3748f, 21.5123f)
                curveTo(15.2581f, 21.554f, 15.1331f, 21.5748f, 14.9998f, 21.5748f)
                close()
            }
        }.build()
        // The variable was assigned just above, so the non-null assertion cannot fail here.
        return _swapVertical!!
    }
