/*
 * Builds a 24-by-24 filled heart as a Compose ImageVector and caches it in a file-private
 * variable, so the vector is built only when the Heart extension getter on NovaIcons.Filled is
 * first read. Later reads return the same stored ImageVector. Because the viewport and the default
 * size are both 24, one path unit is 1dp at the default size and 2dp when drawn at 48dp.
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

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * File-private cache, so it doesn't clash with the variable of the same name that backs the
 * outlined heart. It stays null until the getter's first call.
 */
private var _heart: ImageVector? = null

@ExperimentalNovaApi
val NovaIcons.Filled.Heart: ImageVector
    get() {
        // Once the vector has been built, every later read returns the cached instance instead of
        // running the builder again.
        if (_heart != null) {
            return _heart!!
        }
        _heart = ImageVector.Builder(
            name = "Plasma.Filled.Heart",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Stroke is null, so only the black fill is drawn and the stroke width, cap, join and
            // miter values have no effect.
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
                // The outline starts near the bottom tip at x 12, runs up and around the left lobe
                // to the notch at (12, 5.101), then around the right lobe and back down to the
                // tip.
                moveTo(12.002f, 20.676f)
                curveTo(11.769f, 20.676f, 11.531f, 20.634f, 11.289f, 20.551f)
                curveTo(11.047f, 20.468f, 10.835f, 20.334f, 10.651f, 20.151f)
                lineTo(8.926f, 18.576f)
                curveTo(7.159f, 16.959f, 5.563f, 15.355f, 4.138f, 13.763f)
                curveTo(2.713f, 12.171f, 2.0f, 10.417f, 2.0f, 8.5f)
                curveTo(2.0f, 6.933f, 2.525f, 5.625f, 3.575f, 4.575f)
                curveTo(4.625f, 3.525f, 5.933f, 3.0f, 7.5f, 3.0f)
                curveTo(8.383f, 3.0f, 9.217f, 3.188f, 10.0f, 3.563f)
                curveTo(10.783f, 3.938f, 11.45f, 4.451f, 12.0f, 5.101f)
                curveTo(12.55f, 4.451f, 13.217f, 3.938f, 14.0f, 3.563f)
                curveTo(14.783f, 3.188f, 15.617f, 3.0f, 16.5f, 3.0f)
                curveTo(18.067f, 3.0f, 19.375f, 3.525f, 20.425f, 4.575f)
                curveTo(21.475f, 5.625f, 22.0f, 6.933f, 22.0f, 8.5f)
                curveTo(22.0f, 10.417f, 21.292f, 12.175f, 19.875f, 13.775f)
                curveTo(18.458f, 15.375f, 16.85f, 16.983f, 15.05f, 18.6f)
                lineTo(13.35f, 20.15f)
                curveTo(13.167f, 20.333f, 12.954f, 20.467f, 12.712f, 20.55f)
                curveTo(12.47f, 20.633f, 12.233f, 20.675f, 11.999f, 20.675f)
                // This ends on the start point, so close() joins the tip with no visible gap.
                lineTo(12.002f, 20.676f)
                close()
            }
        }.build()
        // The builder has just run, so the non-null assertion holds here.
        return _heart!!
    }
