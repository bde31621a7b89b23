/*
 * Builds the outlined person glyph, a head ring above a shoulder outline, on the first read of
 * NovaIcons.Outlined.Person and caches it in a file-private field for later reads. The getter
 * returns early when the field is set; otherwise it builds, stores and returns the vector. Each
 * shape pairs an outer and an inner subpath turning opposite ways, which the nonzero fill rule
 * turns into an outline about 2 units thick.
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

public val NovaIcons.Outlined.Person: ImageVector
    get() {
        // The early return keeps each later read from allocating a new vector.
        if (_person != null) {
            return _person!!
        }
        _person = Builder(name = "Plasma.Outlined.Person", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f, autoMirror = false).apply {
            // Only fill is set; with stroke null, the width, cap, join and miter arguments draw
            // nothing.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The outer head is eight cubics, each spanning 45 degrees, around (12, 8) with
                // radius 4. It starts at the bottom point (12, 12) and passes through the left,
                // top and right points.
                moveTo(12.0f, 12.0f)
                curveTo(10.9f, 12.0f, 9.95833f, 11.6083f, 9.175f, 10.825f)
                curveTo(8.39167f, 10.0417f, 8.0f, 9.1f, 8.0f, 8.0f)
                curveTo(8.0f, 6.9f, 8.39167f, 5.95833f, 9.175f, 5.175f)
                curveTo(9.95833f, 4.39167f, 10.9f, 4.0f, 12.0f, 4.0f)
                curveTo(13.1f, 4.0f, 14.0417f, 4.39167f, 14.825f, 5.175f)
                curveTo(15.6083f, 5.95833f, 16.0f, 6.9f, 16.0f, 8.0f)
                curveTo(16.0f, 9.1f, 15.6083f, 10.0417f, 14.825f, 10.825f)
                curveTo(14.0417f, 11.6083f, 13.1f, 12.0f, 12.0f, 12.0f)
                close()
                // The outer shoulders have sides at x = 4 and x = 20 and a top peaking at (12,
                // 13). The bottom sits at y = 20, with radius-2 corners turning up to (4, 18) and
                // (20, 18).
                moveTo(4.0f, 18.0f)
                verticalLineTo(17.2f)
                curveTo(4.0f, 16.6333f, 4.14583f, 16.1125f, 4.4375f, 15.6375f)
                curveTo(4.72917f, 15.1625f, 5.11667f, 14.8f, 5.6f, 14.55f)
                curveTo(6.63333f, 14.0333f, 7.68333f, 13.6458f, 8.75f, 13.3875f)
                curveTo(9.81667f, 13.1292f, 10.9f, 13.0f, 12.0f, 13.0f)
                curveTo(13.1f, 13.0f, 14.1833f, 13.1292f, 15.25f, 13.3875f)
                curveTo(16.3167f, 13.6458f, 17.3667f, 14.0333f, 18.4f, 14.55f)
                curveTo(18.8833f, 14.8f, 19.2708f, 15.1625f, 19.5625f, 15.6375f)
                curveTo(19.8542f, 16.1125f, 20.0f, 16.6333f, 20.0f, 17.2f)
                verticalLineTo(18.0f)
                curveTo(20.0f, 18.55f, 19.8042f, 19.0208f, 19.4125f, 19.4125f)
                curveTo(19.0208f, 19.8042f, 18.55f, 20.0f, 18.0f, 20.0f)
                horizontalLineTo(6.0f)
                curveTo(5.45f, 20.0f, 4.97917f, 19.8042f, 4.5875f, 19.4125f)
                curveTo(4.19583f, 19.0208f, 4.0f, 18.55f, 4.0f, 18.0f)
                close()
                // The inner shoulders run counterclockwise, 2 units inside the outer ones: bottom
                // at y = 18, sides at x = 6 and 18, peak at (12, 15). Because of the opposite
                // turn, this area stays unfilled.
                moveTo(6.0f, 18.0f)
                horizontalLineTo(18.0f)
                verticalLineTo(17.2f)
                curveTo(18.0f, 17.0167f, 17.9542f, 16.85f, 17.8625f, 16.7f)
                curveTo(17.7708f, 16.55f, 17.65f, 16.4333f, 17.5f, 16.35f)
                curveTo(16.6f, 15.9f, 15.6917f, 15.5625f, 14.775f, 15.3375f)
                curveTo(13.8583f, 15.1125f, 12.9333f, 15.0f, 12.0f, 15.0f)
                curveTo(11.0667f, 15.0f, 10.1417f, 15.1125f, 9.225f, 15.3375f)
                curveTo(8.30833f, 15.5625f, 7.4f, 15.9f, 6.5f, 16.35f)
                curveTo(6.35f, 16.4333f, 6.22917f, 16.55f, 6.1375f, 16.7f)
                curveTo(6.04583f, 16.85f, 6.0f, 17.0167f, 6.0f, 17.2f)
                verticalLineTo(18.0f)
                close()
                // The inner head, radius 2 around (12, 8), is traced from (12, 10) toward the
                // right, opposite to the outer head. Subpath order does not matter, since nonzero
                // winding sums over all subpaths of the path.
                moveTo(12.0f, 10.0f)
                curveTo(12.55f, 10.0f, 13.0208f, 9.80417f, 13.4125f, 9.4125f)
                curveTo(13.8042f, 9.02083f, 14.0f, 8.55f, 14.0f, 8.0f)
                curveTo(14.0f, 7.45f, 13.8042f, 6.97917f, 13.4125f, 6.5875f)
                curveTo(13.0208f, 6.19583f, 12.55f, 6.0f, 12.0f, 6.0f)
                curveTo(11.45f, 6.0f, 10.9792f, 6.19583f, 10.5875f, 6.5875f)
                curveTo(10.1958f, 6.97917f, 10.0f, 7.45f, 10.0f, 8.0f)
                curveTo(10.0f, 8.55f, 10.1958f, 9.02083f, 10.5875f, 9.4125f)
                curveTo(10.9792f, 9.80417f, 11.45f, 10.0f, 12.0f, 10.0f)
                close()
            }
        }
        .build()
        // The !! is needed because the top-level var cannot be smart-cast, even though it was just
        // assigned.
        return _person!!
    }

private var _person: ImageVector? = null
