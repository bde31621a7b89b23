/*
 * Builds the 24 by 24 Copy icon the first time the property is read and stores it in a
 * file-private variable, so every later read returns that same ImageVector without rebuilding. One
 * filled path holds three closed subpaths: a rounded frame, the hole that hollows it, and an
 * L-shaped bar below and to the left.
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

public val NovaIcons.Outlined.Copy: ImageVector
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a null
        // check.
        if (_copy != null) {
            return _copy!!
        }
        _copy = Builder(name = "Plasma.Outlined.Copy", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Under the non-zero fill rule, a subpath wound the other way brings the winding of
            // the area it covers back to zero, so the second subpath cuts a hole instead of being
            // painted.
            path(fill = SolidColor(Color(0xFF000000)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Bevel, strokeLineMiter = 1.0f,
                    pathFillType = DefaultFillType) {
                // The outer frame spans x 8 to 21 and y 2 to 18, and each corner is two cubic
                // segments of radius 2, for example from (10,18) to (8,16).
                moveTo(10.0f, 18.0f)
                curveTo(9.45f, 18.0f, 8.97917f, 17.8042f, 8.5875f, 17.4125f)
                curveTo(8.19583f, 17.0208f, 8.0f, 16.55f, 8.0f, 16.0f)
                verticalLineTo(4.0f)
                curveTo(8.0f, 3.45f, 8.19583f, 2.97917f, 8.5875f, 2.5875f)
                curveTo(8.97917f, 2.19583f, 9.45f, 2.0f, 10.0f, 2.0f)
                horizontalLineTo(19.0f)
                curveTo(19.55f, 2.0f, 20.0208f, 2.19583f, 20.4125f, 2.5875f)
                curveTo(20.8042f, 2.97917f, 21.0f, 3.45f, 21.0f, 4.0f)
                verticalLineTo(16.0f)
                curveTo(21.0f, 16.55f, 20.8042f, 17.0208f, 20.4125f, 17.4125f)
                curveTo(20.0208f, 17.8042f, 19.55f, 18.0f, 19.0f, 18.0f)
                horizontalLineTo(10.0f)
                close()
                // This subpath runs right, up, left, then down, the opposite way to the frame, and
                // leaves a 2-unit wall: 10 minus 8 on the left and 21 minus 19 on the right.
                moveTo(10.0f, 16.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(10.0f)
                verticalLineTo(16.0f)
                close()
                // The bar is 2 units thick, running down x 4 to 6 and along y 20 to 22, with
                // half-circle ends of radius 1 centred on (5,7) and (16,21).
                moveTo(6.0f, 22.0f)
                curveTo(5.45f, 22.0f, 4.97917f, 21.8042f, 4.5875f, 21.4125f)
                curveTo(4.19583f, 21.0208f, 4.0f, 20.55f, 4.0f, 20.0f)
                verticalLineTo(7.0f)
                curveTo(4.0f, 6.71667f, 4.09583f, 6.47917f, 4.2875f, 6.2875f)
                curveTo(4.47917f, 6.09583f, 4.71667f, 6.0f, 5.0f, 6.0f)
                curveTo(5.28333f, 6.0f, 5.52083f, 6.09583f, 5.7125f, 6.2875f)
                curveTo(5.90417f, 6.47917f, 6.0f, 6.71667f, 6.0f, 7.0f)
                verticalLineTo(20.0f)
                horizontalLineTo(16.0f)
                curveTo(16.2833f, 20.0f, 16.5208f, 20.0958f, 16.7125f, 20.2875f)
                curveTo(16.9042f, 20.4792f, 17.0f, 20.7167f, 17.0f, 21.0f)
                curveTo(17.0f, 21.2833f, 16.9042f, 21.5208f, 16.7125f, 21.7125f)
                curveTo(16.5208f, 21.9042f, 16.2833f, 22.0f, 16.0f, 22.0f)
                horizontalLineTo(6.0f)
                close()
            }
        }.build()
        return _copy!!
    }

private var _copy: ImageVector? = null
