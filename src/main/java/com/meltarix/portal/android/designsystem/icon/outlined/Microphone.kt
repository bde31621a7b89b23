/*
 * Builds a 24 by 24 vector, a hollow capsule above a U-shaped arc on a stem, and caches it in the
 * private _microphone field. The first get on NovaIcons.Outlined builds it, and every later get
 * returns that same instance. All three subpaths sit in one black-filled path.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Bevel
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.icon.NovaIcons

public val NovaIcons.Outlined.Microphone: ImageVector
    get() {
        // Once the field is set, the getter returns it without touching the Builder again.
        if (_microphone != null) {
            return _microphone!!
        }
        _microphone = Builder(name = "Plasma.Outlined.Microphone", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so only the black fill draws, using the nonzero rule of
            // DefaultFillType; the stroke width, cap, join and miter values have no visible
            // effect.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f, strokeLineCap = Butt,
                    strokeLineJoin = Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // Outer capsule: x 8.94 to 14.93 and y 2 to 14, about 6 units wide with half-round
                // ends of radius 3, traced from the bottom centre up the left side.
                moveTo(11.9354f, 14.0001f)
                curveTo(11.1025f, 14.0001f, 10.3949f, 13.7084f, 9.8117f, 13.1251f)
                curveTo(9.22849f, 12.5418f, 8.93736f, 11.8334f, 8.93736f, 11.0f)
                verticalLineTo(5.0001f)
                curveTo(8.93736f, 4.16663f, 9.22881f, 3.45857f, 9.8117f, 2.87495f)
                curveTo(10.3946f, 2.29133f, 11.1025f, 2.0f, 11.9354f, 2.0f)
                curveTo(12.7683f, 2.0f, 13.4758f, 2.29165f, 14.0591f, 2.87495f)
                curveTo(14.6423f, 3.45825f, 14.9334f, 4.16663f, 14.9334f, 5.0001f)
                verticalLineTo(11.0f)
                curveTo(14.9334f, 11.8334f, 14.6419f, 12.5415f, 14.0591f, 13.1251f)
                curveTo(13.4762f, 13.7087f, 12.7683f, 14.0001f, 11.9354f, 14.0001f)
                close()
                // Stand: starts at the stem foot (11.94, 21) and climbs the 2-unit-wide stem to y
                // 17.92. It sweeps out and up to the left tip near (5, 12), then runs the inner
                // arc from (7.01, 11.9) round through (11.94, 16) to (16.86, 11.9). From there it
                // passes the right tip and goes back down the stem.
                moveTo(11.9354f, 21.0f)
                curveTo(11.6522f, 21.0f, 11.4148f, 20.904f, 11.2234f, 20.7125f)
                curveTo(11.0319f, 20.5209f, 10.936f, 20.2834f, 10.936f, 20.0f)
                verticalLineTo(17.9249f)
                curveTo(9.38703f, 17.7083f, 8.07124f, 17.0581f, 6.98868f, 15.9748f)
                curveTo(5.90611f, 14.8915f, 5.24822f, 13.5916f, 5.015f, 12.0747f)
                curveTo(4.965f, 11.7913f, 5.04f, 11.5415f, 5.23999f, 11.3249f)
                curveTo(5.43999f, 11.1083f, 5.70644f, 11.0f, 6.03934f, 11.0f)
                curveTo(6.27256f, 11.0f, 6.48078f, 11.0874f, 6.664f, 11.2625f)
                curveTo(6.84723f, 11.4376f, 6.96368f, 11.6501f, 7.01368f, 11.9f)
                curveTo(7.23013f, 13.0666f, 7.79657f, 14.0416f, 8.71237f, 14.825f)
                curveTo(9.62816f, 15.6084f, 10.7025f, 16.0001f, 11.9351f, 16.0001f)
                curveTo(13.1676f, 16.0001f, 14.2416f, 15.6084f, 15.1578f, 14.825f)
                curveTo(16.0739f, 14.0416f, 16.64f, 13.0666f, 16.8564f, 11.9f)
                curveTo(16.9064f, 11.6501f, 17.027f, 11.4373f, 17.2188f, 11.2625f)
                curveTo(17.4105f, 11.0877f, 17.6226f, 11.0f, 17.8558f, 11.0f)
                curveTo(18.1722f, 11.0f, 18.4304f, 11.1083f, 18.6301f, 11.3249f)
                curveTo(18.8301f, 11.5415f, 18.9048f, 11.7916f, 18.8551f, 12.0747f)
                curveTo(18.6219f, 13.5913f, 17.964f, 14.8915f, 16.8814f, 15.9748f)
                curveTo(15.7989f, 17.0581f, 14.4831f, 17.7083f, 12.9341f, 17.9249f)
                verticalLineTo(20.0f)
                curveTo(12.9341f, 20.2834f, 12.8382f, 20.5209f, 12.6467f, 20.7125f)
                curveTo(12.4553f, 20.904f, 12.218f, 21.0f, 11.9347f, 21.0f)
                // The curve above ends at x 11.9347, so this segment closes the 0.0007-unit gap
                // back to the start x of 11.9354.
                horizontalLineTo(11.9354f)
                close()
                // Inner capsule, x 10.94 to 12.93 and y 4 to 12, traced up its right side,
                // opposite to the outer capsule. The nonzero rule therefore cuts it out and leaves
                // a wall 2 units thick all round.
                moveTo(11.9354f, 12.0f)
                curveTo(12.2186f, 12.0f, 12.4559f, 11.9041f, 12.6474f, 11.7125f)
                curveTo(12.8388f, 11.5209f, 12.9347f, 11.2834f, 12.9347f, 11.0f)
                verticalLineTo(5.0001f)
                curveTo(12.9347f, 4.71668f, 12.8388f, 4.47918f, 12.6474f, 4.2876f)
                curveTo(12.4559f, 4.09602f, 12.2186f, 4.00007f, 11.9354f, 4.00007f)
                curveTo(11.6522f, 4.00007f, 11.4148f, 4.09602f, 11.2234f, 4.2876f)
                curveTo(11.0319f, 4.47918f, 10.936f, 4.71668f, 10.936f, 5.0001f)
                verticalLineTo(11.0f)
                curveTo(10.936f, 11.2834f, 11.0319f, 11.5209f, 11.2234f, 11.7125f)
                curveTo(11.4148f, 11.9041f, 11.6522f, 12.0f, 11.9354f, 12.0f)
                close()
            }
        }
        .build()
        return _microphone!!
    }

private var _microphone: ImageVector? = null
