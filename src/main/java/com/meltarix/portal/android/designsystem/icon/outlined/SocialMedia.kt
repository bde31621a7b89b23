/*
 * Builds the vector for four circular rings joined by bars, a large ring on the left linked to
 * three small rings on the right, and exposes it as an extension property on NovaIcons.Outlined.
 * The getter builds the ImageVector on first read and stores it in the private _socialMedia. Every
 * later read returns that stored instance.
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

public val NovaIcons.Outlined.SocialMedia: ImageVector
    get() {
        // This null check guards the cache; the !! below is required because a mutable top-level
        // var does not smart-cast.
        if (_socialMedia != null) {
            return _socialMedia!!
        }
        // A 24-unit viewport at a 24.dp default maps path units one-to-one onto dp.
        _socialMedia = Builder(name = "Plasma.Outlined.SocialMedia", defaultWidth = 24.dp,
                defaultHeight = 24.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f).apply {
            // One path holds all five contours, so under NonZero an inner contour becomes a hole
            // only when it winds against the outer one.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // One outer contour covers the whole figure. The right circle is centred at
                // (19.1429, 11.9833) and the top and bottom circles at x 17.2381, all with radius
                // about 2.857; the large circle is centred at (7.71429, 11.9833) with radius about
                // 5.714.
                moveTo(16.3238f, 12.4595f)
                curveTo(16.5524f, 13.8119f, 17.7238f, 14.8404f, 19.1429f, 14.8404f)
                curveTo(20.7238f, 14.8404f, 22.0f, 13.5642f, 22.0f, 11.9833f)
                curveTo(22.0f, 10.4023f, 20.7238f, 9.12614f, 19.1429f, 9.12614f)
                curveTo(17.7238f, 9.12614f, 16.5524f, 10.1547f, 16.3238f, 11.5071f)
                // Horizontal bar from x 13.4 to 16.3238, about 0.95 units thick (y 11.5071 to
                // 12.4595), linking the large circle to the right one.
                horizontalLineTo(13.4f)
                curveTo(13.3238f, 10.6404f, 13.0571f, 9.82138f, 12.6476f, 9.10709f)
                // This segment and the one ending at (12.1048, 8.32614) form the link to the top
                // circle; the pair through y 14.8595 and 17.4309 links the bottom circle.
                lineTo(15.2f, 7.31662f)
                curveTo(15.7143f, 7.84043f, 16.4381f, 8.16424f, 17.2381f, 8.16424f)
                curveTo(18.819f, 8.16424f, 20.0952f, 6.88805f, 20.0952f, 5.30709f)
                curveTo(20.0952f, 3.72614f, 18.819f, 2.44995f, 17.2381f, 2.44995f)
                curveTo(15.6571f, 2.44995f, 14.381f, 3.72614f, 14.381f, 5.30709f)
                curveTo(14.381f, 5.74519f, 14.4857f, 6.16424f, 14.6571f, 6.53567f)
                lineTo(12.1048f, 8.32614f)
                curveTo(11.0571f, 7.069f, 9.47619f, 6.269f, 7.71429f, 6.269f)
                curveTo(4.5619f, 6.269f, 2.0f, 8.8309f, 2.0f, 11.9833f)
                curveTo(2.0f, 15.1357f, 4.5619f, 17.6976f, 7.71429f, 17.6976f)
                curveTo(9.47619f, 17.6976f, 11.0571f, 16.8976f, 12.1048f, 15.6404f)
                lineTo(14.6571f, 17.4309f)
                curveTo(14.4762f, 17.8023f, 14.381f, 18.2119f, 14.381f, 18.6595f)
                curveTo(14.381f, 20.2404f, 15.6571f, 21.5166f, 17.2381f, 21.5166f)
                curveTo(18.819f, 21.5166f, 20.0952f, 20.2404f, 20.0952f, 18.6595f)
                curveTo(20.0952f, 17.0785f, 18.819f, 15.8023f, 17.2381f, 15.8023f)
                curveTo(16.4381f, 15.8023f, 15.7238f, 16.1261f, 15.2f, 16.65f)
                lineTo(12.6476f, 14.8595f)
                curveTo(13.0667f, 14.1452f, 13.3333f, 13.3357f, 13.4f, 12.4595f)
                horizontalLineTo(16.3238f)
                close()
                // Hole of radius about 0.952 in the right circle, traced clockwise on screen
                // against the outer contour's counterclockwise pass, so NonZero leaves it empty;
                // the top and bottom holes below work the same way.
                moveTo(19.1429f, 11.0309f)
                curveTo(19.6667f, 11.0309f, 20.0952f, 11.4595f, 20.0952f, 11.9833f)
                curveTo(20.0952f, 12.5071f, 19.6667f, 12.9357f, 19.1429f, 12.9357f)
                curveTo(18.619f, 12.9357f, 18.1905f, 12.5071f, 18.1905f, 11.9833f)
                curveTo(18.1905f, 11.4595f, 18.619f, 11.0309f, 19.1429f, 11.0309f)
                close()
                moveTo(17.2381f, 4.36424f)
                curveTo(17.7619f, 4.36424f, 18.1905f, 4.79281f, 18.1905f, 5.31662f)
                curveTo(18.1905f, 5.84043f, 17.7619f, 6.269f, 17.2381f, 6.269f)
                curveTo(16.7143f, 6.269f, 16.2857f, 5.84043f, 16.2857f, 5.31662f)
                curveTo(16.2857f, 4.79281f, 16.7143f, 4.36424f, 17.2381f, 4.36424f)
                close()
                // Hole of radius about 3.81 in the large circle, leaving a ring about 1.9 units
                // thick (5.714 minus 3.81).
                moveTo(7.71429f, 15.7928f)
                curveTo(5.60952f, 15.7928f, 3.90476f, 14.088f, 3.90476f, 11.9833f)
                curveTo(3.90476f, 9.87852f, 5.60952f, 8.17376f, 7.71429f, 8.17376f)
                curveTo(9.81905f, 8.17376f, 11.5238f, 9.87852f, 11.5238f, 11.9833f)
                curveTo(11.5238f, 14.088f, 9.81905f, 15.7928f, 7.71429f, 15.7928f)
                close()
                moveTo(17.2381f, 17.6976f)
                curveTo(17.7619f, 17.6976f, 18.1905f, 18.1261f, 18.1905f, 18.65f)
                curveTo(18.1905f, 19.1738f, 17.7619f, 19.6023f, 17.2381f, 19.6023f)
                curveTo(16.7143f, 19.6023f, 16.2857f, 19.1738f, 16.2857f, 18.65f)
                curveTo(16.2857f, 18.1261f, 16.7143f, 17.6976f, 17.2381f, 17.6976f)
                close()
            }
        }
        .build()
        return _socialMedia!!
    }

/**
 * Backing cache for the getter, null until the first read; the annotation silences the underscore
 * naming inspection.
 */
@Suppress("ObjectPropertyName")
private var _socialMedia: ImageVector? = null
