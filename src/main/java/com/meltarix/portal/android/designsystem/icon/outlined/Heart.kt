/*
 * Builds a 24-by-24 outlined heart as a Compose ImageVector, reached through the Heart extension
 * getter on NovaIcons.Outlined. The first read builds the vector and caches it in a file-private
 * variable, and later reads return that same instance. A single filled path has two contours. The
 * outer contour gives the heart's outer edge, and the inner one is traced in the opposite
 * direction. Under the nonzero fill rule, the inner contour's winding cancels the outer one and
 * leaves only a band about 2 units wide filled.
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

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * File-private, so it is separate from the equally named variable for the filled heart. It stays
 * null until the first read.
 */
private var _heart: ImageVector? = null

@ExperimentalNovaApi
val NovaIcons.Outlined.Heart: ImageVector
    get() {
        // After the first build, reads return the cached vector without running the builder again.
        if (_heart != null) {
            return _heart!!
        }
        _heart = ImageVector.Builder(
            name = "Plasma.Outlined.Heart",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // No stroke is set, so the outline look comes from the fill between the two contours,
            // and the stroke parameters are inert.
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outer contour runs clockwise on screen, from the bottom-left (10.65,
                // 19.7999) up around the left lobe to the notch at (12, 4.7499), then around the
                // right lobe and back to the bottom.
                moveTo(10.65f, 19.7999f)
                lineTo(8.925f, 18.2249f)
                curveTo(7.15833f, 16.6082f, 5.56267f, 15.0039f, 4.138f, 13.4119f)
                curveTo(2.71267f, 11.8206f, 2.0f, 10.0666f, 2.0f, 8.1499f)
                curveTo(2.0f, 6.58324f, 2.525f, 5.2749f, 3.575f, 4.2249f)
                curveTo(4.625f, 3.1749f, 5.93333f, 2.6499f, 7.5f, 2.6499f)
                curveTo(8.38333f, 2.6499f, 9.21667f, 2.83724f, 10.0f, 3.2119f)
                curveTo(10.7833f, 3.58724f, 11.45f, 4.0999f, 12.0f, 4.7499f)
                curveTo(12.55f, 4.0999f, 13.2167f, 3.58724f, 14.0f, 3.2119f)
                curveTo(14.7833f, 2.83724f, 15.6167f, 2.6499f, 16.5f, 2.6499f)
                curveTo(18.0667f, 2.6499f, 19.375f, 3.1749f, 20.425f, 4.2249f)
                curveTo(21.475f, 5.2749f, 22.0f, 6.58324f, 22.0f, 8.1499f)
                curveTo(22.0f, 10.0666f, 21.2917f, 11.8249f, 19.875f, 13.4249f)
                curveTo(18.4583f, 15.0249f, 16.85f, 16.6332f, 15.05f, 18.2499f)
                lineTo(13.35f, 19.7999f)
                // Two curves round the tip through (12, 20.3499) before close() returns to the
                // start point.
                curveTo(12.9667f, 20.1666f, 12.5167f, 20.3499f, 12.0f, 20.3499f)
                curveTo(11.4833f, 20.3499f, 11.0333f, 20.1666f, 10.65f, 19.7999f)
                close()
                // The inner contour is counterclockwise. Its top sits at (12, 7.2499), 2.5 below
                // the outer notch at 4.7499. Its sides sit at x 4 and 20, 2 inside the outer edges
                // at 2 and 22, and its tip sits at 18.2999, about 2 above the outer tip at
                // 20.3499, which sets the band's thickness.
                moveTo(11.05f, 6.7499f)
                curveTo(10.5667f, 6.06657f, 10.05f, 5.54557f, 9.5f, 5.1869f)
                curveTo(8.95f, 4.8289f, 8.28333f, 4.6499f, 7.5f, 4.6499f)
                curveTo(6.5f, 4.6499f, 5.66667f, 4.98324f, 5.0f, 5.6499f)
                curveTo(4.33333f, 6.31657f, 4.0f, 7.1499f, 4.0f, 8.1499f)
                curveTo(4.0f, 9.01657f, 4.30833f, 9.93723f, 4.925f, 10.9119f)
                curveTo(5.54167f, 11.8872f, 6.27933f, 12.8332f, 7.138f, 13.7499f)
                curveTo(7.996f, 14.6666f, 8.87933f, 15.5249f, 9.788f, 16.3249f)
                curveTo(10.696f, 17.1249f, 11.4333f, 17.7832f, 12.0f, 18.2999f)
                curveTo(12.5667f, 17.7832f, 13.3043f, 17.1249f, 14.213f, 16.3249f)
                curveTo(15.121f, 15.5249f, 16.0043f, 14.6666f, 16.863f, 13.7499f)
                curveTo(17.721f, 12.8332f, 18.4583f, 11.8872f, 19.075f, 10.9119f)
                curveTo(19.6917f, 9.93723f, 20.0f, 9.01657f, 20.0f, 8.1499f)
                curveTo(20.0f, 7.1499f, 19.6667f, 6.31657f, 19.0f, 5.6499f)
                curveTo(18.3333f, 4.98324f, 17.5f, 4.6499f, 16.5f, 4.6499f)
                curveTo(15.7167f, 4.6499f, 15.05f, 4.8289f, 14.5f, 5.1869f)
                curveTo(13.95f, 5.54557f, 13.4333f, 6.06657f, 12.95f, 6.7499f)
                // These curves dip the inner top to (12, 7.2499) between the lobes, which thickens
                // the band under the outer notch.
                curveTo(12.8333f, 6.91657f, 12.6917f, 7.04157f, 12.525f, 7.1249f)
                curveTo(12.3583f, 7.20824f, 12.1833f, 7.2499f, 12.0f, 7.2499f)
                curveTo(11.8167f, 7.2499f, 11.6417f, 7.20824f, 11.475f, 7.1249f)
                curveTo(11.3083f, 7.04157f, 11.1667f, 6.91657f, 11.05f, 6.7499f)
                close()
            }
        }.build()
        // The builder above has just assigned the cache, so the non-null assertion holds.
        return _heart!!
    }
