/*
 * Builds the outlined files icon as a 24 by 24 vector: a front page with a cut corner plus an
 * L-shaped bar along its lower left, standing for a second page behind it. The three subpaths
 * share one non-zero-filled path, so the middle one, wound opposite to the first, becomes a hole.
 * The getter caches the built ImageVector in a file-private variable and returns it on later
 * reads.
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
 * Null until Files is first read; only its getter assigns it.
 */
private var _files: ImageVector? = null

val NovaIcons.Outlined.Files: ImageVector
    get() {
        if (_files != null) return _files!!
        _files = ImageVector.Builder(
            name = "Plasma.Outlined.Files",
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
                // Front page outline covers x 6.5 to 21.5 and y 1 to 19, traced clockwise on
                // screen with radius-2 corners. The diagonal from (16.075,1.575) to (20.925,6.425)
                // is the cut corner.
                moveTo(19.5f, 19f)
                horizontalLineTo(8.5f)
                curveTo(7.95f, 19f, 7.47917f, 18.8042f, 7.0875f, 18.4125f)
                curveTo(6.69583f, 18.0208f, 6.5f, 17.55f, 6.5f, 17f)
                verticalLineTo(3f)
                curveTo(6.5f, 2.45f, 6.69583f, 1.97917f, 7.0875f, 1.5875f)
                curveTo(7.47917f, 1.19583f, 7.95f, 1f, 8.5f, 1f)
                horizontalLineTo(14.675f)
                curveTo(14.9417f, 1f, 15.1958f, 1.05f, 15.4375f, 1.15f)
                curveTo(15.6792f, 1.25f, 15.8917f, 1.39167f, 16.075f, 1.575f)
                lineTo(20.925f, 6.425f)
                curveTo(21.1083f, 6.60833f, 21.25f, 6.82083f, 21.35f, 7.0625f)
                curveTo(21.45f, 7.30417f, 21.5f, 7.55833f, 21.5f, 7.825f)
                verticalLineTo(17f)
                curveTo(21.5f, 17.55f, 21.3042f, 18.0208f, 20.9125f, 18.4125f)
                curveTo(20.5208f, 18.8042f, 20.05f, 19f, 19.5f, 19f)
                close()
                // Hole for the front page, wound the other way. A curve whose control points lie
                // on its own segment, as from (19.5,8) to (16.5,8), draws a straight line. The
                // radius-2 curve ending at (14.5,6) rounds the inner corner of the fold tab.
                moveTo(19.5f, 8f)
                curveTo(18.5f, 8f, 17.5f, 8f, 16.5f, 8f)
                curveTo(15.3954f, 8f, 14.5f, 7.10457f, 14.5f, 6f)
                curveTo(14.5f, 5f, 14.5f, 4f, 14.5f, 3f)
                horizontalLineTo(8.5f)
                verticalLineTo(17f)
                horizontalLineTo(19.5f)
                verticalLineTo(8f)
                close()
                // Back page bar, 2 units wide: from (2.5,23) it runs up the left side to a round
                // cap centred at (3.5,8), then along the bottom to a round cap centred at
                // (14.5,22). It overlaps neither front outline, because the front page stays at x
                // 6.5 and above and at y 19 and below, so it fills solid.
                moveTo(4.5f, 23f)
                curveTo(3.95f, 23f, 3.47917f, 22.8042f, 3.0875f, 22.4125f)
                curveTo(2.69583f, 22.0208f, 2.5f, 21.55f, 2.5f, 21f)
                verticalLineTo(8f)
                curveTo(2.5f, 7.71667f, 2.59583f, 7.47917f, 2.7875f, 7.2875f)
                curveTo(2.97917f, 7.09583f, 3.21667f, 7f, 3.5f, 7f)
                curveTo(3.78333f, 7f, 4.02083f, 7.09583f, 4.2125f, 7.2875f)
                curveTo(4.40417f, 7.47917f, 4.5f, 7.71667f, 4.5f, 8f)
                verticalLineTo(21f)
                horizontalLineTo(14.5f)
                curveTo(14.7833f, 21f, 15.0208f, 21.0958f, 15.2125f, 21.2875f)
                curveTo(15.4042f, 21.4792f, 15.5f, 21.7167f, 15.5f, 22f)
                curveTo(15.5f, 22.2833f, 15.4042f, 22.5208f, 15.2125f, 22.7125f)
                curveTo(15.0208f, 22.9042f, 14.7833f, 23f, 14.5f, 23f)
                horizontalLineTo(4.5f)
                close()
            }
        }.build()

        // Non-null here because the assignment above has just run.
        return _files!!
    }
