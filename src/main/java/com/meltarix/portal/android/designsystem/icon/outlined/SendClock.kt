/*
 * Defines the SendClock outlined icon, which is built on its first read and cached in the
 * file-private _sendClock field. Its one filled path has three contours on a 24 by 24 viewport: an
 * arrow outline cut short on the right, a disc at the lower right, and clock hands cut out of that
 * disc. The arrow outline is one band-shaped contour rather than an outer contour plus a hole. Its
 * arms therefore end in rounded stubs, which leaves room for the disc.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

val NovaIcons.Outlined.SendClock: ImageVector
    
	get() {
        // Later reads return the stored vector and skip the building below.
        if (_sendClock != null) return _sendClock!!

        // With a 24-unit viewport on a 24dp default size, one path unit is 1dp at the default
        // size.
        _sendClock = ImageVector.Builder(
            name = "Plasma.Outlined.SendClock",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Only the fill draws, since stroke is null. Under NonZero, the disc adds +1 and the
            // hands add -1, so the hands sum to 0 and show as a gap.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The arrow band is traced as a single loop. It starts up the left edge from y
                // 17.25 to 4.25 and runs along the upper arm to a rounded end near (14.4,8.5). It
                // comes back on the inside to x 4.5, juts out in a wedge to (8.15,10.75), and
                // continues down to the lower arm, which ends in a rounded stub near (9.6,15).
                moveTo(2.5f, 17.2536f)
                verticalLineTo(4.25363f)
                curveTo(2.5f, 3.88697f, 2.64583f, 3.6078f, 2.9375f, 3.41613f)
                curveTo(3.22917f, 3.22447f, 3.54167f, 3.1953f, 3.875f, 3.32863f)
                lineTo(13.85f, 7.50363f)
                curveTo(14.1667f, 7.63697f, 14.3583f, 7.8328f, 14.425f, 8.09113f)
                curveTo(14.4917f, 8.34947f, 14.475f, 8.5953f, 14.375f, 8.82863f)
                curveTo(14.275f, 9.06197f, 14.1083f, 9.2453f, 13.875f, 9.37863f)
                curveTo(13.6417f, 9.51197f, 13.3667f, 9.51197f, 13.05f, 9.37863f)
                lineTo(4.5f, 5.75363f)
                verticalLineTo(9.25363f)
                lineTo(7.6f, 10.0286f)
                curveTo(7.78333f, 10.0786f, 7.92083f, 10.1703f, 8.0125f, 10.3036f)
                curveTo(8.10417f, 10.437f, 8.15f, 10.587f, 8.15f, 10.7536f)
                curveTo(8.15f, 10.9203f, 8.10417f, 11.0703f, 8.0125f, 11.2036f)
                curveTo(7.92083f, 11.337f, 7.78333f, 11.4286f, 7.6f, 11.4786f)
                lineTo(4.5f, 12.2536f)
                verticalLineTo(15.7536f)
                lineTo(8.225f, 14.1786f)
                curveTo(8.54167f, 14.0453f, 8.8125f, 14.0411f, 9.0375f, 14.1661f)
                curveTo(9.2625f, 14.2911f, 9.425f, 14.4703f, 9.525f, 14.7036f)
                curveTo(9.625f, 14.937f, 9.64167f, 15.1828f, 9.575f, 15.4411f)
                curveTo(9.50833f, 15.6995f, 9.31667f, 15.8953f, 9f, 16.0286f)
                lineTo(3.9f, 18.1786f)
                curveTo(3.56667f, 18.312f, 3.25f, 18.2828f, 2.95f, 18.0911f)
                curveTo(2.65f, 17.8995f, 2.5f, 17.6203f, 2.5f, 17.2536f)
                close()
                // A disc of radius 5 is centred at (16.5,15.75). It is traced from the bottom
                // through the left, top and right, which is clockwise on screen, so it counts +1.
                moveTo(16.5f, 20.7536f)
                curveTo(15.1167f, 20.7536f, 13.9375f, 20.2661f, 12.9625f, 19.2911f)
                curveTo(11.9875f, 18.3161f, 11.5f, 17.137f, 11.5f, 15.7536f)
                curveTo(11.5f, 14.3703f, 11.9875f, 13.1911f, 12.9625f, 12.2161f)
                curveTo(13.9375f, 11.2411f, 15.1167f, 10.7536f, 16.5f, 10.7536f)
                curveTo(17.8833f, 10.7536f, 19.0625f, 11.2411f, 20.0375f, 12.2161f)
                curveTo(21.0125f, 13.1911f, 21.5f, 14.3703f, 21.5f, 15.7536f)
                curveTo(21.5f, 17.137f, 21.0125f, 18.3161f, 20.0375f, 19.2911f)
                curveTo(19.0625f, 20.2661f, 17.8833f, 20.7536f, 16.5f, 20.7536f)
                close()
                // The hands are traced counterclockwise. A 1-unit-wide vertical hand runs from
                // (16.5,12.75) down near the centre, then a diagonal hand runs to a rounded end
                // near (18.15,17.9); together they sum to +1 -1 = 0 inside the disc.
                moveTo(17f, 15.5536f)
                verticalLineTo(13.2536f)
                curveTo(17f, 13.1203f, 16.95f, 13.0036f, 16.85f, 12.9036f)
                curveTo(16.75f, 12.8036f, 16.6333f, 12.7536f, 16.5f, 12.7536f)
                curveTo(16.3667f, 12.7536f, 16.25f, 12.8036f, 16.15f, 12.9036f)
                curveTo(16.05f, 13.0036f, 16f, 13.1203f, 16f, 13.2536f)
                verticalLineTo(15.5286f)
                curveTo(16f, 15.662f, 16.025f, 15.7911f, 16.075f, 15.9161f)
                curveTo(16.125f, 16.0411f, 16.2f, 16.1536f, 16.3f, 16.2536f)
                lineTo(17.8f, 17.7536f)
                curveTo(17.9f, 17.8536f, 18.0167f, 17.9036f, 18.15f, 17.9036f)
                curveTo(18.2833f, 17.9036f, 18.4f, 17.8536f, 18.5f, 17.7536f)
                curveTo(18.6f, 17.6536f, 18.65f, 17.537f, 18.65f, 17.4036f)
                curveTo(18.65f, 17.2703f, 18.6f, 17.1536f, 18.5f, 17.0536f)
                lineTo(17f, 15.5536f)
                close()
            }
        }.build()

        // This is non-null because the assignment above has just stored the vector.
        return _sendClock!!
    }

/**
 * File-private cache behind SendClock; it stays null until the first read.
 */
@Suppress("ObjectPropertyName")
private var _sendClock: ImageVector? = null
