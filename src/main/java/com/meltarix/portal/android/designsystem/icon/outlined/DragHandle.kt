/*
 * Supplies a 24 by 24 outlined glyph of two horizontal rounded bars as an extension property on
 * NovaIcons.Outlined. The getter builds the ImageVector on first read, keeps it in the
 * file-private _dragHandle field, and returns that same instance on later reads.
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

public val NovaIcons.Outlined.DragHandle: ImageVector
    get() {
        // A stored instance skips the Builder work below.
        if (_dragHandle != null) {
            return _dragHandle!!
        }
        // The 24dp default size matches the 24-unit viewport, so each path unit is 1dp at default
        // size.
        _dragHandle = Builder(name = "Plasma.Outlined.DragHandle", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The stroke is null, so only the black fill draws the bars and the stroke settings
            // leave the shape unchanged.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The lower bar spans x 4 to 20 and y 13 to 15. Each end is a half circle of
                // radius 1, centred at (5, 14) and (19, 14).
                moveTo(5.0f, 15.0f)
                curveTo(4.71667f, 15.0f, 4.47917f, 14.9042f, 4.2875f, 14.7125f)
                curveTo(4.09583f, 14.5208f, 4.0f, 14.2833f, 4.0f, 14.0f)
                curveTo(4.0f, 13.7167f, 4.09583f, 13.4792f, 4.2875f, 13.2875f)
                curveTo(4.47917f, 13.0958f, 4.71667f, 13.0f, 5.0f, 13.0f)
                horizontalLineTo(19.0f)
                curveTo(19.2833f, 13.0f, 19.5208f, 13.0958f, 19.7125f, 13.2875f)
                curveTo(19.9042f, 13.4792f, 20.0f, 13.7167f, 20.0f, 14.0f)
                curveTo(20.0f, 14.2833f, 19.9042f, 14.5208f, 19.7125f, 14.7125f)
                curveTo(19.5208f, 14.9042f, 19.2833f, 15.0f, 19.0f, 15.0f)
                horizontalLineTo(5.0f)
                close()
                // The upper bar repeats the lower one shifted up 4 units, to y 9 to 11, which
                // leaves a 2-unit gap. The pair is centred on y = 12, the middle of the viewport.
                moveTo(5.0f, 11.0f)
                curveTo(4.71667f, 11.0f, 4.47917f, 10.9042f, 4.2875f, 10.7125f)
                curveTo(4.09583f, 10.5208f, 4.0f, 10.2833f, 4.0f, 10.0f)
                curveTo(4.0f, 9.71667f, 4.09583f, 9.47917f, 4.2875f, 9.2875f)
                curveTo(4.47917f, 9.09583f, 4.71667f, 9.0f, 5.0f, 9.0f)
                horizontalLineTo(19.0f)
                curveTo(19.2833f, 9.0f, 19.5208f, 9.09583f, 19.7125f, 9.2875f)
                curveTo(19.9042f, 9.47917f, 20.0f, 9.71667f, 20.0f, 10.0f)
                curveTo(20.0f, 10.2833f, 19.9042f, 10.5208f, 19.7125f, 10.7125f)
                curveTo(19.5208f, 10.9042f, 19.2833f, 11.0f, 19.0f, 11.0f)
                horizontalLineTo(5.0f)
                close()
            }
        }
        .build()
        return _dragHandle!!
    }

// Lazily built and cached icon instance
private var _dragHandle: ImageVector? = null
