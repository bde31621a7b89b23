/*
 * Builds the vector for three stacked horizontal bars with rounded ends, and exposes it as an
 * extension property on NovaIcons.Outlined. All three bars start at x 3, with the longest at the
 * top and the shortest at the bottom. The first read builds the ImageVector and stores it in the
 * private _sort, and later reads return that stored instance.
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

public val NovaIcons.Outlined.Sort: ImageVector
    get() {
        // A mutable top-level var cannot be smart-cast, so the value is taken with !!.
        if (_sort != null) {
            return _sort!!
        }
        // Viewport and default size are both 24, so at the default size a bar 2 units tall is 2 dp
        // tall.
        _sort = Builder(name = "Plasma.Outlined.Sort", defaultWidth = 24.dp, defaultHeight = 24.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Only the fill is drawn; the stroke settings do nothing while stroke is null.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // Bottom bar, y 16 to 18 and x 3 to 9. Each rounded end is a half circle of radius
                // 1 built from two cubic curves, such as (4, 18) to (3.2875, 17.7125) to (3, 17).
                moveTo(4.0f, 18.0f)
                curveTo(3.71667f, 18.0f, 3.47917f, 17.9042f, 3.2875f, 17.7125f)
                curveTo(3.09583f, 17.5208f, 3.0f, 17.2833f, 3.0f, 17.0f)
                curveTo(3.0f, 16.7167f, 3.09583f, 16.4792f, 3.2875f, 16.2875f)
                curveTo(3.47917f, 16.0958f, 3.71667f, 16.0f, 4.0f, 16.0f)
                horizontalLineTo(8.0f)
                curveTo(8.28333f, 16.0f, 8.52083f, 16.0958f, 8.7125f, 16.2875f)
                curveTo(8.90417f, 16.4792f, 9.0f, 16.7167f, 9.0f, 17.0f)
                curveTo(9.0f, 17.2833f, 8.90417f, 17.5208f, 8.7125f, 17.7125f)
                curveTo(8.52083f, 17.9042f, 8.28333f, 18.0f, 8.0f, 18.0f)
                horizontalLineTo(4.0f)
                close()
                // Middle bar, y 11 to 13 and x 3 to 15, twice the bottom bar's 6-unit length.
                moveTo(4.0f, 13.0f)
                curveTo(3.71667f, 13.0f, 3.47917f, 12.9042f, 3.2875f, 12.7125f)
                curveTo(3.09583f, 12.5208f, 3.0f, 12.2833f, 3.0f, 12.0f)
                curveTo(3.0f, 11.7167f, 3.09583f, 11.4792f, 3.2875f, 11.2875f)
                curveTo(3.47917f, 11.0958f, 3.71667f, 11.0f, 4.0f, 11.0f)
                horizontalLineTo(14.0f)
                curveTo(14.2833f, 11.0f, 14.5208f, 11.0958f, 14.7125f, 11.2875f)
                curveTo(14.9042f, 11.4792f, 15.0f, 11.7167f, 15.0f, 12.0f)
                curveTo(15.0f, 12.2833f, 14.9042f, 12.5208f, 14.7125f, 12.7125f)
                curveTo(14.5208f, 12.9042f, 14.2833f, 13.0f, 14.0f, 13.0f)
                horizontalLineTo(4.0f)
                close()
                // Top bar, y 6 to 8 and x 3 to 21, 18 units long; the bars do not overlap, so
                // their winding direction does not change the fill.
                moveTo(4.0f, 8.0f)
                curveTo(3.71667f, 8.0f, 3.47917f, 7.90417f, 3.2875f, 7.7125f)
                curveTo(3.09583f, 7.52083f, 3.0f, 7.28333f, 3.0f, 7.0f)
                curveTo(3.0f, 6.71667f, 3.09583f, 6.47917f, 3.2875f, 6.2875f)
                curveTo(3.47917f, 6.09583f, 3.71667f, 6.0f, 4.0f, 6.0f)
                horizontalLineTo(20.0f)
                curveTo(20.2833f, 6.0f, 20.5208f, 6.09583f, 20.7125f, 6.2875f)
                curveTo(20.9042f, 6.47917f, 21.0f, 6.71667f, 21.0f, 7.0f)
                curveTo(21.0f, 7.28333f, 20.9042f, 7.52083f, 20.7125f, 7.7125f)
                curveTo(20.5208f, 7.90417f, 20.2833f, 8.0f, 20.0f, 8.0f)
                horizontalLineTo(4.0f)
                close()
            }
        }
        .build()
        return _sort!!
    }

/**
 * Cache for the built vector; the suppression is for the naming inspection that flags the
 * underscore.
 */
@Suppress("ObjectPropertyName")
private var _sort: ImageVector? = null
