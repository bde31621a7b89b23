/*
 * Supplies an outlined folder icon as an extension property on NovaIcons.Outlined. The first read
 * builds a 24 by 24 dp ImageVector and stores it in a file-private variable, and later reads
 * return that same object. One path draws a filled folder shape, and a second contour inside it,
 * wound the other way, hollows out the interior.
 */
package com.meltarix.portal.android.designsystem.icon.outlined

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.icon.NovaIcons

/**
 * Holds the built vector between reads. It is null only until the getter has run once.
 */
private var _folder: ImageVector? = null

val NovaIcons.Outlined.Folder: ImageVector get() {
    if (_folder != null) {
        return _folder!!
    }
    _folder = Builder(
        name = "Plasma.Outlined.Folder",
        defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24f, viewportHeight = 24f
    ).apply {
        path(
            fill = SolidColor(Color.Black),
            strokeLineWidth = 1.0f,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1.0f,
        ) {
            // The outer contour runs clockwise on screen, with 2-unit rounded corners such as the
            // curve from (4,20) to (2,18). The tab's top edge runs flat to x=9.175, curves, then
            // slopes down to (12,6) before the body's top edge continues to x=20.
            moveTo(4.0f, 20.0f)
            curveTo(3.45f, 20.0f, 2.97917f, 19.8042f, 2.5875f, 19.4125f)
            curveTo(2.19583f, 19.0208f, 2.0f, 18.55f, 2.0f, 18.0f)
            verticalLineTo(6.0f)
            curveTo(2.0f, 5.45f, 2.19583f, 4.97917f, 2.5875f, 4.5875f)
            curveTo(2.97917f, 4.19583f, 3.45f, 4.0f, 4.0f, 4.0f)
            horizontalLineTo(9.175f)
            curveTo(9.44167f, 4.0f, 9.69583f, 4.05f, 9.9375f, 4.15f)
            curveTo(10.1792f, 4.25f, 10.3917f, 4.39167f, 10.575f, 4.575f)
            lineTo(12.0f, 6.0f)
            horizontalLineTo(20.0f)
            curveTo(20.55f, 6.0f, 21.0208f, 6.19583f, 21.4125f, 6.5875f)
            curveTo(21.8042f, 6.97917f, 22.0f, 7.45f, 22.0f, 8.0f)
            verticalLineTo(18.0f)
            curveTo(22.0f, 18.55f, 21.8042f, 19.0208f, 21.4125f, 19.4125f)
            curveTo(21.0208f, 19.8042f, 20.55f, 20.0f, 20.0f, 20.0f)
            horizontalLineTo(4.0f)
            close()
            // This contour runs counterclockwise over the inner area from x 4 to 20 and y 8 to 18,
            // plus a tab notch reaching y=6. Under the builder's default non-zero fill rule the
            // two windings cancel there, leaving a frame 2 units thick.
            moveTo(4.0f, 18.0f)
            horizontalLineTo(20.0f)
            verticalLineTo(8.0f)
            horizontalLineTo(11.175f)
            lineTo(9.175f, 6.0f)
            horizontalLineTo(4.0f)
            verticalLineTo(18.0f)
            close()
        }
    }.build()
    return _folder!!
}
