/*
 * Builds an outlined 24 by 24 vector icon from one black-filled path on first read and caches it,
 * so later reads return the stored ImageVector. The path has two subpaths that do not overlap: a
 * square frame with an opening at its top-right, and a diagonal bar joined to a corner bracket.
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

val NovaIcons.Outlined.OpenSquare: ImageVector
    get() {
        if (_openSquare != null) {
            return _openSquare!!
        }
        _openSquare = ImageVector.Builder(
            name = "Plasma.Outlined.OpenSquare",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType
            ) {
                // The frame spans 3 to 21 on both axes and is 2 units thick. Its corners have
                // radius 2, except the top-right, where the top edge stops at x 12 and the right
                // edge starts at y 12, leaving the gap.
                moveTo(5f, 21f)
                curveTo(4.45f, 21f, 3.97917f, 20.8042f, 3.5875f, 20.4125f)
                curveTo(3.19583f, 20.0208f, 3f, 19.55f, 3f, 19f)
                verticalLineTo(5f)
                curveTo(3f, 4.45f, 3.19583f, 3.97917f, 3.5875f, 3.5875f)
                curveTo(3.97917f, 3.19583f, 4.45f, 3f, 5f, 3f)
                horizontalLineTo(12f)
                verticalLineTo(5f)
                horizontalLineTo(5f)
                verticalLineTo(19f)
                horizontalLineTo(19f)
                verticalLineTo(12f)
                horizontalLineTo(21f)
                verticalLineTo(19f)
                curveTo(21f, 19.55f, 20.8042f, 20.0208f, 20.4125f, 20.4125f)
                curveTo(20.0208f, 20.8042f, 19.55f, 21f, 19f, 21f)
                horizontalLineTo(5f)
                close()
                // The bar's edges run from (8.3, 14.3) to (17.6, 5) and from (19, 6.4) back to
                // (9.7, 15.7). Both have slope -1 and lie about 2 units apart, and they end in an
                // L spanning x 14 to 21 and y 3 to 10.
                moveTo(9.7f, 15.7f)
                lineTo(8.3f, 14.3f)
                lineTo(17.6f, 5f)
                horizontalLineTo(14f)
                verticalLineTo(3f)
                horizontalLineTo(21f)
                verticalLineTo(10f)
                horizontalLineTo(19f)
                verticalLineTo(6.4f)
                lineTo(9.7f, 15.7f)
                close()
            }
        }.build()

        return _openSquare!!
    }

private var _openSquare: ImageVector? = null
