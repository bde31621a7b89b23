/*
 * Builds the outlined file icon as a 24 by 24 vector: a page with a cut top-right corner, drawn as
 * one filled outline with a hole. The getter caches the built ImageVector in a file-private
 * variable on first read and returns that instance on later reads.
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

/**
 * Null until File is first read; only its getter assigns it.
 */
private var _file: ImageVector? = null

val NovaIcons.Outlined.File: ImageVector
    get() {
        if (_file != null) return _file!!
        _file = ImageVector.Builder(
            name = "Plasma.Outlined.File",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f,
                pathFillType = DefaultFillType,
            ) {
                // Outer page edge spans (4,2) to (20,22) with radius-2 corners. The segment from
                // (13.1716,2) to (20,8.82843) is a diagonal with small rounded ends, and it forms
                // the cut corner.
                moveTo(6f, 22f)
                curveTo(5.45f, 22f, 4.97917f, 21.8042f, 4.5875f, 21.4125f)
                curveTo(4.19583f, 21.0208f, 4f, 20.55f, 4f, 20f)
                verticalLineTo(4f)
                curveTo(4f, 3.45f, 4.19583f, 2.97917f, 4.5875f, 2.5875f)
                curveTo(4.97917f, 2.19583f, 5.45f, 2f, 6f, 2f)
                horizontalLineTo(13.1716f)
                curveTo(13.702f, 2f, 14.2107f, 2.21071f, 14.5858f, 2.58579f)
                lineTo(19.4142f, 7.41421f)
                curveTo(19.7893f, 7.78929f, 20f, 8.29799f, 20f, 8.82843f)
                verticalLineTo(20f)
                curveTo(20f, 20.55f, 19.8042f, 21.0208f, 19.4125f, 21.4125f)
                curveTo(19.0208f, 21.8042f, 18.55f, 22f, 18f, 22f)
                horizontalLineTo(6f)
                close()
                // Inner edge is traced opposite to the outer one, so non-zero filling removes it.
                // Its step from (13,4) to (18,9), with a radius-2 corner ending at (13,7), leaves
                // a filled tab under the diagonal that draws the fold.
                moveTo(13f, 7f)
                verticalLineTo(4f)
                horizontalLineTo(6f)
                verticalLineTo(20f)
                horizontalLineTo(18f)
                verticalLineTo(9f)
                horizontalLineTo(15f)
                curveTo(14.45f, 9f, 13.9792f, 8.80417f, 13.5875f, 8.4125f)
                curveTo(13.1958f, 8.02083f, 13f, 7.55f, 13f, 7f)
                close()
            }
        }.build()

        return _file!!
    }
