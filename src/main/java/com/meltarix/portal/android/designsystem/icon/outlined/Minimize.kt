/*
 * Builds a 24 by 24 vector of a single horizontal bar and caches it in the private _minimize
 * field. Only the first get on NovaIcons.Outlined runs the Builder, and later gets return the
 * stored instance.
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

public val NovaIcons.Outlined.Minimize: ImageVector
    get() {
        if (_minimize != null) {
            return _minimize!!
        }
        _minimize = Builder(name = "Plasma.Outlined.Minimize", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
                viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // No stroke is set, so the bar is drawn purely by its black fill.
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f, strokeLineCap = Butt,
                    strokeLineJoin = Bevel, strokeLineMiter = 1.0f, pathFillType = DefaultFillType) {
                // The bar runs from x 5 to 19 and y 11 to 13, so it is 14 units long and 2 thick.
                // Each end is a half circle of radius 1 made from two cubic curves, for example
                // (6, 13) round through (5, 12) to (6, 11).
                moveTo(6.0f, 13.0f)
                curveTo(5.71667f, 13.0f, 5.47917f, 12.9042f, 5.2875f, 12.7125f)
                curveTo(5.09583f, 12.5208f, 5.0f, 12.2833f, 5.0f, 12.0f)
                curveTo(5.0f, 11.7167f, 5.09583f, 11.4792f, 5.2875f, 11.2875f)
                curveTo(5.47917f, 11.0958f, 5.71667f, 11.0f, 6.0f, 11.0f)
                horizontalLineTo(18.0f)
                curveTo(18.2833f, 11.0f, 18.5208f, 11.0958f, 18.7125f, 11.2875f)
                curveTo(18.9042f, 11.4792f, 19.0f, 11.7167f, 19.0f, 12.0f)
                curveTo(19.0f, 12.2833f, 18.9042f, 12.5208f, 18.7125f, 12.7125f)
                curveTo(18.5208f, 12.9042f, 18.2833f, 13.0f, 18.0f, 13.0f)
                horizontalLineTo(6.0f)
                close()
            }
        }
        .build()
        return _minimize!!
    }

private var _minimize: ImageVector? = null
