/*
 * Supplies the outlined cast icon as a Compose ImageVector through an extension property on
 * NovaIcons.Outlined. It is built on the first read and cached in the file-private _cast, so later
 * reads return the stored instance. The single black-filled path has four closed subpaths: a thick
 * band along the top and right of a rounded frame, two thick arcs around the frame's lower-left
 * corner, and a small dot at that corner.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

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

public val NovaIcons.Outlined.Cast: ImageVector
    get() {
        // A non-null _cast means the vector was already built; it is never reset here, so the
        // build runs only while it is still null.
        if (_cast != null) {
            return _cast!!
        }
        _cast = Builder(
            name = "Plasma.Outlined.Cast",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // Stroke is null, so only the fill paints and the stroke settings are inert. The four
            // subpaths lie apart from one another, so the fill rule does not change the result.
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = Butt,
                strokeLineJoin = Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = NonZero,
            ) {
                // Frame band, 2 units thick. It runs down the outer right edge at x 22.11 to a
                // rounded corner, then left along the bottom to x 16.06. After a half-circle cap
                // of radius 1, it comes back along the inner edges at x 20.11 and y 5.96.
                moveTo(x = 22.1113f, y = 5.96387f)
                verticalLineTo(17.9639f)
                curveTo(22.1113f, 18.5139f, 21.9155f, 18.9847f, 21.5238f, 19.3764f)
                curveTo(21.1322f, 19.768f, 20.6613f, 19.9639f, 20.1113f, 19.9639f)
                horizontalLineTo(16.0613f)
                curveTo(15.778f, 19.9639f, 15.5405f, 19.868f, 15.3488f, 19.6764f)
                curveTo(15.1572f, 19.4847f, 15.0613f, 19.2472f, 15.0613f, 18.9639f)
                curveTo(15.0613f, 18.6805f, 15.1572f, 18.443f, 15.3488f, 18.2514f)
                curveTo(15.5405f, 18.0597f, 15.778f, 17.9639f, 16.0613f, 17.9639f)
                horizontalLineTo(20.1113f)
                verticalLineTo(5.96387f)
                // The inner top edge stops at x 4.11, and the left side drops only to y 6.11
                // before a rounded cap reaching 7.11. This leaves the lower-left of the frame open
                // for the arcs and dot.
                horizontalLineTo(4.11133f)
                verticalLineTo(6.11387f)
                curveTo(4.11133f, 6.3972f, 4.01549f, 6.6347f, 3.82383f, 6.82637f)
                curveTo(3.63216f, 7.01803f, 3.39466f, 7.11387f, 3.11133f, 7.11387f)
                curveTo(2.82799f, 7.11387f, 2.59049f, 7.01803f, 2.39883f, 6.82637f)
                curveTo(2.20716f, 6.6347f, 2.11133f, 6.3972f, 2.11133f, 6.11387f)
                verticalLineTo(5.96387f)
                curveTo(2.11133f, 5.41387f, 2.30716f, 4.94303f, 2.69883f, 4.55137f)
                curveTo(3.09049f, 4.1597f, 3.56133f, 3.96387f, 4.11133f, 3.96387f)
                horizontalLineTo(20.1113f)
                curveTo(20.6613f, 3.96387f, 21.1322f, 4.1597f, 21.5238f, 4.55137f)
                curveTo(21.9155f, 4.94303f, 22.1113f, 5.41387f, 22.1113f, 5.96387f)
                close()
                // Smaller arc: a thick band around the frame's bottom-left corner at (2.11,
                // 19.96), with its inner edge about 5 and its outer edge about 7 units away. It
                // has rounded ends at the bottom, between x 7 and 9, and at the left, between y 13
                // and 15.
                moveTo(8.11133f, 19.9639f)
                curveTo(7.84466f, 19.9639f, 7.61133f, 19.8847f, 7.41133f, 19.7264f)
                curveTo(7.21133f, 19.568f, 7.08633f, 19.3555f, 7.03633f, 19.0889f)
                curveTo(6.85299f, 18.0389f, 6.38216f, 17.1472f, 5.62383f, 16.4139f)
                curveTo(4.86549f, 15.6805f, 3.96133f, 15.2222f, 2.91133f, 15.0389f)
                curveTo(2.66133f, 15.0055f, 2.46549f, 14.8847f, 2.32383f, 14.6764f)
                curveTo(2.18216f, 14.468f, 2.11133f, 14.2305f, 2.11133f, 13.9639f)
                curveTo(2.11133f, 13.6805f, 2.20299f, 13.443f, 2.38633f, 13.2514f)
                curveTo(2.56966f, 13.0597f, 2.78633f, 12.9805f, 3.03633f, 13.0139f)
                curveTo(4.60299f, 13.2139f, 5.94049f, 13.8722f, 7.04883f, 14.9889f)
                curveTo(8.15716f, 16.1055f, 8.81966f, 17.4472f, 9.03633f, 19.0139f)
                curveTo(9.06966f, 19.2805f, 8.99466f, 19.5055f, 8.81133f, 19.6889f)
                curveTo(8.628f, 19.8722f, 8.39466f, 19.9639f, 8.11133f, 19.9639f)
                close()
                // Larger arc around the same corner, about 9 to 11 units out, ending between x 11
                // and 13 along the bottom and between y 9 and 11 on the left.
                moveTo(12.1113f, 19.9639f)
                curveTo(11.828f, 19.9639f, 11.5905f, 19.8722f, 11.3988f, 19.6889f)
                curveTo(11.2072f, 19.5055f, 11.0947f, 19.2722f, 11.0613f, 18.9889f)
                curveTo(10.828f, 16.8555f, 9.95716f, 15.0472f, 8.44883f, 13.5639f)
                curveTo(6.9405f, 12.0805f, 5.11966f, 11.2305f, 2.98633f, 11.0139f)
                curveTo(2.71966f, 10.9805f, 2.50716f, 10.8639f, 2.34883f, 10.6639f)
                curveTo(2.19049f, 10.4639f, 2.11133f, 10.2305f, 2.11133f, 9.96387f)
                curveTo(2.11133f, 9.68053f, 2.19883f, 9.43887f, 2.37383f, 9.23887f)
                curveTo(2.54883f, 9.03887f, 2.76133f, 8.95553f, 3.01133f, 8.98887f)
                curveTo(5.69466f, 9.20553f, 7.97799f, 10.2472f, 9.86133f, 12.1139f)
                curveTo(11.7447f, 13.9805f, 12.8113f, 16.2555f, 13.0613f, 18.9389f)
                curveTo(13.0947f, 19.2222f, 13.0155f, 19.4639f, 12.8238f, 19.6639f)
                curveTo(12.6322f, 19.8639f, 12.3947f, 19.9639f, 12.1113f, 19.9639f)
                close()
                // Dot: a circle of radius 1.25 centred at (3.36, 18.71), drawn from its bottom
                // point (3.36, 19.96).
                moveTo(3.36133f, 19.9639f)
                curveTo(3.01133f, 19.9639f, 2.71549f, 19.843f, 2.47383f, 19.6014f)
                curveTo(2.23216f, 19.3597f, 2.11133f, 19.0639f, 2.11133f, 18.7139f)
                curveTo(2.11133f, 18.3639f, 2.23216f, 18.068f, 2.47383f, 17.8264f)
                curveTo(2.71549f, 17.5847f, 3.01133f, 17.4639f, 3.36133f, 17.4639f)
                curveTo(3.71133f, 17.4639f, 4.00716f, 17.5847f, 4.24883f, 17.8264f)
                curveTo(4.49049f, 18.068f, 4.61133f, 18.3639f, 4.61133f, 18.7139f)
                curveTo(4.61133f, 19.0639f, 4.49049f, 19.3597f, 4.24883f, 19.6014f)
                curveTo(4.00716f, 19.843f, 3.71133f, 19.9639f, 3.36133f, 19.9639f)
                close()
            }
        }.build()
        return _cast!!
    }

// Cached so the vector is built only once
private var _cast: ImageVector? = null
