/*
 * Builds an outlined 24 by 24 vector icon the first time it is read and caches it in a
 * file-private variable for every later read. One black path with NonZero fill holds four closed
 * subpaths that do not overlap: an arrow, two bars and a tray, so each one is filled and none cuts
 * a hole in another.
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

val NovaIcons.Outlined.Outbox: ImageVector
    get() {
        // The !! is needed because Kotlin cannot smart-cast a mutable top-level var after a null
        // check.
        if (_outbox != null) {
            return _outbox!!
        }
        _outbox = ImageVector.Builder(
            name = "Plasma.Outlined.Outbox",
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
                // Arrow: the tip is at (12, 2.09), the sides reach (8.3, 5.8) and (15.71, 5.8)
                // with rounded outer corners, and a shaft from x 11 to 13 ends in a half circle of
                // radius 1 at y 11.
                moveTo(15.71f, 7.20984f)
                curveTo(15.51f, 7.40984f, 15.26f, 7.49984f, 15f, 7.49984f)
                curveTo(14.74f, 7.49984f, 14.49f, 7.39984f, 14.29f, 7.20984f)
                lineTo(13f, 5.91984f)
                verticalLineTo(9.99984f)
                curveTo(13f, 10.5498f, 12.55f, 10.9998f, 12f, 10.9998f)
                curveTo(11.45f, 10.9998f, 11f, 10.5498f, 11f, 9.99984f)
                verticalLineTo(5.91984f)
                lineTo(9.71f, 7.20984f)
                curveTo(9.32f, 7.59984f, 8.69f, 7.59984f, 8.3f, 7.20984f)
                curveTo(7.91f, 6.81984f, 7.91f, 6.18984f, 8.3f, 5.79984f)
                lineTo(12f, 2.08984f)
                lineTo(15.71f, 5.79984f)
                curveTo(16.1f, 6.18984f, 16.1f, 6.81984f, 15.71f, 7.20984f)
                close()
                // Two bars, y 16 to 18 here and y 13 to 15 next, both running from x 6 to 18 with
                // round ends of radius 1 centred at x 7 and x 17.
                moveTo(18f, 16.9998f)
                curveTo(18f, 16.4498f, 17.55f, 15.9998f, 17f, 15.9998f)
                horizontalLineTo(7f)
                curveTo(6.45f, 15.9998f, 6f, 16.4498f, 6f, 16.9998f)
                curveTo(6f, 17.5498f, 6.45f, 17.9998f, 7f, 17.9998f)
                horizontalLineTo(17f)
                curveTo(17.55f, 17.9998f, 18f, 17.5498f, 18f, 16.9998f)
                close()
                moveTo(18f, 13.9998f)
                curveTo(18f, 13.4498f, 17.55f, 12.9998f, 17f, 12.9998f)
                horizontalLineTo(7f)
                curveTo(6.45f, 12.9998f, 6f, 13.4498f, 6f, 13.9998f)
                curveTo(6f, 14.5498f, 6.45f, 14.9998f, 7f, 14.9998f)
                horizontalLineTo(17f)
                curveTo(17.55f, 14.9998f, 18f, 14.5498f, 18f, 13.9998f)
                close()
                // The tray walls are 2 units thick, outer x 2 to 22 and inner x 4 to 20. Their
                // tops are rounded with radius 1 around (3, 7) and (21, 7), and the floor runs
                // from about y 20 down to 22 with outer corners of radius 2.
                moveTo(21f, 5.99984f)
                curveTo(20.4477f, 5.99984f, 20f, 6.44756f, 20f, 6.99984f)
                verticalLineTo(19.9898f)
                horizontalLineTo(4f)
                verticalLineTo(6.99984f)
                curveTo(4f, 6.44756f, 3.55228f, 5.99984f, 3f, 5.99984f)
                curveTo(2.44772f, 5.99984f, 2f, 6.44756f, 2f, 6.99984f)
                verticalLineTo(19.9998f)
                curveTo(2f, 21.0998f, 2.9f, 21.9998f, 4f, 21.9998f)
                horizontalLineTo(20f)
                curveTo(21.1f, 21.9998f, 22f, 21.0998f, 22f, 19.9998f)
                verticalLineTo(6.99984f)
                curveTo(22f, 6.44756f, 21.5523f, 5.99984f, 21f, 5.99984f)
                close()
            }
        }.build()

        return _outbox!!
    }

private var _outbox: ImageVector? = null
