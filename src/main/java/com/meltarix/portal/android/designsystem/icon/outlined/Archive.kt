/*
 * Builds the outlined Archive icon, a box with a lid, as a Compose ImageVector once and caches it
 * in a file-private field. One filled path holds four subpaths: the outer box outline, cut-outs
 * for the lid and body interiors, and a handle bar inside the body. Which regions are filled
 * follows from the default non-zero rule and the direction each subpath winds.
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

public val NovaIcons.Outlined.Archive: ImageVector
    get() {
        if (_archive != null) {
            return _archive!!
        }
        _archive = ImageVector.Builder(
            name = "Plasma.Outlined.Archive",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
                pathFillType = DefaultFillType,
            ) {
                // The outer outline's lid spans x 2 to 22 from y 2 and narrows at about y 8.7 to
                // the body, which spans x 3 to 21 down to y 22.
                moveTo(5.0f, 22.0f)
                curveTo(4.45f, 22.0f, 3.97917f, 21.8042f, 3.5875f, 21.4125f)
                curveTo(3.19583f, 21.0208f, 3.0f, 20.55f, 3.0f, 20.0f)
                verticalLineTo(8.725f)
                curveTo(2.7f, 8.54167f, 2.45833f, 8.30417f, 2.275f, 8.0125f)
                curveTo(2.09167f, 7.72083f, 2.0f, 7.38333f, 2.0f, 7.0f)
                verticalLineTo(4.0f)
                curveTo(2.0f, 3.45f, 2.19583f, 2.97917f, 2.5875f, 2.5875f)
                curveTo(2.97917f, 2.19583f, 3.45f, 2.0f, 4.0f, 2.0f)
                horizontalLineTo(20.0f)
                curveTo(20.55f, 2.0f, 21.0208f, 2.19583f, 21.4125f, 2.5875f)
                curveTo(21.8042f, 2.97917f, 22.0f, 3.45f, 22.0f, 4.0f)
                verticalLineTo(7.0f)
                curveTo(22.0f, 7.38333f, 21.9083f, 7.72083f, 21.725f, 8.0125f)
                curveTo(21.5417f, 8.30417f, 21.3f, 8.54167f, 21.0f, 8.725f)
                verticalLineTo(20.0f)
                curveTo(21.0f, 20.55f, 20.8042f, 21.0208f, 20.4125f, 21.4125f)
                curveTo(20.0208f, 21.8042f, 19.55f, 22.0f, 19.0f, 22.0f)
                horizontalLineTo(5.0f)
                close()
                // The body cut-out runs from x 5 to 19 and from y 9 to 20. It winds opposite to
                // the outer outline, so the winding sum there is zero and the area is left empty.
                moveTo(5.0f, 9.0f)
                verticalLineTo(20.0f)
                horizontalLineTo(19.0f)
                verticalLineTo(9.0f)
                horizontalLineTo(5.0f)
                close()
                // The lid cut-out runs from y 4 to 7 and also winds opposite to the outer outline.
                // The 2-unit strip between y 7 and 9 stays filled and divides the lid from the
                // body.
                moveTo(4.0f, 7.0f)
                horizontalLineTo(20.0f)
                verticalLineTo(4.0f)
                horizontalLineTo(4.0f)
                verticalLineTo(7.0f)
                close()
                // The handle bar spans x 9 to 15 and y 12 to 14, with rounded ends. It winds the
                // same way as the cut-outs and lies inside the body cut-out, so the winding sum
                // there goes from zero back to non-zero and the bar is filled.
                moveTo(10.0f, 14.0f)
                horizontalLineTo(14.0f)
                curveTo(14.2833f, 14.0f, 14.5208f, 13.9042f, 14.7125f, 13.7125f)
                curveTo(14.9042f, 13.5208f, 15.0f, 13.2833f, 15.0f, 13.0f)
                curveTo(15.0f, 12.7167f, 14.9042f, 12.4792f, 14.7125f, 12.2875f)
                curveTo(14.5208f, 12.0958f, 14.2833f, 12.0f, 14.0f, 12.0f)
                horizontalLineTo(10.0f)
                curveTo(9.71667f, 12.0f, 9.47917f, 12.0958f, 9.2875f, 12.2875f)
                curveTo(9.09583f, 12.4792f, 9.0f, 12.7167f, 9.0f, 13.0f)
                curveTo(9.0f, 13.2833f, 9.09583f, 13.5208f, 9.2875f, 13.7125f)
                curveTo(9.47917f, 13.9042f, 9.71667f, 14.0f, 10.0f, 14.0f)
                close()
            }
        }.build()
        return _archive!!
    }

private var _archive: ImageVector? = null
