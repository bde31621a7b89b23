/*
 * Supplies a 24 by 24 left-pointing reply arrow as an ImageVector. It is built from one filled
 * path on the first read of the getter and then kept in the private _reply field for every read
 * after.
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

val NovaIcons.Outlined.Reply: ImageVector
    get() {
        // Once built, the cached image is reused and the path is not rebuilt.
        if (_reply != null) {
            return _reply!!
        }
        // Same 24dp size and 24-unit viewport as the other icons here, so path numbers read
        // directly as dp at default size.
        _reply = ImageVector.Builder(
            name = "Plasma.Outlined.Reply",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Solid black fill with no stroke; the stroke settings have no visible effect.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType
            ) {
                // Outline starts at the rounded foot of the right stem, (20, 19). The stem is 2
                // units wide, from x 19 to 21, and runs up to y 15.
                moveTo(19.9998f, 19f)
                curveTo(19.7165f, 19f, 19.4791f, 18.904f, 19.2878f, 18.712f)
                curveTo(19.0958f, 18.5207f, 18.9998f, 18.2834f, 18.9998f, 18f)
                verticalLineTo(15f)
                // Corner into the bar has outer radius 5 and inner radius 3 around (16, 15),
                // matching a bar 2 units thick between y 10 and 12.
                curveTo(18.9998f, 14.1667f, 18.7081f, 13.4584f, 18.1248f, 12.875f)
                curveTo(17.5415f, 12.2917f, 16.8331f, 12f, 15.9998f, 12f)
                horizontalLineTo(6.7998f)
                lineTo(9.7248f, 14.925f)
                curveTo(9.90814f, 15.1084f, 9.9998f, 15.3334f, 9.9998f, 15.6f)
                curveTo(9.9998f, 15.8667f, 9.8998f, 16.1f, 9.6998f, 16.3f)
                curveTo(9.51647f, 16.4834f, 9.28314f, 16.575f, 8.9998f, 16.575f)
                curveTo(8.71647f, 16.575f, 8.48314f, 16.4834f, 8.2998f, 16.3f)
                // Arrow tip is at (3.42, 11), midway between the bar's edges. The arms end in
                // rounded caps near (9, 16.6) and (9, 5.4).
                lineTo(3.6998f, 11.7f)
                curveTo(3.5998f, 11.6f, 3.52914f, 11.4917f, 3.4878f, 11.375f)
                curveTo(3.4458f, 11.2584f, 3.4248f, 11.1334f, 3.4248f, 11f)
                curveTo(3.4248f, 10.8667f, 3.4458f, 10.7417f, 3.4878f, 10.625f)
                curveTo(3.52914f, 10.5084f, 3.5998f, 10.4f, 3.6998f, 10.3f)
                lineTo(8.3248f, 5.67502f)
                curveTo(8.50814f, 5.49169f, 8.73314f, 5.40002f, 8.9998f, 5.40002f)
                curveTo(9.26647f, 5.40002f, 9.4998f, 5.50002f, 9.6998f, 5.70002f)
                curveTo(9.88314f, 5.88336f, 9.9748f, 6.11669f, 9.9748f, 6.40002f)
                curveTo(9.9748f, 6.68336f, 9.88314f, 6.91669f, 9.6998f, 7.10002f)
                lineTo(6.7998f, 10f)
                horizontalLineTo(15.9998f)
                curveTo(17.3831f, 10f, 18.5625f, 10.4874f, 19.5378f, 11.462f)
                curveTo(20.5125f, 12.4374f, 20.9998f, 13.6167f, 20.9998f, 15f)
                verticalLineTo(18f)
                curveTo(20.9998f, 18.2834f, 20.9038f, 18.5207f, 20.7118f, 18.712f)
                curveTo(20.5205f, 18.904f, 20.2831f, 19f, 19.9998f, 19f)
                close()
            }
        }.build()
        return _reply!!
    }

/**
 * Cache for the getter above; starts null and is only assigned inside it.
 */
@Suppress("ObjectPropertyName")
private var _reply: ImageVector? = null
